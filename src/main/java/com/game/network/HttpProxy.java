/*
 * Sends each API call on a fresh background thread and posts the outcome to the main looper
 * through the caller's callback. post and get differ only in where request puts the query string
 * that encodeParams builds. readAll collects the body, and errorText turns a non-200 answer into a
 * message. On success, fromJson and convert fill the caller's result class by walking its public
 * fields recursively, with toNumber for int fields. displayImage follows the same thread, timeout
 * and main-thread pattern for bitmaps. Only constants are shared: every call opens and disconnects
 * its own connection, so calls may overlap in any order.
 */
package com.game.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.utils.ULogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 平台接口请求。
 * <p>
 * Every call goes to the one API address (Config.getBaseUrl(), GMConfig.xml gssUrl) with the
 * parameters form-encoded; the "action" parameter names the API. The request runs on its own
 * thread and the callback is called on the main thread.
 * <p>
 * Answer: HTTP 200 with a JSON object whose top-level keys are the public fields of the result
 * class (strings, ints, booleans, lists of entities, nested entities; missing keys keep the
 * field's default). onSuccess gets that instance. Any other HTTP status is a failure, and its JSON
 * body's "errortext" is the message for onFail. A network error or an answer that cannot be read
 * also goes to onFail, with a message for the user.
 */
public class HttpProxy {
    private static final String TAG = HttpProxy.class.getName();
    /**
     * Fifteen seconds, in milliseconds, used as both the connect and the read timeout. A stalled
     * server can hold the worker thread for that long before onFail runs.
     */
    private static final int TIMEOUT = 15 * 1000;

    /**
     * Sends params in the body. resultClass needs a public no-argument constructor, because
     * fromJson creates it with newInstance.
     */
    public static void post(Map<String, String> params, Class<?> resultClass, HttpRequestCallback callback) {
        request(true, params, resultClass, callback);
    }

    /**
     * Sends params in the URL query, so values travel in the address rather than the body.
     */
    public static void get(Map<String, String> params, Class<?> resultClass, HttpRequestCallback callback) {
        request(false, params, resultClass, callback);
    }

    private static void request(final boolean isPost, final Map<String, String> params, final Class<?> resultClass,
                                final HttpRequestCallback callback) {
        // The address is read on the calling thread before the worker starts, so the request uses
        // the configuration current at call time.
        final String baseUrl = Config.getBaseUrl();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    String query = encodeParams(params);
                    ULogUtil.d(TAG, "[request] " + (isPost ? "POST " : "GET ") + baseUrl + " " + query);
                    if (isPost) {
                        conn = (HttpURLConnection) new URL(baseUrl).openConnection();
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    } else {
                        // Appends the query with "&" if the address already has a "?", otherwise
                        // with "?". For example, "base/?a=1" plus "action=x" gives
                        // "base/?a=1&action=x".
                        conn = (HttpURLConnection) new URL(baseUrl + (baseUrl.contains("?") ? "&" : "?") + query).openConnection();
                        conn.setRequestMethod("GET");
                    }
                    conn.setConnectTimeout(TIMEOUT);
                    conn.setReadTimeout(TIMEOUT);
                    // The body is written after the timeouts are set, since getOutputStream opens
                    // the connection.
                    if (isPost) {
                        OutputStream out = conn.getOutputStream();
                        out.write(query.getBytes("UTF-8"));
                        out.close();
                    }
                    int code = conn.getResponseCode();
                    // For status 400 and above, getInputStream would throw, so the error stream is
                    // read instead. getErrorStream can return null, which gives an empty body.
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    String body = in == null ? "" : new String(readAll(in), "UTF-8");
                    ULogUtil.d(TAG, "[response] " + code + " " + body);
                    // Only exactly 200 counts as success; 201 or 204 goes to onFail as well.
                    if (code != HttpURLConnection.HTTP_OK) {
                        deliverFail(callback, errorText(body, code));
                        return;
                    }
                    // A body that is not a JSON object makes the JSONObject constructor throw
                    // JSONException. That exception, like any reflection error in fromJson, is not
                    // an IOException, so it reaches the second catch.
                    deliverSuccess(callback, fromJson(new JSONObject(body), resultClass));
                } catch (IOException e) {
                    ULogUtil.e(TAG, "[request] network", e);
                    deliverFail(callback, "网络连接失败，请稍后重试");
                } catch (Exception e) {
                    ULogUtil.e(TAG, "[request] bad answer", e);
                    deliverFail(callback, "数据解析失败，请稍后重试");
                } finally {
                    // Runs on every path, including the early return after a failure status.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Joins the entries in the map's iteration order and URL-encodes each key and value as UTF-8;
     * a null value becomes an empty value. For example, {action=login, name="a b"} gives
     * "action=login&name=a+b", and an empty map gives "".
     */
    private static String encodeParams(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    /**
     * Copies the stream in 8 KB chunks until read returns -1, then closes it.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * 失败时服务器返回的 errortext；没有时给出状态码
     */
    private static String errorText(String body, int code) {
        // An empty or non-JSON body throws JSONException and falls through to the status text. For
        // example, code 500 with body "" gives "服务器错误（500），请稍后重试". optString returns "" for a
        // missing key, so an absent errortext also falls through.
        try {
            String text = new JSONObject(body).optString("errortext");
            if (text.length() > 0) {
                return text;
            }
        } catch (JSONException e) {
            ULogUtil.d(TAG, "[errorText] not json: " + body);
        }
        return "服务器错误（" + code + "），请稍后重试";
    }

    /**
     * Posts to the main looper so the callback may touch views. The callback is not checked for
     * null.
     */
    private static void deliverSuccess(final HttpRequestCallback callback, final Object data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(data);
            }
        });
    }

    private static void deliverFail(final HttpRequestCallback callback, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(msg);
            }
        });
    }

    /**
     * 按字段名把 JSON 对象填进 clazz 的一个新实例（public 字段，包括父类的）
     */
    private static Object fromJson(JSONObject json, Class<?> clazz) throws Exception {
        // getFields also returns inherited public fields, such as BaseResult's event fields. A
        // field whose key is absent or JSON null keeps its default, and static or final fields are
        // never written.
        Object instance = clazz.newInstance();
        for (Field field : clazz.getFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)
                    || !json.has(field.getName()) || json.isNull(field.getName())) {
                continue;
            }
            field.set(instance, convert(json.get(field.getName()), field.getType(), field.getGenericType()));
        }
        return instance;
    }

    private static Object convert(Object value, Class<?> type, Type genericType) throws Exception {
        // Reached for JSON null inside arrays; a top-level null is already skipped in fromJson.
        if (value == JSONObject.NULL) {
            return null;
        }
        // Accepts any JSON value: the number 12 becomes "12", and a nested object becomes its JSON
        // text.
        if (type == String.class) {
            return String.valueOf(value);
        }
        // Goes through BigDecimal, so "12" and 12.7 both become 12. A non-numeric string throws
        // NumberFormatException and ends as a parse failure.
        if (type == int.class) {
            return toNumber(value).intValue();
        }
        // A Boolean is kept as it is, a number is true when its int value is not 0, and a string
        // is true only for "true" in any case or "1". So "0" or "yes" gives false.
        if (type == boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            if (value instanceof Number) {
                return ((Number) value).intValue() != 0;
            }
            return "true".equalsIgnoreCase(String.valueOf(value)) || "1".equals(String.valueOf(value));
        }
        // The element class comes from the field's generic parameter, so the field must be
        // declared as List<SomeClass>. The JSON value must be an array. Each element is converted
        // with that class as both its type and its generic type.
        if (List.class.isAssignableFrom(type)) {
            Class<?> itemClass = (Class<?>) ((ParameterizedType) genericType).getActualTypeArguments()[0];
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i), itemClass, itemClass));
            }
            return list;
        }
        // Every other type, including long, double or boxed Integer, is treated as a nested entity
        // and needs a JSON object, or the cast fails.
        return fromJson((JSONObject) value, type);
    }

    /**
     * Parses through the number's text or the trimmed string, so " 5 " gives 5. A Boolean or other
     * text throws NumberFormatException.
     */
    private static BigDecimal toNumber(Object value) {
        if (value instanceof Number) {
            return new BigDecimal(value.toString());
        }
        return new BigDecimal(String.valueOf(value).trim());
    }

    /**
     * 在后台线程下载图片，在主线程设置到 imageView；失败时不改变 imageView
     */
    public static void displayImage(final String url, final ImageView imageView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT);
                    conn.setReadTimeout(TIMEOUT);
                    // For an error status, getInputStream throws and the catch below only logs.
                    // decodeStream returns null for data that is not an image.
                    final Bitmap bitmap = BitmapFactory.decodeStream(conn.getInputStream());
                    if (bitmap == null) {
                        ULogUtil.d(TAG, "[displayImage] not an image: " + url);
                        return;
                    }
                    // The bitmap is set on the main thread because views may only be changed
                    // there. The view is held until this runs.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    ULogUtil.e(TAG, "[displayImage] " + url, e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }
}
