/*
 * Shows the VIP gift list: a title bar with a back button over a ListView backed by
 * VipGiftListAdapter. Each onResume asks UserCenterManager for the list behind a loading
 * indicator. A successful reply replaces both the adapter's data and the giftList copy, and a
 * failure leaves the previous contents on screen.
 */
package com.game.sdk.reconstract.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.reconstract.adapter.VipGiftListAdapter;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.manager.UserCenterManager;
import com.game.sdk.reconstract.model.VipGiftItemEntity;
import com.game.sdk.reconstract.model.VipGiftListResult;

import java.util.ArrayList;
import java.util.List;

public class VipGiftListFragment extends BaseFragment {
    private RelativeLayout close_RL;
    private RelativeLayout titlebar_RL;
    private TextView title_TV;
    private ListView content_LV;

    private VipGiftListAdapter adapter;

    /**
     * Mirrors the last list given to the adapter. It is cleared and refilled on each successful
     * load.
     */
    private List<VipGiftItemEntity> giftList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and list are created in onCreate, so they outlive view recreation.
        // onViewCreated attaches the adapter to the new ListView each time.
        adapter = new VipGiftListAdapter(getActivity());
        giftList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(getLayoutByName("fragment_user_center_vip_gift_list_guaimao"), null, false);
        close_RL = (RelativeLayout) view.findViewById(getIdByName("rl_user_center_general_title_bar_return_guaimao"));
        titlebar_RL = (RelativeLayout) view.findViewById(getIdByName("rl_user_center_general_title_bar_whole"));
        title_TV = (TextView) view.findViewById(getIdByName("iv_user_center_general_title_bar_title_guaimao"));
        content_LV = (ListView) view.findViewById(getIdByName("lv_user_center_vip_gift_list_content_guaimao"));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        close_RL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title_TV.setText("VIP礼包");
        content_LV.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting from onResume reloads the list every time the fragment returns to the
        // foreground, not only on first display.
        requestData();
    }

    private void requestData() {
        baseActivity.showLoading("加载中~");
        UserCenterManager.requestVipGiftList(new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Both callbacks dismiss the loading indicator, whatever the outcome of the
                // request.
                baseActivity.dismissLoading();
                VipGiftListResult listResult = (VipGiftListResult) data;
                // A null result or null list leaves the previous contents in place. An empty list
                // clears both the adapter data and giftList.
                if (listResult != null && listResult.list != null) {
                    adapter.setData(listResult.list);
                    giftList.clear();
                    giftList.addAll(listResult.list);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                baseActivity.dismissLoading();
            }
        });
    }

}
