/*
 * Shows one VIP benefit row with an icon, a title and a description chosen by an integer view type
 * read from XML, plus an optional tips line. The base layout's constructor calls initViews, which
 * inflates the row and binds the four views before this class's constructor runs setData. A click
 * acts only once setTips has made the tips line visible, and then routes by the title text. The
 * weekly and upgrade gift rows open the external app or offer a download dialog, and the activity
 * row sends a local broadcast.
 */
package com.game.sdk.reconstract.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.model.VipInfoEntity;
import com.game.sdk.reconstract.ui.GuideDownloadAppDialogFragment;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.utils.LocalBroadcasts;
import com.game.sdk.reconstract.widget.GMLinearLayout;

public class VipTermsInfoItemView extends GMLinearLayout implements View.OnClickListener {

    /**
     * View type codes matched by setData. The XML attribute supplies one of these; any other
     * value, including the default 0, leaves the icon and texts unset.
     */
    public final static int VIEW_TYPE_WEEK=1;//周礼包
    public final static int VIEW_TYPE_ACTIVITY=2;//活动
    public final static int VIEW_TYPE_BIRTHDAY=3;//生日
    public final static int VIEW_TYPE_UPDATE=4;//升级礼包
    public final static int VIEW_TYPE_SERVICE=5;//专属客服
    public final static int VIEW_TYPE_GAME=6;//游戏
    public final static int VIEW_TYPE_FESTIVAL=7;//节日礼包


    public int viewType=0;
    /**
     * These fields are assigned inside initViews while the super constructor runs. An initializer
     * such as = null would run afterwards and wipe the bound views.
     */
    private ImageView icon_IV;
    private TextView name_TV;
    private TextView description_TV;
    private TextView tips_TV;

    /**
     * Built this way, initViews still runs from the base constructor, but no view type is applied,
     * the icon keeps its default enabled state and no click listener is attached.
     */
    public VipTermsInfoItemView(Context context) {
        super(context);
    }

    public VipTermsInfoItemView(final Context context, AttributeSet attrs) {
        super(context,attrs);
        // The attribute id is resolved in the SDK's configured package, while the styleable index
        // comes from the host context's package. The typed array holds only that one attribute and
        // falls back to 0.
        int  attrId = context.getResources().getIdentifier("viewTypeGuaimao","attr",Config.getPackageName());
        TypedArray array = context.obtainStyledAttributes(attrs, new int[] {attrId});
        int styleableAttr = context.getResources().getIdentifier("UserCenterTabItemViewType_viewTypeGuaimao","styleable",context.getPackageName());
        viewType=array.getInt(styleableAttr,0);
        array.recycle();
        // This works here because the views were already bound by initViews during the super
        // constructor.
        setData(viewType);

        // Rows start with the icon disabled; setEnableStatus(true) is the only shown way to turn
        // it on.
        setEnableStatus(false);
        setOnClickListener(this);
    }

    /**
     * Each case sets both title and description. The title strings double as the keys onClick
     * compares, so renaming a title here needs the same change there.
     */
    private void setData(int viewType) {
        switch (viewType){
            case VIEW_TYPE_WEEK:
                icon_IV.setImageDrawable(mContext.getResources().getDrawable(getDrawableByName("sel_vip_term_item_icon_guaimao_week")));
                name_TV.setText("VIP周礼包");
                description_TV.setText("VIP会员每周都可以领取官方为您准备的VIP周礼包");
                break;
            case VIEW_TYPE_ACTIVITY:
                icon_IV.setImageDrawable(mContext.getResources().getDrawable(getDrawableByName("sel_vip_term_item_icon_guaimao_activity")));
                name_TV.setText("VIP专属活动");
                description_TV.setText("官方会不定期举行VIP活动，更多优惠活动等你参与");
                break;
            case VIEW_TYPE_BIRTHDAY:
                icon_IV.setImageDrawable(mContext.getResources().getDrawable(getDrawableByName("sel_vip_term_item_icon_guaimao_birthday")));
                name_TV.setText("VIP生日专享");
                description_TV.setText("每年生日，您都会收到一份来自官方精心准备的生日礼物，需要在app上完善个人信息");
                break;
            case VIEW_TYPE_UPDATE:
                icon_IV.setImageDrawable(mContext.getResources().getDrawable(getDrawableByName("sel_vip_term_item_icon_guaimao_update")));
                name_TV.setText("VIP升级礼包");
                description_TV.setText("每当您晋升VIP更高等级时，可获取一份升级礼包");
                break;
            case VIEW_TYPE_SERVICE:
                icon_IV.setImageDrawable(mContext.getResources().getDrawable(getDrawableByName("sel_vip_term_item_icon_guaimao_service")));
                name_TV.setText("VIP专属客服");
                description_TV.setText("APP在线客服，V3以上可联系专属客服，V9以上会员可享受客服总监的服务");
                break;
            case VIEW_TYPE_GAME:
                icon_IV.setImageDrawable(mContext.getResources().getDrawable(getDrawableByName("sel_vip_term_item_icon_guaimao_game")));
                name_TV.setText("VIP游戏专享");
                description_TV.setText("官方将部分价值较高的游戏礼包优先提供给VIP会员享有");
                break;
            case VIEW_TYPE_FESTIVAL:
                icon_IV.setImageDrawable(mContext.getResources().getDrawable(getDrawableByName("sel_vip_term_item_icon_guaimao_festival")));
                name_TV.setText("VIP节日礼包");
                description_TV.setText("每逢法定节假日时，VIP会员即可有机会领取节日礼包");
                break;
        }
    }


    @Override
    protected void initViews() {
        contentView= inflate(mContext,getLayoutByName("view_vip_term_item_info_guaimao"),this);
        icon_IV=(ImageView)contentView.findViewById(getIdByName("iv_vip_info_list_member_week_gift_item_icon_guaimao"));
        name_TV=(TextView)contentView.findViewById(getIdByName("tv_vip_info_list_member_name_guaimao"));
        tips_TV=(TextView)contentView.findViewById(getIdByName("tv_vip_info_list_member_gift_count_tips_guaimao"));
        description_TV=(TextView)contentView.findViewById(getIdByName("tv_vip_info_list_member_description_guaimao"));
    }

    //设置剩余领取数量
    public void setTips(String tips){
        // Making the tips line visible is what turns on the click handling in onClick.
        tips_TV.setText(tips);
        tips_TV.setVisibility(View.VISIBLE);
    }
    private VipInfoEntity entity;
    public void setEntity(VipInfoEntity entity){
        // The entity is read only when the upgrade gift row is clicked, so it must be set before
        // then or that click dereferences null.
        this.entity=entity;
    }

    //是否可用
    public void setEnableStatus(boolean isOpen){
        this.icon_IV.setEnabled(isOpen);
    }

    @Override
    public void onClick(View v) {
        // Until setTips has been called, a click does nothing.
        if(tips_TV.getVisibility() == View.VISIBLE){
            if(name_TV.getText().toString().equals("VIP周礼包")){//可以跳转到app 领取礼包
                if(GlobalUtil.hasInstallGMApp()){
                    GlobalUtil.goToAppVipWeekGift(mContext);
                }else {//提示下载app
                    showDownloadDialog();
                }
            }else if(name_TV.getText().toString().equals("VIP升级礼包")){//可以跳转到app 领取礼包
                if(GlobalUtil.hasInstallGMApp()){
                    // Passes the level from the entity given to setEntity.
                    GlobalUtil.goToAppVipUpdateGift(mContext,entity.vip_level);
                }else {//提示下载app
                    showDownloadDialog();
                }
            }else if(name_TV.getText().toString().equals("VIP专属活动")){//通知打开活动列表
                // The activity row only broadcasts; whatever receives the action handles opening
                // the list.
                notifyOpenAnotherFragment("");
            }
        }
    }

    //通知其他的Fragment
    private void notifyOpenAnotherFragment(String action){
        Intent intent=new Intent();
        intent.setAction("bc_for_vip_info_list_open_activity_list");
        LocalBroadcasts.sendLocalBroadcast(intent);
    }



    private GuideDownloadAppDialogFragment downloadDialog;
    private void showDownloadDialog() {
        // One dialog fragment is created lazily and reused for every later click.
        if(downloadDialog == null) {
            downloadDialog = new GuideDownloadAppDialogFragment();
        }
        // The cast requires the view to have been built with an Activity context; otherwise a
        // ClassCastException is thrown.
        downloadDialog.show(((Activity)mContext).getFragmentManager(), "download_guaimao_app");
    }


}
