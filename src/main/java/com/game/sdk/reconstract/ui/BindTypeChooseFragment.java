/*
 * Offers a menu of ways to bind the current account. Close returns to the user center. The normal
 * option opens RegisterFragment in bind mode. The QQ and Weibo options open ThirdLoginFragment
 * with the matching type and ACTION_BIND. Each target is obtained through getFragmentByName on
 * baseActivity, given its arguments, and then shown with redirectFragment.
 */
package com.game.sdk.reconstract.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class BindTypeChooseFragment extends UserBaseFragment implements View.OnClickListener{
	private RelativeLayout close_RL;
	private LinearLayout normal_LL;
	private LinearLayout qq_LL;
	private LinearLayout weibo_LL;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutByName("fragment_account_bind_type_choose"), null, false);
		close_RL = (RelativeLayout) view.findViewById(getIdByName("rl_close_gm"));
		normal_LL = (LinearLayout) view.findViewById(getIdByName("ll_account_bind_type_normal"));
		qq_LL = (LinearLayout) view.findViewById(getIdByName("ll_account_bind_type_qq"));
		weibo_LL = (LinearLayout) view.findViewById(getIdByName("ll_account_bind_type_weibo"));

		close_RL.setOnClickListener(this);
		normal_LL.setOnClickListener(this);
		qq_LL.setOnClickListener(this);
		weibo_LL.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Each branch compares view ids, so each clickable area needs a distinct id in the layout.
		if (v.getId() == close_RL.getId()) {
			goToUserCenter();
		} else if (v.getId() == normal_LL.getId()) {
			bindAccount();
		} else if (v.getId() == qq_LL.getId()) {
			qqLogin();
		} else if (v.getId() == weibo_LL.getId()) {
			weiboLogin();
		}
	}

	private void goToUserCenter() {
		UserCenterFragment userCenterFragment = UserCenterFragment.getFragmentByName(baseActivity, UserCenterFragment.class);
		redirectFragment(userCenterFragment);
	}

	private void bindAccount() {
		RegisterFragment accountRegisterFragment = RegisterFragment.getFragmentByName(baseActivity, RegisterFragment.class);
		Bundle bundle = new Bundle();
		// Arguments are set before redirectFragment so they are attached before the fragment is
		// shown. VIEW_TYPE_BIND goes under this key.
		bundle.putInt("data_for_register_type_register", RegisterFragment.VIEW_TYPE_BIND);
		accountRegisterFragment.setArguments(bundle);
		redirectFragment(accountRegisterFragment);
	}

	private void qqLogin() {
		ThirdLoginFragment thirdLoginFragment = ThirdLoginFragment.getFragmentByName(baseActivity, ThirdLoginFragment.class);
		Bundle bundle = new Bundle();
		// QQ and Weibo share ThirdLoginFragment. Only the "type" value differs, and "action" is
		// ACTION_BIND in both.
		bundle.putInt("type", ThirdLoginFragment.TYPE_QQ);
		bundle.putInt("action", ThirdLoginFragment.ACTION_BIND);
		thirdLoginFragment.setArguments(bundle);
		redirectFragment(thirdLoginFragment);
	}

	private void weiboLogin() {
		ThirdLoginFragment thirdLoginFragment = ThirdLoginFragment.getFragmentByName(baseActivity, ThirdLoginFragment.class);
		Bundle bundle = new Bundle();
		// Same as qqLogin except the type is TYPE_WEIBO.
		bundle.putInt("type", ThirdLoginFragment.TYPE_WEIBO);
		bundle.putInt("action", ThirdLoginFragment.ACTION_BIND);
		thirdLoginFragment.setArguments(bundle);
		redirectFragment(thirdLoginFragment);
	}
}
