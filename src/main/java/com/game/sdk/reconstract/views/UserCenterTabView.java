/*
 * Shows one tab of the user-center header: a text label, an underline indicator and a new-tips
 * dot, with the label and initial indicator chosen by a view type read from XML or passed to
 * setData. showCertainStatus applies one of three visual states and records whether the tab is
 * selected, and showNewTips later reads that flag to restyle the label and indicator. Because
 * showNewTips sets typeface, color and indicator visibility again, the look after both calls is
 * whatever showNewTips chose, so callers that need the status styling must call showNewTips first
 * or not at all.
 */
package com.game.sdk.reconstract.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.widget.GMLinearLayout;

/**
 * Description: 个人中心 tab 视图
 */

public class UserCenterTabView extends GMLinearLayout {
    private View indicator_V;
    private TextView name_TV;
    private DotView newTips_DV;

    /**
     * Set only through setSelected, which this class overrides to store the flag alone;
     * showNewTips reads it to pick bold and highlight versus normal styling.
     */
    private boolean isSelected = false;

    public static final int VIEW_TYPE_MESSAGE = 1;
    public static final int VIEW_TYPE_MINE = 2;

    public static final int VIEW_STATUS_TYPE_DEFAULT = 11;
    public static final int VIEW_STATUS_TYPE_SECOND_ITEM = 12;
    public static final int VIEW_STATUS_TYPE_SELECTED = 13;

    public UserCenterTabView(Context context) {
        super(context);
    }

    /**
     * XML constructor: reads the tab type from a custom attribute resolved by name at runtime and
     * immediately fills the label, so the child views must already be bound when the super
     * constructor returns.
     */
    public UserCenterTabView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //获取类型资源
        int attrId = context.getResources().getIdentifier("viewTypeGuaimao", "attr", Config.getPackageName());
        // The attribute array holds the single looked-up attribute, so getInt below indexes into a
        // one-element array.
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{attrId});

        int styleableAttr = context.getResources().getIdentifier("UserCenterTabItemViewType_viewTypeGuaimao", "styleable", Config.getPackageName());
        // Default 0 matches neither type constant, so setData then leaves the label and indicator
        // as inflated.
        viewType = ta.getInt(styleableAttr, 0);
        ta.recycle();
        setData(viewType);
    }

    @Override
    protected void initViews() {
        // Inflates the layout into this view and binds the three children by resource name; every
        // other method dereferences these fields.
        contentView = inflate(mContext, getLayoutByName("view_user_center_tab_guaimao"), this);
        name_TV = (TextView) contentView.findViewById(getIdByName("tv_user_center_tab_name"));
        indicator_V = contentView.findViewById(getIdByName("v_user_center_tab_indicator"));
        newTips_DV = (DotView) contentView.findViewById(getIdByName("dv_user_center_tab_new_tips"));
    }

    public int viewType = 0;

    /**
     * Type 1 sets the message label and hides the indicator, type 2 sets the mine label and shows
     * it; any other value changes nothing.
     */
    public void setData(int viewType) {
        switch (viewType){
            case VIEW_TYPE_MESSAGE:
                name_TV.setText("消息");
                indicator_V.setVisibility(GONE);
                break;
            case VIEW_TYPE_MINE:
                name_TV.setText("我的");
                indicator_V.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void showCertainStatus(int type){
        // Bold is applied before the switch, so every state, including unknown values, ends with a
        // bold label.
        name_TV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        switch (type){
            case VIEW_STATUS_TYPE_DEFAULT:
                setSelected(false);
                //恢复默认
                name_TV.setTextColor(Color.parseColor("#000000"));
                indicator_V.setBackgroundColor(Color.parseColor("#c9c9c9"));
                indicator_V.setVisibility(View.GONE);
                break;
            // Same colors as the default state, but the grey indicator stays visible instead of
            // being removed from layout.
            case VIEW_STATUS_TYPE_SECOND_ITEM:
                setSelected(false);
                //恢复默认
                name_TV.setTextColor(Color.parseColor("#000000"));
                indicator_V.setBackgroundColor(Color.parseColor("#c9c9c9"));
                indicator_V.setVisibility(View.VISIBLE);
                break;
            case VIEW_STATUS_TYPE_SELECTED:
                //选中
                setSelected(true);
                name_TV.setTextColor(Color.parseColor("#ff9600"));
                indicator_V.setBackgroundColor(Color.parseColor("#ff9600"));
                indicator_V.setVisibility(View.VISIBLE);
                break;
            // Unknown status values fall back to exactly the default state.
            default:
                setSelected(false);
                //恢复默认
                name_TV.setTextColor(Color.parseColor("#000000"));
                indicator_V.setBackgroundColor(Color.parseColor("#c9c9c9"));
                indicator_V.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Toggles the dot, then restyles from the stored selection flag: selected gives a bold
     * highlighted label with visible indicator, otherwise a normal-weight dark label with the
     * indicator gone, even if the second-item state had shown it.
     */
    public void showNewTips(boolean shouldShow) {
        newTips_DV.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        name_TV.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
        name_TV.setTextColor(Color.parseColor(isSelected ? "#ff9600" : "#333333"));
        indicator_V.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }
}
