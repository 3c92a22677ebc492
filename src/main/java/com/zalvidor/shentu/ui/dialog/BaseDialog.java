/*
 * Base for dialogs. It keeps the Context it was built with for subclasses and turns raw image
 * resources into drawables.
 */
package com.zalvidor.shentu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

/**
 * 对话框基类:保存Context,提供按资源id读取背景图
 */
public class BaseDialog extends Dialog {

	/**
	 * The same Context passed to the Dialog constructor; getBitMap reads resources through it.
	 */
	protected Context mContext;

	public BaseDialog(Context context, int themeResId) {
		super(context, themeResId);
		mContext = context;
	}

	// 与 LayoutSingleServerList2.getBitMap 相同:按RGB_565直接从资源流解码
	public BitmapDrawable getBitMap(int image) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha channel, so transparent
		// pixels in the image are not kept.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		Bitmap bm = BitmapFactory.decodeStream(mContext.getResources().openRawResource(image), null, opt);
		return new BitmapDrawable(mContext.getResources(), bm);
	}
}
