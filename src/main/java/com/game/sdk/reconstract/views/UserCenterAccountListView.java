/*
 * Shows the user-center summary list of account items plus a see-more link. initViews inflates the
 * layout, wires the see-more click and builds the list straight away, so the rows reflect the user
 * data that UserModel holds at that moment. Attaching the view to a window does not rebuild them.
 * Tapping see-more opens a fixed web page through GlobalUtil.openUrl.
 */
package com.game.sdk.reconstract.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.game.sdk.reconstract.adapter.AccountListAdapter;
import com.game.sdk.reconstract.listeners.MainContentItemListener;
import com.game.sdk.reconstract.model.AccountItemEntity;
import com.game.sdk.reconstract.presenter.UserModel;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.widget.GMLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心 -> 账号信息列表
 */
public class UserCenterAccountListView extends GMLinearLayout implements View.OnClickListener {

    private ListView accountList_LV;

    private RelativeLayout seeMore_RL;

    private AccountListAdapter adapter;

    public UserCenterAccountListView(Context context) {
        super(context);
    }

    public UserCenterAccountListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private MainContentItemListener jumper;

    public void setJumper(MainContentItemListener jumper) {
        this.jumper = jumper;
    }

    @Override
    protected void initViews() {
        contentView = inflate(mContext, getLayoutByName("view_user_center_account_list_view"), this);
        accountList_LV = (ListView) contentView.findViewById(getIdByName("lv_user_center_account_list"));
        seeMore_RL = (RelativeLayout) contentView.findViewById(getIdByName("rl_user_center_account_see_more"));

        seeMore_RL.setOnClickListener(this);

        initListView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * This must run after accountList_LV has been found, because it sets the adapter before the
     * default rows are filled in.
     */
    private void initListView() {
        adapter = new AccountListAdapter(mContext);
        accountList_LV.setAdapter(adapter);
        initDefaultList();
    }

    /**
     * 加载默认列表
     */
    private void initDefaultList() {
        // Rows are added in a fixed order: VIP gifts, coupons, coins, points, then an optional
        // bind-phone row. That gives four rows normally and five when the user still needs to bind
        // a phone.
        List<AccountItemEntity> accountItems = new ArrayList<>();

        AccountItemEntity vipGiftItem = new AccountItemEntity();
        vipGiftItem.name = "VIP礼包";
        // The VIP gift count is the constant 2. The counts that follow all come from the current
        // user.
        vipGiftItem.num = "2";
        accountItems.add(vipGiftItem);

        AccountItemEntity promoteItem = new AccountItemEntity();
        promoteItem.name = "优惠券";
        promoteItem.num = UserModel.getInstance().getUser().getPay_coupon_count_all();
        accountItems.add(promoteItem);

        AccountItemEntity maobiItem = new AccountItemEntity();
        maobiItem.name = "猫币";
        maobiItem.num = UserModel.getInstance().getUser().getCoins();
        accountItems.add(maobiItem);

        AccountItemEntity pointItem = new AccountItemEntity();
        pointItem.name = "积分";
        pointItem.num = UserModel.getInstance().getUser().getUser_point();
        accountItems.add(pointItem);

        // The bind-phone row has an empty count and is added only while isNeed_bind is true.
        if (UserModel.getInstance().getUser().isNeed_bind()) {
            AccountItemEntity bindPhoneItem = new AccountItemEntity();
            bindPhoneItem.name = "绑定手机";
            bindPhoneItem.num = "";
            accountItems.add(bindPhoneItem);
        }
        // The adapter receives the complete list once, after every row has been built.
        adapter.setDataItems(accountItems);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == seeMore_RL.getId()) {
            GlobalUtil.openUrl(mContext, "http://static.platform.example/0/0122pingtai/");
        }
    }
}
