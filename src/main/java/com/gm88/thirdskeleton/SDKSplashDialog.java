package com.gm88.thirdskeleton;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gm88.gmutils.UCommUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * Title :自定义启动页
 */
public class SDKSplashDialog extends Dialog{
	private Context mContext;
	private Timer mTimer;
	public SDKSplashDialog(Context context) {
		// The dialog style is looked up by name at runtime, so the style resource "sdk_dialog"
		// must exist in the app.
		super(context,UCommUtil.readResources(context,"sdk_dialog","style"));  
		this.mContext = context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be called before setContentView, which initView calls next; afterwards it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//去掉状态栏
		initView();
	}
	
	private void initView() {
		setContentView(UCommUtil.readResources(mContext, "sdk_splash", "layout"));		
		// The layout must contain a view with id "sdk_imageView", or img is null and the next call
		// throws.
		ImageView img = findViewById(UCommUtil.readResources(mContext, "sdk_imageView", "id"));
		//屏幕模式
		if(UCommUtil.getIsLandScape(mContext)){
			img.setImageResource(UCommUtil.readResources(mContext, "splash_landscape", "drawable"));
		}else{
			img.setImageResource(UCommUtil.readResources(mContext, "splash_portrait", "drawable"));
		}
	}
	 
	public void start(){
		show();
		// Each start() makes a new Timer; an earlier one is cancelled first.
		if (mTimer != null) {
			mTimer.cancel();
		}
		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Runs on the Timer thread, not the UI thread, 3000 ms after show(); the timer's
				// thread ends with it.
				dismiss();
				mTimer.cancel();
			}
		}, 3000);
	}
}
