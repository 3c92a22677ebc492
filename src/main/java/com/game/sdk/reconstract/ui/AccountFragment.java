/*
 * Shows the user-center account summary as a list: it inflates a layout found by resource name,
 * binds an AccountListAdapter once the view exists, and fills it with five rows. The first row is
 * the VIP gift count from shared preferences; the others are coupons, coins, points and the masked
 * phone, read from the current user in UserModel. A local broadcast with action
 * "bc_has_bound_a_phone" rebuilds the whole list, so the phone row shows a new binding. The return
 * button leaves through onBackPressed.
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

import com.game.sdk.reconstract.adapter.AccountListAdapter;
import com.game.sdk.reconstract.model.AccountItemEntity;
import com.game.sdk.reconstract.presenter.UserModel;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountFragment extends BaseFragment {

	private ListView accountList_LV;
	private RelativeLayout close_RL;
	private AccountListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflating with a null parent and attachToRoot false returns the layout root itself,
		// which the fragment framework attaches later.
		View view = inflater.inflate(getLayoutByName("fragment_user_center_account_guaimao"), null, false);
		accountList_LV = (ListView) view.findViewById(getIdByName("lv_user_center_account_list_guaimao"));
		close_RL = (RelativeLayout) view.findViewById(getIdByName("rl_user_center_account_return_guaimao"));
		close_RL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter is set up here, after onCreateView, so accountList_LV has already been found
		// when initListView uses it.
		initListView();
	}

	private void initListView() {
		adapter = new AccountListAdapter(getActivity());
		accountList_LV.setAdapter(adapter);
		initDefaultList();
	}

	private void initDefaultList() {
		// Each call builds a fresh list and replaces the adapter data, so repeated calls from
		// onMessageReceive do not add duplicate rows; the order of the add calls is the row order
		// on screen.
		List<AccountItemEntity> accountItems = new ArrayList<>();

		AccountItemEntity vitGiftItem = new AccountItemEntity();
		vitGiftItem.name = "VIP礼包";
		// Falls back to "0" when the preference key has never been saved.
		vitGiftItem.num = SharedPreferencesUtil.getString("gm_wait_to_get_vip_gift","0");
		accountItems.add(vitGiftItem);

		AccountItemEntity promoteItem = new AccountItemEntity();
		promoteItem.name = "优惠券";
		// These rows read the user from UserModel on every call, so getUser() must return a user
		// whenever the list is built.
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

		AccountItemEntity bindPhoneItem = new AccountItemEntity();
		bindPhoneItem.name = "绑定手机";
		bindPhoneItem.num = UserModel.getInstance().getUser().getEncryptPhone();
		accountItems.add(bindPhoneItem);

		adapter.setDataItems(accountItems);
		adapter.notifyDataSetChanged();
	}

	@Override
	public String[] listReceiveActions() {
		// Registers for the phone-bound event; onMessageReceive below rebuilds the list when it
		// arrives.
		return new String[]{"bc_has_bound_a_phone"};
	}

	@Override
	protected void onMessageReceive(String action, Intent intent) {
		super.onMessageReceive(action, intent);
		if ("bc_has_bound_a_phone".equals(action)) {
			initDefaultList();
		}
	}
}
