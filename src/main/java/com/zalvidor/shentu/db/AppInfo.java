/*
 * Holds this build's version details, read from the package manager, together with update settings
 * parsed from a downloaded XML file, all on one shared instance. setClientVersion fills in the
 * local version code, version name, package and app label. parseXML fills in the server version,
 * the app download URL, the core-library XML URL, the OEM server-list URLs and the agent-list URL
 * and key. getAgentListUrl builds its signature from the stored key each time it is called, so it
 * only carries real values after parseXML has run. Once a parse completes, it is not repeated.
 */
package com.zalvidor.shentu.db;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zalvidor.shentu.util.MD5Util;
import com.zalvidor.shentu.util.Tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 *  此类负责存储当前版本的相关信息,以及从服务器下载到本地的,解析后的信息
 */
public class AppInfo {

	private int serverVersion = 0; // 服务端版本号
	private int clientVersion = 0; // 客户端版本号
	private String clientName = "";// 客户端版本名
	private String appUrl = ""; // 下载地址
	private String soVersionUrl = ""; // 核心库xml下载地址
	/**
	 * Filled from the semicolon-separated OEMServerList text. New URLs are only ever appended; the
	 * list is never cleared.
	 */
	private ArrayList<String> oemSvrLstUrlList = new ArrayList<String>();
	private static AppInfo instance = null;// app信息文件
	private boolean isParsedXml = false; // 是否解析过xml
	private boolean isCheckedVersion = false; // 是否检测过版本信息
	private String agentListUrl = ""; // 代理服务器列表地址
	private String agentListKey = "";// 签名用的key
	private String packageName = "";
	private String appName = "";

	public static AppInfo getInstance() {
		if (instance == null) {
			instance = new AppInfo();
		}
		return instance;
	}

	private AppInfo() {

	}

	public int getVersion() {
		return serverVersion;
	}

	public String getAppUrl() {
		return appUrl;
	}

	/**
	 * An index at or past the end of the list returns an empty string instead of throwing.
	 */
	public String getOemSvrLstUrl(int i) {
		if (i < oemSvrLstUrlList.size()) {
			return oemSvrLstUrlList.get(i);
		}
		return "";
	}

	public int getOemNum() {
		return oemSvrLstUrlList.size();
	}

	public String getSoVersionURL() {
		return soVersionUrl;
	}

	/**
	 * A null activity leaves every field unchanged. Any failure, such as a missing label resource,
	 * prints a stack trace and keeps the fields already assigned.
	 */
	public void setClientVersion(Activity activity) {
		if (activity != null) {
			try {
				PackageManager manager = activity.getPackageManager();
				PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
				clientVersion = info.versionCode;
				clientName = info.versionName;
				packageName = info.packageName;

				int labelRes = info.applicationInfo.labelRes;
				appName = activity.getResources().getString(labelRes);

				Tools.log("app name = " + appName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public String getAppName(){
		return appName;
	}

	public String getVersionName() {
		return clientName;
	}

	public int getClientVersion() {
		return clientVersion;
	}

	public int getServerVersion() {
		return serverVersion;
	}

	/**
	 * The signature is the MD5 of the current Unix time string followed by agentListKey, in
	 * uppercase. The parameters are added with '&', so the stored URL is expected to already have
	 * a query part. Each call makes a fresh timestamp and signature.
	 */
	public String getAgentListUrl() {
		String unixTime = Tools.getUnixTime();

		String sign = MD5Util.getStrMD5(unixTime + agentListKey);
		return agentListUrl + "&unixtime=" + unixTime + "&sign=" + sign.toUpperCase();
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * Records that the check ran and logs both versions, but returns false whatever the values
	 * are.
	 */
	public boolean isNeedUpgrade() {
		isCheckedVersion = true;
		Tools.log("client version = " + clientVersion);
		Tools.log("server version = " + serverVersion);
		return false;
	}

	// 解析xml
	public void parseXML(File file) {
		// This flag is set only after a full parse. A parse that throws leaves it false, so the
		// file can be read again, but OEM URLs added during the failed attempt stay in the list.
		if (isParsedXml) {
			return;
		}

		try (InputStream inputStream = new FileInputStream(file)) {
			XmlPullParserFactory xmlFactory = XmlPullParserFactory.newInstance();
			xmlFactory.setNamespaceAware(true);
			XmlPullParser app = xmlFactory.newPullParser();
			app.setInput(inputStream, "utf-8");
			int eventType = app.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tag = app.getName();
					if (tag.equals("ver")) {
						// A non-numeric ver throws NumberFormatException, which is caught below.
						// That ends the parse early, and the fields read before it are kept.
						serverVersion = Integer.parseInt(app.nextText().trim());
					} else if (tag.equals("url")) {
						appUrl = app.nextText();
					} else if (tag.equals("OEMServerList")) {
						// 服务器返回的是用";"号隔开的URL,先拆分再逐个存储
						String[] urls = app.nextText().split(";");
						if (urls.length > 0) {
							for (int i = 0; i < urls.length; i++) {
								Tools.log("oem = " + urls[i]);
								oemSvrLstUrlList.add(urls[i]);
							}
						}
					} else if (tag.equals("SoVersion")) {
						soVersionUrl = app.nextText();
					} else if (tag.equals("AgentListUrl")) {
						agentListUrl = app.nextText();
					} else if (tag.equals("AgentListKey")) {
						agentListKey = app.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = app.next();
			}
			isParsedXml = true;
		} catch (XmlPullParserException e) {
			Tools.printExceptionInfo(e);
		} catch (IOException e) {
			Tools.printExceptionInfo(e);
		} catch (NumberFormatException e) {
			Tools.printExceptionInfo(e);
		}
	}

}
