/*
 * Turns a TextView into a small message-type badge. setData applies centered white text, then
 * picks a label and a background drawable by numeric type. Types 1 to 3 share the orange
 * background, 0 and 4 share the blue one, and 60 to 64 all show the same reminder badge. The
 * drawable is looked up by name in the SDK's configured package.
 */
package com.game.sdk.reconstract.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.game.sdk.reconstract.base.Config;

/**
 * Description：设置对应类型下消息的相关图标
 */
public class MessageIconView extends TextView {
    public MessageIconView(Context context) {
        super(context);
    }

    public MessageIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //设置相关信息
    public void setData(int messageType){
        // The text styling is applied for every type, even one that no case matches.
        setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        setTextColor(Color.parseColor("#ffffff"));
        // setTextSize(float) uses scaled pixels, so the badge text follows the user's font scale.
        setTextSize(10.0f);
        // Any other type leaves the current text and background untouched, so a reused badge keeps
        // its previous look.
        switch (messageType){
            case 0://公告
                setText("公告");
                setBackgroundResource(getDrawableByName("bg_message_type_notice_blue"));
                break;
            case 1://资讯
                setText("资讯");
                setBackgroundResource(getDrawableByName("bg_message_type_guides_orange"));
                break;
            case 2://新闻
                setText("新闻");
                setBackgroundResource(getDrawableByName("bg_message_type_guides_orange"));
                break;
            case 3://攻略
                setText("攻略");
                setBackgroundResource(getDrawableByName("bg_message_type_guides_orange"));
                break;
            case 4://活动
                setText("活动");
                setBackgroundResource(getDrawableByName("bg_message_type_notice_blue"));
                break;
            case 5://vip
                setText("VIP");
                setBackgroundResource(getDrawableByName("bg_message_type_vip_brown"));
                break;
            // Five codes fall through to one badge.
            case 60://提醒
            case 61:
            case 62:
            case 63:
            case 64:
                setText("提醒");
                setBackgroundResource(getDrawableByName("bg_message_type_remind_red"));
                break;

        }
    }

    /**
     * Returns 0 when no drawable of that name exists.
     */
    public int getDrawableByName(String resourceName) {
        return getContext().getResources().getIdentifier(resourceName, "drawable", Config.getPackageName());
    }
}
