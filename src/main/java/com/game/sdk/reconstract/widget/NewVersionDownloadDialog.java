/*
 * Shows a full-screen dialog that downloads the new APK through the system DownloadManager,
 * displays its progress and, once done, offers an install button. The download id is persisted in
 * shared preferences under "downloadId", with 0 meaning none, so a download already running or
 * finished is reused instead of enqueued again. A ContentObserver on the downloads content URI
 * drives updateView, which fills the bar. Two seconds after reaching 100 percent it stops
 * observing and switches to the install state. showDownloadView must run first, since it sets the
 * context, handler and views that every other method uses.
 */
package com.game.sdk.reconstract.widget;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.model.VersionCheckResultEntity;
import com.game.sdk.reconstract.utils.GMDownloadManager;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;

/**
 * Description：新版本apk的下载进度弹窗
 */

public class NewVersionDownloadDialog {

    /**
     * Relative path under the public Downloads directory where the APK is saved.
     */
    public final static String downloadApkFileDir = "guaimao";
    public final static String downloadApkFileName = "guaimaoNew.apk";

    private Dialog mProgressDialog;
    private TextView newVersionTip_TV;

    private ImageView install_IV;
    private TextView progress_TV;
    private ProgressBar task_PB;
    private Context mContext;

    private boolean isDownloadCompleted = false;

    private NewVersionDownloadDialog() {

    }
    public static NewVersionDownloadDialog mDialog=null;

    /**
     * One shared instance; each showDownloadView call replaces its context, handler, dialog and
     * views.
     */
    public static NewVersionDownloadDialog getInstance() {
        if(mDialog==null){
            mDialog = new NewVersionDownloadDialog();
        }
        return mDialog;
    }

    private boolean isForceUpdate = false;

    public void showDownloadView(Context context, boolean isForce,VersionCheckResultEntity versionDataItem) {
        this.mContext = context;
        // The handler binds to the calling thread's looper and is passed to the observer, so this
        // must be called on a thread with a looper, normally the main thread.
        mHandler = new Handler();
        isForceUpdate = isForce;
        this.mProgressDialog = new Dialog(context, getStyleByName("fullscreen_dialog"));
        View view = LayoutInflater.from(context).inflate(getLayoutByName("dialog_download_guaimao"), null);
        newVersionTip_TV = (TextView) view.findViewById(getIdByName("tv_downloading_tips_title"));
        progress_TV = (TextView) view.findViewById(getIdByName("tv_downloading_progress_guaimao"));
        task_PB = (ProgressBar) view.findViewById(getIdByName("pb_downloading_progress_gm"));
        install_IV = (ImageView) view.findViewById(getIdByName("iv_download_complete_install"));
        install_IV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startInstall();
            }
        });


        mProgressDialog.setContentView(view);
        if (isForceUpdate) {
            mProgressDialog.setCancelable(false);
        } else {
            mProgressDialog.setCancelable(false);
        }

        mProgressDialog.show();

        // With an empty URL the dialog is shown, but no download or observer is started.
        if (!TextUtils.isEmpty(versionDataItem.downloadUrl)) {
            startDownLoad(versionDataItem.downloadUrl);
        }

    }

    private long downloadId;
    private DownloadManager downloadManager;
    private GMDownloadManager downloadManagerPro;
    private DownloadChangeObserver downloadObserver;

    // 下载任务
    private void startDownLoad(String url) {
        downloadId = SharedPreferencesUtil.getLong("downloadId", 0);// 是否存储过下载任务，没有则获取的默认值为0
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManagerPro = new GMDownloadManager(downloadManager);
        // 监听下载进度
        downloadObserver = new DownloadChangeObserver();
        // Registered before the branch below so that updateView receives progress for both a new
        // and an already running download; true also delivers changes for descendant URIs.
        mContext.getContentResolver().registerContentObserver(GMDownloadManager.CONTENT_URI, true,
                downloadObserver);

        // 如果之前没有存储过下载任务
        if (downloadId == 0) {
            // A new download is enqueued and its id stored so that a later call finds it.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // 保存到外部存储的公共目录下
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadApkFileDir + "/" + downloadApkFileName);
            downloadId = downloadManager.enqueue(request);

            SharedPreferencesUtil.saveLong("downloadId", downloadId);
        } else if(downloadManagerPro.getBytesAndStatus(downloadId)[0] == downloadManagerPro.getBytesAndStatus(downloadId)[1]){
            //如果下载了，也完成了
            mContext.getContentResolver().unregisterContentObserver(downloadObserver);
            // Index 0 and index 1 are compared as downloaded and total bytes, the same pair
            // updateView divides. With a stored id that is not finished, neither branch runs and
            // the observer keeps tracking the existing download.
            SharedPreferencesUtil.saveLong("downloadId", 0);// 是否存储过下载任务，没有则获取的默认值为0
            downloadCompleted();
        }
    }


    private Handler mHandler;

    class DownloadChangeObserver extends ContentObserver {
        public DownloadChangeObserver() {
            // Callbacks are delivered on the handler created in showDownloadView.
            super(mHandler);
        }

        @Override
        public void onChange(boolean selfChange) {
            updateView();
        }
    }


    public void updateView() {
        int[] bytesAndStatus = downloadManagerPro.getBytesAndStatus(downloadId);
        // The double division means a zero total yields NaN or infinity instead of throwing.
        // Example: 512 of 2048 bytes gives 0.25, shown as 25% and progress 25.
        double downLoadProgress = (bytesAndStatus[0] / ((double) bytesAndStatus[1]));
        progress_TV.setText(((int) (downLoadProgress * 100)) + "%");
        task_PB.setProgress((int) (downLoadProgress * 100));


        // The first callback at 100 percent sets the flag and schedules completion in two seconds;
        // further callbacks in that window only hide the percent text.
        if(downLoadProgress >= 1.0){
            if(isDownloadCompleted){
                progress_TV.setVisibility(View.GONE);
            }else {
                isDownloadCompleted = true;
                // This new Handler binds to the thread running onChange, which is the observer's
                // handler thread.
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        mContext.getContentResolver().unregisterContentObserver(downloadObserver);
                        try{
                            // Exceptions thrown while switching the views are swallowed.
                            downloadCompleted();
                        }catch (Exception e){}
                    }
                }, 2000);
            }
        }
    }



    private void downloadCompleted() {
        // Clearing the stored id makes the next showDownloadView enqueue a fresh download, while
        // the downloadId field still keeps the id that startInstall needs.
        SharedPreferencesUtil.saveLong("downloadId", 0);// 是否存储过下载任务，没有则获取的默认值为0
        // Reset so that a later download goes through the two-second completion step again.
        isDownloadCompleted = false;
        task_PB.setVisibility(View.GONE);
        progress_TV.setVisibility(View.GONE);
        newVersionTip_TV.setText("新版本下载完成，立即更新");
        install_IV.setVisibility(View.VISIBLE);
    }


    private void startInstall(){
        // Looks up where DownloadManager stored the file for this id, then opens it with the APK
        // MIME type so the system installer handles it.
        DownloadManager.Query query= new DownloadManager.Query().setFilterById(downloadId);
        Cursor cur = downloadManager.query(query);
        cur.moveToFirst();
        String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
        cur.close();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(uriString),"application/vnd.android.package-archive");
        mContext.startActivity(intent);
        mProgressDialog.dismiss();

    }

    /**
     * These lookups resolve resource ids by name through Config.
     */
    public int getLayoutByName(String resourceName) {
        return Config.getLayoutByName(resourceName);
    }

    public int getDrawableByName(String resourceName) {
        return Config.getDrawableByName(resourceName);
    }

    public int getIdByName(String resourceName) {
        return Config.getIdByName(resourceName);
    }

    public int getStringByName(String resourceName) {
        return Config.getStringByName(resourceName);
    }

    public int getStyleByName(String resourceName) {
        return Config.getStyleByName(resourceName);
    }


}
