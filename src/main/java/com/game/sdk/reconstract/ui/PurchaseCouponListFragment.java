/*
 * Shows the coupons passed in through the fragment arguments as a single-choice list with a
 * trailing "no coupon" entry, and reports the choice back by local broadcast. onCreate reads the
 * current coupon and the matching coupons into allItemList. onViewCreated marks the preselected
 * coupon and appends nullItemEntity with id "0". Each item click rewrites the selected flags in
 * allItemList and hands the list to the adapter again. The adapter, the click listener and both
 * buttons share allItemList and curSelectedItem, and pressing confirm or return broadcasts
 * curSelectedItem and then leaves.
 */
package com.game.sdk.reconstract.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.reconstract.adapter.CouponSelectListAdapter;
import com.game.sdk.reconstract.listeners.CouponItemClickListener;
import com.game.sdk.reconstract.model.CouponItemEntity;
import com.game.sdk.reconstract.utils.LocalBroadcasts;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示购买优惠券列表
 */
public class PurchaseCouponListFragment extends PurchaseBaseFragment implements View.OnClickListener {
    private TextView confirm_TV; //确认选择优惠券按钮
    private ListView couponList_LV; //优惠券列表框
    private RelativeLayout return_RL; //返回按钮

    private CouponItemClickListener listener; //item点击回调接口
    private CouponSelectListAdapter adapter; //优惠券列表框适配器
    private CouponItemEntity curSelectedItem; //当前被选中的item，用于返回到充值界面
    // 所有的优惠券对象
    private List<CouponItemEntity> allItemList;
    // 当前被选中的优惠券对象
    private List<CouponItemEntity> selectedItemList;
    /**
     * Coupons received from the arguments; the cast result replaces the empty list and may be
     * null.
     */
    private List<CouponItemEntity> matchCoupons;
    // 用于 '不使用优惠券' 的选择
    private CouponItemEntity nullItemEntity = new CouponItemEntity();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedItemList = new ArrayList<>();
        allItemList = new ArrayList<>();
        matchCoupons = new ArrayList<>();
        adapter = new CouponSelectListAdapter(getContext());
        // 提取上一界面的数据
        try {
            // A missing arguments bundle or a failed cast lands in the catch below, leaving
            // allItemList empty and curSelectedItem null, so only the "no coupon" entry is shown.
            curSelectedItem = (CouponItemEntity) getArguments().getSerializable("data_for_select_coupon_cur_selected_coupon");
            matchCoupons = (List<CouponItemEntity>) getArguments().getSerializable("data_for_select_coupon_match_coupons");
            if (matchCoupons != null) {
                allItemList.addAll(matchCoupons);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // item的点击事件实现
        listener = new CouponItemClickListener() {
            @Override
            public void onItemClicked(boolean isNull, CouponItemEntity entity) {
                // Remembered so that the broadcast sent on confirm or return carries the last
                // clicked entry, including null.
                curSelectedItem = entity;
                updateDataItems(entity);
            }
        };
        adapter.setItemClickListener(listener);

    }

    /**
     * 当item监听器监听到item被点击时，要更新逻辑的data items
     */
    private void updateDataItems(CouponItemEntity entity) {
        // Single choice is kept by rewriting every flag. A null entity, or one whose id is "0",
        // clears all flags and sets nullItemEntity; any other id sets exactly the items with that
        // id. For example, clicking a coupon with id "12" marks every item with id "12" and
        // unmarks the rest, and nullItemEntity, which sits in allItemList with id "0", is unmarked
        // too.
        if (entity == null) {
            // 不使用优惠券框被选中
            selectedItemList.clear();
            for (CouponItemEntity itemEntity : allItemList) {
                itemEntity.selected = false;
            }
            nullItemEntity.selected = true;
        } else {
            // 使用了某个优惠券
            if (!entity.pay_coupon_id.equals("0")) {
                // 更新选中的优惠券列表
                selectedItemList.clear();
                // selectedItemList holds at most this one entry.
                selectedItemList.add(entity);
                // 更新所有显示的优惠券列表
                for (CouponItemEntity itemEntity : allItemList) {
                    if (!itemEntity.pay_coupon_id.equals(entity.pay_coupon_id)) {
                        itemEntity.selected = false;
                    } else {
                        itemEntity.selected = true;
                    }
                }
            } else {
                // 不使用优惠券
                selectedItemList.clear();
                // 更新所有的显示
                for (CouponItemEntity itemEntity : allItemList) {
                    itemEntity.selected = false;
                }
                nullItemEntity.selected = true;
            }
        }
        // 更新ui数据
        adapter.setDataItems(allItemList);
    }

    /**
     * 当点击确认或返回按钮时，广播当前选择的优惠券
     */
    private void updateSelectItemAndNotify() {
        // curSelectedItem may be null when nothing was preselected or clicked, so the extra can be
        // null.
        Intent intent = new Intent();
        intent.setAction("bc_for_purchase_update_coupon");
        intent.putExtra("data_for_purchase_coupon_entity", curSelectedItem);
        LocalBroadcasts.sendLocalBroadcast(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout and view ids are looked up by resource name through the base class.
        View view = inflater.inflate(getLayoutByName("fragment_purchase_coupon_list_guaimao"), null, false);
        return_RL = (RelativeLayout) view.findViewById(getIdByName("rl_coupon_select_list_return_guaimao"));
        couponList_LV = (ListView) view.findViewById(getIdByName("lv_coupon_select_list_guaimao"));
        confirm_TV = (TextView) view.findViewById(getIdByName("tv_coupon_select_list_confirm_guaimao"));
        return_RL.setOnClickListener(this);
        confirm_TV.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        couponList_LV.setDividerHeight(0); // 设置item间没有分割线
        couponList_LV.setAdapter(adapter);
        // 设置优惠券是否使用
        if (allItemList != null && allItemList.size() > 0) {
            for (CouponItemEntity couponItemEntity : allItemList) {
                // Runs before nullItemEntity is appended, so only real coupons are preselected; a
                // null curSelectedItem leaves every flag as it arrived.
                if (curSelectedItem != null && couponItemEntity.pay_coupon_id.equals(curSelectedItem.pay_coupon_id)) {
                    couponItemEntity.selected = true;
                }
            }
        }
        // 最后添加不使用优惠券的这一项
        nullItemEntity.pay_coupon_id = "0";
        nullItemEntity.deduct_amount = 0; // 优惠额度为0
        nullItemEntity.selected = false; // 默认没有使用优惠券
        // Added last so it appears at the end of the list; its id "0" is what updateDataItems
        // treats as "no coupon".
        allItemList.add(nullItemEntity);
        adapter.setDataItems(allItemList);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == return_RL.getId() || v.getId() == confirm_TV.getId()) {
            // The broadcast goes out first and the fragment leaves afterwards, so the receiver
            // gets the choice before this fragment is popped.
            updateSelectItemAndNotify();
            onBackPressed();
        }
    }
}
