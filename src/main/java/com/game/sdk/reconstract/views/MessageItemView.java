/*
 * One message row, bound by setData, whose clicks are routed one of two ways. A listener set
 * through setClickListener receives the entity directly. Without a listener, the click becomes a
 * local broadcast whose action getClickAction picks from the entity, with the entity attached as
 * an extra for the receiving screen.
 */
package com.game.sdk.reconstract.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.game.sdk.reconstract.model.MessageItemEntity;
import com.game.sdk.reconstract.utils.LocalBroadcasts;
import com.game.sdk.reconstract.widget.GMLinearLayout;
import com.game.sdk.reconstract.widget.MessageIconView;

/**
 * Description: 消息列表的一项（类型图标、标题、内容）。
 * 设置了点击回调时点击交给回调；没有回调时（消息列表页面）发出本地广播，由 MessageListFragment 跳转
 */
public class MessageItemView extends GMLinearLayout implements View.OnClickListener {

    /**
     * 消息点击回调
     */
    public interface MessageItemClickListener {
        void onMessageItemClick(MessageItemEntity entity);
    }

    private MessageIconView type_MIV;
    private TextView title_TV;
    private TextView content_TV;

    private MessageItemEntity entity;
    private MessageItemClickListener listener;

    public MessageItemView(Context context) {
        super(context);
    }

    public MessageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // The layout and view ids are looked up by resource name, so these names must exist in the
        // host resources.
        contentView = inflate(mContext, getLayoutByName("adapter_item_message_list_item_view_guaimao"), this);
        type_MIV = (MessageIconView) contentView.findViewById(getIdByName("miv_adapter_item_message_type_guaimao"));
        title_TV = (TextView) contentView.findViewById(getIdByName("tv_adapter_item_message_title_guaimao"));
        content_TV = (TextView) contentView.findViewById(getIdByName("tv_adapter_item_message_content_guaimao"));
        setOnClickListener(this);
    }

    public void setClickListener(MessageItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(MessageItemEntity entity) {
        this.entity = entity;
        type_MIV.setData(entity.msg_type);
        // A null or empty title or content shows as empty text, which also clears what an earlier
        // bind left in a reused row.
        title_TV.setText(TextUtils.isEmpty(entity.title) ? "" : entity.title);
        content_TV.setText(TextUtils.isEmpty(entity.content) ? "" : entity.content);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before setData are ignored.
        if (entity == null) {
            return;
        }
        if (listener != null) {
            listener.onMessageItemClick(entity);
        } else {
            Intent intent = new Intent();
            intent.setAction(getClickAction());
            // putExtra accepts the entity only because its type is Parcelable or Serializable; the
            // receiving screen reads it back under this key.
            intent.putExtra("data_for_message_detail_fragment_entity", entity);
            LocalBroadcasts.sendLocalBroadcast(intent);
        }
    }

    /**
     * 有链接的消息打开H5详情；VIP消息打开VIP礼包列表；提醒消息打开优惠券列表；其余打开消息详情
     */
    private String getClickAction() {
        // Checks run in this order, so a link wins over the type: a type 5 message with a link
        // still opens the H5 page. Example: type 62 without a link falls in 60 to 64 and opens the
        // coupon list.
        if (!TextUtils.isEmpty(entity.msg_link)) {
            return "bc_for_message_list_fragment_to_go_to_message_detail_h5_guaimao";
        }
        if (entity.msg_type == 5) {
            return "bc_for_message_list_fragment_to_go_to_vip_gift_list_view_guaimao";
        }
        if (entity.msg_type >= 60 && entity.msg_type <= 64) {
            return "bc_for_message_list_fragment_to_go_to_coupon_list_guaimao";
        }
        return "bc_for_message_list_fragment_to_go_to_message_detail_guaimao";
    }
}
