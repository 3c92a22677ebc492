/*
 * Shows the text of one message, taken from a MessageItemEntity passed in the arguments, and
 * reports that message as read. The return button goes back. With no entity, the view stays empty
 * and no request is sent. Otherwise the content is displayed and UserCenterManager is asked to
 * update the read status, with both callbacks only deferring to HttpRequestCallback.
 */
package com.game.sdk.reconstract.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.manager.UserCenterManager;
import com.game.sdk.reconstract.model.MessageItemEntity;
import com.game.sdk.reconstract.utils.ULogUtil;

public class MessageDetailFragment extends BaseFragment {

    private static String TAG = MessageDetailFragment.class.getName();
    private MessageItemEntity entity;

    private TextView content_TV;
    private RelativeLayout close_LR;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null getArguments() throws here; a missing key leaves entity null, which onViewCreated
        // checks.
        entity = (MessageItemEntity) getArguments().getSerializable("data_for_message_detail_fragment_entity");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutByName("fragment_user_center_message_detail_guaimao"), null, false);

        content_TV = (TextView) view.findViewById(getIdByName("tv_user_center_message_detail_content_guaimao"));
        // Lets the TextView scroll long content by itself without a surrounding ScrollView.
        content_TV.setMovementMethod(ScrollingMovementMethod.getInstance());

        //navigation bar
        close_LR = (RelativeLayout) view.findViewById(getIdByName("rl_user_center_message_detail_return"));
        close_LR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an entity there is nothing to show or mark as read.
        if (entity == null) {
            return;
        }
        ULogUtil.d(TAG, "[Message..] ..." + entity.content);
        // A null or empty content is shown as an empty string.
        content_TV.setText(TextUtils.isEmpty(entity.content) ? "" : entity.content);

        //将该条信息标记为已读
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

}
