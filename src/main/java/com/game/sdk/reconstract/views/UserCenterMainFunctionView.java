/*
 * Builds the user center's function menu and reports each tap to a MainContentItemListener set
 * through setJumper. Red dots and bounce animations are driven from outside by the refresh
 * methods. Those methods read flags from SharedPreferencesUtil and GlobalUtil, not view state. Two
 * animators are kept. yAnimator bounces the download icon without end while the app checked by
 * GlobalUtil.hasInstallGMApp is missing. itemAnimator bounces one menu row four times. yAnimator
 * stops on detach, and itemAnimator only through stopItemAnimator.
 */
package com.game.sdk.reconstract.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.Platform;
import com.game.sdk.reconstract.listeners.MainContentItemListener;
import com.game.sdk.reconstract.model.ActivityItemEntity;
import com.game.sdk.reconstract.model.CountTipsEntity;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;
import com.game.sdk.reconstract.widget.GMLinearLayout;

import java.util.List;

/**
 * 用户中心主功能View
 * 显示礼包 活动 账号 客服 消息 VIP 退出 绑定
 */
public class UserCenterMainFunctionView extends GMLinearLayout implements View.OnClickListener{

	/**
	 * Receives every tap; while it is null, onClick ignores all clicks.
	 */
	private MainContentItemListener jumper;
	//礼包、活动、账号信息、客服、消息、VIP
	private RelativeLayout gift_RL,activity_RL,account_RL,cs_RL,message_RL,vip_RL;
	//退出按钮、切换账号按钮、绑定按钮、绑定ID按钮
	private TextView logout_TV,change_TV,bind_TV,idBind_TV;
	//下载 瓜猫 按钮
	private ImageView downloadApp_IV;

	//礼包、活动、账号、客服、消息、VIP提示点
	private DotView giftTips_DV,activityTips_DV,vipTips_DV,accountTips_DV,messageTips_DV,customer_DV;
	//动画
	private ObjectAnimator yAnimator,topTranslation,leftTranslation,rightTranslation,oriTranslation,animator,itemAnimator;
	//私有的animation set
	private AnimatorSet animationSet;
	
	//下载APP按钮容器 - - 已安装时不显示
	private RelativeLayout downloadAppContainer_RL;

	/**
	 * Resting translationY of the gift, message and customer service rows. Each bounce starts and
	 * ends at these values, so the rows return to place.
	 */
	private float giftY,messageY,customerY;
		
	public UserCenterMainFunctionView(Context context) {
		super(context);
	}
	
	public UserCenterMainFunctionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initViews() {
		contentView = inflate(mContext, getLayoutByName("view_user_center_main_functions"), this);
		// Resets the stored customer-service-entered flag each time this view is built.
		SharedPreferencesUtil.saveBoolean("gm_user_has_enter_kf_fragment", false);
		//礼包、活动、账号信息、客服、消息、VIP、退出、切换账号、绑定、绑定ID
		gift_RL = (RelativeLayout) contentView.findViewById(getIdByName("ll_user_center_main_function_gift"));
		activity_RL = (RelativeLayout) contentView.findViewById(getIdByName("ll_user_center_main_function_activity"));
		account_RL = (RelativeLayout) contentView.findViewById(getIdByName("ll_user_center_main_function_account"));
		cs_RL = (RelativeLayout) contentView.findViewById(getIdByName("ll_user_center_main_function_customer_service"));
		message_RL = (RelativeLayout) contentView.findViewById(getIdByName("ll_user_center_main_function_message"));
		vip_RL = (RelativeLayout) contentView.findViewById(getIdByName("rl_user_center_main_function_vip"));
		logout_TV = (TextView) contentView.findViewById(getIdByName("tv_user_center_main_function_logout"));
		change_TV = (TextView) contentView.findViewById(getIdByName("tv_user_center_main_function_change"));
		bind_TV = (TextView) contentView.findViewById(getIdByName("tv_user_center_main_function_bind"));
		idBind_TV = (TextView) contentView.findViewById(getIdByName("tv_user_center_main_function_bind_id"));
		downloadApp_IV = (ImageView) contentView.findViewById(getIdByName("iv_user_center_main_function_download_app_guaimao"));
		//提示点
		giftTips_DV = (DotView) contentView.findViewById(getIdByName("dv_user_center_main_function_gift_new_tips"));
		customer_DV = (DotView) contentView.findViewById(getIdByName("dv_user_center_main_function_account_customer_tips"));
		activityTips_DV = (DotView) contentView.findViewById(getIdByName("dv_user_center_function_activity_new_tips"));
		vipTips_DV = (DotView) contentView.findViewById(getIdByName("dv_user_center_main_function_vip_new_tips"));
		accountTips_DV = (DotView) contentView.findViewById(getIdByName("dv_user_center_main_function_account_new_tips"));
		messageTips_DV = (DotView) contentView.findViewById(getIdByName("dv_user_center_main_function_account_message_tips"));
		downloadAppContainer_RL = (RelativeLayout) contentView.findViewById(getIdByName("rl_user_center_main_function_download_app_container_guaimao"));

		gift_RL.setOnClickListener(this);
		activity_RL.setOnClickListener(this);
		account_RL.setOnClickListener(this);
		cs_RL.setOnClickListener(this);
		message_RL.setOnClickListener(this);
		vip_RL.setOnClickListener(this);
		logout_TV.setOnClickListener(this);
		change_TV.setOnClickListener(this);
		bind_TV.setOnClickListener(this);
		idBind_TV.setOnClickListener(this);
		downloadApp_IV.setOnClickListener(this);
		
		// Captured before any animation runs, so these are the layout's resting offsets.
		giftY = gift_RL.getTranslationY();
		messageY = message_RL.getTranslationY();
		customerY = cs_RL.getTranslationY();
		//更新下载瓜猫图标显示问题
		updateAppDownloadIcon();
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	/**
	 * 更新下载瓜猫图标，是否显示
	 */
	public void updateAppDownloadIcon(){
		// INVISIBLE rather than GONE, so the container keeps its space when the app is installed.
		// When the app is missing, the bounce starts. This runs from initViews and again through
		// UserCenterMainContentView.updateAppDownloadIcon.
		downloadAppContainer_RL.setVisibility(GlobalUtil.hasInstallGMApp()?View.INVISIBLE:View.VISIBLE);
		if(!GlobalUtil.hasInstallGMApp())
			startAnimator();
	}

	@Override
	public void onClick(View v) {
		// Dispatch compares view ids. The first three rows use one if/else chain, and the message
		// row a separate if. After that check, a message tap matches nothing in the second chain.
		if(jumper != null){
			if(v.getId() == gift_RL.getId()){
				jumper.onGiftItemClick();
			}else if(v.getId() == activity_RL.getId()){
				jumper.onActivityItemClick();
			}else if(v.getId() == account_RL.getId()){
				jumper.onAccountItemClick();
			} else {
				if (v.getId() == message_RL.getId()) {
					jumper.onMessageItemClick();
				}
				if(v.getId() == logout_TV.getId()){
					jumper.onLogoutClick();
				}else if(v.getId() == change_TV.getId()){
					jumper.onChangeAccount();
				}else if(v.getId() == cs_RL.getId()){
					jumper.onCSItemClick();
				}else if(v.getId() == vip_RL.getId()){
					jumper.onVipItemClick();
				}else if(v.getId()== bind_TV.getId()){
					// The bind action is chosen by the button's shown, trimmed text. "绑定账号" goes
					// to account binding, "绑定手机" or "绑定送券" goes to phone binding, and any other
					// text does nothing.
					if(bind_TV.getText().toString().trim().equals("绑定账号")){
						jumper.onBindAccountClick();
					} else if(bind_TV.getText().toString().trim().equals("绑定手机")||bind_TV.getText().toString().trim().equals("绑定送券")) {
						jumper.onBindPhoneClick();
					}
				}else if (v.getId() == idBind_TV.getId()) {
					if(jumper != null)
						jumper.onIdItemClick();
				}else if(v.getId() == downloadApp_IV.getId()){
					// The download is started first, then the jumper is notified.
					GlobalUtil.goToDownLoadGMApk();
					jumper.onDownloadItemClick();
				}
			}
		}
	}

	public void setJumper(MainContentItemListener jumper) {
		this.jumper = jumper;
	}

	/**
	 * 显示二级页面新消息红点
	 */
	public void showTips() {
		giftTips_DV.setVisibility(SharedPreferencesUtil.getBoolean("gm_user_has_new_gift",false)?View.VISIBLE:View.INVISIBLE);
	}

	/**
	 * 设置数据 - - 设置是否隐藏 “账号切换”选项
	 */
	public void setData() {
		// INVISIBLE keeps the switch button's space when Platform asks to hide logout.
		change_TV.setVisibility(Platform.getInstance().shouldHideLogout()?View.INVISIBLE:View.VISIBLE);
	}

	/**
	 * 刷新消息tips - - 礼包、消息、客服
	 * @param entity TIPs实体
	 */
	public void refreshTips(CountTipsEntity entity) {
		// entity is only tested for null; the animations below are chosen from stored flags.
		if(entity==null)
			return;
		// While coupon tips should show on the float icon, no row animation plays at all.
		if(GlobalUtil.shouldShowFloatIconCouponSendTips())
			return;
		//如果是礼包动画，并且存在新礼包
		if("float_tips_type_send_gift_guaimao".equals(SharedPreferencesUtil.getString("gm_current_float_tips_type", "")) && SharedPreferencesUtil.getBoolean("gm_user_gift_has_update", false)){
			//并且没有进入过礼包列表View - - 播放动画
			if(!SharedPreferencesUtil.getBoolean("gm_user_has_enter_gift_list_view", false)){
				// Example: if the gift, message and customer service conditions all hold, three
				// animators start in that order, and itemAnimator ends up holding the customer
				// service one.
				playItemsAnimation(gift_RL, giftY);
			}
		}
		//如果是消息动画并且存在消息提示
		if("float_tips_type_send_message_guaimao".equals(SharedPreferencesUtil.getString("gm_current_float_tips_type", ""))&& GlobalUtil.shouldShowFloatMsgTips()){
			//并且没有进入过消息列表View - - 播放动画
			if(!SharedPreferencesUtil.getBoolean("gm_user_has_enter_message_list_fragment", false)){
				playItemsAnimation(message_RL, messageY);
			}
		}
		//客服有新消息
		if(SharedPreferencesUtil.getInt("gm_user_kf_message_number",0)>0){
			// Any positive stored count, such as 1, plays the bounce; 0 or a missing value does
			// not.
			playItemsAnimation(cs_RL, customerY);
		}
	}
	
	private void startAnimator(){
		if(yAnimator==null){
			float textY = bind_TV.getTranslationY();
			// Starts from bind_TV's offset, not the icon's. With textY 0 the values are 0, -30, 0
			// over 2000 ms, so the icon rises 30 px and comes back every 2 s.
			yAnimator=ObjectAnimator.ofFloat(downloadApp_IV, "translationY", new float[] { textY, -30f, textY } ).setDuration(2000);
		}
		// Integer.MAX_VALUE repeats keep it running until stopAnimator ends it; calling start
		// again restarts an existing animator.
		yAnimator.setRepeatCount(Integer.MAX_VALUE);
		yAnimator.start();
	}
	
	public void stopAnimator(){
		if(yAnimator!=null){
			// end() jumps to the final value; clearing the field makes the next startAnimator
			// build a new animator.
			yAnimator.end();
			yAnimator=null;
		}
	}
	
	public void stopItemAnimator(){
		if(itemAnimator!=null){
			// Ends the current row bounce at its resting offset and lets the next
			// playItemsAnimation build a new animator.
			itemAnimator.end();
			itemAnimator=null;
		}
	}
	
	/**
	 * 播放动画
	 */
	private void playItemsAnimation(View v, float translationY){
		// One animator per view: a call for another view makes a new one, and the earlier one runs
		// its four bounces to the end.
		if(itemAnimator==null || itemAnimator.getTarget()!=v){
			// Each bounce lasts 1000 ms and goes from the row's resting offset up to -30 px and
			// back.
			itemAnimator=ObjectAnimator.ofFloat(v, "translationY", new float[] { translationY, -30f, translationY } ).setDuration(1000);
		}
		// 3 repeats give four bounces in total, about 4 s per run.
		itemAnimator.setRepeatCount(3);
		itemAnimator.start();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Only the download icon bounce is stopped here.
		stopAnimator();
	}
	
	/**
	 * 刷新活动列表红点，当存在需要提示的活动时显示
	 * @param list
	 */
	public void refreshActivityTips(List<ActivityItemEntity> list) {
		//没有活动列表
		if(list == null || list.isEmpty()){
			// A null or empty list hides the dot whatever GlobalUtil says.
			activityTips_DV.setVisibility(View.INVISIBLE);
			return;
		}
		if(GlobalUtil.shouldShowActivityDot()){
			activityTips_DV.setVisibility(View.VISIBLE);
		} else{
			activityTips_DV.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 刷新所有第一层级的红点
	 * @param entity
	 */
	public void refreshDotTips(CountTipsEntity entity){
		giftTips_DV.setVisibility(SharedPreferencesUtil.getBoolean("gm_user_has_new_gift",false)?View.VISIBLE:View.INVISIBLE);
		vipTips_DV.setVisibility(GlobalUtil.shouldShowVipTips()?View.VISIBLE:View.INVISIBLE);
		accountTips_DV.setVisibility(GlobalUtil.shouldShowAccountDot()?View.VISIBLE:View.INVISIBLE);
		// entity must be non-null here, unlike in refreshTips.
		messageTips_DV.setVisibility(entity.has_new_msg?View.VISIBLE:View.INVISIBLE);
		// Uses the same rule as refreshKFDotTips: shown only for a positive stored count.
		customer_DV.setVisibility(SharedPreferencesUtil.getInt("gm_user_kf_message_number",0)>0?View.VISIBLE:View.INVISIBLE);
	}
	
	public void refreshKFDotTips(){
		customer_DV.setVisibility(SharedPreferencesUtil.getInt("gm_user_kf_message_number",0)>0?View.VISIBLE:View.INVISIBLE);
	}
	
}
