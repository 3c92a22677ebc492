/*
 * Drives the main login screen: it binds the layout's views by resource name, lets the user switch
 * between SMS-code login and password login, fills in the account field from stored preferences,
 * and hands the actual requests to a LoginPresenter created in onCreate. The current login mode is
 * not kept in any field. It is read back from the text of the toggle label, which names the other
 * mode, so onClick, onItemClicked, initView and changeStateSmsOrPassw must keep the label, the
 * icon and the two input panels in step. Picking a saved account from the dropdown fills a masked
 * password and stores that account's token, which the login button then sends instead of a typed
 * password. The presenter reports back through getPhone, getPassword, sendCodeResult and
 * loginSuccess.
 */
package com.game.sdk.reconstract.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.reconstract.adapter.SelectListAdapter;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.manager.FileUserInfoManager;
import com.game.sdk.reconstract.manager.LoginManager;
import com.game.sdk.reconstract.manager.LoginPresenter;
import com.game.sdk.reconstract.model.User;
import com.game.sdk.reconstract.presenter.RegisterPresenter;
import com.game.sdk.reconstract.ui.dialog.DialogCaveatOrSelNum;
import com.game.sdk.reconstract.utils.AppInfoUtils;
import com.game.sdk.reconstract.utils.DeviceUtil;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;
import com.game.sdk.reconstract.utils.ULogUtil;
import com.game.sdk.reconstract.views.DotView;
import com.game.sdk.reconstract.widget.CountDownButton;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 主登录入口界面
 *
 */

public class LoginEntranceFragment extends UserBaseFragment implements View.OnClickListener,
        PopupWindow.OnDismissListener, SelectListAdapter.OnDelBtnClickListener, SelectListAdapter.OnItemClickListener {

    private RelativeLayout back_RL , clearUsername_RL, clearPassWord_RL, pullUsername_RL, callKF_RL;
    private ImageView pull_up_or_down, login_code_or_pwd;
    private EditText userName_ET, password_ET,ecode_ET;
    private CountDownButton code_cdb;
    private LinearLayout login_by_pdw_LL,login_by_code_LL,read_protocol, register_LL, login_by_otherways;
    private TextView forgetPassword_TV, quickLogin_TV,login_by_pwd_code;
    private DotView customer_DV;
    private TextView login_TV;
    /**
     * Created in onCreate with this fragment as its view, so it exists before any click handler or
     * text callback can use it.
     */
    private LoginPresenter loginPresenter;
    //数据
    private static final String TAG = LoginEntranceFragment.class.getName();
    /**
     * Kept from onCreateView so showAccountChoiceWindow can inflate the dropdown layout later.
     */
    private LayoutInflater mInflater;
    /**
     * A new popup is built each time the dropdown opens; onItemClicked and onDelBtnClicked dismiss
     * it, and they are only reached through the adapter that showAccountChoiceWindow attaches.
     */
    private PopupWindow mSelectWindow;
    private SelectListAdapter selectListAdapter;
    /**
     * Starts empty and is replaced in onViewCreated by the stored user list, so a dropdown tap
     * before then does nothing.
     */
    private List<User> mUserInfoList = new ArrayList<>();
    /**
     * Token of the account last picked from the dropdown; it stays empty until a pick is made.
     */
    private String selectToken = "";
    private static final String CAVEAT = "由于您的账号在《示例游戏》中的xxxx行为，违反了《星河游戏服务使用协议》第x条，现给予警告：若继续违反xxxx，将对该账号进行封号处理，若有疑问请联系星河客服。";
    private static final String SELNUMBER = "由于您的账号多次违反了《星河游戏服务使用协议》第x条，现给予永久封号处理；若有疑问或需解封，请咨询QQ：10000000，或者联系客服热线：400-000-0000";
    /**
     * Created in initView and reused by showDialogCaveatOrSelNum for every dialog it builds.
     */
    private DialogCaveatOrSelNum.Builder builder;
    private DialogCaveatOrSelNum dialogCaveatOrSelNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter takes this fragment so it can read input and report results through the
        // overridden callbacks below.
        loginPresenter = new LoginPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout and every view id are looked up by string name through the base class rather
        // than through generated R constants, so renaming a resource breaks the lookup only at
        // runtime.
        View view = inflater.inflate(getLayoutByName("fragment_login_entrance_gm"),null, false);
        // Taken from the activity's system service rather than the inflater passed in, and kept
        // for the popup.
        mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        back_RL = view.findViewById(getIdByName("rl_login_entrance_back_gm"));
        login_code_or_pwd = view.findViewById(getIdByName("image_login_by_pwd_or_code_gm"));
        customer_DV = view.findViewById(getIdByName("dv_user_center_main_function_account_customer_tips"));
        pull_up_or_down = view.findViewById(getIdByName("pull_up_or_down"));
        read_protocol = view.findViewById(getIdByName("gm_fragment_login_entrance_read_protocol"));

        userName_ET = view.findViewById(getIdByName("et_login_entrance_user_name_gm"));
        password_ET = view.findViewById(getIdByName("et_login_entrance_password_gm"));
        ecode_ET = view.findViewById(getIdByName("et_login_by_v_code_code_gm"));
        login_TV = view.findViewById(getIdByName("tv_login_entrance_login_btn_gm"));
        forgetPassword_TV = view.findViewById(getIdByName("tv_login_entrance_forget_password_gm"));
        login_by_otherways = view.findViewById(getIdByName("tv_login_by_otherways_btn_gm"));
        login_by_pdw_LL = view.findViewById(getIdByName("ll_login_by_password_gm"));
        login_by_code_LL = view.findViewById(getIdByName("ll_login_by_code_gm"));
        register_LL = view.findViewById(getIdByName("ll_login_entrance_register_guaimao"));
        clearUsername_RL = view.findViewById(getIdByName("rl_login_entrance_username_clear_container"));
        clearPassWord_RL = view.findViewById(getIdByName("rl_login_entrance_password_clear_container"));
        pullUsername_RL = view.findViewById(getIdByName("gm_rl_login_entrance_username_pull_info"));
        callKF_RL = view.findViewById(getIdByName("gm_ll_user_center_main_function_customer_service"));
        quickLogin_TV = view.findViewById(getIdByName("tv_login_entrance_quick_login_btn_gm"));
        code_cdb = view.findViewById(getIdByName("cdb_login_by_v_code_send_button"));
        login_by_pwd_code = view.findViewById(getIdByName("tv_login_by_pwd_or_code_gm"));

        // Every clickable view shares the single onClick, which dispatches by comparing view ids.
        back_RL.setOnClickListener(this);
        login_TV.setOnClickListener(this);
        forgetPassword_TV.setOnClickListener(this);
        register_LL.setOnClickListener(this);
        clearUsername_RL.setOnClickListener(this);
        clearPassWord_RL.setOnClickListener(this);
        quickLogin_TV.setOnClickListener(this);
        pullUsername_RL.setOnClickListener(this);
        code_cdb.setOnClickListener(this);
        login_by_pwd_code.setOnClickListener(this);
        login_by_otherways.setOnClickListener(this);
        callKF_RL.setOnClickListener(this);
        login_code_or_pwd.setOnClickListener(this);
        read_protocol.setOnClickListener(this);

    // 初始化

        initView();
        return view;
    }

    /**
     * Puts the screen into SMS-code mode: the label reads "密码登录" (the mode a tap switches to), the
     * code panel shows, and the password panel is gone.
     */
    private void initView() {
        login_by_pwd_code.setText("密码登录");
        ecode_ET.setHint("请输入验证码");
        password_ET.setText("");
        ecode_ET.setText("");
        builder = new DialogCaveatOrSelNum.Builder(getActivity());
        // The customer-service dot shows only when the stored unread count is above 0; a missing
        // key reads as 0 and hides it.
        customer_DV.setVisibility(SharedPreferencesUtil.getInt("gm_user_kf_message_number", 0) > 0 ? View.VISIBLE : View.INVISIBLE);
        login_by_pdw_LL.setVisibility(View.GONE); // 默认使用验证码登录方式，密码，点击切换
        login_by_code_LL.setVisibility(View.VISIBLE);
        // Both clear buttons start GONE; the listeners below only switch them between VISIBLE and
        // INVISIBLE.
        clearUsername_RL.setVisibility(View.GONE); // 初始设置删除框为不可见
        clearPassWord_RL.setVisibility(View.GONE);
        userName_ET.addTextChangedListener(new TextWatcher() { // username 编辑框文字变化的监听事件
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText from code, so filling the field in
                // onViewCreated also reveals the clear button.
                String username_et = userName_ET.getText().toString();

                if (username_et.isEmpty()) {
                    clearUsername_RL.setVisibility(View.INVISIBLE);
                } else {
                    clearUsername_RL.setVisibility(View.VISIBLE);
                }
            }
        });

        userName_ET.setOnFocusChangeListener(new View.OnFocusChangeListener() { // username 编辑框获取焦点时的触发事件
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear button shows only while the field has focus and holds text; losing
                // focus hides it even when text remains.
                if (hasFocus && !( userName_ET.getText().toString()).isEmpty()) {
                    clearUsername_RL.setVisibility(View.VISIBLE);
                } else {
                    clearUsername_RL.setVisibility(View.INVISIBLE);
                }
            }
        });

        password_ET.setOnFocusChangeListener(new View.OnFocusChangeListener() { // password 编辑框获取焦点时的触发事件
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same focus rule as the account field: visible only when focused and non-empty.
                if (hasFocus && !( password_ET.getText().toString()).isEmpty()) {
                    clearPassWord_RL.setVisibility(View.VISIBLE);
                } else {
                    clearPassWord_RL.setVisibility(View.INVISIBLE);
                }
            }
        });

        password_ET.addTextChangedListener(new TextWatcher() { // password 编辑框文字变化的监听事件
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Placing the masked "********" placeholder from onItemClicked counts as text, so
                // the clear button appears for it too.
                String passwrod_et = password_ET.getText().toString();

                if (passwrod_et.isEmpty()) {
                    clearPassWord_RL.setVisibility(View.INVISIBLE);
                } else {
                    clearPassWord_RL.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onResume() {
        // The unread dot is checked again here because the stored count can change while the
        // screen is away, for example after onClick resets it before opening customer service.
        super.onResume();
        ULogUtil.d(TAG, "进入:[NORMAL_LOGIN_VIEW] ...");
        customer_DV.setVisibility(SharedPreferencesUtil.getInt("gm_user_kf_message_number", 0) > 0 ? View.VISIBLE : View.INVISIBLE);
        // Page events pair "0" on entering with "1" in onPause.
        logMyPageName("normal_login_view", "0");

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The account dropdown arrow is shown only when at least one saved user exists.
        mUserInfoList = FileUserInfoManager.getInstance().getUserList();
        // The quick-login and other-ways buttons are passed to AppInfoUtils.showLoginTypes.
        AppInfoUtils.showLoginTypes(quickLogin_TV, login_by_otherways);
        if (mUserInfoList.size() < 1) {
            pullUsername_RL.setVisibility(View.GONE);
        } else {
            pullUsername_RL.setVisibility(View.VISIBLE);
        }

        // 检查设备信息状态
        LoginManager.checkDeviceHasPlayed(GlobalUtil.getDeviceNo(baseActivity), new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        });

        // The stored login type picks how the account field is filled. "other" clears it and stays
        // in code mode. "special" puts in the device phone number and code mode. "failed" puts in
        // the stored fast-login number and password mode. With no match, a non-empty fast-login
        // number is filled with password mode; otherwise initView's defaults stand.
        String login_type = SharedPreferencesUtil.getString("gm_change_user_to_login", "");
        ULogUtil.d(TAG, "login_type:" + login_type);

        // 方便用户登录界面进行数据回显
        if (login_type.equals("gm_change_user_to_login_other")) {
            // 清空用户名信息
            userName_ET.setText("");

        } else if (login_type.equals("gm_change_user_to_login_special")) {
            // 其他方式登录显示本机电话号码
            ULogUtil.d(TAG, "set phone number to account, phone:" + DeviceUtil.getPhoneNumber());
            userName_ET.setText(DeviceUtil.getPhoneNumber());
            changeStateSmsOrPassw(false);
        } else if (login_type.equals("gm_change_user_to_login_failed")) {
            userName_ET.setText(SharedPreferencesUtil.getString("gm_fast_login_number",""));
            changeStateSmsOrPassw(true);
        } else if (!TextUtils.isEmpty(SharedPreferencesUtil.getString("gm_fast_login_number", ""))) {
            userName_ET.setText(SharedPreferencesUtil.getString("gm_fast_login_number", ""));
            changeStateSmsOrPassw(true);
        }
    }

    /**
     * Sets the mode without clearing any field: true shows the password panel and labels the
     * toggle "验证码登录"; false shows the code panel and labels it "密码登录".
     */
    private void changeStateSmsOrPassw(boolean isPassw) {
        if (isPassw) {
            login_by_pwd_code.setText("验证码登录");
            login_code_or_pwd.setImageResource(getDrawableByName("ic_login_by_password_gm"));
            login_by_pdw_LL.setVisibility(View.VISIBLE);
            login_by_code_LL.setVisibility(View.GONE);
        } else {
            login_by_pwd_code.setText("密码登录");
            login_by_pdw_LL.setVisibility(View.GONE);
            login_by_code_LL.setVisibility(View.VISIBLE);
            login_code_or_pwd.setImageResource(getDrawableByName("ic_login_by_code_gm"));
        }
    }

    /**
     * 显示用户名选择列表
     */
    private void showAccountChoiceWindow(List<User> userInfoTableLoginName) {
        // The adapter is built over the same list that onItemClicked and onDelBtnClicked index
        // into, so positions match.
        View view = mInflater.inflate(getLayoutByName("fragment_login_username_selectlist_gm"), null);
        RelativeLayout contentview = view.findViewById(getIdByName("fragment_login_username_select_listlayout"));
        ListView userlist = view.findViewById(getIdByName("fragment_login_username_select_list"));
        selectListAdapter = new SelectListAdapter(getActivity(), userInfoTableLoginName);
        selectListAdapter.setOnItemClickListener(this);
        selectListAdapter.setOnDelBtnClickListener(this);
        userlist.setAdapter(selectListAdapter);

        // Width spans the account field, its clear and pull buttons, plus 16 pixels; for example
        // 600 + 40 + 40 + 16 gives a 696-pixel popup. The measured widths are only set after the
        // view has been laid out, which holds here because this runs from a click.
        mSelectWindow = new PopupWindow(contentview, userName_ET.getMeasuredWidth() + clearUsername_RL.getMeasuredWidth() + pullUsername_RL.getMeasuredWidth() + 16,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        mSelectWindow.setBackgroundDrawable(getResources().getDrawable(getDrawableByName("bg_account_info_shot_white_corner_radius_1dp")));
        // Outside touches dismiss the focusable popup, which calls onDismiss and restores the
        // arrow icon.
        mSelectWindow.setOutsideTouchable(true);
        mSelectWindow.setFocusable(true);
        mSelectWindow.setOnDismissListener(this);
        mSelectWindow.showAsDropDown(userName_ET, 2, 0);

        // The arrow swaps icon while the list is open; onDismiss swaps it back.
        pull_up_or_down.setImageDrawable(getActivity().getResources().getDrawable(getDrawableByName("ic_login_entrance_username_down_info_guaimao")));
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == back_RL.getId()) {
            onBackPressed();
        } else if (v.getId() == login_TV.getId()) {
            logMyClickEvent("login_button_click");
            // The account is checked first, then the field of the active mode. For example, in
            // code mode (label "密码登录") an empty code field gives the code toast even if the
            // password field is empty.
            if (userName_ET.getText().toString().length() <= 0) { // 账号录入为空提醒
                GlobalUtil.shortToast("请输入账号");
            } else if ("密码登录".equals(login_by_pwd_code.getText().toString()) && ecode_ET.getText().toString().isEmpty()) { // 验证码登录时，验证码录入为空提醒
                GlobalUtil.shortToast("请输入验证码");
            } else if ("验证码登录".equals(login_by_pwd_code.getText().toString()) && password_ET.getText().toString().isEmpty()) { // 密码登录时，密码录入为空提醒
                GlobalUtil.shortToast("请输入密码");
            } else {
                // The label names the other mode, so "密码登录" here means the user is in code mode.
                if (login_by_pwd_code.getText().equals("密码登录")) {
                    doLoginByVCode();
                } else if (login_by_pwd_code.getText().equals("验证码登录")) {
                    // The exact placeholder set by onItemClicked sends the stored token instead of
                    // a password. Any typed password replaces it and goes through checkPassport.
                    if (password_ET.getText().toString().equals("********")) {
                        loginByToken(selectToken);
                    } else {
                        // If checkPassport rejects the password, this branch sends no request.
                        if (RegisterPresenter.checkPassport(password_ET.getText().toString())) {
                            loginGame(userName_ET.getText().toString(), password_ET.getText().toString());
                        }
                    }
                }
            }
        } else if (v.getId() == forgetPassword_TV.getId()) {//忘记密码
            logMyClickEvent("forget_password_button_click");
            // Recovery needs a non-empty account that contains neither "yx_" nor "GM_" anywhere
            // and passes checkPhone. For example, "GM_123" gets the non-phone toast and no
            // recovery starts.
            String username = userName_ET.getText().toString();
            if (username.length() <= 0) {
                GlobalUtil.shortToast("账号未填写,无法找回密码,请先填写账号");
            } else if (username.contains("yx_")
                    || username.contains("GM_")) {
                GlobalUtil.shortToast("该账号为非手机账号,无法找回密码,若有问题请联系客服解决");
            } else if (RegisterPresenter.checkPhone(username)) {
                // The account is saved for the register screen, which is opened in forget-password
                // mode.
                SharedPreferencesUtil.saveString("gm_user_login_name_to_forget_pwd", userName_ET.getText().toString());
                goToRegister(RegisterFragment.VIEW_TYPE_FORGET);
            }
        } else if (v.getId() == register_LL.getId()) {//立即注册
            logMyClickEvent("register_button_click");
            goToRegister(RegisterFragment.VIEW_TYPE_REGISTER);
        } else if (v.getId() == clearUsername_RL.getId()) {
            // 删除账号
            userName_ET.setText("");
            // Clearing the fields also removes any masked placeholder, so a following password
            // login cannot fall back to the token.
            password_ET.setText("");
            ecode_ET.setText("");
        } else if (v.getId() == quickLogin_TV.getId()) {
            // 快速登录
            ULogUtil.d(TAG, "[quickLogin_TV] Click ..... ");
            logMyClickEvent("fast_login_button_click");

            ULogUtil.d(TAG, "创建跳转[TestUserInfoTipsFragment] ....");
            // Quick login only opens TestUserInfoTipsFragment; no request is made here.
            TestUserInfoTipsFragment testUserInfoTipsFragment = TestUserInfoTipsFragment.getFragmentByName(getActivity(), TestUserInfoTipsFragment.class);
            redirectFragment(testUserInfoTipsFragment);

        } else if (v.getId() == pullUsername_RL.getId()) {
            logMyClickEvent("drop_down_button_click_normal");
            // Guards against opening an empty popup.
            if (mUserInfoList.size() != 0) {
                showAccountChoiceWindow(mUserInfoList);
            }

        } else if (v.getId() == code_cdb.getId()) {
            logMyClickEvent("get_code_button_click_normal");
            //验证手机号码的合法性
            if(RegisterPresenter.checkPhone(userName_ET.getText().toString().trim())){
                loginPresenter.getVerifyCodeForLogin(userName_ET.getText().toString().trim(), ecode_ET);
            }

        } else if (v.getId() == login_by_otherways.getId()) {
            // 其他登录工具
            ULogUtil.d(TAG, "onclick  login by other ways ... ");
            logMyClickEvent("other_ways_login_button_click");
            OtherWaysLoginFragment otherWaysLoginFragment = getFragmentByName(getActivity(), OtherWaysLoginFragment.class);
            redirectFragment(otherWaysLoginFragment);

        } else if (v.getId() == callKF_RL.getId()) {//联系客服
            logMyClickEvent("kf_button_click_normal");
            // The stored unread state is reset and the dot hidden before opening customer service,
            // so onResume keeps it hidden on return.
            SharedPreferencesUtil.saveBoolean("gm_user_has_new_kf_msg", false);
            SharedPreferencesUtil.saveBoolean("gm_user_has_enter_kf_fragment", true);
            SharedPreferencesUtil.saveInt("gm_user_kf_message_number", 0);
            customer_DV.setVisibility(View.INVISIBLE);
            goToQiYu();
        } else if (v.getId() == login_code_or_pwd.getId() || v.getId() == login_by_pwd_code.getId()) {
            logMyClickEvent("password_code_button_click");

            if ("密码登录".equals(login_by_pwd_code.getText().toString())) {
                login_code_or_pwd.setImageResource(getDrawableByName("ic_login_by_password_gm"));
                login_by_pwd_code.setText("验证码登录");
                ecode_ET.setText("");
                password_ET.setText("");
                login_by_pdw_LL.setVisibility(View.VISIBLE); // 切换为密码登录
                login_by_code_LL.setVisibility(View.GONE);
            } else {
                login_by_pwd_code.setText("密码登录");
                login_code_or_pwd.setImageResource(getDrawableByName("ic_login_by_code_gm"));
                password_ET.setText("");
                ecode_ET.setText("");
                login_by_pdw_LL.setVisibility(View.GONE); // 切换为验证码登录
                login_by_code_LL.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == clearPassWord_RL.getId()) {
            // 删除密码
            password_ET.setText("");
        } else if (v.getId() == read_protocol.getId()) {//查看协议
            // Opens the login protocol screen.
            ProtocolLoginFragment protocolLoginFragment = getFragmentByName(getActivity(), ProtocolLoginFragment.class);
            redirectFragment(protocolLoginFragment);
        }
    }

    /**
     * 进入客服
     */
    private void goToQiYu() {
        // Opens the Unicorn customer-service activity, passing a ConsultSource that names this
        // page as the entry point.
        String title = "星河客服";
        ConsultSource source = new ConsultSource("LoginEntranceFragment",//接待,
                "正常登录页进入", // 来源页面,
                "custom information string");
        Unicorn.openServiceActivity(getContext(), title, source);
    }

    /**
     * 弹出警告或封号对话框
     */
    private void showDialogCaveatOrSelNum(String title, String message) {
        // Each call builds a new dialog from the shared builder with the given title and message.
        dialogCaveatOrSelNum = builder.setTitle(title).setMessage(message).create();
        dialogCaveatOrSelNum.show();
    }

    @Override
    public void sendCodeResult(boolean result, String msg) {
        super.sendCodeResult(result, msg);
        // Only a successful code send starts the countdown, by calling the CountDownButton's own
        // onClick with a new View built on baseActivity.
        if (result) {
            code_cdb.onClick(new View(baseActivity));
        }
    }

    /**
     * Checks the trimmed values again. onClick only rejected an empty, untrimmed code, so a code
     * of "  " gets past onClick and is stopped here with no request sent.
     */
    private void doLoginByVCode() {
        //验证手机号码的合法性,需要手动填写验证码
        if (RegisterPresenter.checkPhone(userName_ET.getText().toString().trim())
                && !TextUtils.isEmpty(ecode_ET.getText().toString().trim())) {
            loginPresenter.loginByVCode(userName_ET.getText().toString().trim(), ecode_ET.getText().toString().trim());
        }
    }

    /**
     * Opens LoginByVerifyCodeFragment through the base class's fragment redirection.
     */
    private void goToLoginByVerifyCode() {
        // 跳转到验证码登陆
        LoginByVerifyCodeFragment verifyCodeFragment = getFragmentByName(getActivity(), LoginByVerifyCodeFragment.class);
        redirectFragment(verifyCodeFragment);
    }

    private void loginByToken(String token) {
        ULogUtil.d(TAG, "[loginByToken.... ]");
        // The token is passed on unchanged; an empty selectToken is not rejected here.
        loginPresenter.loginByToken(token);
    }

    private void loginGame(String phone, String pwd) {
        // Sends the untrimmed phone and password read in onClick to the presenter.
        loginPresenter.login(phone, pwd);
    }

    @Override
    public String getPhone() {
        return userName_ET.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        // Trimmed in the same way as getPhone.
        return password_ET.getText().toString().trim();
    }

    @Override
    public void loginSuccess(boolean isRegister) {
        // Adds no behaviour of its own; success handling is left to the base class.
        super.loginSuccess(isRegister);
    }

    /**
     * 跳转到注册页面
     */
    private void goToRegister(int type) {

        // Register and forget-password share one screen and one argument key; only the int type
        // tells them apart.
        RegisterFragment registerFragment = RegisterFragment.getFragmentByName(baseActivity, RegisterFragment.class);

        Bundle bundle = new Bundle();
        bundle.putInt("data_for_register_type_register", type);
        registerFragment.setArguments(bundle);

        redirectFragment(registerFragment);
    }

    @Override
    public void onDismiss() {
        // Restores the collapsed arrow set before showAccountChoiceWindow opened the list.
        pull_up_or_down.setImageDrawable(getActivity().getResources()
                .getDrawable(getDrawableByName("ic_login_entrance_username_pull_info_guaimao")));
    }

    @Override
    public void onItemClicked(int position) {
        mSelectWindow.dismiss();
        // Shows the phone unless it is the literal string "null" or empty, then falls back to the
        // nickname. For example, phone "null" with nickname "abc" puts "abc" in the field.
        userName_ET.setText((mUserInfoList.get(position).getPhone().equals("null")
                || mUserInfoList.get(position).getPhone().isEmpty()) ?
                mUserInfoList.get(position).getNickName() : mUserInfoList.get(position).getPhone());
        // The eight-asterisk placeholder is what onClick recognises to log in with the stored
        // token.
        password_ET.setText("********");
        // Switches to password mode without changeStateSmsOrPassw, so the label, icon and panels
        // are set inline here.
        login_by_pwd_code.setText("验证码登录");
        login_code_or_pwd.setImageResource(getDrawableByName("ic_login_by_password_gm"));
        login_by_pdw_LL.setVisibility(View.VISIBLE); // 切换为密码登录
        login_by_code_LL.setVisibility(View.GONE);
        // Kept until another account is picked or one is deleted. Typing a new name does not reset
        // it, but typing a new password replaces the placeholder and so skips the token path.
        selectToken = mUserInfoList.get(position).token;
        Log.w("onItemClicked", mUserInfoList.get(position).toString());
    }

    @Override
    public void onDelBtnClicked(int position) {
        logMyClickEvent("drop_down_button_click_normal_delete");
        // The next name is taken from index 0 of mUserInfoList after the removal call, or left
        // empty when the list has no entries.
        FileUserInfoManager.getInstance().removeUser(mUserInfoList.get(position));
        String nextAccount = "";
        if (mUserInfoList.size() != 0) {
            nextAccount = ((mUserInfoList.get(0).getPhone().equals("null") || mUserInfoList.get(0).getPhone().isEmpty()) ?
                    mUserInfoList.get(0).getNickName() : mUserInfoList.get(0).getPhone());
        }
        // The popup closes before the field is filled, and the adapter is refreshed afterwards.
        mSelectWindow.dismiss();
        userName_ET.setText(nextAccount);
        // The deleted account's placeholder and token go too, so no login uses them.
        password_ET.setText("");
        selectToken = "";
        // Moves the cursor to the end of the filled-in name.
        userName_ET.setSelection(userName_ET.getText().length());
        selectListAdapter.notifyDataSetChanged();
        Log.w("onDelBtnClicked_Dbg", mUserInfoList.toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the "0" page event in onResume.
        ULogUtil.d(TAG, "离开:[NORMAL_LOGIN_VIEW] ...");
        logMyPageName("normal_login_view", "1");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
