/*
 * Two-part progress dialog that shows four text lines and two progress bars with percentage
 * labels. onCreate inflates the layout and caches every view in fields, and update then rewrites
 * all of them in a single call. setDialogWindowAttr sets the background and a window size scaled
 * by DeviceUtil's factors.
 */
package com.zalvidor.shentu.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvidor.shentu.R;
import com.zalvidor.shentu.util.DeviceUtil;

public class DownloadDialog extends BaseDialog {
	private TextView mTextTitle1 = null;
	private TextView mTextTitle2 = null;
	private TextView mTextTitle3 = null;
	private TextView mTextTitle4 = null;
	private TextView mTextProgress1 = null;
	private TextView mTextProgress2 = null;
	private ProgressBar mProgressBar1 = null;
	private ProgressBar mProgressBar2 = null;

	public DownloadDialog(Context context) {
        super(context, R.style.DialogNoTitle);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_download, null);
		setContentView(layout);
		mTextTitle1 = (TextView)findViewById(R.id.TextTitle1);
		mTextTitle2 = (TextView)findViewById(R.id.TextTitle2);
		mTextTitle3 = (TextView)findViewById(R.id.TextTitle3);
		mTextTitle4 = (TextView)findViewById(R.id.TextTitle4);
		mTextProgress1 = (TextView)findViewById(R.id.TextProcess1);
		mTextProgress2 = (TextView)findViewById(R.id.TextProcess2);
		mProgressBar1 = (ProgressBar)findViewById(R.id.progressBar3);
		mProgressBar2 = (ProgressBar)findViewById(R.id.progressBar4);
	}

	public void setDialogWindowAttr() {
        getWindow().setBackgroundDrawable(getBitMap(R.drawable.launcher_1850600016));
		// Same scaled size as the alert dialog: with factors of 1.0 the window is 930 by 638
		// pixels, because the int cast drops the fraction.
		getWindow().setLayout((int)(DeviceUtil.getScaleWidth() * 930.6), (int)(DeviceUtil.getScaleHeight() * 638));
	}

	/**
	 * Must run after onCreate, because the view fields stay null until then. title1 and title2
	 * pair with process1, and title3 and title4 pair with process2.
	 */
	public void update(String title1, String title2, int process1, String title3, String title4, int process2) {
		mTextTitle1.setText(title1);
		mTextTitle2.setText(title2);
		mTextTitle3.setText(title3);
		mTextTitle4.setText(title4);
		// Each value is shown both as a label and as bar progress. For example, process1 = 45 sets
		// the label to "45%" and the first bar's progress to 45. The value is not clamped here.
		String text = process1 + "%";
		mTextProgress1.setText(text);
		text = process2 + "%";
		mTextProgress2.setText(text);
		mProgressBar1.setProgress(process1);
		mProgressBar2.setProgress(process2);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
