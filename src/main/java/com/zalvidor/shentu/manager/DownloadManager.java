/*
 * Runs the launcher's download state machine on the main thread. setDownloadStep records the step
 * and starts its download. The callback is posted to the main looper and goes to onDownloaded,
 * which parses or checks the file and moves to the next step. On failure it goes to onError, which
 * shows a dialog whose OK re-enters the same step through DialogManager. mDownloadStep is the
 * shared state: callbacks captured under an older step are dropped. The file steps walk
 * mOfficialFiles and then mExtraFiles by mFileIndex, and setActivity must be called before the
 * first step.
 */
package com.zalvidor.shentu.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.zalvidor.shentu.MainApplication;
import com.zalvidor.shentu.R;
import com.zalvidor.shentu.constants.Constants;
import com.zalvidor.shentu.constants.GlobalStatus;
import com.zalvidor.shentu.db.AgentList;
import com.zalvidor.shentu.db.AppInfo;
import com.zalvidor.shentu.db.OEMServerList;
import com.zalvidor.shentu.db.SoInfo;
import com.zalvidor.shentu.ui.activity.MainActivity;
import com.zalvidor.shentu.util.DownloadUtil;
import com.zalvidor.shentu.util.FileUtil;
import com.zalvidor.shentu.util.MD5Util;
import com.zalvidor.shentu.util.Tools;
import com.zalvidor.shentu.util.UnzipUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * 下载流程,按 Constants.DownloadStep 的顺序进行:
 * 启动时 CLIENT_VERSION -> (APP) -> NATIVE_SO_VERSION -> NATIVE_SO -> AGENT_LIST -> OEMSERVERLIST,然后显示选服界面;
 * 开始游戏后 UPDATEINFO -> OFFICIAL_CATALOG -> EXTRA_CATALOG -> OFFICIAL_FILES -> EXTRA_FILES -> FINISH。
 * 下载回调在 OkHttp 线程,结果都转到主线程处理;出错时弹出提示框,确定后重试当前这一步。
 */
public class DownloadManager {

	private static DownloadManager instance = null;
	private MainActivity mActivity;
	/**
	 * Main-looper handler; every download callback is replayed through it, so state and UI are
	 * only touched on the main thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private Constants.DownloadStep mDownloadStep = Constants.DownloadStep.NULL;
	/**
	 * Each catalog step replaces this list with its parsed result; the file steps read it through
	 * getCurrentFiles.
	 */
	private ArrayList<Map<String, String>> mOfficialFiles = new ArrayList<Map<String, String>>();
	private ArrayList<Map<String, String>> mExtraFiles = new ArrayList<Map<String, String>>();
	/**
	 * Reset to 0 when a file step starts, moved past files that are already ready, and advanced
	 * after each file succeeds.
	 */
	private int mFileIndex = 0;// 当前下载的是目录中的第几个文件

	public static DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	private DownloadManager() {

	}

	public void setActivity(MainActivity activity) {
		mActivity = activity;
	}

	public Constants.DownloadStep getDownloadStep() {
		return mDownloadStep;
	}

	// 区服下载模块设置:更新数据库地址跟随所选区服的资源类型
	public void changeServerID() {
		// Plain concatenation with no separator added after the base: base B and type resource2
		// give B + "resource2/updateinfo.xml".
		GlobalStatus.sUpdateInfoURL = OEMServerList.getInstance().getMapInfo("updateinfo") + GlobalStatus.sResourceType + "/updateinfo.xml";
	}

	// 进入这一步并开始它的下载
	public void setDownloadStep(Constants.DownloadStep step) {
		// The step is stored before the download starts because download captures it to filter
		// later callbacks.
		mDownloadStep = step;
		Tools.log("download step = " + step);
		// Startup files go to this temp directory; resource files go to sDownResourcePath instead.
		String temp = MainApplication.getInstance().getWritablePath() + "/temp/";
		switch (step) {
		case CLIENT_VERSION:
			// The network type is checked only at this first step; the sAllowDownload value it
			// sets later gates the resource file downloads.
			checkNetwork();
			mActivity.showLoadingDialog("正在检查版本...");
			download(mActivity.getString(R.string.version_url), new File(temp + "version.xml"), false, Constants.ErrorCode.CLIENT_VERSION_DOWN);
			break;
		case APP:
			mActivity.showLoadingDialog("正在下载新版本...");
			download(AppInfo.getInstance().getAppUrl(), new File(temp + AppInfo.getInstance().getPackageName() + ".apk"), false, Constants.ErrorCode.APP_DOWN);
			break;
		case NATIVE_SO_VERSION:
			mActivity.showLoadingDialog("正在检查核心库...");
			download(AppInfo.getInstance().getSoVersionURL(), new File(temp + "SoVersion.xml"), false, Constants.ErrorCode.SO_XML_DOWN);
			break;
		case NATIVE_SO:
			// 本地核心库与列表一致时不用再下载
			if (SoInfo.getInstance().getMd5().equalsIgnoreCase(MD5Util.getFileMD5(getSoFile()))) {
				setDownloadStep(Constants.DownloadStep.AGENT_LIST);
			} else {
				mActivity.showLoadingDialog("正在更新核心库...");
				download(SoInfo.getInstance().getUrl(), new File(temp + Constants.NATIVE_SO_NAME), false, Constants.ErrorCode.SO_DOWN);
			}
			break;
		case AGENT_LIST:
			mActivity.showLoadingDialog("正在获取代理服列表...");
			// Only this request uses the JSON flag, and it writes directly to AgentList's own path
			// rather than to temp.
			download(AppInfo.getInstance().getAgentListUrl(), new File(AgentList.getInstance().getPath()), true, Constants.ErrorCode.AGENT_LIST_DOWN);
			break;
		case OEMSERVERLIST:
			// 选择过代理服务器时用它的服务器列表
			mActivity.showLoadingDialog("正在获取服务器列表...");
			// With no agent URL chosen, the first server-list URL from the app info is used.
			String url = GlobalStatus.sOemURL.isEmpty() ? AppInfo.getInstance().getOemSvrLstUrl(0) : GlobalStatus.sOemURL;
			download(url, new File(temp + "OEMServerList.xml"), false, Constants.ErrorCode.OEMSERVERLIST_DOWN);
			break;
		case UPDATEINFO:
			// Resource steps save under sDownResourcePath, so initResourcePath must already have
			// run for the chosen server.
			download(GlobalStatus.sUpdateInfoURL, new File(GlobalStatus.sDownResourcePath, "updateinfo.xml"), false, Constants.ErrorCode.UPDATEINFO_DOWN);
			break;
		case OFFICIAL_CATALOG:
			download(DataManager.getInstance().getOfficialCatalogUrl(), new File(GlobalStatus.sDownResourcePath, "official.xml"), false, Constants.ErrorCode.OFFICIAL_LIST_DOWN);
			break;
		case EXTRA_CATALOG:
			download(DataManager.getInstance().getExtraCatalogUrl(), new File(GlobalStatus.sDownResourcePath, "extra.xml"), false, Constants.ErrorCode.EXTRA_LIST_DOWN);
			break;
		case OFFICIAL_FILES:
		case EXTRA_FILES:
			// Both file steps start here; getCurrentFiles picks the list from mDownloadStep, which
			// was set just above.
			mFileIndex = 0;
			downloadNextFile();
			break;
		case FINISH:
			// 更新完成,进入游戏
			DataManager.getInstance().addRecentServer();
			mActivity.hideDownloadResourceDialog();
			mActivity.showLoadingDialog("正在进入游戏：" + GlobalStatus.sServerName);
			break;
		default:
			break;
		}
	}

	// 一个文件下载完,按当前这一步解析或校验它,然后进入下一步
	private void onDownloaded(File file, long size, Constants.ErrorCode errorCode) {
		// Dispatches on the current step; post has already dropped callbacks whose step no longer
		// matches.
		switch (mDownloadStep) {
		case CLIENT_VERSION:
			AppInfo.getInstance().parseXML(file);
			// An empty native-library version URL after parsing is treated like a failed version
			// download.
			if (AppInfo.getInstance().getSoVersionURL().isEmpty()) {
				onError(errorCode);
			} else if (AppInfo.getInstance().isNeedUpgrade()) {
				setDownloadStep(Constants.DownloadStep.APP);
			} else {
				setDownloadStep(Constants.DownloadStep.NATIVE_SO_VERSION);
			}
			break;
		case APP:
			// The APP step ends the flow: only an EXIT dialog is shown, and its OK finishes the
			// activity.
			mActivity.showAlertDialog(Constants.AlertDialogType.EXIT, "新版本已下载，请安装后重新启动：" + file.getPath());
			break;
		case NATIVE_SO_VERSION:
			if (SoInfo.getInstance().parseXML(file)) {
				setDownloadStep(Constants.DownloadStep.NATIVE_SO);
			} else {
				onError(errorCode);
			}
			break;
		case NATIVE_SO:
			Constants.ErrorCode error = checkFile(file, size, SoInfo.getInstance().getSize(), SoInfo.getInstance().getMd5(),
					Constants.ErrorCode.SO_SIZE_SERVER_NOT_EQUAL_LIST, Constants.ErrorCode.SO_MD5);
			// The file is saved only after both checks pass: the lib directory is created and the
			// temp file renamed into it; if either fails, the error becomes FILE_SAVE.
			if (error == Constants.ErrorCode.NULL && (FileUtil.createDir(getSoFile().getParent()) == null || !file.renameTo(getSoFile()))) {
				error = Constants.ErrorCode.FILE_SAVE;
			}
			if (error != Constants.ErrorCode.NULL) {
				onError(error);
			} else {
				setDownloadStep(Constants.DownloadStep.AGENT_LIST);
			}
			break;
		case AGENT_LIST:
			if (!AgentList.getInstance().parseXml(file)) {
				onError(errorCode);
			} else if (Constants.CUR_PLATFORM == Constants.PlatformType.common) {
				// 联运平台先选代理服务器,选好后再下载它的服务器列表
				mActivity.showLayout(Constants.LayoutType.AGNET_LIST);
			} else {
				setDownloadStep(Constants.DownloadStep.OEMSERVERLIST);
			}
			break;
		case OEMSERVERLIST:
			OEMServerList serverList = OEMServerList.getInstance();
			if (!serverList.parseXml(file)) {
				onError(errorCode);
			} else if (serverList.getServerGroups().isEmpty()) {
				onError(Constants.ErrorCode.OEMSERVERLIST_SIZE_ZERO);
			} else if (serverList.getMapInfo("updateinfo").isEmpty()) {
				onError(Constants.ErrorCode.OEMSERVERLIST_UPDATEINFO);
			} else {
				// The agent is recorded as recent only after its server list has passed
				// validation.
				DataManager.getInstance().addRecentAgent();
				mActivity.showLayout(Constants.LayoutType.SINGLE_SELECT_SERVER2);
			}
			break;
		case UPDATEINFO:
			if (DataManager.getInstance().parseUpdateInfo(file)) {
				setDownloadStep(Constants.DownloadStep.OFFICIAL_CATALOG);
			} else {
				onError(errorCode);
			}
			break;
		case OFFICIAL_CATALOG:
			// A null result leads to a retry of this step; EXTRA_CATALOG does not start until the
			// official catalog parses.
			mOfficialFiles = DataManager.getInstance().parseCatalog(file);
			if (mOfficialFiles == null) {
				onError(errorCode);
			} else {
				setDownloadStep(Constants.DownloadStep.EXTRA_CATALOG);
			}
			break;
		case EXTRA_CATALOG:
			mExtraFiles = DataManager.getInstance().parseCatalog(file);
			if (mExtraFiles == null) {
				onError(errorCode);
			} else {
				setDownloadStep(Constants.DownloadStep.OFFICIAL_FILES);
			}
			break;
		case OFFICIAL_FILES:
		case EXTRA_FILES:
			onFileDownloaded(file, size);
			break;
		default:
			break;
		}
	}

	private ArrayList<Map<String, String>> getCurrentFiles() {
		// Any step other than OFFICIAL_FILES selects the extra list.
		return mDownloadStep == Constants.DownloadStep.OFFICIAL_FILES ? mOfficialFiles : mExtraFiles;
	}

	// 下载目录中的下一个文件,已下载且md5一致的跳过;全部完成后进入下一步
	private void downloadNextFile() {
		ArrayList<Map<String, String>> files = getCurrentFiles();
		// Skips files that are already downloaded; for example, with 5 files where files 0 and 1
		// match their MD5, downloading starts at index 2.
		while (mFileIndex < files.size() && isFileReady(files.get(mFileIndex))) {
			mFileIndex++;
		}
		// An empty or finished list moves straight on: OFFICIAL_FILES is followed by EXTRA_FILES,
		// and EXTRA_FILES by FINISH.
		if (mFileIndex >= files.size()) {
			boolean official = mDownloadStep == Constants.DownloadStep.OFFICIAL_FILES;
			setDownloadStep(official ? Constants.DownloadStep.EXTRA_FILES : Constants.DownloadStep.FINISH);
			return;
		}
		// 不是wifi时,用户同意后才下载资源
		if (!GlobalStatus.sAllowDownload) {
			// On mobile data, the first file that still needs downloading stops here with NO_NET;
			// confirming the prompt sets the flag and restarts the step.
			onError(Constants.ErrorCode.NO_NET);
			return;
		}
		// Resets the per-file bar and refreshes the overall bar before the request goes out.
		showFileProgress(0);
		Map<String, String> item = files.get(mFileIndex);
		Constants.ErrorCode errorCode = mDownloadStep == Constants.DownloadStep.OFFICIAL_FILES ? Constants.ErrorCode.OFFICIAL_DOWN : Constants.ErrorCode.EXTRA_DOWN;
		// The file is saved under its catalog name in sDownResourcePath, the same path isFileReady
		// hashes, so a finished file is recognized on a later run.
		download(item.get("url"), new File(GlobalStatus.sDownResourcePath, item.get("name")), false, errorCode);
	}

	private boolean isFileReady(Map<String, String> item) {
		File file = new File(GlobalStatus.sDownResourcePath, item.get("name"));
		// A file counts as ready when the saved download's MD5 matches the catalog entry, ignoring
		// hex letter case.
		return item.get("md5").equalsIgnoreCase(MD5Util.getFileMD5(file));
	}

	// 校验大小和md5后解压到资源目录;出错时删掉下载的文件,重试时重新下载
	private void onFileDownloaded(File file, long size) {
		// mFileIndex still points at the file that just finished downloading.
		Map<String, String> item = getCurrentFiles().get(mFileIndex);
		boolean official = mDownloadStep == Constants.DownloadStep.OFFICIAL_FILES;
		Constants.ErrorCode error = checkFile(file, size, Long.parseLong(item.get("size")), item.get("md5"),
				official ? Constants.ErrorCode.OFFICIAL_SIZE_SERVER_NOT_EQUAL_LIST : Constants.ErrorCode.EXTRA_SIZE_SERVER_NOT_EQUAL_LIST,
				official ? Constants.ErrorCode.OFFICIAL_MD5 : Constants.ErrorCode.EXTRA_MD5);
		// Unpacking runs only after the size and MD5 checks pass; official files go to
		// sOfficialPath and extra files to sExtraPath.
		if (error == Constants.ErrorCode.NULL && !unzipFile(file, official ? GlobalStatus.sOfficialPath : GlobalStatus.sExtraPath)) {
			error = Constants.ErrorCode.UNZIP_DOWNRES;
		}
		if (error != Constants.ErrorCode.NULL) {
			// The bad download is deleted, so on retry isFileReady fails for it and it is fetched
			// again.
			file.delete();
			onError(error);
			return;
		}
		// Advances the index, then downloadNextFile either starts the next request or moves to the
		// next step.
		mFileIndex++;
		downloadNextFile();
	}

	private Constants.ErrorCode checkFile(File file, long size, long listSize, String md5, Constants.ErrorCode sizeError, Constants.ErrorCode md5Error) {
		// The size reported by the download must equal the listed size exactly before the MD5 is
		// worked out.
		if (size != listSize) {
			return sizeError;
		}
		if (!md5.equalsIgnoreCase(MD5Util.getFileMD5(file))) {
			return md5Error;
		}
		return Constants.ErrorCode.NULL;
	}

	// 按 UnzipUtil 的规则解压:不需要解压的文件直接复制,名字为resource..resource4的压缩包直接解压到目录里
	private boolean unzipFile(File file, String outputDirectory) {
		String name = file.getName();
		if (UnzipUtil.isNeedUnzip(name)) {
			// The directory name is the file name without its last extension, so resource2.zip
			// gives resource2; UnzipUtil uses that name to decide whether to create a
			// subdirectory.
			String dirName = name.substring(0, name.lastIndexOf("."));
			return UnzipUtil.unZip(file.getPath(), outputDirectory, UnzipUtil.isCreateDir(dirName));
		}
		// Files that need no unzipping are copied, which leaves the downloaded copy in place for
		// later MD5 checks.
		File dir = FileUtil.createDir(outputDirectory);
		return dir != null && FileUtil.copyFile(file, new File(dir, name));
	}

	private void showFileProgress(int process) {
		// Only the file steps have a progress dialog; progress from other downloads is ignored.
		if (mDownloadStep != Constants.DownloadStep.OFFICIAL_FILES && mDownloadStep != Constants.DownloadStep.EXTRA_FILES) {
			return;
		}
		ArrayList<Map<String, String>> files = getCurrentFiles();
		String stage = mDownloadStep == Constants.DownloadStep.OFFICIAL_FILES ? "更新阶段：更新官方资料" : "更新阶段：更新额外资料";
		// Overall progress is files done over the total, in percent, with integer division; index
		// 3 of 8 gives 3*100/8 = 37.
		mActivity.updateDownloadResourceDialog("正在下载 " + files.get(mFileIndex).get("name"), "进度：", process, stage, "进度：", mFileIndex * 100 / files.size());
	}

	private void onError(Constants.ErrorCode code) {
		Tools.log("download error = " + code);
		// The loading dialog is hidden so it does not cover the alert.
		mActivity.hideLoadingDialog();
		if (code == Constants.ErrorCode.NO_NET) {
			mActivity.showAlertDialog(Constants.AlertDialogType.DOWNLOAD_NEXT, "当前不是WiFi网络，继续下载将使用移动数据，是否继续？");
		} else if (code == Constants.ErrorCode.OEMSERVERLIST_SIZE_ZERO) {
			mActivity.showAlertDialog(Constants.AlertDialogType.EXIT, "暂时没有可以进入的服务器，请稍后再来");
		} else {
			// The code shown to the user is the enum ordinal, so reordering ErrorCode changes the
			// numbers users see.
			mActivity.showAlertDialog(Constants.AlertDialogType.RETRY_DOWNLOAD, "下载失败（错误码：" + code.ordinal() + "），请检查网络后重试");
		}
	}

	// 有网络但不是wifi时,下载资源前要先问用户(ErrorCode.NO_NET);没有网络时下载自己会失败
	private void checkNetwork() {
		ConnectivityManager manager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network still allows downloading (the request then fails and offers a retry);
		// only an active non-WiFi connection clears the flag.
		GlobalStatus.sAllowDownload = info == null || info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private File getSoFile() {
		// Final location of the native library; the verified temp download is renamed to this
		// path.
		return new File(MainApplication.getInstance().getWritablePath() + "/lib/" + Constants.NATIVE_SO_NAME);
	}

	// 下载到file;回调转到主线程,已经离开这一步的回调丢弃
	private void download(String url, final File file, boolean isJson, final Constants.ErrorCode errorCode) {
		// Captures the step now so that post can drop callbacks arriving after the step has
		// changed.
		final Constants.DownloadStep step = mDownloadStep;
		// The parent directory is created before the request so the file can be written.
		FileUtil.createDir(file.getParent());
		DownloadUtil.OnDownloadListener listener = new DownloadUtil.OnDownloadListener() {
			@Override
			public void onSuccess(final long size) {
				post(step, new Runnable() {
					@Override
					public void run() {
						onDownloaded(file, size, errorCode);
					}
				});
			}

			@Override
			public void onProcess(final long current, final long total) {
				post(step, new Runnable() {
					@Override
					public void run() {
						// An unknown total (0 or less) shows 0%; otherwise, 512 of 2048 bytes
						// gives 25.
						showFileProgress(total > 0 ? (int) (current * 100 / total) : 0);
					}
				});
			}

			@Override
			public void onFailed() {
				post(step, new Runnable() {
					@Override
					public void run() {
						onError(errorCode);
					}
				});
			}
		};
		if (isJson) {
			DownloadUtil.getInstance().download(url, file, true, listener);
		} else {
			DownloadUtil.getInstance().download(url, file, listener);
		}
	}

	private void post(final Constants.DownloadStep step, final Runnable runnable) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// Compares enum identity; a callback from an earlier run of the same step still
				// matches and is run.
				if (step == mDownloadStep) {
					runnable.run();
				}
			}
		});
	}
}
