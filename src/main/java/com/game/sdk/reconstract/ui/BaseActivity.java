/*
 * Base activity for SDK screens. In onCreate it goes full-screen without a title bar and inflates
 * a container layout resolved by name through Config. It then keeps the support FragmentManager
 * and registers three listeners: a customer-service unread-count listener, a system receiver for
 * "caveat" broadcasts, and a local receiver for the actions a subclass returns from
 * listReceiveActions. onDestroy undoes all three registrations. Subclasses place fragments with
 * initFragment or redirectFragment, and back presses pop the fragment back stack before finishing
 * the activity; a non-cancelable loading dialog and Config name-to-id lookups are also provided.
 */
package com.game.sdk.reconstract.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.sdk.Platform;
import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.listeners.CallbackManager;
import com.game.sdk.reconstract.manager.UserCenterManager;
import com.game.sdk.reconstract.ui.dialog.DialogCaveatOrSelNum;
import com.game.sdk.reconstract.utils.AppInfoUtils;
import com.game.sdk.reconstract.utils.LocalBroadcasts;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;
import com.game.sdk.reconstract.utils.ULogUtil;
import com.game.sdk.reconstract.widget.popupfloat.floatwindow.FloatWindow;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import java.io.Serializable;

/**
 * Activity 基类
 * 提供了一些公用的方法
 */

public class BaseActivity extends FragmentActivity {
    /**
     * Uses the runtime class name, so log lines from subclasses carry the subclass name.
     */
    private String TAG = getClass().getName(); // 作为LOG

    /**
     * Registered in onCreate for the actions from listReceiveActions and unregistered in
     * onDestroy.
     */
    protected MyBroadCastReceiver mLocalBroadCastReceiver;

    private FragmentManager fragmentManager;
    private View loadingView;
    private TextView loadingMsgView;
    private ProgressDialog dialog;
    /**
     * Created on the first showLoading call and reused by later calls.
     */
    private AlertDialog loadingDialog = null;
    private ImageView loadingimg = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(getLayoutByName("activity_fragment_guaimao"));
        fragmentManager = getSupportFragmentManager();
        loadingView = findViewById(getIdByName("loaing_guaimao"));
        loadingMsgView = (TextView) findViewById(getIdByName("loading_msg_guaimao"));

        // Passing true adds the listener and onDestroy passes false to remove it, so both calls
        // must use the same instance, which is why it is held in a field.
        addUnreadCountChangeListener(true); // 注册消息监听回调

        // 注册广播
        mLocalBroadCastReceiver = new MyBroadCastReceiver();
        registeBroadcst();
        // listReceiveActions() runs here inside onCreate, so a subclass override must not depend
        // on fields the subclass sets after super.onCreate returns.
        LocalBroadcasts.registerLocalReceiver(mLocalBroadCastReceiver, listReceiveActions());
    }

    /**
     * 添加或移除客服消息监听
     */
    private void addUnreadCountChangeListener(boolean add) {
        Unicorn.addUnreadCountChangeListener(listener, add);
    }

    /**
     * 客服消息监听
     */
    private UnreadCountChangeListener listener = new UnreadCountChangeListener() {

        @Override
        public void onUnreadCountChange(int count) {
            // Any positive count sets both preference flags and asks the floating window to show
            // its tip image; a count of zero clears both flags and leaves the window alone.
            if (count >= 1) {
                SharedPreferencesUtil.saveBoolean("gm_user_message_has_update", true);
                SharedPreferencesUtil.saveBoolean("gm_user_has_new_kf_msg", true);
                FloatWindow.getInstance(Platform.getInstance().getContext()).showCertainTipsImage();
            } else {
                SharedPreferencesUtil.saveBoolean("gm_user_message_has_update", false);
                SharedPreferencesUtil.saveBoolean("gm_user_has_new_kf_msg", false);
            }
        }
    };


    /**
     * 注册广播
     */
    private void registeBroadcst() {

        IntentFilter filter = new IntentFilter();
        // 接收站内信息
        filter.addAction("caveat");
        // register receiver
        if (dynamicReceiver == null) {
            dynamicReceiver = new DynamicReceiver();
            // From Android 13 (TIRAMISU) a receiver registered at runtime must state whether it is
            // exported; RECEIVER_NOT_EXPORTED keeps other apps from sending it broadcasts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(dynamicReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(dynamicReceiver, filter);
            }
        }
    }

    // 警告或封号通知对话框
    private DialogCaveatOrSelNum dialogCaveatOrSelNum;
    private DynamicReceiver dynamicReceiver;


    /**
     * 显示通知警告或封号dialogCaveatOrSelNum
     *
     * @param title            警告的标题
     * @param message          内容
     * @param onClickListener 确定后取消关闭dialogCaveatOrSelNum的监听接口
     */
    private void showDialogCaveatOrSelNum(Context context, String title, String message, View.OnClickListener onClickListener) {
        // The dialog is shown only when the receiving context's class name equals the top activity
        // reported by AppInfoUtils, so a receiver in a background activity does not pop a dialog
        // over another screen.
        boolean isMatch = false;
        String current = context.getClass().getName();
        String topac = AppInfoUtils.getTopActivity(context);
        if (current.equals(topac)) {
            isMatch = true;
        }
        if (isMatch) {
            if (dialogCaveatOrSelNum != null) {
                dialogCaveatOrSelNum.dismiss();
            }
            dialogCaveatOrSelNum = new DialogCaveatOrSelNum.Builder(context).setTitle(title)
                    .setMessage(message).setCancelButton(onClickListener).create();

            dialogCaveatOrSelNum.show();
        }
    }


    /**
     * 动态通知接收广播
     */
    class DynamicReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            // Title and message come from the broadcast extras "title" and "message".
            showDialogCaveatOrSelNum(context, intent.getStringExtra("title"), intent.getStringExtra("message"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button checks the title text: a title containing 警告 (warning) only
                    // closes the dialog, while one containing 封号 (account ban) also sends the
                    // platform back to its normal login view and finishes this activity.
                    if (intent.getStringExtra("title").contains("警告")) {
                        ULogUtil.d(TAG, "[Broadcst..]dialogCaveatOrSelNum.dismiss().....警告");
                        dialogCaveatOrSelNum.dismiss();
                    } else if (intent.getStringExtra("title").contains("封号")) {
                        ULogUtil.d(TAG, "[Broadcst..]dialogCaveatOrSelNum.dismiss().....封号");
                        dialogCaveatOrSelNum.dismiss();
                        Platform.getInstance().selNumGoNormolLoginView();
                        finish();
                    }
                }
            });
        }
    }

    protected void initFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is added to the "content_guaimao" container without addToBackStack, so
        // onBackPressed never pops it; with the stack empty, a back press finishes the activity
        // instead.
        transaction.add(getIdByName("content_guaimao"), fragment);
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of the transaction not being restored.
        transaction.commitAllowingStateLoss();
    }

    protected void clearAllFragment() {

    }

    public FragmentManager getBaseActivityFM() {
        return fragmentManager;
    }

    @Override
    public void onBackPressed() {
        ULogUtil.d(TAG, "[onBackPressed]  backStackEntryCount:" + fragmentManager.getBackStackEntryCount());
        // With an empty back stack the activity closes, and if the user is not logged in, the
        // registered login callback first receives loginCancel with the 登录取消~ message; otherwise
        // only the top back-stack entry is popped.
        if (fragmentManager.getBackStackEntryCount() == 0) {
            if (!Platform.getInstance().isLogin()) {
                if (CallbackManager.getLoginCallback() != null) {
                    CallbackManager.getLoginCallback().loginCancel("登录取消~");
                }
            }
            finish();
        } else {
            fragmentManager.popBackStack();
        }
    }


    @Override
    protected void onDestroy() {
        addUnreadCountChangeListener(false);
        LocalBroadcasts.unregisterLocalReceiver(mLocalBroadCastReceiver);
        if (dynamicReceiver != null) {
            unregisterReceiver(dynamicReceiver);
            dynamicReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause always closes the loading dialog; a later showLoading shows the same instance
        // again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this).create();
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // The custom content is set after show() because an AlertDialog installs its own content
        // when it is first shown, which would replace anything set earlier.
        loadingDialog.show();
        loadingDialog.getWindow().setContentView(Config.getLayoutByName("layout_my_progress_guaimao"));

        TextView title = (TextView) loadingDialog.getWindow().findViewById(Config.getIdByName("tv_my_progress_title_guaimao"));
        loadingimg = (ImageView) loadingDialog.getWindow().findViewById(Config.getIdByName("iv_my_progress_loading_guaimao"));
        title.setText(msg);

        // A linear interpolator keeps the loading image rotating at a constant speed.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, Config.getAnimByName("loading_tip_guaimao"));
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            loadingimg.startAnimation(operatingAnim);
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            // loadingimg is assigned only in showLoading, and the isShowing check means
            // clearAnimation runs only after a showLoading call has created and shown the dialog.
            if (loadingDialog.isShowing()) {
                loadingimg.clearAnimation();
                loadingDialog.dismiss();
            }
        }
    }


    /**
     * 将资源配置重置为默认配置后返回
     */
    @Override
    public Resources getResources() {
        // Each call resets the configuration to defaults, for example font scale back to 1.0,
        // before returning, so layouts ignore the user's system font-size setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();

        res.updateConfiguration(config, res.getDisplayMetrics());   //update configuration
        return res;
    }

    /**
     * 隐藏当前Fragment，并添加或显示目标Fragment
     *
     * @param curFragment
     * @param fragment
     */
    protected void redirectFragment(Fragment curFragment, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // A target that is not yet added is placed over the hidden current fragment and pushed to
        // the back stack, so a back press reverses the transaction and the hidden fragment
        // reappears; an already-added target is just shown, with no back-stack entry.
        if (!fragment.isAdded()) {
            // 如果目标的fragment没有被初始化，那么先隐藏当前的fragment，再加入目标fragment
            if (curFragment.isAdded()) {
                transaction.hide(curFragment);
            }
            transaction.add(getIdByName("content"), fragment);
            transaction.addToBackStack(null);
        } else {
            // fragment 已被初始化，那么先隐藏当前的fragment，再显示目标的fragment，不进行addToBackStack操作
            if (curFragment.isAdded()) {
                transaction.hide(curFragment);
            }
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
    }


    /**
     * These helpers resolve resource ids by name at runtime through Config.
     */
    public int getLayoutByName(String layoutName) {
        return Config.getLayoutByName(layoutName);
    }

    public int getDrawableByName(String drawableName) {
        return Config.getDrawableByName(drawableName);
    }

    public int getIdByName(String idName) {
        return Config.getIdByName(idName);
    }

    public int getStringByName(String stringName) {
        return Config.getStringByName(stringName);
    }

    /**
     * 获取style资源的id
     *
     * @param styleName
     * @return
     */
    public int getStyleByName(String styleName) {
        return Config.getStyleByName(styleName);
    }


    /**
     * 接收到本地广播时的回调，由子类进行重写
     *
     * @param action
     * @param message
     * @param data
     */
    protected void onMessageReceive(String action, String message, Serializable data) {

    }

    /**
     * Called right after the three-argument overload for each received local broadcast; subclasses
     * override whichever form suits them.
     */
    protected void onMessageReceive(String action, Intent intent) {
    }


    protected class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Message and data are read from the extras "bc_intent_message" and "bc_intent_data",
            // then both overloads are called in this order with the same action.
            String action = intent.getAction();
            String message = intent.getStringExtra("bc_intent_message");
            Serializable data = intent.getSerializableExtra("bc_intent_data");
            onMessageReceive(action, message, data);
            onMessageReceive(action, intent);
        }
    }

    public String[] listReceiveActions() {
        // The default is an empty array, so a subclass receives local broadcasts only for the
        // actions it lists by overriding this.
        return new String[0];
    }


    /**
     * 记录页面进入或离开
     * @param class_name
     * @param status
     */
    public void logMyPageName(String class_name, String status) {
        UserCenterManager.logPage(class_name, status);
    }
}
