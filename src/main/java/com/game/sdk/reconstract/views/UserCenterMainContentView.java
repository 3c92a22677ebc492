/*
 * Hosts the user center's main area: a frame container with two tab views that switch between the
 * function menu and the message list. It acts as the MainContentItemListener for its child pages.
 * Taps in those pages come back here. The message detail and tab switches are handled here; the
 * rest go to the FragmentChangeListener set through setFragmentJumper. Child pages are built on
 * demand, cached in fields and swapped into the container one at a time, so their
 * onAttachedToWindow work (list reload, read marking) runs again on every switch.
 */
package com.game.sdk.reconstract.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.game.sdk.reconstract.listeners.FragmentChangeListener;
import com.game.sdk.reconstract.listeners.MainContentItemListener;
import com.game.sdk.reconstract.model.ActivityItemEntity;
import com.game.sdk.reconstract.model.CountTipsEntity;
import com.game.sdk.reconstract.model.MessageItemEntity;
import com.game.sdk.reconstract.model.User;
import com.game.sdk.reconstract.presenter.UserModel;
import com.game.sdk.reconstract.presenter.UserPresenter;
import com.game.sdk.reconstract.ui.BindIdCardActivity;
import com.game.sdk.reconstract.utils.LocalBroadcasts;
import com.game.sdk.reconstract.widget.GMLinearLayout;
import com.game.sdk.reconstract.widget.popupfloat.floatwindow.FloatWindow;

import java.util.List;

/**
 * 用户中心主页面，显示两个主要选项（我的/消息）以及对应选项下的内容
 */
public class UserCenterMainContentView extends GMLinearLayout implements View.OnClickListener, MainContentItemListener {

	/**
	 * Last user passed to setUserInfo.
	 */
	private User userInfo;
	
	//下边两个标签（消息/我的）
	private UserCenterTabView message_MCTV,mine_MCTV;
	//默认的包含 “礼包、账号信息、VIP、账号安全、绑定手机” 的view
	private UserCenterMainFunctionView mineDefaultView;
	//消息列表页面
	private UserCenterMessageListView messageListView;
	//消息详情页面
	private UserCenterMessageDetailView msgDetailView;
	//我的  - - 账号中心页面（显示所有的已绑定账号）
	private UserCenterAccountListView accountListView;
	//实名制信息页面
	private UserCenterIdInfoView idInfoView;
	//内容显示区的container
	private FrameLayout container_FL;
	/**
	 * Receives navigation requests that leave this view. Most callers skip the call while it is
	 * null, but onChangeAccount and accountListItemViewClick call it directly, so it must be set
	 * before those can fire.
	 */
	private FragmentChangeListener fragmentJumper;
	
	
	public UserCenterMainContentView(Context context) {
		super(context);
	}
	
	public UserCenterMainContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initViews() {
		// Layout and ids are resolved by resource name, and the layout is inflated into this view
		// itself.
		contentView = inflate(mContext, getLayoutByName("view_user_center_main_content"), this);
		message_MCTV = (UserCenterTabView) contentView.findViewById(getIdByName("uctv_user_center_message"));
		mine_MCTV = (UserCenterTabView) contentView.findViewById(getIdByName("uctv_user_center_mine"));
		container_FL = (FrameLayout) contentView.findViewById(getIdByName("fl_user_center_main_content_container"));
		// Both listeners must be set before the performClick below, or that click would do
		// nothing.
		message_MCTV.setOnClickListener(this);
		mine_MCTV.setOnClickListener(this);
		//创建默认视图，并选中“我的”标签
		mineDefaultView = new UserCenterMainFunctionView(mContext);
		mineDefaultView.setJumper(this);
		// Goes through onClick to showDefaultView, so the function menu is shown and the "mine"
		// tab is selected at startup; container_FL must already be found at this point.
		mine_MCTV.performClick();
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A new account list view is built on each attach, with this class as its jumper.
		accountListView = new UserCenterAccountListView(mContext);
		accountListView.setJumper(this);
	}
	
	/**
	 * 展示默认视图，包括：礼包、活动、账号、消息、客服、VIP、退出、绑定
	 */
	private void showDefaultView(){
		// Normally already built by initViews; this only rebuilds it if the field is null.
		if(mineDefaultView == null){
			mineDefaultView = new UserCenterMainFunctionView(mContext);
			mineDefaultView.setJumper(this);
		}
		showCertainView(mineDefaultView);
		// SELECTED marks the selected tab and DEFAULT an unselected one, as used consistently in this
		// class; SECOND_ITEM appears only for the message tab while a message detail is shown.
		message_MCTV.showCertainStatus(UserCenterTabView.VIEW_STATUS_TYPE_DEFAULT);
		mine_MCTV.showCertainStatus(UserCenterTabView.VIEW_STATUS_TYPE_SELECTED);
	}
	
	/**
	 * 显示确定的View
	 * @param v
	 */
	public void showCertainView(View v){
		// Clearing first keeps exactly one page in the container. A cached page removed here can
		// be added again later, and each re-add fires its onAttachedToWindow again.
		container_FL.removeAllViews();
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		container_FL.addView(v,lp);
	}

	@Override
	public void accountListItemViewClick(int itemType) {
		// Only itemType 1 is handled, opening the coupon list; any other value does nothing.
		switch (itemType) {
		case 1:
			fragmentJumper.goToCouponListFragment();
			break;
		}
	}

	@Override
	public void messageListItemViewClick(int messageId) {}

	@Override
	public void onGiftItemClick() {
		showGiftListView();
	}
	
	public void showGiftListView(){
		if(fragmentJumper!=null){
			fragmentJumper.goToGiftListFragment();
		}
	}

	@Override
	public void onActivityItemClick() {
		if(fragmentJumper!=null)
			fragmentJumper.goToActivityListFragment();
	}

	@Override
	public void onAccountItemClick() {
		//通过本地广播切换至账号中心
		LocalBroadcasts.sendLocalBroadcast("bc_intent_go_to_account_view");
	}

	@Override
	public void onLogoutClick() {
		if(fragmentJumper != null)
			fragmentJumper.goToLogin();
	}

	@Override
	public void onChangeAccount() {
		// The floating window is destroyed and the user center is closed before
		// UserPresenter.logoutAccount runs.
		FloatWindow.destroy();
		fragmentJumper.closeUserCenter();
		UserPresenter.logoutAccount(mContext);
	}

	@Override
	public void onBindAccountClick() {
		if(fragmentJumper!=null){
			fragmentJumper.goToChooseBindTypeFragment();
		}
	}

	@Override
	public void onMessageItemClick(MessageItemEntity messageItemEntity) {
		showMessageDetailView(messageItemEntity);
	}

	@Override
	public void onBindPhoneClick() {
		if(fragmentJumper!=null){
			fragmentJumper.goToBindPhone();
		}
	}

	@Override
	public void onCSItemClick() {
		if(fragmentJumper!=null)
			fragmentJumper.goToCSFragment();
	}

	@Override
	public void onIdItemClick() {
		// The jumper is told about the tap in every case. The model then decides: if the ID card
		// still needs binding, BindIdCardActivity is started from mContext; otherwise the jumper
		// shows the ID info.
		if(fragmentJumper!=null)
			fragmentJumper.onIdButtonClick();
		if(UserModel.getInstance().isNeedBindIdCardInfo()){
			Intent intent = new Intent(mContext, BindIdCardActivity.class);
			mContext.startActivity(intent);
		}else{
			if(fragmentJumper!=null)
				fragmentJumper.gotoIdInfoView();
		}
	}

	@Override
	public void onMessageItemClick() {
		if(fragmentJumper!=null)
			fragmentJumper.goToMessageFragment();
	}

	@Override
	public void onVipItemClick() {
		if(fragmentJumper!=null)
			fragmentJumper.goToVipInfoFragment();
	}

	@Override
	public void onDownloadItemClick() {
		if(fragmentJumper!=null)
			fragmentJumper.onDownloadButtonClick();
	}
	
	/**
	 * 显示消息详情View
	 * @param msg 显示所需要的数据
	 */
	private void showMessageDetailView(MessageItemEntity msg){
		// Built once and then reused; setData replaces the title and content, and attaching the
		// page through showCertainView marks that message read.
		if(msgDetailView==null){
			msgDetailView = new UserCenterMessageDetailView(mContext);
		}
		msgDetailView.setData(msg);
		// The message tab shows SECOND_ITEM here rather than SELECTED, so a detail page is visually
		// distinct from the list page.
		showUnSelectedTabs();
		mine_MCTV.showCertainStatus(UserCenterTabView.VIEW_STATUS_TYPE_DEFAULT);
		message_MCTV.showCertainStatus(UserCenterTabView.VIEW_STATUS_TYPE_SECOND_ITEM);
		showCertainView(msgDetailView);
	}
	
	/**
	 * 取消下边tab选项的选中状态 - - 全部变为未选中
	 */
	private void showUnSelectedTabs(){
		message_MCTV.showCertainStatus(UserCenterTabView.VIEW_STATUS_TYPE_DEFAULT);
		mine_MCTV.showCertainStatus(UserCenterTabView.VIEW_STATUS_TYPE_DEFAULT);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == mine_MCTV.getId()) {
			showDefaultView();
		} else if (v.getId() == message_MCTV.getId()) {
			showMessageView();
		}
	}

	private void showMessageView() {
		if(messageListView==null){
			messageListView = new UserCenterMessageListView(mContext);
		}
		// The jumper is set again on every show, so list taps always reach this instance.
		messageListView.setJumper(this);
		showUnSelectedTabs();
		message_MCTV.showCertainStatus(UserCenterTabView.VIEW_STATUS_TYPE_SELECTED);
		mine_MCTV.showCertainStatus(UserCenterTabView.VIEW_STATUS_TYPE_DEFAULT);
		showCertainView(messageListView);
		// Runs on every message-tab click, including the one triggered by setMsgList.
		refreshMessageTips();
	}
	
	/**
	 * 刷新消息提示 - - 消息列表需要每点击一次刷新一次
	 */
	private void refreshMessageTips(){
		if(fragmentJumper != null)
			fragmentJumper.onMessageTabClick();
	}
	
	public void setFragmentJumper(FragmentChangeListener fragmentJumper){
		this.fragmentJumper = fragmentJumper;
	}

	public void setMsgList(boolean msgList) {
		// false leaves the current tab as it is; true acts like a user tap on the message tab.
		if(msgList){
			message_MCTV.performClick();
		}
	}

	public void setUserInfo(User userInfo) {
		this.userInfo = userInfo;
		// userInfo must be non-null. The message tab dot follows has_new_msg, and the mine tab dot
		// shows when either a new gift box or a discount is flagged.
		message_MCTV.showNewTips(userInfo.has_new_msg);
		mine_MCTV.showNewTips(userInfo.has_new_giftbox || userInfo.has_discount);
		mineDefaultView.showTips();
		mineDefaultView.setData();
	}
	
	public void updateAppDownloadIcon(){
		if(mineDefaultView!=null)
			mineDefaultView.updateAppDownloadIcon();
	}

	public void refreshTips(CountTipsEntity entity) {
		if(mineDefaultView!=null)
			mineDefaultView.refreshTips(entity);
	}
	
	public void refreshDotTips(CountTipsEntity entity){
		if(mineDefaultView!=null)
			mineDefaultView.refreshDotTips(entity);
	}
	
	public void refreshKFDotTips(){
		if(mineDefaultView != null)
			mineDefaultView.refreshKFDotTips();
	}

	/**
	 * 刷新 活动 提示，是否显示new提示
	 * @param list 活动列表
	 */
	public void refreshActivityTips(List<ActivityItemEntity> list){
		if(mineDefaultView != null)
			mineDefaultView.refreshActivityTips(list);
	}
	
	public void stopAnimation(){
		// Ends only the row bounce animator; the download icon bounce is stopped when the function
		// view is detached.
		mineDefaultView.stopItemAnimator();
	}
}
