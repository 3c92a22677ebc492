/*
 * Launcher screen. onCreate builds the two layouts and three dialogs, gives itself to
 * DialogManager and DownloadManager, and then starts the download flow at CLIENT_VERSION. That
 * order matters because the first step immediately uses this activity to show a dialog. It also
 * wires up the QuickSDK channel: notifiers are registered before init so that a successful init
 * can trigger login, and every lifecycle method forwards to the channel adapter. The download flow
 * then drives what is shown through showLayout and the dialog methods.
 */
package com.zalvidor.shentu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.game.sdk.reconstract.utils.SharedPreferencesUtil;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.guaimaoyouxi.AdapterFactory;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;

import com.zalvidor.shentu.R;
import com.zalvidor.shentu.constants.Constants;
import com.zalvidor.shentu.db.AppInfo;
import com.zalvidor.shentu.manager.DialogManager;
import com.zalvidor.shentu.manager.DownloadManager;
import com.zalvidor.shentu.ui.dialog.CustomAlertDialog;
import com.zalvidor.shentu.ui.dialog.DownloadDialog;
import com.zalvidor.shentu.ui.dialog.LoadingDialog;
import com.zalvidor.shentu.ui.layout.LayoutAgentList;
import com.zalvidor.shentu.ui.layout.LayoutSingleServerList2;
import com.zalvidor.shentu.util.DeviceUtil;
import com.zalvidor.shentu.util.ToastUtil;
import com.zalvidor.shentu.util.Tools;

/**
 * 启动界面:开始下载流程,按平台显示代理服列表或选服界面,并提供提示框、下载框、加载框和toast
 */
public class MainActivity extends Activity {

	private LayoutSingleServerList2 mLayoutServerList;
	private LayoutAgentList mLayoutAgentList;
	private CustomAlertDialog mAlertDialog;
	private DownloadDialog mDownloadDialog;
	private LoadingDialog mLoadingDialog;
	/**
	 * Channel adapter; all QuickSDK activity, SDK and user calls go through this one instance.
	 */
	private final AdapterFactory mChannel = new AdapterFactory();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Device and version info are set up before the download flow starts below.
		DeviceUtil.init(this);
		AppInfo.getInstance().setClientVersion(this);
		setContentView(R.layout.activity_main);
		mLayoutServerList = (LayoutSingleServerList2) findViewById(R.id.LayoutSingleServerList2);
		mLayoutServerList.setActivity(this);
		mLayoutAgentList = (LayoutAgentList) findViewById(R.id.LayoutAgentList);
		mAlertDialog = new CustomAlertDialog(this);
		mDownloadDialog = new DownloadDialog(this);
		mLoadingDialog = new LoadingDialog(this);

		// Both managers must hold this activity before setDownloadStep, which shows a loading
		// dialog through it straight away.
		DialogManager.getInstance().setActivity(this);
		DownloadManager.getInstance().setActivity(this);
		DownloadManager.getInstance().setDownloadStep(Constants.DownloadStep.CLIENT_VERSION);

		// 渠道:注册回调,初始化成功后登录
		registerNotifiers();
		mChannel.adtActivity().onCreate(this);
		// Init runs after registerNotifiers, so its success or failure callback is already in
		// place.
		mChannel.adtSdk().init(this);
	}

	private void registerNotifiers() {
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			public void onSuccess() {
				// Login starts automatically once channel init succeeds.
				mChannel.adtUser().login(MainActivity.this);
			}

			public void onFailed(String message, String trace) {
				// An init failure is only logged; the download flow goes on regardless.
				Tools.log("channel init failed: " + message);
			}
		});
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			public void onSuccess(UserInfo userInfo) {
				// Login results are only logged here; server selection does not wait for them.
				Tools.log("channel login: " + userInfo.getUID());
			}

			public void onCancel() {
				Tools.log("channel login cancelled");
			}

			public void onFailed(String message, String trace) {
				Tools.log("channel login failed: " + message);
			}
		});
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
			public void onSuccess() {
				// 封号关闭和切换账号时,SDK登出后自己打开登录界面(写下不自动登录);只有普通登出才由游戏再次登录
				SharedPreferencesUtil.saveBoolean("gm_is_need_auto_login", true);
				// The check runs later on this thread's looper, after the current callback
				// returns, so a value written in between decides whether to log in again.
				new Handler().post(new Runnable() {
					public void run() {
						if (SharedPreferencesUtil.getBoolean("gm_is_need_auto_login", true)) {
							mChannel.adtUser().login(MainActivity.this);
						}
					}
				});
			}

			public void onFailed(String message, String trace) {
				Tools.log("channel logout failed: " + message);
			}
		});
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
				Tools.log("channel pay ok: " + cpOrderID);
			}

			public void onCancel(String cpOrderID) {
				Tools.log("channel pay cancelled: " + cpOrderID);
			}

			public void onFailed(String cpOrderID, String message, String trace) {
				Tools.log("channel pay failed: " + cpOrderID + " " + message);
			}
		});
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
			public void onSuccess() {
				// The channel has confirmed the exit, so the activity closes.
				finish();
			}

			public void onFailed(String message, String trace) {
				Tools.log("channel exit failed: " + message);
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		mChannel.adtActivity().onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mChannel.adtActivity().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mChannel.adtActivity().onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		mChannel.adtActivity().onStop(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mChannel.adtActivity().onRestart(this);
	}

	// 渠道在此退出进程(Platform.exitApp)
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mChannel.adtActivity().onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mChannel.adtActivity().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mChannel.adtActivity().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back goes through the channel's exit flow instead of closing directly; the activity
		// finishes in ExitNotifier.onSuccess.
		mChannel.adtSdk().exit(this);
	}

	// AGNET_LIST 显示代理服列表,其他显示选服界面
	public void showLayout(Constants.LayoutType type) {
		// The loading dialog is hidden whenever a layout is shown, since a layout marks the end of
		// a download step.
		hideLoadingDialog();
		if (type == Constants.LayoutType.AGNET_LIST) {
			mLayoutServerList.setVisibility(View.GONE);
			mLayoutAgentList.setVisibility(View.VISIBLE);
			// The agent list view refreshes from the current data each time it is shown.
			mLayoutAgentList.updateUI();
		} else {
			mLayoutAgentList.setVisibility(View.GONE);
			mLayoutServerList.setVisibility(View.VISIBLE);
			mLayoutServerList.updateUI();
		}
	}

	public void showToast(String msg) {
		ToastUtil toast = new ToastUtil(this);
		toast.setMessage(msg);
		toast.show();
	}

	// 先show再设置内容,setContent在对话框创建前调用无效
	public void showAlertDialog(Constants.AlertDialogType type, String content) {
		mAlertDialog.show();
		mAlertDialog.setDialogWindowAttr();
		mAlertDialog.setAlertType(type);
		mAlertDialog.setContent(content);
	}

	/**
	 * Resource download dialog; showFileProgress updates it during the file steps and FINISH
	 * dismisses it.
	 */
	public void showDownloadResourceDialog() {
		mDownloadDialog.show();
		mDownloadDialog.setDialogWindowAttr();
	}

	public void updateDownloadResourceDialog(String title1, String title2, int process1, String title3, String title4, int process2) {
		// The first title pair and progress describe the current file; the second pair describe
		// overall progress across the catalog.
		mDownloadDialog.update(title1, title2, process1, title3, title4, process2);
	}

	public void hideDownloadResourceDialog() {
		mDownloadDialog.dismiss();
	}

	public void showLoadingDialog(String explain) {
		mLoadingDialog.show();
		mLoadingDialog.setDialogWindowAttr();
		mLoadingDialog.setExplain(explain);
	}

	public void hideLoadingDialog() {
		mLoadingDialog.dismiss();
	}
}
