/*
 * Downloads a URL into a file asynchronously through one static OkHttpClient with 30-second
 * connect, read and write timeouts, reporting through OnDownloadListener. getInstance builds the
 * singleton, and its constructor builds the client, so a download needs that first call. The
 * three-argument download streams the body to disk with progress callbacks. The four-argument one
 * instead expects a JSON object reply, URL-decodes its "data" string and writes that text. Results
 * from the network arrive on OkHttp's background callback thread, while bad input is reported
 * synchronously on the caller's thread.
 */
package com.zalvidor.shentu.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DownloadUtil {

    private static DownloadUtil instance;
    private static OkHttpClient okHttpClient;

    /**
     * Lazily creates the instance on the first call; later calls return the same object.
     */
    public static DownloadUtil getInstance() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    private DownloadUtil() {
        try {
            okHttpClient =
                    new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
        } catch (Exception e) {
            // If building the client fails, okHttpClient stays null and every download reports
            // onFailed at once.
            Tools.printExceptionInfo(e);
        }
    }

    /**
     * The listener must be non-null, since every outcome, including rejected input, is reported
     * through it.
     */
    public void download(final String url,
                        final File file,
                        final OnDownloadListener onDownloadListener) {

        if (okHttpClient == null) {
            onDownloadListener.onFailed();
            return;
        }

        // Null and empty URLs fail on the caller's thread before any request is made.
        if (url == null) {
            onDownloadListener.onFailed();
            return;
        }

        if (url.isEmpty()) {
            onDownloadListener.onFailed();
            return;
        }

        try {
            // Request.Builder.url throws IllegalArgumentException for a URL it cannot parse; the
            // outer catch turns that into onFailed.
            final Request request = new Request.Builder().url(url).build();
            okHttpClient.newCall(request).enqueue(
                    new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Reached for connection errors, timeouts and cancellation, when no
                            // HTTP response was received.
                            Tools.log("download failure");
                            onDownloadListener.onFailed();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // An error status brings an error page, not the file.
                            if (!response.isSuccessful()) {
                                Tools.log("download failure = " + response.code());
                                response.close();
                                onDownloadListener.onFailed();
                                return;
                            }
                            try {
                                byte[] buf = new byte[2048];
                                int len = 0;
                                long sum = 0;
                                // contentLength is -1 when the server sends no length, so total
                                // may stay -1 while sum grows; with a 5000-byte body and full
                                // 2048-byte reads, onProcess sees (2048,5000), (4096,5000),
                                // (5000,5000).
                                long total = response.body().contentLength();
                                InputStream is = response.body().byteStream();
                                FileOutputStream fos = new FileOutputStream(file);
                                while ((len = is.read(buf)) != -1) {
                                    fos.write(buf, 0, len);

                                    //calculate progress
                                    sum += len;
                                    onDownloadListener.onProcess(sum, total);
                                }
                                Tools.log("total = " + String.valueOf(total) + " sum = " + sum);
                                is.close();
                                fos.flush();
                                fos.close();

                                //download success
                                onDownloadListener.onSuccess(sum);
                            } catch (Exception e) {
                                // Failures from the stream, the file, or the listener's own
                                // onProcess or onSuccess all end here as onFailed.
                                Tools.log("download exception = " + url);
                                Tools.printExceptionInfo(e);
                                onDownloadListener.onFailed();
                            }
                        }
                    }
            );

        } catch (Exception e) {
            Tools.log("download exception = " + url);
            Tools.printExceptionInfo(e);
            onDownloadListener.onFailed();
        }
    }

    /**
     * Reads the whole reply as text, expects a JSON object with a "data" string, and writes that
     * string, URL-decoded, to file; there are no progress callbacks and onSuccess always receives
     * 0.
     */
    public void download(final String url,
                        final File file,
                        final boolean isJson,
                        final OnDownloadListener onDownloadListener) {

        if (okHttpClient == null) {
            onDownloadListener.onFailed();
            return;
        }

        if (url == null) {
            onDownloadListener.onFailed();
            return;
        }

        if (url.isEmpty()) {
            onDownloadListener.onFailed();
            return;
        }

        try {
            final Request request = new Request.Builder().url(url).build();
            okHttpClient.newCall(request).enqueue(
                    new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Tools.log("download failure");
                            onDownloadListener.onFailed();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {

                            try {

                                // string() reads the entire body into memory and closes it.
                                String str = response.body().string();

                                JSONTokener jsonParser = new JSONTokener(str);
                                // A top-level array or plain value makes this cast throw, and a
                                // missing "data" key makes getString throw; both are caught below
                                // as onFailed.
                                JSONObject object = (JSONObject) jsonParser.nextValue();

                                String data = object.getString("data");
                                if (data.isEmpty()) {
                                    onDownloadListener.onFailed();
                                    return;
                                }

                                // URLDecoder turns "+" into a space and %XX escapes into UTF-8
                                // bytes, e.g. "a%20b+c" becomes "a b c"; a bad escape such as
                                // "%G1" throws and ends in onFailed.
                                data = URLDecoder.decode(data, "UTF-8");
                                if (data != null && !data.isEmpty()) {
                                    // getBytes uses the platform default charset, which is UTF-8
                                    // on Android.
                                    byte[] bt = data.getBytes();
                                    try (FileOutputStream fos = new FileOutputStream(file)) {
                                        fos.write(bt, 0, bt.length);
                                        fos.close();
                                        //download success
                                        onDownloadListener.onSuccess(0);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        onDownloadListener.onFailed();
                                    }
                                } else {
                                    onDownloadListener.onFailed();
                                    return;
                                }
                                return;
                            } catch (Exception e) {
                                Tools.printExceptionInfo(e);
                                onDownloadListener.onFailed();
                            }
                        }
                    }
            );

        } catch (Exception e) {
            Tools.printExceptionInfo(e);
            onDownloadListener.onFailed();
        }
    }

    /**
     * onProcess may fire many times before the single onSuccess or onFailed; onSuccess gets the
     * byte count when streaming and 0 for the JSON variant.
     */
    public interface OnDownloadListener {

        void onSuccess(long size);

        void onProcess(long current, long total);

        void onFailed();
    }
}
