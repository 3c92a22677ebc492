/*
 * Logs in with a phone number and an SMS verification code, and fills in and submits the code on
 * its own when a matching SMS arrives. A ContentObserver on the SMS provider, registered in
 * onCreate and unregistered in onDestroy, starts a CursorLoader over recent messages. The newest
 * body containing the code phrase gives its first run of four or more digits to the code field,
 * and 300 ms later login is tried if both fields are filled. Manual sends and logins go through
 * LoginPresenter only after RegisterPresenter.checkPhone accepts the number, and a successful send
 * triggers the CountDownButton.
 */
package com.game.sdk.reconstract.ui;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.reconstract.manager.LoginPresenter;
import com.game.sdk.reconstract.presenter.RegisterPresenter;
import com.game.sdk.reconstract.widget.CountDownButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginByVerifyCodeFragment extends UserBaseFragment implements View.OnClickListener {
    private EditText phone_ET;
    private EditText vCode_ET;
    private TextView confirm_TV;
    private RelativeLayout back_RL;
    private RelativeLayout clearPhone_RL;
    private CountDownButton sendCode_CDB;

    private LoginPresenter loginPresenter;

    private ReadSmsContentObserver mReadSmsContentObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginPresenter = new LoginPresenter(this);
        register();
    }

    public void register() {
        mReadSmsContentObserver = new ReadSmsContentObserver(new Handler());
        // With notifyForDescendants set to true, a change under any child URI of the SMS provider
        // fires onChange. baseActivity must already be set when onCreate runs.
        baseActivity.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, mReadSmsContentObserver);
    }

    @Override
    public void onDestroy() {
        // Unregisters the same instance that register() created, which pairs the two calls over
        // the fragment's lifetime.
        baseActivity.getContentResolver().unregisterContentObserver(mReadSmsContentObserver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutByName("fragment_login_by_verify_code_gm"), null, false);
        phone_ET = (EditText) view.findViewById(getIdByName("et_login_by_v_code_user_name_gm"));
        vCode_ET = (EditText) view.findViewById(getIdByName("et_login_by_v_code_code_gm"));
        confirm_TV = (TextView) view.findViewById(getIdByName("tv_login_by_v_code_confirm_button"));
        back_RL = (RelativeLayout) view.findViewById(getIdByName("rl_login_entrance_back_gm"));
        clearPhone_RL = (RelativeLayout) view.findViewById(getIdByName("rl_login_by_v_code_phone_number_clear"));
        sendCode_CDB = (CountDownButton) view.findViewById(getIdByName("cdb_login_by_v_code_send_button"));
        clearPhone_RL.setOnClickListener(this);
        confirm_TV.setOnClickListener(this);
        back_RL.setOnClickListener(this);
        sendCode_CDB.setOnClickListener(this);
        vCode_ET.setHint("请输入验证码");
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == clearPhone_RL.getId()) {
            phone_ET.setText("");
        } else if (v.getId() == confirm_TV.getId()) {
            doLoginByVCode();
        } else if (v.getId() == back_RL.getId()) {
            onBackPressed();
        } else if (v.getId() == sendCode_CDB.getId()) {
            // The number is trimmed and must pass checkPhone before a code is requested; otherwise
            // the tap does nothing here.
            if (RegisterPresenter.checkPhone(phone_ET.getText().toString().trim())) {
                loginPresenter.getVerifyCodeForLogin(phone_ET.getText().toString().trim(), vCode_ET);
            }
        }
    }

    private void doLoginByVCode() {
        // Login is sent only if the phone passes checkPhone and the trimmed code is non-empty.
        if (RegisterPresenter.checkPhone(phone_ET.getText().toString().trim())
                && !TextUtils.isEmpty(vCode_ET.getText().toString().trim())) {
            loginPresenter.loginByVCode(phone_ET.getText().toString().trim(), vCode_ET.getText().toString().trim());
        }
    }

    @Override
    public void sendCodeResult(boolean result, String msg) {
        super.sendCodeResult(result, msg);
        if (result) {
            // Calls the button's own onClick with a throwaway View, so its click behaviour runs
            // only after a successful send; user taps are routed to this fragment instead.
            sendCode_CDB.onClick(new View(baseActivity));
        }
    }

    /********************* 识别验证码************************/
    public Handler smsHandler = new Handler() {
    };

    /**
     * 自定义ContentObserver,ContentObserver是一个观察者模式，
     * 所以手机短信数据库发生变化的时候就会触发onChange()方法从而进入到我们自己的处理中去
     */
    class ReadSmsContentObserver extends ContentObserver {
        public ReadSmsContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // Runs on the Handler created in register(), so the loader is started from that
            // thread.
            super.onChange(selfChange, uri);
            initReadSmsLoader();
        }
    }

    public void initReadSmsLoader() {
        // 避免 Fragment 没有关联 Loader 而崩
        if (isAdded() || isVisible()) {
            LoaderManager loaderManager = getLoaderManager();
            if (loaderManager != null) {
                // With id 0, the loader is created on the first call and reused after that, so
                // onCreateLoader and its time cutoff run only once; the CursorLoader then reloads
                // on its own when its data changes.
                loaderManager.initLoader(0, null, new ReadSmsLoaderListener());
            }
        }
    }

    public class ReadSmsLoaderListener implements LoaderManager.LoaderCallbacks<Cursor> {

        private final String READ_SMS_SORT_ORDER = "date desc";//排序
        private Uri URI_SMS_INBOX = Uri.parse("content://sms/");
        private final String[] READ_SMS_PROJECTION = new String[]{
                "body", "date"
        };
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // 只读取最近两分钟内的短信
            String readSmsWhere = "date >" + (System.currentTimeMillis() - 2 * 60 * 1000);
            return new CursorLoader(baseActivity, URI_SMS_INBOX, READ_SMS_PROJECTION,
                    readSmsWhere, null, READ_SMS_SORT_ORDER);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // The cursor belongs to the loader and is not closed here.
            fetchSmsCodeFromCursor(data);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    }

    private void fetchSmsCodeFromCursor(Cursor cursor) {
        if (cursor != null) {
            String body;
            // Rows come newest first, so the break keeps the most recent matching message and
            // ignores older ones.
            while (cursor.moveToNext()) {
                body = cursor.getString(cursor.getColumnIndex("body"));
                if (!TextUtils.isEmpty(body) && body.contains("您的验证码是")) {
                    String verifyCode = getSmsCode(body);
                    displayVerifyCode(verifyCode);
                    break;
                }
            }
        }
    }

    private String getSmsCode(String smsContent) {
        String smsCode = "";
        // Returns the first run of four or more digits. For example, "123456, valid 5 min" gives
        // "123456"; with no such run it returns "", the field is cleared and the delayed login is
        // skipped.
        Pattern pattern = Pattern.compile("[0-9]{4,}");// 匹配的模式
        Matcher m = pattern.matcher(smsContent);
        while (m.find()) {
            smsCode = m.group();
            if (smsCode != null && smsCode.length() >= 4) {
                return smsCode;
            }
        }
        return smsCode;
    }

    private void displayVerifyCode(String verifyCode) {
        vCode_ET.setText(verifyCode);
        // Focuses the field and moves the cursor past the filled code.
        vCode_ET.setFocusable(true);
        vCode_ET.setFocusableInTouchMode(true);
        vCode_ET.requestFocus();
        vCode_ET.setSelection(verifyCode.length());

        // Both fields are read again when the task runs, so an edit made within the 300 ms delay
        // is what gets submitted.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                String phone = phone_ET.getText().toString().trim();
                String vCode = vCode_ET.getText().toString().trim();
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(vCode)) {
                    loginPresenter.loginByVCode(phone, vCode);
                }
            }
        }, 300);
    }
    /********************* 识别验证码end************************/

}
