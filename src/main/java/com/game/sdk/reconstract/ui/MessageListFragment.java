/*
 * Lists the user's messages and routes a selected message to the matching detail screen. When the
 * view is created, it sets up the adapter, marks the message list as read, records in shared
 * preferences that the list was opened, and clears the new-message indicator. The list is fetched
 * from the server each time the fragment resumes or becomes visible again, and a successful reply
 * replaces the adapter's items. Navigation requests arrive as broadcasts whose action names are
 * declared in listReceiveActions and handled in onMessageReceive, which builds and shows the
 * target fragment.
 */
package com.game.sdk.reconstract.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.game.sdk.reconstract.adapter.MessageListAdapter;
import com.game.sdk.reconstract.base.CountTipsEntityHolder;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.manager.UserCenterManager;
import com.game.sdk.reconstract.model.MessageItemEntity;
import com.game.sdk.reconstract.model.MessageListResult;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;
import com.game.sdk.reconstract.views.MessageItemView;
import com.game.sdk.reconstract.widget.loadingdialog.DialogFactory;

import java.util.List;

/**
 * 消息列表Fragment
 */

public class MessageListFragment extends BaseFragment implements MessageItemView.MessageItemClickListener{

    private ListView message_LV;

    private LinearLayout close_LL;

    private MessageListAdapter adapter;

    public DialogFactory dialogFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogFactory = new DialogFactory(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutByName("fragment_user_center_message_list_guaimao"),null,false);
        // A tap on the container found under the main-content id returns to the previous fragment.
        close_LL = (LinearLayout)rootView.findViewById(getIdByName("ll_user_center_message_list_main_content"));
        close_LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        message_LV = (ListView)rootView.findViewById(getIdByName("lv_user_center_message_list_content_guaimao"));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts empty, and items arrive only through refreshData. Because
        // onViewCreated runs before onResume, the adapter exists before the first reply reaches
        // setData.
        adapter = new MessageListAdapter(getActivity());
        message_LV.setAdapter(adapter);
        UserCenterManager.updateMessageListReadStatus();
        // The flag is written on every view creation, so once the list has been opened it stays
        // true.
        SharedPreferencesUtil.saveBoolean("gm_user_has_enter_message_list_fragment",true);
        //关闭红点
        CountTipsEntityHolder.updateMessageUpdateStatus(false);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers a reload; hiding does nothing, and onResume covers the
        // first display.
        if (!hidden) {
            refreshData();
        }
    }

    private void refreshData(){
        UserCenterManager.requestGetMsgListNew(new HttpRequestCallback(){
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                MessageListResult msgList = (MessageListResult) data;
                // A null result or null list leaves the shown items unchanged, but an empty list
                // is still passed on to the adapter.
                if(msgList!=null
                        &&msgList.list!=null){
                    setData(msgList.list);
                }


            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // On failure the server's message is shown as a toast and the current list stays
                // as it was.
                GlobalUtil.shortToast(msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * This runs from the network callback and relies on the adapter created in onViewCreated.
     */
    public void setData(List<MessageItemEntity> entities){
        adapter.setDataItems(entities);
    }

    @Override
    public String[] listReceiveActions() {
        // onMessageReceive has a branch for each of these four action names and ignores any other.
        return new String[]{"bc_for_message_list_fragment_to_go_to_message_detail_guaimao"
                ,"bc_for_message_list_fragment_to_go_to_vip_gift_list_view_guaimao"
        ,"bc_for_message_list_fragment_to_go_to_coupon_list_guaimao"
        ,"bc_for_message_list_fragment_to_go_to_message_detail_h5_guaimao"};
    }

    @Override
    protected void onMessageReceive(String action, Intent intent) {
        super.onMessageReceive(action, intent);
        // All four actions read the extra under the same key, but only the two detail branches use
        // the entity.
        MessageItemEntity entity = (MessageItemEntity) intent.getSerializableExtra("data_for_message_detail_fragment_entity");
        if("bc_for_message_list_fragment_to_go_to_message_detail_guaimao".equals(action)){
            // The entity is added only when present, so MessageDetailFragment may receive an empty
            // bundle.
            MessageDetailFragment messageDetailFragment = MessageDetailFragment.getFragmentByName(getActivity(),MessageDetailFragment.class);
            Bundle b = new Bundle();
            if(entity!=null){
                b.putSerializable("data_for_message_detail_fragment_entity",entity);
            }
            messageDetailFragment.setArguments(b);
            redirectFragment(messageDetailFragment);
        }else if("bc_for_message_list_fragment_to_go_to_coupon_list_guaimao".equals(action)){
            CouponListFragment couponListFragment = CouponListFragment.getFragmentByName(getActivity(),CouponListFragment.class);
            redirectFragment(couponListFragment);
        }else if("bc_for_message_list_fragment_to_go_to_vip_gift_list_view_guaimao".equals(action)){
            VipGiftListFragment vipGiftListFragment = VipGiftListFragment.getFragmentByName(getActivity(),VipGiftListFragment.class);
            redirectFragment(vipGiftListFragment);
        }else if("bc_for_message_list_fragment_to_go_to_message_detail_h5_guaimao".equals(action)){
            // A message without a link opens nothing, and the list stays on screen.
            if(entity.msg_link!=null
                    &&!TextUtils.isEmpty(entity.msg_link)){
                MessageDetailH5Fragment messageDetailH5Fragment = MessageDetailH5Fragment.getFragmentByName(getActivity(),MessageDetailH5Fragment.class);
                Bundle b = new Bundle();
                // This key differs from the one the plain detail fragment uses and must match the
                // key MessageDetailH5Fragment reads in onCreate.
                b.putSerializable("data_for_message_h5_detail_page_message_entity",entity);
                messageDetailH5Fragment.setArguments(b);
                redirectFragment(messageDetailH5Fragment);
            }

        }
    }

    @Override
    public void onMessageItemClick(MessageItemEntity entity) {
    }
}
