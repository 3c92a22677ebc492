/*
 * Runs one screen for three flows chosen by cur_type from the arguments: registering an account,
 * binding a phone, and resetting a forgotten password. The confirm button checks the phone and
 * password with RegisterPresenter's static checks and then calls the matching RegisterPresenter
 * action, and results come back through the overridden callbacks such as sendCodeResult,
 * resetPwdSuccess and onBindPhoneSuccess. In parallel it watches the SMS provider. The observer
 * registered in onCreate triggers a loader of the last two minutes of messages, and the first body
 * holding the code phrase yields a code, which is filled in before confirm is clicked
 * automatically. The observer is removed in onDestroy.
 */
package com.game.sdk.reconstract.ui;

import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.reconstract.manager.LoginPresenter;
import com.game.sdk.reconstract.presenter.RegisterPresenter;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.utils.LocalBroadcasts;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;
import com.game.sdk.reconstract.utils.ULogUtil;
import com.game.sdk.reconstract.views.DotView;
import com.game.sdk.reconstract.widget.CountDownButton;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册、绑定手机、找回密码界面
 */
public class RegisterFragment extends UserBaseFragment implements View.OnClickListener,
        PurchaseSuccessDialogFragment.PurchaseSuccessDialogListener {
    private static final String TAG = RegisterFragment.class.getName();
    private EditText phoneNumber_ET, // 电话号码
            pwd_ET, // 设置密码
            vCode_ET; // 验证码
    private TextView confirm_TV; // 完成设置并登录按钮
    private CountDownButton verifyCodeButton_CDB; // 验证码发送按钮
    private RegisterPresenter registerPresenter;
    private RelativeLayout phoneClear_RL, // 手机号清除按钮

    passwordClear_RL, // 密码清除按钮
            back_RL; // login entrance back

    private LoginPresenter loginPresenter; // 登录检查
    /**
     * Holds one of the three VIEW_TYPE values below; it is read from the arguments in both
     * onCreate and onViewCreated.
     */
    private int cur_type = -1; // 注册、绑定手机(强制绑定)、找回密码的标识
    public static final int VIEW_TYPE_REGISTER = 1;
    public static final int VIEW_TYPE_BIND = 2;
    public static final int VIEW_TYPE_FORGET = 3;
    /**
     * Created once by initDialog and reused for each successful bind.
     */
    private BindPhoneResultDialogFragment resultDialogFragment;

    private ReadSmsContentObserver mReadSmsContentObserver;
    private RelativeLayout callKF_RL;
    private LinearLayout whole_LL;
    /**
     * Badge on the customer-service entry, visible while the stored unread count is above zero.
     */
    private DotView customer_DV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReadSmsContentObserver = new ReadSmsContentObserver(new Handler());
        // getInt yields 0 when the key is absent, which matches no VIEW_TYPE, so confirm then does
        // nothing.
        cur_type = getArguments().getInt("data_for_register_type_register"); // 填写信息的类型
        registerPresenter = new RegisterPresenter(this);
        register();
        initDialog();
    }


    /****************************************短信处理*******************************************/

    public void register() {
        mReadSmsContentObserver = new ReadSmsContentObserver(new Handler());
        baseActivity.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, mReadSmsContentObserver);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate so the observer does not outlive the fragment.
        baseActivity.getContentResolver().unregisterContentObserver(mReadSmsContentObserver);
        super.onDestroy();
    }

    /**
     * 获取系统来的验证码短信，取得验证码
     */
    public class ReadSmsLoaderListener implements LoaderManager.LoaderCallbacks<Cursor> {

        // 短信内容读取
        private Uri URI_SMS_INBOX = Uri.parse("content://sms/");
        /**
         * Only body and date are read, newest first, so the first matching row is the latest
         * message.
         */
        private final String[] READ_SMS_PROJECTION = {"body", "date"};
        private final String READ_SMS_SORT_ORDER = "date desc";

        public ReadSmsLoaderListener() {
        }

        /**
         * The query is built each time a loader is created, so the two-minute window is measured
         * from that moment.
         */
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // 只读取最近两分钟内的短信
            String readSmsWhere = "date >" + (System.currentTimeMillis() - 2 * 60 * 1000);
            // date is in milliseconds, so the filter keeps messages from the last 120000 ms; with
            // the clock at 1,000,000,000 it keeps rows whose date is above 999,880,000.
            return new CursorLoader(baseActivity, URI_SMS_INBOX, READ_SMS_PROJECTION, readSmsWhere, null, READ_SMS_SORT_ORDER);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            fetchSmsCodeFromCursor(data);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    }

    class ReadSmsContentObserver extends ContentObserver {

        public ReadSmsContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            // Every change under the SMS URI runs the loader setup again.
            initReadSmsLoader();
        }
    }

    public void initReadSmsLoader() {
        // initLoader with id 0 reuses an existing loader of that id instead of creating a second
        // one, and replaces its callbacks with the new listener.
        if (isAdded() || isVisible()) {
            LoaderManager loaderManager = getLoaderManager();
            if (null != loaderManager) {
                loaderManager.initLoader(0, null, new ReadSmsLoaderListener());
            }
        }
    }

    /**
     * 从短信中获取验证码
     */
    private void fetchSmsCodeFromCursor(Cursor cursor) {
        if (null != cursor) {
            String msgBody;
            // Scans rows from newest to oldest and stops at the first body containing the code
            // phrase; if none matches, nothing is filled in.
            while (cursor.moveToNext()) {
                msgBody = cursor.getString(cursor.getColumnIndex("body"));
                if (!TextUtils.isEmpty(msgBody) && msgBody.contains("您的验证码是")) {
                    String verifyCode = getSmsCode(msgBody);
                    displayVerifyCode(verifyCode);
                    return;
                }
            }
        }
    }

    private String getSmsCode(String smsContent) {
        // Matches runs of four or more digits, so the first find already passes the length check
        // and is returned. For "您的验证码是 123456，5分钟内有效" the result is "123456", and the single digit
        // 5 never matches. With no such run the result is the empty string.
        Pattern pattern = Pattern.compile("[0-9]{4,}");
        Matcher m = pattern.matcher(smsContent);
        String verifyCode = "";
        while (m.find()) {
            verifyCode = m.group();
            if (verifyCode != null && verifyCode.length() >= 4) {
                break;
            }
        }
        return verifyCode;
    }

    private void displayVerifyCode(String verifyCode) {
        GlobalUtil.shortToast("获取到的验证码是： " + verifyCode);
        // The field gets focus with the cursor placed after the code, so the filled-in value is
        // visible.
        vCode_ET.setText(verifyCode);
        vCode_ET.setFocusable(true);
        vCode_ET.setFocusableInTouchMode(true);
        vCode_ET.requestFocus();
        vCode_ET.setSelection(verifyCode.length());
        // After 300 ms the form is submitted by clicking confirm, but only if both the phone and
        // the code are non-empty; an empty code from getSmsCode stops it here.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                String phone = phoneNumber_ET.getText().toString().trim();
                String vCode = vCode_ET.getText().toString().trim();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(vCode)) return;
                confirm_TV.performClick();
            }
        }, 300);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutByName("fragment_register_new_guaimao"), null, false);
        phoneNumber_ET = (EditText) view.findViewById(getIdByName("et_register_new_user_name_gm")); // 电话号码
        pwd_ET = (EditText) view.findViewById(getIdByName("et_register_password_new_gm")); // 密码
        vCode_ET = (EditText) view.findViewById(getIdByName("et_register_verify_code_gm")); // 验证码
        confirm_TV = (TextView) view.findViewById(getIdByName("tv_register_confirm_button")); // 确认并完成按钮
        customer_DV = (DotView) view.findViewById(getIdByName("dv_user_center_main_function_account_customer_tips"));

        verifyCodeButton_CDB = (CountDownButton) view.findViewById(getIdByName("cdb_register_verify_code_send_button")); // 验证码发送按钮
        phoneClear_RL = (RelativeLayout) view.findViewById(getIdByName("rl_register_phone_number_clear"));
        back_RL = (RelativeLayout) view.findViewById(getIdByName("rl_login_entrance_back_gm"));
        passwordClear_RL = (RelativeLayout) view.findViewById(getIdByName("rl_login_entrance_password_clear_container"));
        callKF_RL = (RelativeLayout) view.findViewById(getIdByName("gm_ll_user_center_main_function_customer_service"));
        whole_LL = (LinearLayout) view.findViewById(getIdByName("ll_register_new_whole_guaimao"));

        // Shown only when the stored unread customer-service count is positive; onResume repeats
        // this check.
        customer_DV.setVisibility(SharedPreferencesUtil.getInt("gm_user_kf_message_number", 0) > 0 ? View.VISIBLE : View.INVISIBLE);

        /**拦截点击，防止背后的界面响应事件*/
        whole_LL.setOnClickListener(new View.OnClickListener() {
            // The empty handler consumes taps on the whole layout.
            @Override
            public void onClick(View view) {
            }
        });
        initEvents();
        return view;
    }

    /**
     * 初始化事件
     */
    private void initEvents() {
        // Only the forget flow prefills the phone field, with the login name stored for it; the
        // other flows start empty.
        if (cur_type == VIEW_TYPE_FORGET) {
            phoneNumber_ET.setText(SharedPreferencesUtil.getString("gm_user_login_name_to_forget_pwd", ""));
        } else {
            phoneNumber_ET.setText("");
        }
        vCode_ET.setHint("请输入验证码");
        confirm_TV.setOnClickListener(this);
        back_RL.setOnClickListener(this);
        phoneClear_RL.setOnClickListener(this);
        verifyCodeButton_CDB.setOnClickListener(this);
        passwordClear_RL.setOnClickListener(this); // 单击清除密码
        callKF_RL.setOnClickListener(this);

        phoneNumber_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is trimmed, so whitespace-only input hides the clear button.
                phoneClear_RL.setVisibility(TextUtils.isEmpty(editable.toString().trim()) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        phoneNumber_ET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Unlike the text watcher, this check does not trim, so whitespace-only input
                // still shows the button on focus.
                if (hasFocus && !phoneNumber_ET.getText().toString().isEmpty())
                    phoneClear_RL.setVisibility(View.VISIBLE); // 显示清除按钮
                else phoneClear_RL.setVisibility(View.INVISIBLE); // 反之隐藏
            }
        });
        // 密码清除按钮
        pwd_ET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && !pwd_ET.getText().toString().isEmpty())
                    passwordClear_RL.setVisibility(View.VISIBLE); // 显示清除按钮
                else passwordClear_RL.setVisibility(View.INVISIBLE); // 反之隐藏
            }
        });
        // 密码为空时隐藏密码清除按钮，否则显示
        pwd_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                passwordClear_RL.setVisibility(TextUtils.isEmpty(editable.toString().trim()) ? View.INVISIBLE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == confirm_TV.getId()) {
            // Each flow has its own action; a cur_type outside the three constants does nothing
            // here.
            switch (cur_type) {
                case VIEW_TYPE_REGISTER: // 注册
                    registerAccount();
                    break;
                case VIEW_TYPE_BIND: // 绑定
                    bindPhone();
                    break;
                case VIEW_TYPE_FORGET: // 忘记密码
                    logMyClickEvent("save_and_login_forget_pwd");
                    resetPwd();
                    break;
            }
        } else if (view.getId() == verifyCodeButton_CDB.getId()) {// 获取验证码
            logMyClickEvent("get_code_button_click_forget_pwd");
            // The raw text is checked; on failure only a hint is shown and no code is requested.
            if (!RegisterPresenter.checkPhone(phoneNumber_ET.getText().toString())) {
                GlobalUtil.shortToast("请输入手机号");
            } else {
                // Registering and binding share one code request, while the forget flow uses its
                // own.
                if (cur_type == VIEW_TYPE_REGISTER || cur_type == VIEW_TYPE_BIND)
                    registerPresenter.doGetVerifyCode(vCode_ET);
                if (cur_type == VIEW_TYPE_FORGET) {
                    registerPresenter.doGetVerifyCodeForForgetPwd(vCode_ET);
                }
            }
        } else if (view.getId() == phoneClear_RL.getId()) {
            phoneNumber_ET.setText("");
        } else if (view.getId() == passwordClear_RL.getId()) {
            pwd_ET.setText("");
        } else if (view.getId() == back_RL.getId()) {
            onBackPressed();
        } else if (view.getId() == callKF_RL.getId()) {
            // The unread flag, the badge and the stored count are all reset before the service
            // screen opens.
            SharedPreferencesUtil.saveBoolean("gm_user_has_new_kf_msg", false);
            SharedPreferencesUtil.saveBoolean("gm_user_has_enter_kf_fragment", true);
            customer_DV.setVisibility(View.INVISIBLE);
            SharedPreferencesUtil.saveInt("gm_user_kf_message_number", 0);
            goToQiYu();
        }
    }

    /**
     * 跳转客服系统
     */
    private void goToQiYu() {
        String title = "怪猫客服";
        ConsultSource source = new ConsultSource("ChangeUserLoginFragment", "切换账号页页进入", "custom information string");
        // Opens the customer-service activity through the Unicorn API with the source info built
        // above.
        Unicorn.openServiceActivity(getContext(), title, source);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginPresenter = new LoginPresenter(this);
        // Any value other than bind or register, including a missing one, gets the forget label
        // and the page log.
        cur_type = getArguments().getInt("data_for_register_type_register"); // 填写信息的类型
        if (cur_type == VIEW_TYPE_BIND)
            confirm_TV.setText("绑定");// 绑定手机
        else if (cur_type == VIEW_TYPE_REGISTER)
            confirm_TV.setText("完成设置并登录"); // 注册
        else {
            logMyPageName("forget_passwrod_view", "0");
            confirm_TV.setText("完成设置并登录"); // 忘记密码
        }
    }

    @Override
    public void sendCodeResult(boolean isSuccess, String message) {
        super.sendCodeResult(isSuccess, message);
        if (isSuccess) {
            // Passes a click with a throwaway View to the CountDownButton's own handler, so its
            // click behaviour runs only after the code was sent successfully.
            verifyCodeButton_CDB.onClick(new View(baseActivity));
        }
    }

    /**
     * 注册新手机
     */
    private void registerAccount() {
        // The presenter call is made only when both the phone and the password pass their checks;
        // bindPhone and resetPwd use the same gate.
        if (RegisterPresenter.checkPhone(getPhone())
                && RegisterPresenter.checkPassport(getPassword())) {
            registerPresenter.doRegister();
        }
    }

    /**
     * 重置密码
     */
    private void resetPwd() {
        if (RegisterPresenter.checkPhone(getPhone())
                && RegisterPresenter.checkPassport(getPassword())) {
            registerPresenter.doForgetPassword();
        }
    }

    /**
     * 绑定手机
     */
    private void bindPhone() {
        if (RegisterPresenter.checkPhone(getPhone())
                && RegisterPresenter.checkPassport(getPassword()))
            registerPresenter.doBindPhone();
    }

    @Override
    public String getVCode() {
        // The code is trimmed, while getPhone and getPassword return the raw text.
        return vCode_ET.getEditableText().toString().trim();
    }

    @Override
    public void resetPwdSuccess(String data) {
        super.resetPwdSuccess(data);
        GlobalUtil.shortToast("密码重置成功"); // 显示本地提示信息
        // Logs straight in with the phone and the new password as typed.
        loginPresenter.login(phoneNumber_ET.getText().toString(),
                pwd_ET.getText().toString());
    }

    @Override
    public void onBindPhoneSuccess() {
        super.onBindPhoneSuccess();
        ULogUtil.d(TAG, "[onBindPhoneSuccess]...");

        Intent intent = new Intent();
        // Other screens learn of the binding through this local broadcast before the result dialog
        // is shown.
        intent.setAction("bc_has_bound_a_phone");
        LocalBroadcasts.sendLocalBroadcast(intent);
        // 成功提示界面
        showDialog();
    }

    /**
     * 显示绑定手机成功界面
     */
    private void showDialog() {
        // initDialog already ran in onCreate, so here it only creates the dialog if it is still
        // null.
        initDialog();
        resultDialogFragment.show(getActivity().getFragmentManager(), "bind_phone_result");
    }

    /**
     * 绑定手机显示成功界面
     */
    private void initDialog() {
        if (resultDialogFragment == null) {
            resultDialogFragment = new BindPhoneResultDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("data_for_bind_phone_dialog_type", 0);
            resultDialogFragment.setArguments(bundle);
            // The dialog reports back through onSuccessConfirm on this fragment.
            resultDialogFragment.setListener(this);
        }
    }

    @Override
    public void onSuccessConfirm() {
        // Confirming the result dialog closes this screen and returns to the previous one.
        ULogUtil.d(TAG, "[onSuccessConfirm]...");
        // 成功之后返回上一界面
        onBackPressed();
    }

    @Override
    public String getPhone() {
        return phoneNumber_ET.getEditableText().toString();
    }

    @Override
    public String getPassword() {
        return pwd_ET.getEditableText().toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        ULogUtil.d(TAG, "进入:[FORGET_PASSWROD_VIEW] ...");
        customer_DV.setVisibility(SharedPreferencesUtil.getInt("gm_user_kf_message_number", 0) > 0 ? View.VISIBLE : View.INVISIBLE);
        // The same page name is logged with "0" on every resume and with "1" on every pause,
        // whatever cur_type is.
        logMyPageName("forget_passwrod_view", "0");
    }

    @Override
    public void onPause() {
        super.onPause();
        ULogUtil.d(TAG, "离开:[FORGET_PASSWROD_VIEW] ...");
        logMyPageName("forget_passwrod_view", "1");
    }
}
