/*
 * Offers alternative sign-in routes: QQ (through a helper app or an in-SDK flow), Weibo, a one-key
 * phone login, and a customer-service entry, with each entry shown or hidden by app settings and
 * by whether the device reports a phone number. The one-key route first tries a saved token for
 * the device's number. Otherwise it sends an SMS carrying a random code and device identifiers,
 * shows a countdown dialog driven by TimeCount, and after the send callback logs in with that same
 * code. mTempPassw, isSendingSMS, the shared loading dialog and timeCount link these steps, so
 * sendSMS must run before onSuccessConfirm.
 */
package com.game.sdk.reconstract.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.Platform;
import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.manager.ConfigManager;
import com.game.sdk.reconstract.manager.FileUserInfoManager;
import com.game.sdk.reconstract.manager.LoginPresenter;
import com.game.sdk.reconstract.model.User;
import com.game.sdk.reconstract.utils.AppInfoUtils;
import com.game.sdk.reconstract.utils.DeviceUtil;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.utils.SMSUtil;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;
import com.game.sdk.reconstract.utils.ULogUtil;
import com.game.sdk.reconstract.views.DotView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.security.SecureRandom;
import java.util.List;

public class OtherWaysLoginFragment extends UserBaseFragment implements
        View.OnClickListener, PurchaseSuccessDialogFragment.PurchaseSuccessDialogListener,SMSUtil.SMSSendResultListener{

    private final static String TAG=OtherWaysLoginFragment.class.getName();

    private RelativeLayout qqLogin_RL;
    private RelativeLayout weiboLogin_RL;
    private RelativeLayout smsLogin_RL;
    private RelativeLayout back_RL;
    private RelativeLayout callKF_RL;
    private DotView customer_DV;
    private LoginPresenter loginPresenter;
    /**
     * True from the start of an SMS send until its success or failure callback or the end of the
     * countdown; onPause reads it to decide whether to restart the countdown.
     */
    private boolean isSendingSMS=false;
    /**
     * Created once by showLoading and reused for both SMS sending and the QQ helper launch;
     * loadingTitle and loadingImage point into its current content.
     */
    private AlertDialog loadingDialog = null;
    private ImageView loadingImage = null;
    private TextView loadingTitle = null;
    private boolean smsSendSuccess=false;

    /**
     * Total countdown length in milliseconds; timeSeconds turns it into displayed seconds, 6000 /
     * 1000 = 6.
     */
    private static int MAX_MILLIS_TO_WAIT = 6000;

    private int timeSeconds = MAX_MILLIS_TO_WAIT / 1000;
    /**
     * Random code set by getFixLengthString while the SMS text is built, and later passed by
     * onSuccessConfirm as the SMS login credential; it holds only the most recent code.
     */
    private String mTempPassw;
    private TimeCount timeCount;
    /**
     * Empty when DeviceUtil reports no number, which hides the one-key entry in initView.
     */
    private String phoneNumber="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginPresenter=new LoginPresenter(this);
        // One timer per fragment instance, restarted with start() each time an SMS flow begins.
        timeCount=new TimeCount(MAX_MILLIS_TO_WAIT, 1000);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(getLayoutByName("fragment_login_by_otherways_guaimao"),null);
        qqLogin_RL=view.findViewById(getIdByName("rl_login_entrance_qq_login_container_guaimao"));
        weiboLogin_RL=view.findViewById(getIdByName("rl_login_entrance_weibo_login_container_guaimao"));
        smsLogin_RL=view.findViewById(getIdByName("rl_login_entrance_sms_login_container_guaimao"));
        back_RL=view.findViewById(getIdByName("rl_login_entrance_back_gm"));
        customer_DV=view.findViewById(getIdByName("dv_user_center_main_function_account_customer_tips"));
        callKF_RL=view.findViewById(getIdByName("gm_ll_user_center_main_function_customer_service"));
        // The red dot shows only when the stored unread customer-service count is above zero;
        // onResume repeats this check.
        customer_DV.setVisibility(SharedPreferencesUtil.getInt("gm_user_kf_message_number",0)>0?View.VISIBLE:View.INVISIBLE);

        qqLogin_RL.setOnClickListener(this);
        weiboLogin_RL.setOnClickListener(this);
        smsLogin_RL.setOnClickListener(this);
        back_RL.setOnClickListener(this);
        callKF_RL.setOnClickListener(this);

        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logMyPageName("other_ways_login_view","0");
    }

    private void initView() {
        // AppInfoUtils sets the visibility of the three entries first, and the phone-number check
        // below then overrides the SMS entry.
        AppInfoUtils.showOtherWaysLoginTypes(qqLogin_RL,weiboLogin_RL,smsLogin_RL);

        phoneNumber= DeviceUtil.getPhoneNumber();
        if (phoneNumber.isEmpty()){
            smsLogin_RL.setVisibility(View.GONE);
        }else{
            smsLogin_RL.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // Back does not return, so the later id checks still run, but none of them match the back
        // view.
        if (v.getId()==back_RL.getId()){
            onBackPressed();
        }
        if (v.getId()==qqLogin_RL.getId()){
            logMyClickEvent("qq_login_button_click");
            ULogUtil.d(TAG,"qqlogintype ... "+ ConfigManager.getInstance().getQQLOGIN_WEB_OR_APP());
            // Config value "1" launches the helper app and "0" opens the in-SDK flow; any other
            // value matches neither branch, so the click does nothing.
            if(ConfigManager.getInstance().getQQLOGIN_WEB_OR_APP().equals("1")){
                ULogUtil.d(TAG,"QQ登录用APP打开...");
                qqLoginByApp();
                return;
            }else if(ConfigManager.getInstance().getQQLOGIN_WEB_OR_APP().equals("0")){
                ULogUtil.d(TAG,"QQ登录用WEB打开...");
                qqLogin();
                return;
            }
        }
        if (v.getId()==weiboLogin_RL.getId()){
            logMyClickEvent("weibo_login_button_click");
            weiboLogin();
        }else if (v.getId()==smsLogin_RL.getId()){
            ULogUtil.d(TAG,"click onkeylogin...");
            oneKeyLogin();
        }else if(v.getId()==callKF_RL.getId()){
            logMyClickEvent("kf_button_click_other_ways_login");
            // Clears the unread flags and count before opening chat, so the dot stays hidden when
            // the user returns.
            SharedPreferencesUtil.saveBoolean("gm_user_has_new_kf_msg",false);
            SharedPreferencesUtil.saveBoolean("gm_user_has_enter_kf_fragment",true);
            SharedPreferencesUtil.saveInt("gm_user_kf_message_number",0);
            customer_DV.setVisibility(View.INVISIBLE);
            goToQiYu();
        }
    }

    private void goToQiYu() {
        String title="星河客服";
        ConsultSource source = new ConsultSource("OtherWaysLogin", "其他登录页进入", "custom information string");
        Unicorn.openServiceActivity(this.getContext(), title, source);
    }

    private void oneKeyLogin() {
        // Finds a saved account whose phone equals this device's number, and the first match's
        // token wins. The literal string "null" is the default, so no match and a stored "null"
        // token are treated alike below.
        List<User> userArrayList = FileUserInfoManager.getInstance().getUserList();
        String token = "null";
        for (int i = 0; i < userArrayList.size(); i++) {
            if (phoneNumber.equals(userArrayList.get(i).getPhone())){
                token = userArrayList.get(i).getToken();
                break;
            }
        }

        ULogUtil.d("[oneKeyLogin]", "goToOneKeyReg");
        logMyClickEvent("sms_login_button_click");
        if (!TextUtils.isEmpty(token) && !"null".equals(token)) {
            ULogUtil.d(TAG, "token is not null, login by token");
            loginbyphonetoken(token);
        } else {
            ULogUtil.d(TAG, "token is null, login by onkey");
            sendSMS();
            // Resets the displayed seconds before starting, so a repeat attempt counts down from 6
            // again.
            timeSeconds= MAX_MILLIS_TO_WAIT/1000;
            timeCount.start();
        }
    }
    private String generateSMSContent() {
        // Joins fields with '#': a mode flag (2 in debug builds, 1 otherwise), the seven-digit
        // code, IP, promote id, game id, IMEI, MAC and GUID. Calling this also replaces
        // mTempPassw.
        return new StringBuilder().append(Config.isDebug()?"2#":"1#")
                .append(getFixLengthString(7)).append("#")
                .append(DeviceUtil.getIpLongString()).append("#")
                .append(Config.getPromote()).append("#")
                .append(Config.getGameId()).append("#")
                .append(DeviceUtil.getIMEI(baseActivity)).append("#")
                .append(GlobalUtil.getLocalMacAddress(baseActivity)).append("#")
                .append(DeviceUtil.getGuid()).toString();
    }
  private String getFixLengthString(int strLength) {

    // (1 + r) * 10^7 falls in [10,000,000, 20,000,000), so its double string comes out in
    // scientific form, such as "1.23456789E7".
    double randomNumber = (1 + new SecureRandom().nextDouble()) * Math.pow(10, strLength);
    String fixLenthString = String.valueOf(randomNumber);

    // Skips the leading "1." and keeps the next strLength characters; for "1.23456789E7" and
    // length 7 this gives "2345678".
    mTempPassw = fixLenthString.substring(2, strLength + 2);

    return mTempPassw;
}
    private void loginbyphonetoken(String token) {
        loginPresenter.loginByToken(token,new HttpRequestCallback(){
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                User user = (User) data;
                LoginPresenter.loginSuccessAndSave(user);
                loginSuccess(false);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A rejected token falls back to the same SMS path as a missing one.
                sendSMS();
                timeSeconds= MAX_MILLIS_TO_WAIT/1000;
                timeCount.start();
            }
        });
    }
    private void sendSMS() {
        showLoading("短信发送中~");
        isSendingSMS=true;
        String content = generateSMSContent();
        // The result arrives in onSendSuccess or onSendFailed through the listener passed here.
        new SMSUtil(baseActivity,this).sendSMS(Config.getSmsPhoneNumber(), content);
    }
    @Override
    public void showLoading(String msg) {
        // The dialog cannot be closed by back or by an outside touch; TimeCount turns
        // outside-touch closing back on near the end of the countdown.
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(baseActivity).create();
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }

        if (loadingDialog != null) {
            loadingDialog.show();
            // Content is set after show() because AlertDialog installs its own layout when first
            // shown, which would replace any layout set earlier.
            loadingDialog.getWindow().setContentView(getLayoutByName("layout_my_progress_with_count_down_guaimao"));
            loadingTitle = (TextView) loadingDialog.getWindow().findViewById(getIdByName("tv_my_progress_title_guaimao"));
            loadingImage = (ImageView) loadingDialog.getWindow().findViewById(getIdByName("iv_my_progress_loading_guaimao"));

            loadingTitle.setText(msg);
        }

        //旋转动画
        Animation operatingAnim = AnimationUtils.loadAnimation(baseActivity, Config.getAnimByName("loading_tip_guaimao"));
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);

        if (operatingAnim != null) {
            loadingImage.startAnimation(operatingAnim);
        }
    }
    @Override
    public void onSendSuccess() {
        isSendingSMS=false;
        smsSendSuccess=true;
        dismissLoading();

        // Waits 600 ms, then shows the confirmation dialog if the fragment is in front; otherwise
        // it skips the dialog and logs in directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isResumed()){
                    showSendSuccessDialog();
                }else {
                    onSuccessConfirm();
                }

            }
        },600);
    }
    private void showSendSuccessDialog(){
        OneKeyRegisterSuccessDialogFragment dialogFragment=new OneKeyRegisterSuccessDialogFragment();
        dialogFragment.setListener(this);
        dialogFragment.show(baseActivity.getFragmentManager(),"sms_register_success");
    }
    @Override
    public void onSendFailed() {
        isSendingSMS=false;
        dismissLoading();
    }
    @Override
    public void onSuccessConfirm() {
        // Reached either from the confirmation dialog's listener or directly from onSendSuccess;
        // after a 500 ms delay it logs in with the code embedded in the sent SMS.
        dismissLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loginPresenter.loginBySms(mTempPassw);
            }
        },500);

    }
    @Override
    public void dismissLoading() {
        // Also stops the countdown, so a successful or failed send prevents the timeout toast.
        if(timeCount!=null){
            timeCount.cancel();
        }
        if(loadingDialog != null && loadingDialog.isShowing()) {
            // The animation is cleared before dismissing, so the reused dialog starts fresh next
            // time.
            loadingImage.clearAnimation();
            loadingDialog.dismiss();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        ULogUtil.d(TAG,"进入:[OTHER_WAYS_LOGIN_VIEW] ...");
        customer_DV.setVisibility(SharedPreferencesUtil.getInt("gm_user_kf_message_number",0)>0?View.VISIBLE:View.INVISIBLE);
        logMyPageName("other_ways_login_view","0");
    }

    @Override
    public void onPause() {
        super.onPause();
        ULogUtil.d(TAG,"离开:[OTHER_WAYS_LOGIN_VIEW] ...");
        logMyPageName("other_ways_login_view","1");
        // While an SMS send is pending, leaving the screen restarts the full countdown instead of
        // cancelling it; otherwise any running countdown is stopped.
        if (isSendingSMS&&timeCount!=null){
            timeSeconds=MAX_MILLIS_TO_WAIT/1000;
            timeCount.start();
        }else if(timeCount!=null){
            timeCount.cancel();
        }

    }

    private void qqLogin() {
        ThirdLoginFragment thirdLoginFragment=
                ThirdLoginFragment.getFragmentByName(baseActivity,ThirdLoginFragment.class);
        Bundle bundle=new Bundle();
        bundle.putInt("type", ThirdLoginFragment.TYPE_QQ);
        bundle.putInt("action", ThirdLoginFragment.ACTION_LOGIN);
        thirdLoginFragment.setArguments(bundle);
        redirectFragment(thirdLoginFragment);
    }


    private void qqLoginByApp() {
        // The login needs the separate helper package to be installed; if it is missing, the user
        // is offered an install.
        if (AppInfoUtils.isAppInstalled(Platform.getInstance().getContext(),"com.thirdlogin.qqlogin.gm")) {
            showLoading("启动QQ登录~");
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.thirdlogin.qqlogin.gm", "com.thirdlogin.qqlogin.gm.MainActivity");
            intent.setComponent(cn);
            Uri uri = Uri.parse("com.thirdlogin.qqlogin.gm.MainActivity");
            intent.setData(uri);
            // Request code 10086 must match the check in onActivityResult.
            startActivityForResult(intent, 10086);
            // Hides the loading dialog after 3 seconds, whether or not the helper activity has
            // returned.
            new Handler(this.getContext().getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                }
            }, 3000);

        } else {
            // The positive button only closes the dialog; the negative button copies the bundled
            // "gmloginserver" file to the guaimao folder on external storage and starts installing
            // it.
            new AlertDialog.Builder(this.getContext()).setTitle("提示").setMessage("是否选择安装QQ登录插件，若拒绝则无法使用QQ登录功能").setCancelable(false).setPositiveButton("不安装", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setNegativeButton("安装", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppInfoUtils.copy(Platform.getInstance().getContext(), "gmloginserver", FileUserInfoManager.getSDCardPath() + "/guaimao", "gmloginserver.apk");
                    AppInfoUtils.installApp(FileUserInfoManager.getSDCardPath() + "/guaimao/gmloginserver.apk", Platform.getInstance().getContext());
                }
            }).create().show();
        }
    }

    private void weiboLogin() {
        ThirdLoginFragment thirdLoginFragment=
                ThirdLoginFragment.getFragmentByName(baseActivity,ThirdLoginFragment.class);
        Bundle bundle=new Bundle();
        bundle.putInt("type", ThirdLoginFragment.TYPE_WEIBO);
        bundle.putInt("action", ThirdLoginFragment.ACTION_LOGIN);
        thirdLoginFragment.setArguments(bundle);
        redirectFragment(thirdLoginFragment);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ULogUtil.d(TAG, "收到...onActivityResult...." + " data: " + data);
        // Only a successful result for request 10086 is handled; the helper returns the login
        // token in the "token" extra.
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            String token = data.getStringExtra("token");
            ULogUtil.d(TAG, "收到...onActivityResult...." + " token: " + token);


            loginPresenter.loginByQQ(token);
        }
    }

    /**
     * Counts down the SMS login wait: each one-second tick updates the dialog title, and finishing
     * closes the dialog, resets state and shows a failure toast.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {     //计时完毕时触发

            dismissLoading();
            // Resets the counter and the sending flag so the next attempt starts again from 6
            // seconds.
            timeSeconds=MAX_MILLIS_TO_WAIT/1000;
            isSendingSMS=false;
            GlobalUtil.shortToast("登录失败，请使用其他登录方式登录~");
        }

        @Override
        public void onTick(long millisUntilFinished) {  //计时过程显示
            // The counter is shown and then decremented, so ticks show 6, 5, 4 with the first
            // label and 3, 2, 1 with the second. Outside-touch closing turns on once the counter
            // drops to 3, right after the tick showing 4. If ticks continue after the counter
            // reaches 0, onFinish is called directly.
            if(timeSeconds>0){
                loadingTitle.setText((timeSeconds<=3?"登录中...":"账号生成中... ")+timeSeconds--+"s");
                loadingDialog.setCanceledOnTouchOutside(timeSeconds<=3);
            }else{
                onFinish();
            }
        }
    }

}
