/*
 * Shows the user's VIP status: a level badge, the growth value, which of seven privilege items are
 * unlocked, counts of pending gifts, a growth progress bar and how much more must be paid to reach
 * the next level. onCreateView inflates the layout and binds every widget to a field.
 * onViewCreated then asks UserCenterManager for the VIP info. A successful reply goes to
 * refreshData, which fills all widgets from one VipInfoEntity, while a failed reply only shows a
 * toast. A broadcast action listed by listReceiveActions switches the screen to the activity list
 * fragment.
 */
package com.game.sdk.reconstract.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.manager.UserCenterManager;
import com.game.sdk.reconstract.model.VipInfoEntity;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.views.VipGrowthHorizontalView;
import com.game.sdk.reconstract.views.VipTermsInfoItemView;

public class VipInfoDetailFragment extends UserBaseFragment {
    private TextView title_TV;

    private VipTermsInfoItemView week_VIIV;

    private VipTermsInfoItemView activity_VIIV;

    private VipTermsInfoItemView birthday_VIIV;

    private VipTermsInfoItemView update_VIIV;

    private VipTermsInfoItemView service_VIIV;

    private VipTermsInfoItemView game_VIIV;

    private VipTermsInfoItemView festival_VIIV;

    private ImageView vipLevle_IV;

    private TextView growthTips_TV;

    private TextView needCost_TV;

    private VipGrowthHorizontalView growthHorizontalView_VHV;

    private RelativeLayout return_RL;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with no parent and attachToRoot false, and the fragment framework
        // attaches the returned view itself.
        View view = inflater.inflate(getLayoutByName("fragment_user_center_vip_info_guaimao"), null, false);
        title_TV = (TextView) view.findViewById(getIdByName("iv_user_center_general_title_bar_title_guaimao"));
        week_VIIV = (VipTermsInfoItemView) view.findViewById(getIdByName("vitv_vip_info_list_term_week_guaimao"));
        activity_VIIV = (VipTermsInfoItemView) view.findViewById(getIdByName("vitv_vip_info_list_term_activity_guaimao"));
        birthday_VIIV = (VipTermsInfoItemView) view.findViewById(getIdByName("vitv_vip_info_list_term_birthday_guaimao"));
        update_VIIV = (VipTermsInfoItemView) view.findViewById(getIdByName("vitv_vip_info_list_term_update_guaimao"));
        service_VIIV = (VipTermsInfoItemView) view.findViewById(getIdByName("vitv_vip_info_list_term_service_guaimao"));
        game_VIIV = (VipTermsInfoItemView) view.findViewById(getIdByName("vitv_vip_info_list_term_game_guaimao"));
        festival_VIIV = (VipTermsInfoItemView) view.findViewById(getIdByName("vitv_vip_info_list_term_festival_guaimao"));
        vipLevle_IV = (ImageView) view.findViewById(getIdByName("iv_vip_info_list_level_guaimao"));
        growthTips_TV = (TextView) view.findViewById(getIdByName("tv_vip_info_list_member_grow_up_count"));
        needCost_TV = (TextView)view.findViewById(getIdByName("tv_vip_info_list_next_level_need_cost_tips"));
        growthHorizontalView_VHV = (VipGrowthHorizontalView) view.findViewById(getIdByName("vghv_vip_info_list_growth_progress_guaimao"));
        return_RL = (RelativeLayout) view.findViewById(getIdByName("rl_user_center_general_title_bar_return_guaimao"));

        return_RL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initViews();
        return view;
    }

    private void initViews() {
        title_TV.setTextColor(Color.parseColor("#e7c68e"));
        title_TV.setText("VIP");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts only here, after onCreateView has bound every field, so the callback
        // can rely on the widgets already being set.
        requestData();
    }

    private void requestData() {
        UserCenterManager.requestVipInfo(new HttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                VipInfoEntity infoEntity = (VipInfoEntity) data;

                if (infoEntity != null) {
                    // refreshData runs before setEntity, so update_VIIV first gets its enabled
                    // state and tips and then the entity itself; a null reply leaves the screen as
                    // inflated.
                    refreshData(infoEntity);
                    if (update_VIIV != null)
                        update_VIIV.setEntity(infoEntity);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // On failure only the server message is toasted, and the widgets keep their layout
                // defaults.
                GlobalUtil.shortToast(msg);
            }
        });
    }

    /**
     * Each numeric field of the entity arrives as a string and is parsed with Integer.valueOf, so
     * a non-numeric value throws NumberFormatException and stops the rest of the refresh.
     */
    private void refreshData(VipInfoEntity infoEntity) {
        if (infoEntity != null) {
            // The badge drawable name embeds the level text, e.g. vip_level "3" resolves
            // ic_vip_info_list_level_3_guaimao, so a drawable must exist for each level the server
            // can send.
            vipLevle_IV.setImageResource(getDrawableByName("ic_vip_info_list_level_" + infoEntity.vip_level + "_guaimao"));//设置vip等级图片
            int privilegeLevel = Integer.valueOf(infoEntity.vip_level);//VIP等级
            growthTips_TV.setText(String.format("成长值：%s",infoEntity.growth));
            // Unlock thresholds are: level 1 for weekly gift, exclusive activity and birthday,
            // level 2 for upgrade gift, 3 for dedicated service, 4 for game family application and
            // 6 for festival gift. A level 0 user sees all seven disabled, and a level 4 user sees
            // every item except the festival gift enabled.
            week_VIIV.setEnableStatus(privilegeLevel >= 1);//设置每周礼包的可用状态
            update_VIIV.setEnableStatus(privilegeLevel >= 2);//设置升级礼包的可用状态
            activity_VIIV.setEnableStatus(privilegeLevel >= 1);//设置专属活动的可用状态
            birthday_VIIV.setEnableStatus(privilegeLevel >= 1);//设置生日特权的可用状态
            service_VIIV.setEnableStatus(privilegeLevel >= 3);//设置VIP专属客服的可用状态
            game_VIIV.setEnableStatus(privilegeLevel >= 4);//设置申请游戏家族的可用状态
            festival_VIIV.setEnableStatus(privilegeLevel >= 6);//设置节日礼包的可用状态
            int weekGiftCount = Integer.valueOf(infoEntity.wait_to_get_week_vip_gift);//待领取周礼包的次数
            int activityGiftCount = Integer.valueOf(infoEntity.vip_activity_count);//专属活动礼包个数
            int upgradeGiftCount = Integer.valueOf(infoEntity.wait_to_get_upgrade_vip_gift);//待领取升级礼包的次数

            // Tips are written only for positive counts, and with zero the item keeps its existing
            // text; e.g. two pending weekly gifts show 【您有2份周礼包待领取】.
            if (weekGiftCount > 0) {
                week_VIIV.setTips(String.format("【您有%d份周礼包待领取】",weekGiftCount));
            }

            if (activityGiftCount > 0) {
                activity_VIIV.setTips(String.format("【%d个VIP活动火热开展中】",activityGiftCount));
            }

            if (upgradeGiftCount > 0) {
                update_VIIV.setTips(String.format("【您有%d份升级礼包待领取】",upgradeGiftCount));
            }

            growthHorizontalView_VHV.setData(infoEntity);

            // Level 10 or higher shows the top-tier message. Below that, the target is vip_level
            // plus one: level 3 with growth 1200 and next_vip_growth 1500 reads 您还需充值30元可升至V4.
            needCost_TV.setText(privilegeLevel >= 10 ? "您已是超级VIP" : String.format("您还需充值%s元可升至V%d",caculateNextCost(infoEntity),Integer.valueOf(infoEntity.vip_level)+1));
        }
    }

    /**
     * Converts the remaining growth into a payment amount at 0.1 per growth point and truncates
     * toward zero: (1500 − 1205) × 0.1 = 29.5 gives "29". A null entity yields "0".
     */
    private String caculateNextCost(VipInfoEntity entity) {
        double cost = 0D;
        if (entity != null) {
            cost = (Integer.valueOf(entity.next_vip_growth) - Integer.valueOf(entity.growth)) * 0.1;
        }
        return String.valueOf((int)cost);
    }

    @Override
    public String[] listReceiveActions() {
        return new String[]{"bc_for_vip_info_list_open_activity_list"};
    }

    @Override
    protected void onMessageReceive(String action, Intent intent) {
        super.onMessageReceive(action, intent);

        // The activity list fragment is fetched through getFragmentByName with the host activity,
        // then shown with redirectFragment from the base class.
        if ("bc_for_vip_info_list_open_activity_list".equals(action)) {
            UserCenterActivityListFragment activityListFragment = UserCenterActivityListFragment.getFragmentByName(getActivity(),UserCenterActivityListFragment.class);
            redirectFragment(activityListFragment);
        }
    }
}
