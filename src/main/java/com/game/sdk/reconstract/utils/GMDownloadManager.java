/*
 * Wraps a DownloadManager to read the progress of one task. A caller registers a ContentObserver
 * on CONTENT_URI and, on each change, calls getBytesAndStatus with the id it received when
 * enqueuing the download.
 */
package com.game.sdk.reconstract.utils;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * 查询 DownloadManager 中下载任务的进度
 */
public class GMDownloadManager {
    /**
     * 下载任务表，注册 ContentObserver 监听进度变化
     */
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

    private DownloadManager downloadManager;

    public GMDownloadManager(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    /**
     * @return {已下载字节数, 总字节数, 状态}（字节数是 long 列）；查不到任务时为 {-1, -1, 0}
     */
    public int[] getBytesAndStatus(long downloadId) {
        // These defaults stay when the query finds no row, so -1 in the first two slots means the
        // task was not found.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            // The filter selects a single id, so only the first row is read; the status slot holds
            // one of the DownloadManager STATUS_ values.
            if (cursor != null && cursor.moveToFirst()) {
                bytesAndStatus[0] = (int) cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = (int) cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            // The cursor is closed even if reading a column throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return bytesAndStatus;
    }
}
