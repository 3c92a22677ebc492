/*
 * Shows the user's messages in a ListView backed by MessageListAdapter and passes item taps to a
 * MainContentItemListener. Data comes two ways. On each attach, it requests the list from
 * UserCenterManager behind a loading dialog. A local broadcast with action bc_for_msg_list_view
 * can also replace the rows with the serialized result it carries. Both paths end in
 * setData(List), which hands the rows to the adapter.
 */
package com.game.sdk.reconstract.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.ListView;

import com.game.sdk.reconstract.adapter.MessageListAdapter;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.listeners.MainContentItemListener;
import com.game.sdk.reconstract.manager.UserCenterManager;
import com.game.sdk.reconstract.model.MessageItemEntity;
import com.game.sdk.reconstract.model.MessageListResult;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.widget.GMLinearLayout;
import com.game.sdk.reconstract.widget.loadingdialog.DialogFactory;

import java.util.List;

/**
 * 用户中心消息列表View
 */
public class UserCenterMessageListView extends GMLinearLayout implements
		MessageItemView.MessageItemClickListener {

	private MessageListAdapter adapter;
	private MainContentItemListener jumper;
	private ListView messageList_LV;

	public void setJumper(MainContentItemListener jumper) {
		this.jumper = jumper;
	}

	public UserCenterMessageListView(Context context) {
		super(context);
	}

	public UserCenterMessageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initViews() {
		contentView = inflate(mContext,
				getLayoutByName("view_user_center_message_list"), this);
		messageList_LV = (ListView) contentView
				.findViewById(getIdByName("lv_user_center_message_list"));
		// Created here, before the first attach, because refreshData uses it.
		dialogFactory = new DialogFactory(mContext);
		initListView();
	}

	private void initListView() {
		adapter = new MessageListAdapter(mContext);
		adapter.setClickListener(this);
		messageList_LV.setAdapter(adapter);
	}
	
	public void setData(MessageListResult msgList){
		
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Runs on every attach, so the list is fetched again each time the main content view swaps
		// this page in.
		refreshData();
	}

	public void setData(List<MessageItemEntity> entities) {
		adapter.setDataItems(entities);
	}
	

	@Override
	protected void onReceiveBroadCast(Intent intent) {
		super.onReceiveBroadCast(intent);
		if("bc_for_msg_list_view".equals(intent.getAction())){
			MessageListResult msgList = (MessageListResult) intent.getSerializableExtra("data_for_msg_list_view");
			// The extra must hold a MessageListResult; its list is passed to the adapter as is.
			List<MessageItemEntity> entities = msgList.list;
			setData(entities);
		}
	}
	
	@Override
	public void onMessageItemClick(MessageItemEntity entity) {
		// Goes to UserCenterMainContentView, which opens the detail page for this entity.
		if(jumper!= null)
			jumper.onMessageItemClick(entity);
	}
	
	/**
	 * 获取消息列表数据
	 */
	private void refreshData() {
		dialogFactory.showLoadingDialog("获取中~");
		UserCenterManager.requestGetMsgList(new HttpRequestCallback(){
			@Override
			public void onSuccess(Object data) {
				super.onSuccess(data);
				// The dialog is dismissed on both outcomes. A null result or list keeps the
				// current rows, and a failure shows its message as a short toast.
				dialogFactory.dismissLoading();
				MessageListResult msgList = (MessageListResult) data;
				if(msgList != null && msgList.list != null)
					setData(msgList.list);
			}
			
			@Override
			public void onFail(String msg) {
				super.onFail(msg);
				dialogFactory.dismissLoading();
				GlobalUtil.shortToast(msg);
			}
		});
	}
	
}
