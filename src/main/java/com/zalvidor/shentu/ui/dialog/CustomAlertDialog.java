/*
 * Confirm/cancel dialog whose click result is reported to the DialogManager singleton together
 * with an alert type set by the caller. onCreate inflates the layout and binds both buttons and
 * the content text. Callers set the type and text and show the dialog, and a button press hides it
 * and passes the stored type to the matching OK or cancel handler.
 */
package com.zalvidor.shentu.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalvidor.shentu.R;
import com.zalvidor.shentu.constants.Constants;
import com.zalvidor.shentu.manager.DialogManager;
import com.zalvidor.shentu.util.DeviceUtil;

public class CustomAlertDialog extends BaseDialog implements View.OnClickListener {

	private TextView mTextContent = null;
	/**
	 * Tells the DialogManager which alert was answered. It stays NULL unless setAlertType is
	 * called before a button is pressed.
	 */
	private Constants.AlertDialogType mAlertType = Constants.AlertDialogType.NULL;

	public CustomAlertDialog(Context context) {
        super(context, R.style.DialogNoTitle);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_custom_alert, null);
		setContentView(layout);

		mTextContent = (TextView)findViewById(R.id.TextContent);

		Button btnCancel = (Button)findViewById(R.id.BtnCancel);
		btnCancel.setOnClickListener(this);

		Button btnOk = (Button)findViewById(R.id.BtnOk);
		btnOk.setOnClickListener(this);
	}

	public void setDialogWindowAttr() {
        getWindow().setBackgroundDrawable(getBitMap(R.drawable.launcher_1851400001));
        // The window size is the base size times DeviceUtil's scale factors, truncated by the int
        // cast. With both factors at 1.0 it is 930 by 638 pixels.
        getWindow().setLayout((int)(DeviceUtil.getScaleWidth() * 930.6), (int)(DeviceUtil.getScaleHeight() * 638));
	}

	public void setOkAndCancelBtnText(String okStr, String cancelStr) {
		Button btnOk = (Button)findViewById(R.id.BtnOk);
		btnOk.setText(okStr);

		Button btnCancel = (Button)findViewById(R.id.BtnCancel);
		btnCancel.setText(cancelStr);
	}
	
	public void setContent(String content) {
		// mTextContent is bound only in onCreate, so text set before the dialog is first created
		// is dropped silently.
		if(mTextContent != null) {
			mTextContent.setText(content);
		}
	}

	public void setAlertType(Constants.AlertDialogType type) {
		mAlertType = type;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.BtnOk) {
			// The dialog is hidden before the manager is told, so a handler that opens another
			// dialog does not stack it on top of this one.
			hide();
			DialogManager.getInstance().clickAlertDialogOK(mAlertType);
		} else if (id == R.id.BtnCancel) {
			hide();
			DialogManager.getInstance().clickAlertDialogCancel(mAlertType);
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
