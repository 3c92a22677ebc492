/*
 * Lists the gifts available to the user and keeps that list current. Each attach to a window
 * fetches the list through UserCenterManager.requestGiftList behind a loading dialog. It also
 * registers for the bc_for_gift_list_to_refresh broadcast, and when that broadcast arrives the
 * same fetch runs again. A successful result goes to setData, which replaces the adapter, while a
 * failure only dismisses the dialog and toasts the message. The see-more row opens a web page
 * through GlobalUtil.openUrl, with Config.getGameId() appended as the id parameter.
 */
package com.game.sdk.reconstract.views;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.game.sdk.reconstract.adapter.GiftListAdapter;
import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.manager.UserCenterManager;
import com.game.sdk.reconstract.model.GiftItemEntity;
import com.game.sdk.reconstract.model.GiftListResult;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.widget.GMLinearLayout;
import com.game.sdk.reconstract.widget.loadingdialog.DialogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心礼包列表
 */
public class UserCenterGiftListView extends GMLinearLayout implements View.OnClickListener {

    private ListView giftList_LV;

    private RelativeLayout seeMore_RL;

    private List<GiftItemEntity> giftList;

    private GiftListAdapter giftAdapter;

    public UserCenterGiftListView(Context context) {
        super(context);
    }

    public UserCenterGiftListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, getLayoutByName("view_user_center_gift_list"), this);
        giftList_LV = (ListView) contentView.findViewById(getIdByName("lv_user_center_gift_list"));
        seeMore_RL = (RelativeLayout) contentView.findViewById(getIdByName("rl_user_center_gift_list_see_more"));

        seeMore_RL.setOnClickListener(this);

        giftList = new ArrayList<>();
        // The factory must exist before requestData uses it when the view is attached.
        dialogFactory = new DialogFactory(mContext);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        requestData();
        registerBroadCast("bc_for_gift_list_to_refresh");
    }

    private void requestData() {
        dialogFactory.showLoadingDialog("获取中~");
        UserCenterManager.requestGiftList(new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                dialogFactory.dismissLoading();
                GiftListResult giftList = (GiftListResult) data;
                if (giftList != null) {
                    setData(giftList);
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
     * A new adapter is built and set on every call, so each refresh throws away the previous rows.
     * listResult must not be null; requestData checks this before calling.
     */
    public void setData(GiftListResult listResult) {
        giftAdapter = new GiftListAdapter(mContext);
        giftList_LV.setAdapter(giftAdapter);
        giftAdapter.setDataItems(listResult.list);

        // Handler() binds to the calling thread's looper. 100 ms later, the list is scrolled by 2
        // pixels over 1 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                giftList_LV.smoothScrollBy(2, 1);
            }
        }, 100);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == seeMore_RL.getId()) {
            GlobalUtil.openUrl(mContext, "http://m.platform.example/index.php?app=gift&id=" + Config.getGameId());
        }
    }

    @Override
    protected void onReceiveBroadCast(Intent intent) {
        super.onReceiveBroadCast(intent);
        // Only the refresh action registered in onAttachedToWindow triggers a new fetch. Any other
        // action goes only to the superclass.
        if ("bc_for_gift_list_to_refresh".equals(intent.getAction())) {
            requestData();
        }
    }
}
