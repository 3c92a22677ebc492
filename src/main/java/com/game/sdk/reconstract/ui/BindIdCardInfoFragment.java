/*
 * Runs a real-name verification form: name and ID number always, plus a phone number and then a
 * verification code when UserModel reports that binding is needed. Both of those go in one shared
 * field. Tapping send checks the phone, saves it in cur_phone_number and requests a code. On
 * success the field is cleared, relabelled for the code, and the countdown button takes over. When
 * the countdown ends, the field goes back to phone entry and the saved number is cleared. Confirm
 * validates the input and then posts name, ID, saved phone and typed code. A true status shows the
 * success dialog, and confirming that dialog closes the activity.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.sdk.reconstract.base.BaseResult;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.manager.RegisterManager;
import com.game.sdk.reconstract.manager.UserCenterManager;
import com.game.sdk.reconstract.model.BindIdCardResultEntity;
import com.game.sdk.reconstract.presenter.RegisterPresenter;
import com.game.sdk.reconstract.presenter.UserModel;
import com.game.sdk.reconstract.utils.AppInfoUtils;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.widget.CountDownButton;

public class BindIdCardInfoFragment extends UserBaseFragment implements View.OnClickListener, PurchaseSuccessDialogFragment.PurchaseSuccessDialogListener {
	private RelativeLayout close_RL;
	private TextView errorTips_TV;
	private TextView confirm_TV;
	private TextView phoneOrVCodeTips_TV;
	private TextView title_TV;

	private EditText name_ET;
	private EditText idNo_ET;
	private EditText phoneAndVerifyCode_ET;
	private CountDownButton sendCodeButton_CDB;
	private LinearLayout phoneContainer_LL;

	/**
	 * Created once in initDialog and reused for every successful submit; this fragment listens for
	 * its confirm.
	 */
	private BindIdCardSuccessDialogFragment dialogFragment;
	private CountDownButton.TimeEndListener listener;
	/**
	 * The phone the last code was sent to. It is the phone value submitted, because by then the
	 * shared field holds the code. It is empty until a send is made and reset when the countdown
	 * ends.
	 */
	private String cur_phone_number = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutByName("fragment_bind_id_card_info_guaimao"), null, false);
		close_RL = (RelativeLayout) view.findViewById(getIdByName("rl_id_card_info_tips_close_gm"));
		errorTips_TV = (TextView) view.findViewById(getIdByName("tv_bind_id_card_error_tips_gm"));
		confirm_TV = (TextView) view.findViewById(getIdByName("tv_bind_id_card_confirm_gm"));
		phoneOrVCodeTips_TV = (TextView) view.findViewById(getIdByName("tv_bind_id_card_phone_gm"));
		title_TV = (TextView) view.findViewById(getIdByName("tv_id_card_info_tips_title_gm"));

		name_ET = (EditText) view.findViewById(getIdByName("et_bind_id_card_name"));
		idNo_ET = (EditText) view.findViewById(getIdByName("et_bind_id_card_number_gm"));
		phoneAndVerifyCode_ET = (EditText) view.findViewById(getIdByName("et_bind_id_card_phone_number"));
		sendCodeButton_CDB = (CountDownButton) view.findViewById(getIdByName("cdb_bind_id_card_sendCode_gm"));
		phoneContainer_LL = (LinearLayout) view.findViewById(getIdByName("ll_bind_id_card_phone_container"));

		close_RL.setOnClickListener(this);
		confirm_TV.setOnClickListener(this);
		sendCodeButton_CDB.setOnClickListener(this);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		title_TV.setText("实名认证");
		// INVISIBLE rather than GONE, so the phone row keeps its layout space even when binding is
		// not required.
		phoneContainer_LL.setVisibility(UserModel.getInstance().userNeedBind() ? View.VISIBLE : View.INVISIBLE);
		initDialog();
		// When the countdown finishes, the shared field is turned back into a phone prompt.
		// Clearing cur_phone_number makes checkInput reject a code again until a new one is sent.
		listener = new CountDownButton.TimeEndListener() {
			@Override
			public void onTimeEnd() {
				phoneOrVCodeTips_TV.setText("手机号：");
				phoneAndVerifyCode_ET.setHint("请输入手机号");
				cur_phone_number = "";
			}
		};
		sendCodeButton_CDB.setListener(listener);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == close_RL.getId()) {
			finishActivity();
		} else if (v.getId() == sendCodeButton_CDB.getId()) {
			// The empty check uses the untrimmed text, while the saved number below is trimmed.
			if (TextUtils.isEmpty(phoneAndVerifyCode_ET.getText().toString())) {
				showErrorTips("请输入手机号");
			} else if (RegisterPresenter.checkPhone(phoneAndVerifyCode_ET.getText().toString())) {
				// Stored before the request because postVerifyCode reads cur_phone_number, not the
				// field.
				cur_phone_number = phoneAndVerifyCode_ET.getText().toString().trim();
				postVerifyCode(phoneAndVerifyCode_ET);
			} else {
				showErrorTips("请输入正确的手机号");
			}

		} else if (v.getId() == confirm_TV.getId()) {
			goToBindIdInfo();
		}
	}

	private void postVerifyCode(final EditText code) {
		RegisterManager.postGetVerifyCodeByType(cur_phone_number, new HttpRequestCallback() {

			@Override
			public void onSuccess(Object data) {
				super.onSuccess(data);
				GlobalUtil.shortToast("验证码发送成功~");
				// Passes a throwaway View to the CountDownButton's own click handling once the
				// code is sent, rather than on the user's tap.
				sendCodeButton_CDB.onClick(new View(baseActivity));
				// The field is reused for the code, so it is emptied and relabelled here.
				// onTimeEnd reverses this.
				phoneAndVerifyCode_ET.setText("");
				phoneOrVCodeTips_TV.setText("验证码：");
				BaseResult baseResult = (BaseResult) data;
				// Applies firstNum from the server response to the field passed in, which is the
				// same shared field.
				AppInfoUtils.setETHindAndFocusable(code, baseResult.firstNum);
			}

			@Override
			public void onFail(String msg) {
				super.onFail(msg);
				GlobalUtil.shortToast(msg);
			}
		});
	}

	private void goToBindIdInfo() {
		if (checkInput()) {
			// The phone argument is the saved cur_phone_number and the code argument is the
			// field's current text. For example, after sending to a number and typing a code,
			// those two values go as phone and code.
			UserCenterManager.bindIdCardInfo(name_ET.getText().toString().trim(), idNo_ET.getText().toString().trim(), cur_phone_number, phoneAndVerifyCode_ET.getText().toString().trim(),
					new HttpRequestCallback() {
				@Override
				public void onSuccess(Object data) {
					super.onSuccess(data);
					BindIdCardResultEntity entity = (BindIdCardResultEntity)data;
					// A false status shows the server's errortext. A transport failure shows
					// onFail's message instead.
					if (entity.status) {
						dialogFragment.show(baseActivity.getFragmentManager(), "bind_id_info_result");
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
	 * Checks run in order and stop at the first failure, so only one tip is shown at a time. The
	 * code check applies only when phone binding is required, and needs a code sent to a phone that
	 * the countdown still holds.
	 */
	private boolean checkInput() {
		// Order matters: name empty, name format, ID empty, ID format, then code. The first
		// failure wins.
		boolean result = false;
		if (TextUtils.isEmpty(name_ET.getText().toString())) {
			showErrorTips("请输入姓名");
		} else if (! GlobalUtil.isChineseName(name_ET.getText().toString())) {
			showErrorTips("姓名格式不正确，请输入2~10位中文字符");
		} else if (TextUtils.isEmpty(idNo_ET.getText().toString())) {
			showErrorTips("请输入正确的身份证号");
		} else if (! GlobalUtil.isIdNum(idNo_ET.getText().toString())) {
			showErrorTips("身份证号格式不正确~");
		} else if (UserModel.getInstance().userNeedBind() && (TextUtils.isEmpty(cur_phone_number)
				|| TextUtils.isEmpty(phoneAndVerifyCode_ET.getText().toString()))) {
			// This passes when binding is not required, even with both values empty.
			showErrorTips("请输入验证码");
		} else {
			result = true;
		}

		return result;
	}

	private void showErrorTips(String msg) {
		errorTips_TV.setVisibility(View.VISIBLE);
		errorTips_TV.setText(msg);
		// The Handler is created on the calling thread, which is the UI thread from onClick. The
		// tip hides 2000 ms after each call.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				errorTips_TV.setVisibility(View.INVISIBLE);
			}
		}, 2000);
	}

	/**
	 * The null check keeps the dialog from being rebuilt if the view is created again.
	 */
	private void initDialog() {
		if (dialogFragment == null) {
			dialogFragment = new BindIdCardSuccessDialogFragment();
			dialogFragment.setListener(this);
		}
	}

	@Override
	public void onSuccessConfirm() {
		finishActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page logging pairs "0" on resume with "1" on pause under the same page name.
		logMyPageName("card_bind_view", "0");
	}

	@Override
	public void onPause() {
		super.onPause();
		logMyPageName("card_bind_view", "1");
	}
}
