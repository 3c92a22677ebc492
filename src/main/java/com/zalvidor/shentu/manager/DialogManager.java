/*
 * Turns alert-dialog button presses into actions on the activity given to setActivity, which must
 * be set before any click arrives. Confirming DOWNLOAD_NEXT or RETRY_DOWNLOAD calls
 * setDownloadStep again with DownloadManager's current step, so that step restarts from the
 * beginning.
 */
package com.zalvidor.shentu.manager;

import com.zalvidor.shentu.constants.Constants;
import com.zalvidor.shentu.constants.GlobalStatus;
import com.zalvidor.shentu.ui.activity.MainActivity;

/**
 * 提示框按钮的处理,按提示框的类型:
 * EXIT 确定退出; DOWNLOAD_NEXT 确定后允许用移动数据继续下载; RETRY_DOWNLOAD 确定重试当前这一步;
 * 下载相关的提示框取消则退出; NULL 只关闭提示框。
 */
public class DialogManager {

	private static DialogManager instance = null;
	private MainActivity mActivity;

	public static DialogManager getInstance() {
		if (instance == null) {
			instance = new DialogManager();
		}
		return instance;
	}

	private DialogManager() {

	}

	public void setActivity(MainActivity activity) {
		mActivity = activity;
	}

	public void clickAlertDialogOK(Constants.AlertDialogType type) {
		switch (type) {
		case EXIT:
			mActivity.finish();
			break;
		case DOWNLOAD_NEXT:
			GlobalStatus.sAllowDownload = true;
			// The flag is set first because re-entering a file step runs downloadNextFile, which
			// would raise the NO_NET prompt again while the flag is still false.
			DownloadManager.getInstance().setDownloadStep(DownloadManager.getInstance().getDownloadStep());
			break;
		case RETRY_DOWNLOAD:
			// Re-entering a file step resets its file index to 0, but files whose MD5 already
			// matches are skipped again, so only unfinished files are fetched.
			DownloadManager.getInstance().setDownloadStep(DownloadManager.getInstance().getDownloadStep());
			break;
		default:
			break;
		}
	}

	public void clickAlertDialogCancel(Constants.AlertDialogType type) {
		if (type == Constants.AlertDialogType.EXIT || type == Constants.AlertDialogType.DOWNLOAD_NEXT || type == Constants.AlertDialogType.RETRY_DOWNLOAD) {
			mActivity.finish();
		}
	}
}
