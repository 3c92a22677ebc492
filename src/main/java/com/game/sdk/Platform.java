/*
 * Keeps one shared instance that connects the host game to the SDK's login, payment,
 * customer-service and tracking pieces. initPlatform must run first. It stores the host activity,
 * creates the loading-dialog factory, starts the heartbeat service, registers the "caveat"
 * broadcast receiver and registers the unread-message listener. login then starts a chain in which
 * each step hides its loading dialog and passes to the next: version check, then banner check,
 * then the login screen. exit undoes those registrations and clears the instance, so the next
 * getInstance call returns a new, uninitialised object.
 */
package com.game.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.listeners.CallbackManager;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.listeners.LoginCallback;
import com.game.sdk.reconstract.listeners.LogoutCallback;
import com.game.sdk.reconstract.listeners.PurchaseCallback;
import com.game.sdk.reconstract.manager.ConfigManager;
import com.game.sdk.reconstract.manager.FileUserInfoManagerOld;
import com.game.sdk.reconstract.manager.GameInfoManager;
import com.game.sdk.reconstract.manager.SystemManager;
import com.game.sdk.reconstract.manager.UserCenterManager;
import com.game.sdk.reconstract.model.BannerResultEntity;
import com.game.sdk.reconstract.model.Purchase;
import com.game.sdk.reconstract.model.VersionCheckResultEntity;
import com.game.sdk.reconstract.presenter.PurchasePresenter;
import com.game.sdk.reconstract.presenter.UserModel;
import com.game.sdk.reconstract.presenter.UserPresenter;
import com.game.sdk.reconstract.ui.SDKInitActivity;
import com.game.sdk.reconstract.ui.dialog.DialogCaveatOrSelNum;
import com.game.sdk.reconstract.utils.AppInfoUtils;
import com.game.sdk.reconstract.utils.BaiduLog;
import com.game.sdk.reconstract.utils.DeviceUtil;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.utils.HeartLinkService;
import com.game.sdk.reconstract.utils.JRTTLogUtils;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;
import com.game.sdk.reconstract.utils.ULogUtil;
import com.game.sdk.reconstract.widget.loadingdialog.DialogFactory;
import com.game.sdk.reconstract.widget.popupfloat.floatwindow.FloatWindow;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qq.gdt.action.GDTAction;
import com.reyun.tracking.sdk.Tracking;

/**
 * <p>
 *      这是平台类  提供对外的SDK的使用接口
 * </p>
 * <p>
 *     单例模式
 * </p>
 *
 */
public class Platform {
    private static final String TAG = Platform.class.getName();
    /**
     * Host activity used to start services and activities and to show the float window. It is
     * first set by initPlatform and replaced by floatResume and setContext.
     */
    private Activity mContext;
    private static Platform ourInstance;
    /**
     * Only written and read through setShouldShowLoginViewAuto and isShouldShowLoginView; nothing
     * else in this class reads it.
     */
    private boolean shouldShowLoginView = false;
    private boolean hideLogout = false;
    /**
     * Cached by a successful version check and returned by getVersionEntity.
     */
    private VersionCheckResultEntity versionCheckResultEntity;
    /**
     * Cached only when a banner is actually shown, and returned by getBannerEntity.
     */
    private BannerResultEntity bannerResultEntity;
    private DynamicReceiver dynamicReceiver;
    /**
     * Kept apart from mContext because floatResume and setContext can replace mContext after
     * registration, and unregistering must use the context that registered the receiver.
     */
    private Context dynamicReceiverContext; // dynamicReceiver 注册时所用的 context，注销也用它
    /**
     * Holds the warning dialog currently on screen; it is replaced each time a new one is shown.
     */
    private DialogCaveatOrSelNum dialogCaveatOrSelNum;
    /**
     * The receiver's click handler checks the broadcast title for these two substrings. Only the
     * second one logs the user out.
     */
    private static final String mCaveat = "警告";
    private static final String mSelNum = "封号";
    /**
     * Created in initPlatform; the version and banner requests rely on it, so they cannot run
     * before initialisation.
     */
    private DialogFactory dialogFactory;

    /**
     * Registered in initPlatform and removed in exit. The count is always saved. For a count of 3,
     * both red-dot flags become true, the float ball shows its tip image and a toast shows 3. For
     * a count of 0, both flags are cleared and nothing is shown.
     */
    private UnreadCountChangeListener listener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int count) {
            SharedPreferencesUtil.saveInt("gm_user_kf_message_number",count); //未读数保存；
            if(count>=1){
                SharedPreferencesUtil.saveBoolean("gm_user_message_has_update",true); //有新消息，个人中心红点变红
                SharedPreferencesUtil.saveBoolean("gm_user_has_new_kf_msg",true); //有新消息，客服红点变红
                FloatWindow.getInstance(getContext()).showCertainTipsImage(); //悬浮球上要显示小红点
                Toast.makeText(getContext(), "新消息" + count + "条", Toast.LENGTH_SHORT).show();
            }else{
                SharedPreferencesUtil.saveBoolean("gm_user_message_has_update",false); //没有新消息，个人中心红点取消
                SharedPreferencesUtil.saveBoolean("gm_user_has_new_kf_msg",false); //没有新消息，客服红点取消
            }
        }
    };

    public boolean isHideLogout() {
        return hideLogout;
    }

    /**
     * The instance is created lazily. Because exit sets it back to null, a call after exit returns
     * a fresh object whose mContext and dialogFactory are unset until initPlatform runs again.
     */
    public static Platform getInstance() {
        if (ourInstance == null) {
            ourInstance = new Platform();
        }
        return ourInstance;
    }

    private Platform() {

    }


    /**
     * 初始化平台
     * @param activity
     * @param gameID  分配的游戏GameID
     */
    public Platform initPlatform(Activity activity, String gameID) {
        ULogUtil.setLogLevel(Log.DEBUG);
        ULogUtil.d(TAG,"[initPlatform]....  初始化");
        // Must be set before startHeartLinkService, which builds its intent from mContext.
        mContext = activity;
        startHeartLinkService();
        Config.setGameId(gameID);
        ConfigManager.getInstance().checkThirdSDK(activity);
        PurchasePresenter.initNowPay(activity);
        // Clears the manual-logout mark so the banner step can show a banner again after a new
        // start.
        SharedPreferencesUtil.saveBoolean("gm_is_logout_by_user", false);
        dialogFactory = new DialogFactory(mContext);
        UserCenterManager.activateGame("device_activated"); //激活游戏
        // The default is true, so a device with no stored value runs the user-info migration. This
        // method does not write the flag.
        if(SharedPreferencesUtil.getBoolean("gm_is_first_to_initialize",true)){
            FileUserInfoManagerOld.CheckAndTranslationUserInfo();
        }
        DeviceUtil.getGuid();

        // Posting defers the installed-app scan until after initPlatform returns, on the calling
        // thread's looper. getContext is read when the task runs, so it uses whatever mContext
        // holds then.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                AppInfoUtils appInfoUtils = new AppInfoUtils();
                appInfoUtils.scanLocalInstallAppList(getContext().getPackageManager());
            }
        });

        // Each tracking library is initialised only when ConfigManager reports it enabled and its
        // required value is non-empty; Baidu needs only the enabled check.
        if(ConfigManager.getInstance().ismHasRy() && !ConfigManager.getInstance().getRyAppKey(mContext).isEmpty()){
            Tracking.initWithKeyAndChannelId(mContext, ConfigManager.getInstance().getRyAppKey(mContext), ConfigManager.getInstance().getRyChannelId(mContext));
        }
        if(ConfigManager.getInstance().ismHasJrtt() && !ConfigManager.getInstance().getAppName(mContext).isEmpty()){
            JRTTLogUtils.initLog(activity);
        }
        if(ConfigManager.getInstance().ismHasBaidu()){
            BaiduLog baiduLog = new BaiduLog(ConfigManager.getInstance().getBaiduLogId(mContext));
            baiduLog.sendLog(mContext, BaiduLog.BaiduMobAdTrackActEventTypeActive);
        }
        ConfigManager.requestLoginTypeByGMConfig(mContext);
        // Registers the receiver only once per instance, even if initPlatform is called again.
        registeBroadcst();
        addUnreadCountChangeListener(true);
        return this;
    }

    /*****************************************************************
     *******  检查版本
     * **************************************************************/
    private void requestCheckVersion() {
        // First link of the login chain. Any outcome except a new version moves on to
        // requestBannerInfo.
        ULogUtil.d(TAG ,"[requestCheckVersion  获取版本信息中] ... ");
        dialogFactory.showLoadingDialog("获取中~");
        SystemManager.getCheckVersion(new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                ULogUtil.d(TAG ,"[requestCheckVersion] succ... "+data);
                dialogFactory.dismissLoading();
                VersionCheckResultEntity entity = (VersionCheckResultEntity) data;
                ULogUtil.d(TAG ,"[requestCheckVersion ...]"+entity);
                if (entity!=null) {
                    versionCheckResultEntity = entity;

                    // The payment type is copied only when the QQ login type is non-empty, so an
                    // empty QQ login type leaves both settings unchanged.
                    if(!TextUtils.isEmpty(entity.qq_login_type)){
                        ConfigManager.getInstance().setQQLOGIN_WEB_OR_APP(entity.qq_login_type);
                        ConfigManager.getInstance().setPAY_WEB_OR_APP(entity.pay_type);
                        ULogUtil.d(TAG ,"[requestCheckVersion ...qqlogintype ... "+ConfigManager.getInstance().getQQLOGIN_WEB_OR_APP());
                        ULogUtil.d(TAG ,"[requestCheckVersion ...pay_type ... "+ConfigManager.getInstance().getPAY_WEB_OR_APP());
                    }
                    // A new version opens the download view and ends the chain here; the banner
                    // and login steps are skipped.
                    if(entity.hasNewVersion){
                        showSDKInitActivity(SDKInitActivity.VIEW_TYPE_INIT_DOWNLOAD);//显示版本更新

                    }else{
                        requestBannerInfo(); //没有版本更新 去请求banner 来判断
                    }
                }else{
                    requestBannerInfo();//没有版本更新 去请求banner 来判断
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ULogUtil.d(TAG ,"[requestCheckVersion] failed... " );
                dialogFactory.dismissLoading();
                requestBannerInfo(); //请求失败 进行下一步流程

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ULogUtil.d(TAG ,"[requestCheckVersion] onError... " );
                dialogFactory.dismissLoading();
                requestBannerInfo(); //请求失败 进行下一步流程
            }
        });
    }

    /*****************************************************************
     *******  检查是否有banner
     * **************************************************************/

    public void requestBannerInfo() {
        // Public, so it can start the chain without the version check. Every branch ends in either
        // the banner view or the login screen.
        ULogUtil.d(TAG ,"[requestBannerInfo  获取banner信息中] ... ");
        dialogFactory.showLoadingDialog("获取中~");
        SystemManager.getBannerInfo(new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                dialogFactory.dismissLoading();
                BannerResultEntity entity = (BannerResultEntity) data;
                if (entity!=null) {
                    // The banner is shown only when the server reports one and the user did not
                    // log out manually; otherwise the login screen opens directly.
                    if (entity.hasBanner && !SharedPreferencesUtil.getBoolean("gm_is_logout_by_user", false)) {   //有banner并且没手动登出就展示
                        bannerResultEntity = entity;
                        showSDKInitActivity(SDKInitActivity.VIEW_TYPE_INIT_BANNER); //显示banner
                    } else {
                        UserPresenter.showLoginActivity(mContext);
                    }
                }else{
                    UserPresenter.showLoginActivity(mContext);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ULogUtil.d(TAG ,"[requestBannerInfo] onFail... " );
                dialogFactory.dismissLoading();
                UserPresenter.showLoginActivity(mContext);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ULogUtil.d(TAG ,"[requestBannerInfo] onError... " );
                dialogFactory.dismissLoading();
                UserPresenter.showLoginActivity(mContext);
            }
        });

    }

    private void startHeartLinkService(){
        // An empty bundle is attached, so the service receives no parameters from here.
        Intent intent = new Intent(mContext, HeartLinkService.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        mContext.startService(intent);
    }

    private void stopHeartLinkService(){
        Intent intent = new Intent(mContext, HeartLinkService.class);
        mContext.stopService(intent);
    }

    /**
     * 启动初始化页面
     * @param type 1 显示版本更新信息/2 显示Banner信息
     */
    private void showSDKInitActivity(int type){
        // The view type travels in the "data_for_init_view_type" extra; this class passes
        // SDKInitActivity.VIEW_TYPE_INIT_DOWNLOAD or VIEW_TYPE_INIT_BANNER.
        Intent intent=new Intent();
        intent.putExtra("data_for_init_view_type",type);
        intent.setClass(mContext,SDKInitActivity.class);
        mContext.startActivity(intent);
    }


    /**
     *  隐藏注销按钮
     * @param hide
     */
    public void hideLogoutButton(boolean hide) {
        this.hideLogout = hide;
    }

    /**
     * Returns the same field as isHideLogout.
     */
    public boolean shouldHideLogout() {
        return this.hideLogout;
    }

    /**
     * 判断用户是否登录
     * @return
     */
    public boolean isLogin() {
        return UserPresenter.isLogin();
    }


    /**
     * 注销账号
     * @param activity
     * @param callback
     */
    public void logout(Activity activity ,LogoutCallback callback) {
        // The callback is stored before logging out so it is in place for the logout flow. The
        // float window is hidden whether or not a user was logged in.
        CallbackManager.setLogoutCallback(callback);
        UserPresenter.logoutAccount(activity);
        FloatWindow.getInstance(mContext).hide();
    }

    /**
     * 注销账号
     */
    public void logout() {
        ULogUtil.d(TAG , "[logout...start]");
        // Unlike the two-argument form, this one does nothing when no user is logged in.
        if (UserModel.getInstance().isLogin()) {
            UserPresenter.logoutAccount();
            FloatWindow.getInstance(mContext).hide();

        }
    }

    /**
     * 获取登录用户的uid
     * @return
     */
    public String getUserInfo() {

        // Returns only the uid of the current user, not a full user record.
        return UserModel.getInstance().getUser().getUid();
    }

    /**
     * 打开SDK登录界面
     */
    public void login(){
       login(true);
    }

    /**
     * 注销后打开SDK登录界面，不自动登录
     */
    public void loginSwitch(){
        // Logging out first and then passing false stores auto-login off, so the next login screen
        // does not sign in automatically.
        logout();
        login(false);

    }
    /**
     * 打开SDK登录界面
     */
    private void login(boolean isAuto){

        // Without a login callback nothing is requested; the user only sees a toast.
        if (CallbackManager.getLoginCallback() == null) {
            GlobalUtil.shortToast("请先设置登录回调");

        } else {
            // Stored before the chain starts so the later login screen can read it.
            SharedPreferencesUtil.saveBoolean("gm_is_need_auto_login",isAuto);
            requestCheckVersion();

        }

    }

    public void selNumGoNormolLoginView(){
        // Same steps as loginSwitch, followed by clearing the stored flag named
        // gm_selnum_go_to_normol_login_view.
        logout();
        login(false);
        SharedPreferencesUtil.saveBoolean("gm_selnum_go_to_normol_login_view",false);
    }

    /*****************************************************************
     *******  提交角色信息
     * **************************************************************/

    /**
     * 创建角色
     */

    public void creatRole(){
        // Shares one server call with overBeginnerGuide; code "1" marks role creation and "2"
        // marks completing the guide.
        GameInfoManager.creatRoleOrbeginnerGuide("1");

    }
    /**
     * 标记完成新手引导
     */

    public void overBeginnerGuide(){
        GameInfoManager.creatRoleOrbeginnerGuide("2");

    }
    /**
     * 角色升级
     * @param                role_name    游戏内角色名
     * @param                game_level   游戏内角色等级
     * @param                server_id    游戏内服务器id
     */

    public void updateRole(String game_level, String role_name, String server_id){

        // Arguments are forwarded in the order level, name, server id, which matches this method's
        // parameter order.
        GameInfoManager.doUpdateRole(game_level,role_name,server_id);
    }

    /**
     * 显示登陆界面
     */
    public void showLoginView (Activity activity) {

        UserPresenter.showLoginActivity(activity);
    }

    /*****************************************************************
     *******  支付
     * **************************************************************/

    /**
     * 设置支付回调并支付
     */

    public void purchase(Activity activity,Purchase purchase, PurchaseCallback callback) {
        // Unlike purchase(Purchase), this form sets the callback itself and skips the product-name
        // check.
        CallbackManager.setPurchaseCallback(callback);
        PurchasePresenter.doPay(activity, purchase);
    }

    /*****************************************************************
     *******   启动客服
     * **************************************************************/

    public void doCustomService(String source_url, String source_title, String source_info) {
        String entryName = "星海客服";

        ConsultSource source = new ConsultSource(source_url, source_title, source_info);
        // When the service is unavailable the call does nothing and gives no feedback.
        if (Unicorn.isServiceAvailable()) {
            Unicorn.openServiceActivity(getContext(), entryName, source);
        }
    }

    /**
     * 支付  需要先设置支付回调PurchaseCallback
     * @param purchase
     */
    public void purchase(Purchase purchase) {

        // Two preconditions are needed: a purchase callback must be set and the product name must
        // be non-empty. If either is missing, only a toast is shown. Payment runs against the
        // stored mContext, not a caller activity.
        if (CallbackManager.getPurchaseCallback() == null) {
            GlobalUtil.shortToast("请先设置PurchaseCallback");
        } else {
            if(TextUtils.isEmpty(purchase.getProductName())){
                GlobalUtil.shortToast("请调用purchase.setProductName()方法设置商品名称");
            }else{
                PurchasePresenter.doPay(mContext, purchase);
            }
        }
    }


    /**
     * 设置平台回调  登录  登出  支付
     * @param loginCallback
     * @param logoutCallback
     * @param purchaseCallback
     */
    public void setCallbacks(LoginCallback loginCallback, LogoutCallback logoutCallback, PurchaseCallback purchaseCallback) {
        // All three are overwritten together, so passing null for one clears any callback set
        // earlier.
        CallbackManager.setLoginCallback(loginCallback);
        CallbackManager.setLogoutCallback(logoutCallback);
        CallbackManager.setPurchaseCallback(purchaseCallback);
    }

    /**
     * 设置登出回调
     * @param logoutCallback
     */
    public void setLogoutCallback(LogoutCallback logoutCallback) {
        CallbackManager.setLogoutCallback(logoutCallback);
    }

    /**
     * 设置登录回调
     * @param loginCallback
     */
    public void setLoginCallback(LoginCallback loginCallback) {
        CallbackManager.setLoginCallback(loginCallback);
    }

    /**
     * 设置支付回调
     * @param purchaseCallback
     */
    public void setPurchaseCallback(PurchaseCallback purchaseCallback) {
        CallbackManager.setPurchaseCallback(purchaseCallback);
    }

    public void setShouldShowLoginViewAuto(boolean shouldShow) {
        this.shouldShowLoginView = shouldShow;
    }

    /**
     *   显示悬浮球
     * @param context
     */
    public void startFloatView(Context context) {
        // Shows the window only when it is not already visible, the argument is an Activity and a
        // user is logged in. The window itself is fetched with mContext, not with the argument.
        if (!FloatWindow.getInstance(mContext).isShowing()
                && context instanceof Activity
                &&UserPresenter.isLogin()) {

            FloatWindow.getInstance(mContext).show();
        }

    }

    /**
     * 恢复悬浮球
     * @param activity
     */

    public void floatResume(Activity activity){
        ULogUtil.d(TAG , "floatResume");
        JRTTLogUtils.onResume(activity);
        // Switching mContext here makes later activity launches, dialogs and the float window use
        // the resumed activity.
        mContext = activity;
        // The same start event is logged by onGmResume, so a host calling both on resume reports
        // it twice.
        GDTAction.logAction("START_APP");
        if (UserModel.getInstance().isLogin()) {
            startFloatView(activity);
        }
    }
    /**
     * 上报启动事件
     */

    public void onGmResume(){
        GDTAction.logAction("START_APP");
    }


    /*****************************************************************
     *******OnDestory
     * **************************************************************/

    public void exit() {
        // Unregisters with the context that registered the receiver. Setting the field to null
        // lets a second exit call skip this step.
        if(dynamicReceiver!=null){
            dynamicReceiverContext.unregisterReceiver(dynamicReceiver);
            dynamicReceiver = null;
        }
        stopHeartLinkService();
        addUnreadCountChangeListener(false);
        FloatWindow.destroy();
        UserModel.getInstance().logout();
        // Resets the manual-logout mark so the next session starts without it.
        SharedPreferencesUtil.saveBoolean("gm_is_logout_by_user", false);
        // Cleared last because the earlier steps still use this instance's fields.
        ourInstance = null;
    }

    public Activity getContext() {
        return mContext;
    }

    public void setContext(Activity context) {
        this.mContext = context;
    }

    /*****************************************************************
     *******getBannerEntity
     * **************************************************************/

    public BannerResultEntity getBannerEntity() {
        // Never returns null. When nothing is cached, a new empty entity is built on each call.
        return bannerResultEntity != null ? bannerResultEntity : new BannerResultEntity();
    }

    public VersionCheckResultEntity getVersionEntity() {
        return versionCheckResultEntity != null ? versionCheckResultEntity : new VersionCheckResultEntity();
    }


    /*****************************************************************
     *******      注册广播
     * **************************************************************/
    private void registeBroadcst(){
        // Only the "caveat" action is handled. From API 33 the receiver is registered as not
        // exported, so only broadcasts sent inside the app reach it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("caveat");
        if(dynamicReceiver==null){
            dynamicReceiver = new DynamicReceiver();
            dynamicReceiverContext = mContext;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(dynamicReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(dynamicReceiver, filter);
            }
        }

    }

    /**
     * Every broadcast shows a dialog. On click, a title containing the warning word only dismisses
     * it, and a title containing the ban word also logs out and reopens login without auto-login.
     * Any other title leaves the click with no effect.
     */
    class DynamicReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {

            showDialogCaveatOrSelNum(context,intent.getStringExtra("title"),intent.getStringExtra("message"), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(intent.getStringExtra("title").contains(mCaveat)){
                        ULogUtil.d(TAG ,"[platform..]dialogCaveatOrSelNum.dismiss().....警告");
                        dialogCaveatOrSelNum.dismiss();
                    }else if (intent.getStringExtra("title").contains(mSelNum)){
                        ULogUtil.d(TAG ,"[platform..]dialogCaveatOrSelNum.dismiss().....封号");
                        dialogCaveatOrSelNum.dismiss();
                        selNumGoNormolLoginView();
                    }
                }
            });

        }
    }
    /*****************************************************************
     *******      弹框提示警告 或者封号信息
     * **************************************************************/
    private void showDialogCaveatOrSelNum(Context context,String title,String message,View.OnClickListener onClickListener) {
        // The dialog appears only when the class name of the context given to onReceive equals the
        // top activity reported by AppInfoUtils; otherwise the broadcast is dropped.
        String current = context.getClass().getName();
        String topac = AppInfoUtils.getTopActivity(context);
        if(current.equals(topac)){
            // Dismissing the earlier dialog first means this class shows at most one such dialog
            // at a time.
            if (dialogCaveatOrSelNum != null) {
                dialogCaveatOrSelNum.dismiss();
            }
            dialogCaveatOrSelNum = new DialogCaveatOrSelNum.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelButton(onClickListener)
                    .create();
            dialogCaveatOrSelNum.show();
        }
    }

    public boolean isShouldShowLoginView() {
        return shouldShowLoginView;
    }


    public void exitApp() {
        // exit runs first while mContext is still set, because stopping the service needs it.
        // System.exit(0) then ends the whole process.
        exit();
        mContext.finish();
        System.exit(0);
    }
    /**
     * 未读消息监听
     *
     * @param flag true：注册；false:删除
     */
    private void addUnreadCountChangeListener(boolean flag) {
        // true adds the listener and false removes it; initPlatform passes true and exit passes
        // false.
        Unicorn.addUnreadCountChangeListener(listener, flag);
    }

    /**
     * 设置调试模式
     *
     */
    public void isDebug(boolean isDebug){
        Config.setIsDebug(isDebug);
    }

    /**
     * 升级游戏内角色等级
     *
     */
    public void updateRoleLevel(int level){
        // The callback overrides nothing, so the outcome of the level update is ignored.
        UserCenterManager.requestUpdateUserLevelInfo(level, new HttpRequestCallback() {

        });
    }

    public void onPause(Context context){
        // Only forwards the pause to JRTTLogUtils, matching the onResume call in floatResume.
        JRTTLogUtils.onPause(context);
    }
}
