/*
 * Loading dialog that shows one explanatory text line on a scaled window. onCreate binds the text
 * view, and setExplain updates it.
 */
package com.zalvidor.shentu.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalvidor.shentu.R;
import com.zalvidor.shentu.util.DeviceUtil;

public class LoadingDialog extends BaseDialog {

	private TextView mTextExplain = null;

	public LoadingDialog(Context context) {
        super(context, R.style.DialogNoTitle);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_progress, null);
		setContentView(layout);
		mTextExplain = (TextView)findViewById(R.id.TextExplain);
	}

	public void setDialogWindowAttr() {
        getWindow().setBackgroundDrawable(getBitMap(R.drawable.launcher_1851400078));
        // With both DeviceUtil scale factors at 1.0 this yields 827 by 574 pixels after int
        // truncation.
        getWindow().setLayout((int)(DeviceUtil.getScaleWidth() * 827.2), (int)(DeviceUtil.getScaleHeight() * 574.2));
	}

	public void setExplain(String info) {
		// The text view exists only after onCreate, so earlier calls do nothing.
		if(mTextExplain != null) {
			mTextExplain.setText(info);
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
