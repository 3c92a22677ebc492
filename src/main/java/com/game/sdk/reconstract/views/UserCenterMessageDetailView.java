/*
 * Shows one message's title and content and, each time it is attached to a window, asks
 * UserCenterManager to mark that message as read. setData must run before attaching, since
 * onAttachedToWindow reads entity.msg_id; UserCenterMainContentView.showMessageDetailView keeps
 * that order. The request's result only reaches the base callback methods.
 */
package com.game.sdk.reconstract.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.manager.UserCenterManager;
import com.game.sdk.reconstract.model.MessageItemEntity;
import com.game.sdk.reconstract.widget.GMLinearLayout;

/**
 * 用户中心消息详情View
 */
public class UserCenterMessageDetailView extends GMLinearLayout {

	private TextView title_TV, content_TV;
	private MessageItemEntity entity;

	public UserCenterMessageDetailView(Context context) {
		super(context);
	}

	public UserCenterMessageDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initViews() {
		contentView = inflate(mContext, getLayoutByName("view_user_center_message_detail"), this);
		title_TV = (TextView) contentView.findViewById(getIdByName("tv_user_center_message_detail_title"));
		content_TV = (TextView) contentView.findViewById(getIdByName("tv_user_center_message_detail_content"));
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		UserCenterManager.requestUpdateMessageReadStatus(entity.msg_id, new HttpRequestCallback(){
			@Override
			public void onSuccess(Object data) {
				super.onSuccess(data);
			}
			
			@Override
			public void onFail(String msg) {
				super.onFail(msg);
			}
		});
	}

	public void setData(MessageItemEntity entity) {
		// A null entity keeps the previous entity and its text.
		if (entity != null) {
			this.entity = entity;
			// A null or empty title or content is shown as an empty string.
			title_TV.setText(TextUtils.isEmpty(entity.title) ? "" : entity.title);
			content_TV.setText(TextUtils.isEmpty(entity.content) ? "" : entity.content);
		}
	}

}
