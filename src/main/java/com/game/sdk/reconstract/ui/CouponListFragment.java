/*
 * Lists the player's coupons. CouponPresenter is created in onCreate with this fragment as its
 * view, loads the list when the view is created and again each time the fragment is shown after
 * being hidden, and hands the result to onLoadCouponListResult. That method rebuilds the adapter
 * rows as an optional pending-count header followed by one row per coupon, and toggles the
 * empty-state image. The help button redirects to the usage-rules page.
 */
package com.game.sdk.reconstract.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.game.sdk.reconstract.adapter.CouponListAdapter;
import com.game.sdk.reconstract.base.GMAdapterDataItem;
import com.game.sdk.reconstract.model.CouponItemEntity;
import com.game.sdk.reconstract.model.CouponListResultEntity;
import com.game.sdk.reconstract.presenter.CouponPresenter;
import com.game.sdk.reconstract.uiinterface.ICouponListView;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends UserBaseFragment implements View.OnClickListener, ICouponListView{

    private RelativeLayout return_RL, help_RL;
    private RelativeLayout whole_RL;
    private ListView coupon_LV;
    private ImageView empty_IV;
    private CouponListAdapter adapter;
    private CouponPresenter couponPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter and adapter exist before onCreateView binds the adapter to the list, so the
        // list is wired before the first result arrives.
        couponPresenter = new CouponPresenter(this);
        adapter = new CouponListAdapter(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutByName("fragment_user_center_coupon_list_guaimao"), null, false);
        empty_IV = (ImageView)view.findViewById(getIdByName("id_coupon_list_empty_view_guaimao"));
        help_RL = (RelativeLayout)view.findViewById(getIdByName("rl_coupon_list_help_guaimao"));
        coupon_LV = (ListView)view.findViewById(getIdByName("lv_coupon_list_guaimao"));
        whole_RL = (RelativeLayout)view.findViewById(getIdByName("rl_coupon_list_item_whole_guaimao"));
        return_RL = (RelativeLayout)view.findViewById(getIdByName("rl_coupon_list_return_guaimao"));
        return_RL.setOnClickListener(this);
        help_RL.setOnClickListener(this);
        whole_RL.setOnClickListener(this);
        // Zero divider height leaves row spacing to the item layouts.
        coupon_LV.setDividerHeight(0);
        coupon_LV.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        couponPresenter.doLoadCouponList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads whenever the fragment becomes visible again; the null check skips the call if
        // onCreate has not yet created the presenter.
        if(!hidden && couponPresenter != null) {
            couponPresenter.doLoadCouponList();
        }
    }

    @Override
    public void onLoadCouponListResult(CouponListResultEntity entity) {
        List<GMAdapterDataItem> items = new ArrayList<>();
        // wait_to_get_coupon is numeric text; a missing or non-numeric count shows no header.
        // Type 1 is a header row with the pending count, type 2 a coupon row.
        if(entity != null && !TextUtils.isEmpty(entity.wait_to_get_coupon) && TextUtils.isDigitsOnly(entity.wait_to_get_coupon)
                && Integer.valueOf(entity.wait_to_get_coupon) > 0) {
            // A count of "5" yields one header row with text "5"; "0" fails the above-zero test
            // and adds nothing.
            GMAdapterDataItem countItem = new GMAdapterDataItem(1, entity.wait_to_get_coupon);
            items.add(countItem);
        }
        // When the list is null the empty image shows, and the adapter keeps only the count header.
        if(entity != null && entity.list != null) {
            // A non-null but empty list still hides the empty image and adds no coupon rows.
            empty_IV.setVisibility(View.GONE);
            for(CouponItemEntity couponItemEntity : entity.list) {
                GMAdapterDataItem item = new GMAdapterDataItem(2, couponItemEntity);
                items.add(item);
            }
        } else {
            empty_IV.setVisibility(View.VISIBLE);
        }
        // The whole row list is replaced on each load, so repeated loads rebuild rather than
        // append.
        adapter.setmAdapterDataItemList(items);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == return_RL.getId()) {
            onBackPressed();
        } else if(v.getId() == help_RL.getId()) {
            showUseRuleFragment();
        } else if(v.getId() == whole_RL.getId()) {

        }
    }

    /**
     * Obtains the rules fragment through getFragmentByName and redirects to it.
     */
    private void showUseRuleFragment() {
        CouponUseRuleInfoFragment ruleInfoFragment = CouponUseRuleInfoFragment.getFragmentByName(baseActivity, CouponUseRuleInfoFragment.class);
        redirectFragment(ruleInfoFragment);
    }
}
