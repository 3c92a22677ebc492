/*
 * Shows customer-service text that is fetched from the server each time the view is attached.
 * initViews inflates the layout and creates the DialogFactory. onAttachedToWindow then uses it to
 * show a loading dialog before calling UserCenterManager.requestGetCsInfo. Both callbacks dismiss
 * the dialog; success passes the contents string to setData, and failure toasts the message.
 */
package com.game.sdk.reconstract.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.manager.UserCenterManager;
import com.game.sdk.reconstract.model.CsInfoResultEntity;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.widget.GMLinearLayout;
import com.game.sdk.reconstract.widget.loadingdialog.DialogFactory;

/**
 * 用户中心客服信息
 */
public class UserCenterCsView extends GMLinearLayout {

    TextView content_TV;

    public UserCenterCsView(Context context) {
        super(context);
    }

    public UserCenterCsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, getLayoutByName("view_user_center_cs_info"), this);
        content_TV = (TextView) contentView.findViewById(getIdByName("tv_user_center_cs_info_content"));
        // The factory is created here so it exists before onAttachedToWindow, which uses it
        // without a null check.
        dialogFactory = new DialogFactory(mContext);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        dialogFactory.showLoadingDialog("获取中~");
        UserCenterManager.requestGetCsInfo(new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                dialogFactory.dismissLoading();
                // The result is cast to CsInfoResultEntity, and a null result leaves the current
                // text unchanged.
                CsInfoResultEntity csInfoResultEntity = (CsInfoResultEntity) data;
                if (csInfoResultEntity != null) {
                    setData(csInfoResultEntity.contents);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                dialogFactory.dismissLoading();
                GlobalUtil.shortToast(msg);
            }
        });
    }

    /**
     * Empty or null content is ignored, so a blank server reply never clears text shown earlier.
     */
    public void setData(String content) {
        if (!TextUtils.isEmpty(content)) {
            content_TV.setText(content);
        }
    }
}
