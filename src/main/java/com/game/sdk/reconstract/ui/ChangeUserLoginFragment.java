/*
 * Shows the account-switch screen. It fills a username label from the last stored user or from
 * saved fast-login preferences. The player can pick or delete a saved account in a drop-down
 * popup, log in with the shown account, add another account, or open customer service.
 * onViewCreated loads the saved accounts into userInfoList before setView and the click and popup
 * handlers read that list. Login goes through LoginPresenter: by uid when a last fast-login number
 * is stored, otherwise by the token of the saved entry whose phone or nickname matches the label.
 */
package com.game.sdk.reconstract.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.reconstract.adapter.SelectListAdapter;
import com.game.sdk.reconstract.manager.FileUserInfoManager;
import com.game.sdk.reconstract.manager.LoginPresenter;
import com.game.sdk.reconstract.model.User;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;
import com.game.sdk.reconstract.utils.ULogUtil;
import com.game.sdk.reconstract.views.DotView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.ArrayList;
import java.util.List;

public class ChangeUserLoginFragment extends UserBaseFragment implements View.OnClickListener, PopupWindow.OnDismissListener,
        SelectListAdapter.OnDelBtnClickListener, SelectListAdapter.OnItemClickListener{

    private static final String TAG = ChangeUserLoginFragment.class.getName();

    private RelativeLayout back_RL;
    private DotView customer_DV;
    /**
     * A new popup is built on each drop-down click; onItemClicked and onDelBtnClicked dismiss it,
     * so they rely on it having been shown first.
     */
    private PopupWindow mSelectWindow;
    private LoginPresenter loginPresenter;
    private TextView username_tv, login_tv, add_username_tv;
    /**
     * Replaced in onViewCreated by the manager's list; popup positions passed to onItemClicked and
     * onDelBtnClicked index into this list.
     */
    private List<User> userInfoList = new ArrayList<>();
    private RelativeLayout show_username_list, show_Customer_service_center;
    private ImageView pull_up_or_down;

    private LayoutInflater mInflater;
    private SelectListAdapter selectListAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutByName("fragment_login_change_number_guaimao"), null);

        // Kept so showAccountChoiceWindow can inflate the popup layout later, after onCreateView
        // has returned.
        mInflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        username_tv = (TextView) view.findViewById(getIdByName("tv_login_number_list_gm"));
        back_RL = (RelativeLayout) view.findViewById(getIdByName("rl_login_entrance_back_gm"));
        customer_DV = (DotView) view.findViewById(getIdByName("dv_user_center_main_function_account_customer_tips"));
        login_tv = (TextView) view.findViewById(getIdByName("tv_first_login_by_already_account_gm"));
        add_username_tv = (TextView) view.findViewById(getIdByName("tv_login_create_account_gm"));
        show_username_list = (RelativeLayout) view.findViewById(getIdByName("rl_login_entrance_username_pull_info"));
        pull_up_or_down = (ImageView) view.findViewById(getIdByName("pull_up_or_down"));
        show_Customer_service_center = (RelativeLayout) view.findViewById(getIdByName("gm_ll_user_center_main_function_customer_service"));

        // The red dot shows only when the stored unread customer-service count is above zero, e.g.
        // 0 hides it and 3 shows it; onResume repeats this check.
        customer_DV.setVisibility(SharedPreferencesUtil.getInt("gm_user_kf_message_number", 0) > 0 ? View.VISIBLE : View.INVISIBLE);

        login_tv.setOnClickListener(this);
        add_username_tv.setOnClickListener(this);
        show_username_list.setOnClickListener(this);

        // The presenter receives this fragment, and the login buttons below route through it.
        loginPresenter = new LoginPresenter(this);
        show_Customer_service_center.setOnClickListener(this);

        back_RL.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logMyPageName("switch_accounts_view", "0");
        // Loaded after the views exist, so setView can decide whether the drop-down toggle is
        // visible.
        userInfoList = FileUserInfoManager.getInstance().getUserList();
        setView();
    }

    /**
     * With a last user, phone wins over nickname, and the literal text "null" counts as absent:
     * phone "null" with nickname "abc" shows "abc". Without a last user, a stored fast-login
     * number shows with a "GM_" prefix, but a non-empty gm_fast_login_number read afterwards
     * overwrites it.
     */
    private void setView() {
        User user = FileUserInfoManager.getInstance().getLastUser();
        if(user != null) {
            String nickname = user.getNickName();
            String phone = user.getPhone();

            if (!phone.equals("null") && !TextUtils.isEmpty(phone)) {
                username_tv.setText(phone);
            } else if (!nickname.equals("null") && !TextUtils.isEmpty(nickname)) {
                username_tv.setText(nickname);
            }
        } else {
            if(!TextUtils.isEmpty(SharedPreferencesUtil.getString("gm_last_fast_login_number", ""))) {
                username_tv.setText("GM_"+SharedPreferencesUtil.getString("gm_last_fast_login_number", ""));
            }

            if(!TextUtils.isEmpty( SharedPreferencesUtil.getString("gm_fast_login_number", ""))) {
                username_tv.setText(SharedPreferencesUtil.getString("gm_fast_login_number", ""));
            }
        }

        // The toggle is visible only when at least one saved account exists.
        if (userInfoList != null && userInfoList.size() >= 1) {
            show_username_list.setVisibility(View.VISIBLE);
        } else {
            show_username_list.setVisibility(View.GONE);
        }
    }

    /**
     * Lists the given users in a popup anchored under the label, wires this fragment as item and
     * delete listener, and swaps the arrow icon; onDismiss swaps it back.
     */
    private void showAccountChoiceWindow(List<User> userInfoTableLoginName) {
        View view = mInflater.inflate(getLayoutByName("fragment_login_username_selectlist_gm"), null);
        RelativeLayout contentview = (RelativeLayout) view.findViewById(getIdByName("fragment_login_username_select_listlayout"));
        ListView userlist = (ListView) view
                .findViewById(getIdByName("fragment_login_username_select_list"));

        selectListAdapter = new SelectListAdapter(getActivity(), userInfoTableLoginName);
        selectListAdapter.setOnItemClickListener(this);
        selectListAdapter.setOnDelBtnClickListener(this);
        userlist.setAdapter(selectListAdapter);

        // Width adds the measured widths of label and toggle plus 12, e.g. 300 and 40 give 352
        // pixels, so it depends on layout having run; the last argument makes the popup focusable.
        mSelectWindow = new PopupWindow(contentview, username_tv.getMeasuredWidth() + show_username_list.getMeasuredWidth() + 12,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mSelectWindow.setBackgroundDrawable(getResources().getDrawable(getDrawableByName(
                "bg_account_info_shot_white_corner_radius_1dp")));
        // Touches outside dismiss the popup, which triggers onDismiss.
        mSelectWindow.setOutsideTouchable(true);
        mSelectWindow.setFocusable(true);

        mSelectWindow.setOnDismissListener(this);

        mSelectWindow.showAsDropDown(username_tv, 0, 0);
        pull_up_or_down.setImageDrawable(getActivity().getResources().getDrawable(getDrawableByName(
            "ic_login_entrance_username_down_info_guaimao")));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == back_RL.getId()) {
            onBackPressed();
        }

        if (v.getId() == show_username_list.getId()) {
            logMyClickEvent("drop_down_button_click_switch_accounts");
            // With no saved accounts, a one-entry list is built from the last fast-login number,
            // with phone and token set to the text "null" so the label logic treats them as
            // absent.
            if(userInfoList.size() != 0) {
                showAccountChoiceWindow(userInfoList);
            } else {
                if(!TextUtils.isEmpty(SharedPreferencesUtil.getString("gm_last_fast_login_number",  null))) {
                    ArrayList<User> userArrayList = new ArrayList<>();
                    User user = new User();
                    user.setNickName(SharedPreferencesUtil.getString("gm_last_fast_login_number", null));
                    user.setPhone("null");
                    user.setToken("null");
                    userArrayList.add(user);
                    showAccountChoiceWindow(userArrayList);
                }
            }
        } else if (v.getId() == add_username_tv.getId()) {
            logMyClickEvent("add_button_click_switch_accounts");
            // Records in preferences that the entrance was opened from account switching, then
            // redirects to LoginEntranceFragment.
            SharedPreferencesUtil.saveString("gm_change_user_to_login", "gm_change_user_to_login_other");
            LoginEntranceFragment loginFragment = LoginEntranceFragment.getFragmentByName(baseActivity,  LoginEntranceFragment.class);
            redirectFragment(loginFragment);
        } else if(v.getId() == login_tv.getId()) {
            logMyClickEvent("login_button_click_switch_accounts");
            // A stored fast-login number takes priority over whatever saved account the label
            // shows.
            if(!TextUtils.isEmpty(SharedPreferencesUtil.getString("gm_last_fast_login_number",  null))) {
                loginPresenter.fastLoginWithUid(SharedPreferencesUtil.getString("gm_last_fast_login_number", null));
                ULogUtil.d(TAG, "[fastLoginWithUid .... ] Uid : " + SharedPreferencesUtil.getString("gm_last_fast_login_number", null));
            } else {
                // Every entry is scanned and the last one whose nickname or phone equals the label
                // wins; with no match, an empty token is passed to loginByToken.
                String token = "";
                for(int i = 0; i < userInfoList.size(); i++) {
                    if(username_tv.getText().toString().equals(userInfoList.get(i).getNickName())) token = userInfoList.get(i).getToken();
                    else if(username_tv.getText().toString().equals(userInfoList.get(i).getPhone())) token = userInfoList.get(i).getToken();
                }
                ULogUtil.d(TAG, "[loginByToken .... ]");
                loginPresenter.loginByToken(token);
            }
        } else if(v.getId() == show_Customer_service_center.getId()) {
            logMyClickEvent("kf_button_click_switch_accounts");
            // Clears the new-message flag, marks customer service as entered and hides the dot
            // before opening it.
            SharedPreferencesUtil.saveBoolean("gm_user_has_new_kf_msg", false);
            SharedPreferencesUtil.saveBoolean("gm_user_has_enter_kf_fragment", true);
            customer_DV.setVisibility(View.INVISIBLE);
            goToQiYu();
        }
    }

    /**
     * Opens the customer-service SDK's service activity with a title and a source that names this
     * page as the entry point.
     */
    private void goToQiYu() {
        String title = "星辰客服";
        ConsultSource source = new ConsultSource("ChangeUserLoginFragment", "切换账号页页进入",
            "custom information string");
        Unicorn.openServiceActivity(getContext(), title, source);
    }

    @Override
    public void onDismiss() {
        pull_up_or_down.setImageDrawable(getActivity().getResources().getDrawable(getDrawableByName(
            "ic_login_entrance_username_pull_info_guaimao")));
    }

    /**
     * Shows the picked entry's phone unless it is the text "null" or empty, in which case its
     * nickname.
     */
    @Override
    public void onItemClicked(int position) {
        mSelectWindow.dismiss();
        username_tv.setText(!userInfoList.get(position).getPhone().equals("null")&& !userInfoList.get(position).getPhone().isEmpty() ?  userInfoList.get(position).getPhone() :  userInfoList.get(position).getNickName());
        Log.w("onItemClicked", userInfoList.get(position).toString());
    }

    /**
     * Removes the entry through FileUserInfoManager, then puts the first remaining entry of
     * userInfoList in the label by the same phone-or-nickname rule, or empty text if none remain,
     * and refreshes the adapter.
     */
    @Override
    public void onDelBtnClicked(int position) {
        FileUserInfoManager.getInstance().removeUser(userInfoList.get(position));
        logMyClickEvent("drop_down_button_click_switch_accounts_delete");

        String nextAccount = "";
        if (userInfoList.size() != 0) {
            nextAccount = !userInfoList.get(0).getPhone().equals("null") && !userInfoList.get(0).getPhone().isEmpty() ? userInfoList.get(0).getPhone() :userInfoList.get(0).getNickName();
        }
        mSelectWindow.dismiss();
        username_tv.setText(nextAccount);
        selectListAdapter.notifyDataSetChanged();
        Log.w("onDelBtnClicked_Lion", userInfoList.toString());

    }

    @Override
    public void onResume() {
        super.onResume();
        ULogUtil.d(TAG, "进入:[SWITCH_ACCOUNTS_VIEW] ...");
        // Rechecked on every resume so a count changed while the page was away updates the dot.
        customer_DV.setVisibility(SharedPreferencesUtil.getInt("gm_user_kf_message_number", 0) <= 0 ? View.INVISIBLE : View.VISIBLE);
        logMyPageName("switch_accounts_view", "0");
    }

    @Override
    public void onPause() {
        super.onPause();
        ULogUtil.d(TAG, "离开:[SWITCH_ACCOUNTS_VIEW] ...");
        // Page visibility is logged with "0" on entry and "1" on leave; onViewCreated also logs
        // entry.
        logMyPageName("switch_accounts_view", "1");
    }

}
