/*
 * One screen serves three flows: registering an account, binding a phone and resetting a forgotten
 * password. The flow is picked by an int from the fragment arguments, kept in cur_type.
 * onCreateView binds the views by resource name, and onViewCreated sets the title and button text
 * for the type. onClick sends the confirm button to a check-then-presenter call for the current
 * type. RegisterPresenter reads input back through getPhone, getPassword and getVCode and reports
 * through callbacks: a successful reset logs in with the typed credentials, and a successful bind
 * shows a result dialog, sends a local broadcast and leaves.
 */
package com.game.sdk.reconstract.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.reconstract.manager.LoginPresenter;
import com.game.sdk.reconstract.presenter.RegisterPresenter;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.utils.LocalBroadcasts;
import com.game.sdk.reconstract.widget.CountDownButton;

/**
 * 新的注册或绑定手机Fragment
 */

public class RegisterOrBindFragment  extends UserBaseFragment implements View.OnClickListener,PurchaseSuccessDialogFragment.PurchaseSuccessDialogListener {

    private TextView title_TV, confirm_TV;
    private EditText phoneNumber_ET, pwd_ET, confirmPwd_ET, vCode_ET;
    private CountDownButton verifyCodeButton_CDB;
    private RelativeLayout phoneClear_RL;
    private RelativeLayout confirmPwdTips_RL;
    private ImageView confirmPwdTips_IV;
    private RelativeLayout close_RL;
    private RegisterPresenter registerPresenter;
    public static final int VIEW_TYPE_REGISTER = 1;
    public static final int VIEW_TYPE_BIND = 2;
    public static final int VIEW_TYPE_FORGET = 3;
    /**
     * Stays -1 until onCreate reads the argument; any value other than 1, 2 or 3 makes the confirm
     * button do nothing, and onViewCreated shows the reset-password texts for anything except 1 or
     * 2.
     */
    private int cur_type = -1;
    private LoginPresenter loginPresenter;
    /**
     * Built once by initDialog and reused for later binds; this fragment is its listener, so its
     * confirm lands in onSuccessConfirm.
     */
    private BindPhoneResultDialogFragment resultDialogFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key gives Bundle.getInt's default 0, which matches no view type.
        cur_type = getArguments().getInt("data_for_register_type_register");
        registerPresenter = new RegisterPresenter(this);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout and ids are looked up by string name, so renaming a resource in XML needs the
        // same change to these strings.
        View view = inflater.inflate(getLayoutByName("fragment_register_new_gm"), null, false);
        title_TV = view.findViewById(getIdByName("tv_register_new_title_gm"));
        phoneNumber_ET = view.findViewById(getIdByName("et_register_new_user_name_gm"));
        pwd_ET = view.findViewById(getIdByName("et_register_password_new_gm"));
        confirmPwd_ET = view.findViewById(getIdByName("et_register_password_confirm_gm"));
        vCode_ET = view.findViewById(getIdByName("et_register_verify_code_gm"));
        confirm_TV = view.findViewById(getIdByName("tv_register_confirm_button"));
        verifyCodeButton_CDB = view.findViewById(getIdByName("cdb_register_verify_code_send_button"));
        confirmPwdTips_IV = view.findViewById(getIdByName("iv_register_confirm_password_tips"));
        phoneClear_RL = view.findViewById(getIdByName("rl_register_phone_number_clear"));
        confirmPwdTips_RL = view.findViewById(getIdByName("rl_register_confirm_password_tips"));
        close_RL = view.findViewById(getIdByName("rl_close_gm"));

        // Must run after every findViewById above, since initEvents dereferences these fields.
        initEvents();
        return view;
    }

    private void initEvents() {
        confirm_TV.setOnClickListener(this);
        verifyCodeButton_CDB.setOnClickListener(this);
        phoneClear_RL.setOnClickListener(this);
        close_RL.setOnClickListener(this);
        phoneNumber_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank after trimming hides the clear button, so "  " hides it; INVISIBLE keeps
                // its layout space.
                phoneClear_RL.setVisibility(TextUtils.isEmpty(s.toString().trim()) ? View.INVISIBLE : View.VISIBLE);
            }
        });

        confirmPwd_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tip icon appears only once the confirm field holds non-blank text.
                confirmPwdTips_RL.setVisibility(TextUtils.isEmpty(s.toString().trim()) ? View.INVISIBLE : View.VISIBLE);
                // Compares trimmed values, so "abc " matches "abc"; this only runs when the
                // confirm field changes, so editing pwd_ET afterwards leaves the icon as it was.
                if (s.toString().trim().equals(pwd_ET.getText().toString().trim())) {
                    confirmPwdTips_IV.setImageDrawable(getResources().getDrawable(getDrawableByName("ic_register_new_gm_repeat_pwd_right")));
                } else {
                    confirmPwdTips_IV.setImageDrawable(getResources().getDrawable(getDrawableByName("ic_register_new_gm_repeat_pwd_error")));
                }
            }
        });
    }

    @Override
    public String getPhone() {
        // Returned untrimmed, unlike getVCode.
        return phoneNumber_ET.getEditableText().toString();
    }

    @Override
    public String getPassword() {
        return pwd_ET.getEditableText().toString();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here rather than in onCreate, so resetPwdSuccess depends on the view having been
        // created.
        loginPresenter = new LoginPresenter(this);
        cur_type = getArguments().getInt("data_for_register_type_register");
        if (cur_type == VIEW_TYPE_BIND) {
            title_TV.setText("绑定手机");
            confirm_TV.setText("绑定");
        } else if (cur_type == VIEW_TYPE_REGISTER) {
            title_TV.setText("注册账号");
            confirm_TV.setText("注册");
        } else {
            title_TV.setText("重置密码");
            confirm_TV.setText("确定");
        }
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id, so the four clickable views need distinct ids in the layout.
        if (v.getId() == confirm_TV.getId()) {
            switch (cur_type) {
                case VIEW_TYPE_REGISTER:
                    registerAccount();
                    break;
                case VIEW_TYPE_BIND:
                    bindPhone();
                    break;
                case VIEW_TYPE_FORGET:
                    resetPwd();
                    break;
                default:
                    break;
            }
        } else if (v.getId() == verifyCodeButton_CDB.getId()) {
            // Only an empty field is caught here, with a toast; nothing else about the number is
            // checked at this point.
            if (TextUtils.isEmpty(phoneNumber_ET.getText().toString())) {
                GlobalUtil.shortToast("请输入手机号");
            } else {
                // Register and bind share one code request, while reset uses its own; both get the
                // code field.
                if (cur_type == VIEW_TYPE_REGISTER || cur_type == VIEW_TYPE_BIND) {
                    registerPresenter.doGetVerifyCode(vCode_ET);
                }
                if (cur_type == VIEW_TYPE_FORGET) {
                    registerPresenter.doGetVerifyCodeForForgetPwd(vCode_ET);
                }
            }
        } else if (v.getId() == phoneClear_RL.getId()) {
            phoneNumber_ET.setText("");
        } else if (v.getId() == close_RL.getId()) {
            onBackPressed();
        }
    }

    @Override
    public void sendCodeResult(boolean result, String msg) {
        super.sendCodeResult(result, msg);
        if (result) {
            // Runs the button's own click handling with a throwaway View, and only when the send
            // succeeded.
            verifyCodeButton_CDB.onClick(new View(baseActivity));
        }
    }

    private void registerAccount() {
        // The checks short-circuit in order (phone, password, password equals confirm), so the
        // first failure stops the rest; resetPwd and bindPhone use the same three checks.
        if (RegisterPresenter.checkPhone(getPhone())
                && RegisterPresenter.checkPassport(getPassword())
                && RegisterPresenter.checkResetPwdValid(getPassword(), confirmPwd_ET.getText().toString())) {
            registerPresenter.doRegister();
        }
    }

    private void resetPwd() {
        if (RegisterPresenter.checkPhone(getPhone())
                && RegisterPresenter.checkPassport(getPassword())
                && RegisterPresenter.checkResetPwdValid(getPassword(), confirmPwd_ET.getText().toString())) {
            registerPresenter.doForgetPassword();
        }
    }

    private void bindPhone() {
        if (RegisterPresenter.checkPhone(getPhone())
                && RegisterPresenter.checkPassport(getPassword())
                && RegisterPresenter.checkResetPwdValid(getPassword(), confirmPwd_ET.getText().toString())) {
            registerPresenter.doBindPhone();
        }
    }

    @Override
    public String getVCode() {
        // Trimmed, so stray spaces around the code are dropped.
        return vCode_ET.getEditableText().toString().trim();
    }

    @Override
    public void resetPwdSuccess(String msg) {
        super.resetPwdSuccess(msg);
        GlobalUtil.shortToast("密码重置成功");
        // Logs in with the new password as typed, untrimmed, then leaves the screen.
        loginPresenter.login(phoneNumber_ET.getText().toString(), pwd_ET.getText().toString());
        onBackPressed();
    }

    @Override
    public void onBindPhoneSuccess() {
        super.onBindPhoneSuccess();
        // The dialog goes on the activity's FragmentManager before this fragment is popped.
        showDialog();
        Intent intent = new Intent();
        intent.setAction("bc_has_bound_a_phone");
        // Lets local receivers react to the new binding through the action "bc_has_bound_a_phone".
        LocalBroadcasts.sendLocalBroadcast(intent);
        onBackPressed();
    }

    private void showDialog() {
        // initDialog only builds the dialog when it is null, so repeated binds reuse the same
        // instance.
        initDialog();
        resultDialogFragment.show(baseActivity.getFragmentManager(), "bind_phone_result");
    }

    private void initDialog() {
        if (resultDialogFragment == null) {
            resultDialogFragment = new BindPhoneResultDialogFragment();
            Bundle bundle = new Bundle();
            // Dialog type 0 is passed to BindPhoneResultDialogFragment through its arguments.
            bundle.putInt("data_for_bind_phone_dialog_type", 0);
            resultDialogFragment.setArguments(bundle);
            resultDialogFragment.setListener(this);
        }
    }

    @Override
    public void onSuccessConfirm() {
        // Confirming the result dialog closes this screen as well.
        onBackPressed();
    }
}
