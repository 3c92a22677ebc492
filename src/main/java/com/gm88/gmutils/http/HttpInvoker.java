/*
 * Each call starts its own daemon thread. The thread URL-encodes the map into a query, runs the
 * request with HttpURLConnection, and passes the body or "" to the listener. The listener runs on
 * that worker thread, not the main thread.
 */
package com.gm88.gmutils.http;

import com.gm88.gmutils.SDKLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 异步HTTP请求：GET 把参数拼成查询串，POST 以表单提交；在工作线程里请求，结果为响应体。
 * 请求失败（地址无效、网络错误、HTTP错误码）时回调 ""，从不回调 null。
 */
public class HttpInvoker {
	private static final String TAG = HttpInvoker.class.getName();
	/**
	 * Milliseconds, used for both the connect and the read timeout.
	 */
	private static final int TIMEOUT = 15000;

	public interface OnResponsetListener {
		void OnResponse(String result);
	}

	public HttpInvoker() {
	}

	public void getAsync(final String url, final Map<String, String> params, final OnResponsetListener listener) {
		start(new Runnable() {
			@Override
			public void run() {
				String query = buildQuery(params);
				String fullUrl = query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
				listener.OnResponse(request("GET", fullUrl, null));
			}
		});
	}

	public void postAsync(final String url, final Map<String, String> params, final OnResponsetListener listener) {
		start(new Runnable() {
			@Override
			public void run() {
				// The body is never null for POST (at worst ""), so request always takes its
				// form-body branch for POST.
				listener.OnResponse(request("POST", url, buildQuery(params)));
			}
		});
	}

	private static void start(Runnable task) {
		Thread thread = new Thread(task, "HttpInvoker");
		// As daemon threads, pending requests do not keep the process's JVM alive.
		thread.setDaemon(true);
		thread.start();
	}

	private static String buildQuery(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			try {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					// A separator goes before every pair but the first; pair order follows the
					// map's own iteration order.
					if (sb.length() > 0) {
						sb.append('&');
					}
					sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
					// A null value is sent as "key=" with nothing after it.
					if (entry.getValue() != null) {
						sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
					}
				}
			} catch (java.io.UnsupportedEncodingException e) {
				SDKLog.e(TAG, "encode params error", e);
			}
		}
		return sb.toString();
	}

	private static String request(String method, String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method);
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// Only POST passes a body, so GET requests never open an output stream.
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes(StandardCharsets.UTF_8));
				out.close();
			}
			int code = conn.getResponseCode();
			// 400 and above count as failure and the body is not read.
			if (code >= 400) {
				SDKLog.w(TAG, method + " " + url + " answered " + code);
				return "";
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			// Reads 4 KB at a time until end of stream.
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			in.close();
			// Always decodes as UTF-8, whatever charset the response declares.
			return new String(buf.toByteArray(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			SDKLog.w(TAG, method + " " + url + " failed", e);
			return "";
		} finally {
			if (conn != null) {
				// Runs on every path, including the error returns.
				conn.disconnect();
			}
		}
	}
}
