/*
 * Runs a name-and-ID-only real-name form with no phone step. It posts empty strings for phone and
 * code. The input is checked in a fixed order before sending. A true status shows the success
 * dialog and marks the local user as no longer needing ID binding. Confirming the dialog closes
 * the activity and then refreshes ID-binding state and user info. The close button depends on
 * getForcedVerified(): 0 finishes the activity, and any other value goes back instead.
 */
package com.game.sdk.reconstract.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.manager.UserCenterManager;
import com.game.sdk.reconstract.model.BindIdCardResultEntity;
import com.game.sdk.reconstract.model.IdConfirmCheckResultEntity;
import com.game.sdk.reconstract.presenter.UserModel;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.widget.CountDownButton;

public class BindIdCardInfoWithoutPhoneFragment extends UserBaseFragment implements View.OnClickListener, PurchaseSuccessDialogFragment.PurchaseSuccessDialogListener {
	private RelativeLayout close_RL;
	private TextView errorTips_TV;
	private TextView confirm_TV;
	private TextView title_TV;

	private EditText name_ET;
	private EditText idNo_ET;

	private BindIdCardSuccessDialogFragment dialogFragment;
	private CountDownButton.TimeEndListener listener;
	private String cur_phone_number = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutByName("fragment_bind_id_card_info_without_phone_guaimao"), null, false);
		close_RL = (RelativeLayout) view.findViewById(getIdByName("rl_id_card_info_tips_close_gm"));
		errorTips_TV = (TextView) view.findViewById(getIdByName("tv_bind_id_card_error_tips_gm"));
		confirm_TV = (TextView) view.findViewById(getIdByName("tv_bind_id_card_confirm_gm"));
		title_TV = (TextView) view.findViewById(getIdByName("tv_id_card_info_tips_title_gm"));

		name_ET = (EditText) view.findViewById(getIdByName("et_bind_id_card_name"));
		idNo_ET = (EditText) view.findViewById(getIdByName("et_bind_id_card_number_gm"));

		close_RL.setOnClickListener(this);
		confirm_TV.setOnClickListener(this);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		title_TV.setText("实名认证");
		initDialog();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == close_RL.getId()) {
			// A value of 0 lets the user leave the whole activity. Any other value only steps back
			// with onBackPressed.
			if (IdConfirmCheckResultEntity.getInstance().getForcedVerified() == 0) {
				finishActivity();
			} else {
				onBackPressed();
			}
		} else if (v.getId() == confirm_TV.getId()) {
			goToBindIdInfo();
		}
	}

	private void goToBindIdInfo() {
		if (checkInput()) {
			// Both phone and code are sent as empty strings because this form collects neither.
			UserCenterManager.bindIdCardInfo(name_ET.getText().toString().trim(), idNo_ET.getText().toString().trim(), "", "",
					new HttpRequestCallback() {
						@Override
						public void onSuccess(Object data) {
							super.onSuccess(data);
							BindIdCardResultEntity entity = (BindIdCardResultEntity) data;
							if (entity.status) {
								dialogFragment.show(baseActivity.getFragmentManager(), "bind_id_info_result");
								// The local flag is cleared only on a true status, after the
								// dialog is shown. A failure leaves it set.
								UserModel.getInstance().getUser().setNeedBindIdCardInfo(false);
							} else {
								GlobalUtil.shortToast(entity.errortext);
							}
						}

						@Override
						public void onFail(String msg) {
							super.onFail(msg);
							GlobalUtil.shortToast(msg);
						}
					});
		}
	}

	/**
	 * The checks stop at the first failure. An empty ID and a malformed ID show the same tip.
	 */
	private boolean checkInput() {
		boolean result = false;
		if (TextUtils.isEmpty(name_ET.getText().toString())) {
			showErrorTips("请输入姓名");
		} else if (! GlobalUtil.isChineseName(name_ET.getText().toString())) {
			showErrorTips("姓名格式不正确，请输入2~10位中文字符");
		} else if (TextUtils.isEmpty(idNo_ET.getText().toString())) {
			showErrorTips("请输入正确的身份证号");
		} else if (! GlobalUtil.isIdNum(idNo_ET.getText().toString())) {
			showErrorTips("请输入正确的身份证号");
		} else {
			result = true;
		}

		return result;
	}

	private void showErrorTips(String msg) {
		errorTips_TV.setVisibility(View.VISIBLE);
		errorTips_TV.setText(msg);
		// The tip is hidden 2000 ms later by a Handler on the calling (UI) thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				errorTips_TV.setVisibility(View.INVISIBLE);
			}
		}, 2000);
	}

	private void initDialog() {
		if (dialogFragment == null) {
			dialogFragment = new BindIdCardSuccessDialogFragment();
			dialogFragment.setListener(this);
		}
	}

	@Override
	public void onBindPhoneSuccess() {
		super.onBindPhoneSuccess();
	}

	@Override
	public void onSuccessConfirm() {
		// The activity is finished first and then both refreshes are called, so they run without
		// this screen.
		finishActivity();
		refreshIdCardBind();
		refreshUserInfo();
	}
}
