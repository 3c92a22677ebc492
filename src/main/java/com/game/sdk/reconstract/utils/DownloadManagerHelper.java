/*
 * Downloads an APK through the Android DownloadManager and opens the system package installer on
 * the result. startDownLoad reads a download id persisted in SharedPreferences. A zero id enqueues
 * a new request into the public Downloads directory and stores the id; otherwise it installs at
 * once if that earlier download's byte counts match. A ContentObserver on the download content URI
 * calls updateView on every change, and updateView schedules the install two seconds after
 * progress reaches 1.0. init must supply a Context before startDownLoad runs.
 */
package com.game.sdk.reconstract.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import java.io.File;

public class DownloadManagerHelper {
    /**
     * The subfolder and file name under the public Downloads directory where the APK is saved.
     */
    public static final String downloadApkFileDir = "GMZS";
    public static final String downloadApkFileName = "GMZS.apk";

    private static DownloadManagerHelper mInstance;

    private Context mContext;
    private Handler mHandler;
    private GMDownloadManager downloadManagerPro;
    private DownloadManager downloadManager;
    /**
     * Zero means no download is tracked; the value is mirrored in SharedPreferences under
     * "downloadId" so it survives restarts.
     */
    private long downloadId;//下载文件的id
    /**
     * Set when updateView first sees full progress, so later observer callbacks don't schedule a
     * second install.
     */
    private boolean isDownloadCompleted = false;// 防止重复请求安装
    private DownloadChangeObserver downloadObserver;


    private DownloadManagerHelper() {

    }

    public static DownloadManagerHelper getInstance() {
        if (mInstance == null) {
            mInstance = new DownloadManagerHelper();
        }

        return mInstance;
    }

    public DownloadManagerHelper init(Context context) {
        this.mContext = context;
        // Returns the singleton so calls can be chained, as in
        // getInstance().init(context).startDownLoad(url).
        return mInstance;
    }

    /**
     * 开始下载
     *
     * @param appSrc 下载地址
     */
    public void startDownLoad(String appSrc) {
        downloadId = SharedPreferencesUtil.getLong("downloadId", 0);
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManagerPro = new GMDownloadManager(downloadManager);
        // Removes the observer left by an earlier call, so only one observer reacts to download
        // changes.
        if (downloadObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(downloadObserver);
        }
        downloadObserver = new DownloadChangeObserver();
        // Passing true also notifies for descendant URIs, so a change to any single download row
        // reaches onChange.
        mContext.getContentResolver().registerContentObserver(GMDownloadManager.CONTENT_URI, true, downloadObserver);

        if (downloadId == 0) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(appSrc));
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadApkFileDir + "/" + downloadApkFileName);
            downloadId = downloadManager.enqueue(request);
            SharedPreferencesUtil.saveLong("downloadId", downloadId);
        } else {
            // Index 0 holds bytes downloaded and index 1 the total, as updateView also reads them;
            // equal counts mean the earlier download finished, so it installs now instead of
            // waiting for the observer.
            int bytesAndStatus[] = downloadManagerPro.getBytesAndStatus(downloadId);
            if (bytesAndStatus[0] == bytesAndStatus[1]) {
                mContext.getContentResolver().unregisterContentObserver(downloadObserver);
                SharedPreferencesUtil.saveLong("downloadId", 0);
                downloadCompleted();
            }
        }
    }

    /***
     * 判断是否存在文件夹 不存在则创建
     */
    private boolean checkFolderExist() {
        boolean flag = false;
        File file = new File(downloadApkFileDir);
        if (file.exists() && file.isDirectory()) {
            flag = true;
        } else {
            flag = file.mkdirs();
        }

        return flag;
    }

    /**
     * 下载结束
     */
    private void downloadCompleted() {
        // Clearing the stored id makes the next startDownLoad enqueue a fresh download.
        SharedPreferencesUtil.saveLong("downloadId", 0);
        isDownloadCompleted = false;
        startInstall();
    }

    /**
     * 开始安装
     **/
    private void startInstall() {
        // Reads the COLUMN_LOCAL_URI of the row for downloadId and opens it with ACTION_VIEW and
        // the APK MIME type, so the system installer handles the file.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        cursor.moveToFirst();
        //下载到本地的文件名
        String fileName = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
        cursor.close();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(fileName), "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }

    /**
     * 更新view
     */
    public void updateView() {
        int[] bytesAndStatus = downloadManagerPro.getBytesAndStatus(downloadId);
        double total = bytesAndStatus[1];
        double downloading = bytesAndStatus[0];
        // Example: 3,000,000 of 6,000,000 bytes gives 0.5, and 6,000,000 of 6,000,000 gives 1.0,
        // which triggers the install.
        double progress = downloading / total;
        if (progress >= 1.0 && !isDownloadCompleted) {
            isDownloadCompleted = true;
            // Unregisters the observer before installing, so no further progress callbacks arrive;
            // any exception thrown by the install is discarded.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mContext.getContentResolver().unregisterContentObserver(downloadObserver);
                    try {
                        downloadCompleted();
                    } catch (Exception ex) {

                    }
                }
            }, 2000);
        }
    }

    /**
     * Its callbacks run on a Handler bound to the looper of the thread that constructs it, which
     * is the thread calling startDownLoad.
     */
    class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            updateView();
        }
    }

}
