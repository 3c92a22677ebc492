/*
 * Shows the real-name details stored in UserModel, namely the ID-card name and the ID number. The
 * text is read again each time the view is attached to a window. refreshView is public, so a
 * caller can update the fields after those values change.
 */
package com.game.sdk.reconstract.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.game.sdk.reconstract.presenter.UserModel;
import com.game.sdk.reconstract.widget.GMLinearLayout;

/** 用户信息 -> 中部实名信息模块
 */
public class UserCenterIdInfoView extends GMLinearLayout {

    private TextView name_TV, idNo_TV;

    public UserCenterIdInfoView(Context context) {
        super(context);
    }

    public UserCenterIdInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, getLayoutByName("view_user_center_id_info_gm"), this);

        name_TV = (TextView) contentView.findViewById(getIdByName("tv_user_center_id_info_name"));
        idNo_TV = (TextView) contentView.findViewById(getIdByName("tv_user_center_id_info_id_number"));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshView();
    }

    /**
     * An empty or null value is shown as an empty string, so a missing name or number clears the
     * field instead of leaving old text in place.
     */
    public void refreshView() {
        name_TV.setText(TextUtils.isEmpty(UserModel.getInstance().getIdCardName()) ? "" : UserModel.getInstance().getIdCardName());
        idNo_TV.setText(TextUtils.isEmpty(UserModel.getInstance().getIdCardNo()) ? "" : UserModel.getInstance().getIdCardNo());
    }
}
