/*
 * Builds the user-center screen and routes requests from its header, content view, broadcasts and
 * dialog buttons to other fragments through redirectFragment. Data is loaded by
 * UserCenterPresenter, and the results come back through the IUserCenterView callbacks
 * onLoadAccountInfoResult, onLoadCountTipsInfo and onLoadActivityListResult. The isFirstIn flag
 * splits refresh duties. The first onResume calls refreshAllData, and later shows of the fragment
 * through onHiddenChanged call it again. Count tips update the red dots and can show an
 * expiring-coupon banner for five seconds. While the coupon count is positive, the banner floats
 * up and down through a shared ObjectAnimator that onPause cancels.
 */
package com.game.sdk.reconstract.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.Platform;
import com.game.sdk.reconstract.base.CountTipsEntityHolder;
import com.game.sdk.reconstract.listeners.DialogGeneralButtonClickListener;
import com.game.sdk.reconstract.listeners.FragmentChangeListener;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.manager.UserCenterManager;
import com.game.sdk.reconstract.model.ActivityItemEntity;
import com.game.sdk.reconstract.model.CountTipsEntity;
import com.game.sdk.reconstract.model.PlatformGiftListResultEntity;
import com.game.sdk.reconstract.model.User;
import com.game.sdk.reconstract.presenter.UserCenterPresenter;
import com.game.sdk.reconstract.presenter.UserModel;
import com.game.sdk.reconstract.presenter.UserPresenter;
import com.game.sdk.reconstract.uiinterface.IUserCenterView;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;
import com.game.sdk.reconstract.views.UserCenterMainContentView;
import com.game.sdk.reconstract.views.UserInfoView;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.List;

/**
 * Class desc: 个人中心的Fragment
 *
 */
public class UserCenterFragment extends UserBaseFragment implements View
        .OnClickListener, DialogGeneralButtonClickListener, FragmentChangeListener, IUserCenterView {
    /**
     * Created in onCreate with this fragment as its view, so it exists before any view is built.
     * Its asynchronous replies arrive in the onLoad callbacks further down.
     */
    private UserCenterPresenter presenter;
    private UserInfoView userInfoView;
    private UserCenterMainContentView content_UCMCV;
    //优惠券提示的上下浮动动画
    private ObjectAnimator yTranslation;
    private RelativeLayout whole_RL;
    private LinearLayout mainContent_LL;
    private RelativeLayout tips_RL;
    private TextView tipsCount_TV;

    //是否马上进入消息列表
    private boolean isShowMsgList = false;
    //用于判断是否是第一次加载
    private boolean isFirstIn = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new UserCenterPresenter(this);
        // The fragment must be given an arguments Bundle, because getArguments() is dereferenced
        // directly. If the key is missing, Bundle.getBoolean returns false and the message list is
        // not opened.
        isShowMsgList = getArguments().getBoolean("data_for_user_activity_view_type_user_center_is_msg_list");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // The layout and every view id are looked up by resource name at runtime, so these strings
        // must match existing resource names or the lookups fail.
        View view = inflater.inflate(getLayoutByName("fragment_user_center_guaimao"), null, false);
        userInfoView = (UserInfoView) view.findViewById(getIdByName("uiv_user_center_user_info"));
        content_UCMCV = (UserCenterMainContentView) view.findViewById(getIdByName("ucmcv_user_center_main_container"));
        whole_RL = (RelativeLayout) view.findViewById(getIdByName("rl_user_center_whole"));
        mainContent_LL = (LinearLayout) view.findViewById(getIdByName("ll_user_center_main_content"));
        tips_RL = (RelativeLayout) view.findViewById(getIdByName("rl_user_center_new_coupon_tips_guaimao"));
        tipsCount_TV = (TextView) view.findViewById(getIdByName("tv_user_center_new_coupon_tips_text_guaimao"));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //更新用户数据
        userInfoView.setData(UserModel.getInstance().getUser());
        content_UCMCV.setFragmentJumper(this);
        //设置更换账号&账号头像点击事件
        userInfoView.setFragmentChangeListener(this);
        // A tap on the outer area closes the activity. Giving the main content its own listener
        // makes it clickable, so taps inside it are handled there and do not fall through to
        // whole_RL.
        whole_RL.setOnClickListener(this);
        mainContent_LL.setOnClickListener(this);
        tips_RL.setOnClickListener(this);
        initData();
        //显示消息列表
        if (isShowMsgList) {
            // The redirect is posted to a Handler on the current thread with an 800 ms delay, so
            // it runs after onViewCreated and the following lifecycle calls have returned rather
            // than during view setup.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToMessageFragment();
                }
            }, 800);
        }
    }

    private void initData() {
        UserPresenter.getUser();
        // The gift check runs only when GlobalUtil allows coupon tips. A reply with at least one
        // coupon or one gift redirects straight to PlatformGiftFragment. Null or empty lists in
        // both fields leave the screen unchanged.
        if (GlobalUtil.shouldShowFloatIconCouponSendTips()) {
            //判断是否有礼包/优惠券可领取
            UserCenterManager.requestPlatformGiftInfo(false, new HttpRequestCallback() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    PlatformGiftListResultEntity result = (PlatformGiftListResultEntity) data;
                    //显示礼包界面
                    if ((result.coupon_list != null && result.coupon_list.size() > 0) || (result.gift_list != null &&
                            result.gift_list.size() > 0)) {
                        showPlatformGiftTipsView();
                    }
                }

                @Override
                public void onFail(String msg) {
                    super.onFail(msg);
                    //失败不用管，顶多不显示
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible, a logged-out user gets a toast and goToLogin.
        // Execution then continues, so the download icon update and the refresh below still run
        // afterwards.
        if (!hidden) {
            if (!UserPresenter.isLogin()) {
                GlobalUtil.shortToast("亲，您还没登录呢~");
                goToLogin();
            }
            if (content_UCMCV != null) {
                //修改app下载跳转的连接信息
                content_UCMCV.updateAppDownloadIcon();
            }
            //isFirst的意思是，第一次Activity.onResume的时候在onResume中会触发网络请求，此处过滤，否则首次进入界面的时候会网络请求两次
            if (!isFirstIn) {
                refreshAllData();
            }
        } else {
            // Hiding stops only the content view's animation. The coupon banner animator keeps
            // running until onPause cancels it.
            content_UCMCV.stopAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //退出客服界面先把这个置为false
        SharedPreferencesUtil.saveBoolean("gm_user_has_enter_kf_fragment", false);

        // Only the first resume refreshes here. Later refreshes come from onHiddenChanged, so
        // returning from another activity does not reload data by this path.
        if (isFirstIn) {
            refreshAllData();
        }
    }

    /**
     * Requests account info, tips and the activity list from the presenter. In between,
     * refreshCountTips applies any cached count tips at once, so the dots update before the
     * network reply. Clearing isFirstIn here is what lets onHiddenChanged start refreshing on
     * later shows. If the presenter is null, the flag stays true.
     */
    private void refreshAllData() {
        if (presenter != null) {
            presenter.getUserAccountInfo();
            presenter.getTipsInfo();
            refreshCountTips();
            presenter.getUserActivityList();
            isFirstIn = false;
        }
    }

    @Override
    public void goToActivityListFragment() {
        goToActivityList();
    }

    @Override
    public void goToActivityDetailFragment() {

    }

    @Override
    public void closeUserCenter() {
        logMyClickEvent("hidden_button_click");
        baseActivity.finish();
    }

    @Override
    public void goToLogin() {
        logMyClickEvent("change_account_click");
        // If the platform does not ask for a login view, the whole activity closes instead of
        // switching fragments.
        if (Platform.getInstance().isShouldShowLoginView()) {
            //显示登录用户界面
            LoginEntranceFragment loginFragment = LoginEntranceFragment.getFragmentByName(baseActivity, LoginEntranceFragment.class);
            redirectFragment(loginFragment);
        } else {
            finishActivity();
        }
    }

    @Override
    public void goToBindPhone() {
        //这里需要去下一级页面
        RegisterFragment bindFragment = RegisterFragment.getFragmentByName(baseActivity, RegisterFragment.class);
        Bundle bundle = new Bundle();
        // Passes 2 as the register type, which makes RegisterFragment open for binding.
        bundle.putInt("data_for_register_type_register", RegisterFragment.VIEW_TYPE_BIND);
        bindFragment.setArguments(bundle);
        redirectFragment(bindFragment);
    }

    @Override
    public void goToChooseBindTypeFragment() {
        BindTypeChooseFragment bindFragment = BindTypeChooseFragment.getFragmentByName(baseActivity, BindTypeChooseFragment.class);
        redirectFragment(bindFragment);
    }

    @Override
    public void goToCouponListFragment() {
        logMyClickEvent("coupon_button_click");
        CouponListFragment couponListFragment = CouponListFragment.getFragmentByName(baseActivity, CouponListFragment
                .class);
        redirectFragment(couponListFragment);
    }

    @Override
    public void onMessageTabClick() {
        // Switching to the message tab re-requests only the account info. Tips and the activity
        // list are not reloaded.
        if (presenter != null) {
            presenter.getUserAccountInfo();
        }
    }

    @Override
    public void goToGiftListFragment() {
        logMyClickEvent("gift_button_click");
        GiftListFragment giftListFragment = GiftListFragment.getFragmentByName(baseActivity, GiftListFragment.class);
        redirectFragment(giftListFragment);
    }

    @Override
    public void goToMessageFragment() {
        logMyClickEvent("message_button_click");
        MessageListFragment messageListFragment = MessageListFragment.getFragmentByName(baseActivity, MessageListFragment.class);
        redirectFragment(messageListFragment);
    }

    @Override
    public void goToCSFragment() {
        logMyClickEvent("customer_service_button_click");
        // Before the customer-service screen opens, these writes clear the new-message flag, the
        // update flag and the message count, and mark the service screen as entered.
        // refreshKFDotTips runs after the writes. onResume clears the entered flag again when the
        // user comes back.
        SharedPreferencesUtil.saveBoolean("gm_user_has_new_kf_msg", false);
        SharedPreferencesUtil.saveBoolean("gm_user_has_enter_kf_fragment", true);
        SharedPreferencesUtil.saveBoolean("gm_user_message_has_update", false);
        SharedPreferencesUtil.saveInt("gm_user_kf_message_number", 0);
        refreshKFDotTips();
        goToQiYu();
    }

    //接入七鱼SDK&开启服务
    private void goToQiYu() {
        String title = "怪猫客服";
        // Tags the service session with this screen as its entry point before opening the service
        // activity.
        ConsultSource source = new ConsultSource("UserCenterFragment", "个人中心进入", "custom information string");
        Unicorn.openServiceActivity(getContext(), title, source);
    }

    @Override
    public void gotoIdInfoView() {
        IdInfoDetailFragment idInfoDetailFragment = IdInfoDetailFragment.getFragmentByName(baseActivity, IdInfoDetailFragment
                .class);
        redirectFragment(idInfoDetailFragment);
    }

    @Override
    public void goToVipInfoFragment() {
        logMyClickEvent("vip_button_click");
        VipInfoDetailFragment vipInfoDetailFragment = VipInfoDetailFragment.getFragmentByName(baseActivity,
                VipInfoDetailFragment.class);
        redirectFragment(vipInfoDetailFragment);
    }

    @Override
    public void onDownloadButtonClick() {
        logMyClickEvent("download_button_click");
    }

    @Override
    public void onIdButtonClick() {
        logMyClickEvent("bind_id_button_click");
    }

    private void goToActivityList() {
        logMyClickEvent("activity_button_click");
        UserCenterActivityListFragment activityFragment = UserCenterActivityListFragment.getFragmentByName(baseActivity,
                UserCenterActivityListFragment
                        .class);
        redirectFragment(activityFragment);
    }

    @Override
    public void onClick(View v) {
        // Matches on view id. The outer area finishes the activity, the coupon banner opens the
        // coupon list, and the main content does nothing.
        if (v.getId() == whole_RL.getId()) {
            finishActivity();
        } else if (v.getId() == tips_RL.getId()) {
            goToCouponListFragment();
        } else if (v.getId() == mainContent_LL.getId()) {

        }
    }

    @Override
    public void onLoadAccountInfoResult(boolean isSuccess, User user) {
        // On failure, the header and content keep whatever user data they already show.
        if (isSuccess) {
            userInfoView.setData(user);
            content_UCMCV.setUserInfo(user);
        }
    }

    @Override
    public void onLoadCountTipsInfo(CountTipsEntity entity) {
        if (entity != null) {
            refreshAllDotTipsAndPlayAnimation(entity);
        }
    }

    private void refreshCountTips() {
        // Uses the entity cached in CountTipsEntityHolder, so tips appear without waiting for
        // getTipsInfo. Nothing happens if no entity is cached yet. Unlike onLoadCountTipsInfo,
        // this path also calls refreshTips on the content view.
        if (CountTipsEntityHolder.getEntity() != null) {
            CountTipsEntity entity = CountTipsEntityHolder.getEntity();
            if (content_UCMCV != null) {
                content_UCMCV.refreshTips(entity);
            }
            refreshAllDotTipsAndPlayAnimation(entity);
        }
    }

    public void refreshKFDotTips() {
        if (content_UCMCV != null) {
            content_UCMCV.refreshKFDotTips();
        }
    }

    private void refreshAllDotTipsAndPlayAnimation(CountTipsEntity entity) {
        if (content_UCMCV != null) {
            content_UCMCV.refreshDotTips(entity);
        }
        //有即将过期的优惠券，且超过显示间隔或该用户首次登录时，显示5秒提示
        if (Integer.valueOf(entity.invalid_coupon_count) > 0 && (todayShouldShow() || !GlobalUtil
                .checkUidHasLoginBefore(UserModel.getInstance().getUser().getUid()))) {
            tips_RL.setVisibility(View.VISIBLE);
            // The display time is saved only when this five-second hide runs. The one-day window
            // therefore counts from when the banner disappears.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tips_RL.setVisibility(View.GONE);
                    SharedPreferencesUtil.saveLong("gm_user_center_display_time", System.currentTimeMillis());
                }
            }, 5000);
            // Records the uid immediately, so the new-user branch of the condition fails on the
            // next check even before the banner hides.
            GlobalUtil.saveLoginUserId(UserModel.getInstance().getUser().getUid());
        } else {
            tips_RL.setVisibility(View.GONE);
        }
        // The text is set whether or not the banner is visible. For example, a count of "3" reads
        // 3张优惠券即将过期.
        tipsCount_TV.setText(String.format("%s张优惠券即将过期", entity.invalid_coupon_count));
        // The float animation starts whenever the count is positive, even if the banner was just
        // set to GONE.
        if (Integer.valueOf(entity.invalid_coupon_count) > 0) {
            startAnimation();
        }
    }

    @Override
    public void onLoadActivityListResult(List<ActivityItemEntity> list) {
        content_UCMCV.refreshActivityTips(list);
    }

    private boolean todayShouldShow() {
        // The threshold is one day. A stored time of 0 means the tip has never been shown, so it
        // always passes.
        return System.currentTimeMillis() - SharedPreferencesUtil.getLong("gm_user_center_display_time", 0) > 24 * 60 * 60 * 1000L;
    }

    private void startAnimation() {
        // The animator is built only once until onPause clears it, so the starting offset is the
        // translation at creation time. Each cycle moves from that offset to -10, then to +10,
        // over 3000 ms, repeating Integer.MAX_VALUE times.
        float currentTranslationY = tips_RL.getTranslationY();
        tips_RL.getTranslationX();
        if (yTranslation == null) {
            yTranslation = ObjectAnimator.ofFloat(tips_RL, "translationY", new float[]{currentTranslationY, -10f, 10f});
        }
        yTranslation.setDuration(3000);
        yTranslation.setRepeatCount(Integer.MAX_VALUE);
        yTranslation.setupEndValues();
        yTranslation.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling and clearing the field makes the next startAnimation build a new animator
        // instead of restarting a cancelled one.
        if (yTranslation != null) {
            yTranslation.cancel();
            yTranslation = null;
        }
    }

    private void showQuickLoginDialog() {
        QuickLoginTipsDialogFragment tipsDialogFragment = new QuickLoginTipsDialogFragment();
        tipsDialogFragment.setListener(this);
        tipsDialogFragment.show(baseActivity.getFragmentManager(), "quick_tips");
    }

    @Override
    public String[] listReceiveActions() {
        // Each action listed here has a branch in onMessageReceive below, so the two lists must be
        // changed together.
        return new String[]{"bc_intent_go_to_coupon_list", "bc_has_bound_a_phone", "bc_intent_go_to_bind_phone",
                "bc_intent_go_to_gift_list", "bc_intent_go_to_account_view", "bc_intent_go_to_vip_gift_list"};
    }

    @Override
    protected void onMessageReceive(String action, Intent intent) {
        super.onMessageReceive(action, intent);
        if ("bc_intent_go_to_coupon_list".equals(action)) {
            goToCouponListFragment();
        } else if ("bc_has_bound_a_phone".equals(action)) {
            //手机绑定需要刷新账户信息
            presenter.getUserAccountInfo();
        } else if ("bc_intent_go_to_bind_phone".equals(action)) {
            goToBindPhone();
        } else if ("bc_intent_go_to_gift_list".equals(action)) {
            goToGiftListFragment();
        } else if ("bc_intent_go_to_account_view".equals(action)) {
            goToAccountFragment();
        } else if ("bc_intent_go_to_vip_gift_list".equals(action)) {
            goToVipGiftListFragment();
        }
    }

    private void goToVipGiftListFragment() {
        VipGiftListFragment vipGiftListFragment = VipGiftListFragment.getFragmentByName(baseActivity, VipGiftListFragment
                .class);
        redirectFragment(vipGiftListFragment);
    }

    private void goToAccountFragment() {
        logMyClickEvent("account_button_click");
        AccountFragment accountFragment = AccountFragment.getFragmentByName(getActivity(), AccountFragment.class);
        redirectFragment(accountFragment);
    }

    /**
     * The quick-login tips dialog registers this fragment as its listener. Confirming leads to
     * phone binding, and cancelling does nothing.
     */
    @Override
    public void onConfirm() {
        goToBindPhone();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showPlatformGiftTipsView() {
        // Reached from the gift check in initData. When rewards are available, the user center is
        // swapped for this fragment right after loading.
        PlatformGiftFragment giftFragment = PlatformGiftFragment.getFragmentByName(getActivity(), PlatformGiftFragment
                .class);
        redirectFragment(giftFragment);
    }
}
