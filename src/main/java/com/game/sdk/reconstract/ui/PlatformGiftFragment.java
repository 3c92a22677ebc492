/*
 * Shows the user's platform coupons and gift packs in a single list. The view is inflated with an
 * empty adapter, and once the view exists, UserCenterManager is asked for the data. A successful
 * result is turned into typed adapter items and clears the saved "new gift" flag. A failure shows
 * the message and leaves the screen. The close button also goes back.
 */
package com.game.sdk.reconstract.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.game.sdk.reconstract.adapter.PlatformGiftListAdapter;
import com.game.sdk.reconstract.base.GMAdapterDataItem;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.manager.UserCenterManager;
import com.game.sdk.reconstract.model.CouponItemEntity;
import com.game.sdk.reconstract.model.PlatformGiftListResultEntity;
import com.game.sdk.reconstract.model.VipGiftItemEntity;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class PlatformGiftFragment extends UserBaseFragment {
    private PlatformGiftListAdapter adapter;
    private ListView content_LV;
    private RelativeLayout close_RL;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutByName("fragment_platform_gift_guaimao"), null, false);
        content_LV = (ListView) view.findViewById(getIdByName("lv_platform_gift_list_guaimao"));
        close_RL = (RelativeLayout) view.findViewById(getIdByName("rl_platform_gift_close_guaimao"));
        close_RL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initLv();
        return view;
    }

    private void initLv(){
        // The adapter starts empty and is filled only when the request in onViewCreated succeeds.
        adapter = new PlatformGiftListAdapter(getActivity());
        content_LV.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 加载数据
        UserCenterManager.requestPlatformGiftInfo(true, new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // A null result leaves the list empty, but the new-gift flag below is still
                // cleared.
                PlatformGiftListResultEntity entity = (PlatformGiftListResultEntity) data;
                if(entity !=null ) {
                    adapter.setmAdapterDataItemList(generateItems(entity));
                }

                // 用户看过礼物
                SharedPreferencesUtil.saveBoolean("gm_user_has_new_platform_gift_or_coupon", false);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                GlobalUtil.shortToast(msg);
                // Closes the screen on failure, since there is nothing to show.
                onBackPressed();
            }
        });
    }

    /**
     * Puts coupons first as type 1, then gifts as type 2, skipping null or empty lists, e.g. 2
     * coupons and 1 gift give types [1, 1, 2]. A null entity yields an empty list.
     */
    private List<GMAdapterDataItem> generateItems(PlatformGiftListResultEntity entity){
        List<GMAdapterDataItem> items = new ArrayList<>();
        if(null != entity)
        {
            if(null != entity.coupon_list && entity.coupon_list.size() > 0)
            {
                // 类型 1 表示优惠券
                for(CouponItemEntity couponItemEntity: entity.coupon_list)
                {
                    items.add(new GMAdapterDataItem(1, couponItemEntity));
                }
            }
            if(null != entity.gift_list && entity.gift_list.size() > 0)
            {
                // 类型 2 表示礼包
                for(VipGiftItemEntity giftItemEntity : entity.gift_list)
                {
                    items.add(new GMAdapterDataItem(2, giftItemEntity));
                }
            }
        }
        return items;
    }
}
