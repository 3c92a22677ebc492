/*
 * Holds the native library's version name, download URL, MD5 and size, which parseXML fills from a
 * downloaded version XML. Callers parse first and read the getters afterwards. DownloadManager
 * compares getMd5 with the local library file and checks a fresh download's byte count against
 * getSize.
 */
package com.zalvidor.shentu.db;

import com.zalvidor.shentu.util.Tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 *  核心库信息:版本名、下载地址、md5和大小,从核心库版本xml解析
 */
public class SoInfo {

	private static SoInfo instance = null;
	private String name = "";// 核心库版本名
	private String url = "";// 核心库下载地址
	private String md5 = "";
	private long size = 0;

	public static SoInfo getInstance() {
		if (instance == null) {
			instance = new SoInfo();
		}
		return instance;
	}

	private SoInfo() {

	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getMd5() {
		return md5;
	}

	public long getSize() {
		return size;
	}

	// 解析xml,没有下载地址或解析出错时返回false
	public boolean parseXML(File file) {
		// The stream is closed only on the normal path; an exception skips the close call below.
		try {
			InputStream inputStream = new FileInputStream(file);
			XmlPullParserFactory xmlFactory = XmlPullParserFactory.newInstance();
			xmlFactory.setNamespaceAware(true);
			XmlPullParser so = xmlFactory.newPullParser();
			so.setInput(inputStream, "utf-8");
			int eventType = so.getEventType();

			// Tags are matched by local name anywhere in the document, and a repeated tag keeps
			// its last text. Fields are not reset first, so values from an earlier parse stay when
			// a tag is missing.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					String tag = so.getName();
					if (tag.equals("name")) {
						name = so.nextText();
					} else if (tag.equals("url")) {
						url = so.nextText();
					} else if (tag.equals("md5")) {
						md5 = so.nextText();
					} else if (tag.equals("size")) {
						// A non-numeric size throws NumberFormatException, which is caught below,
						// so the parse returns false.
						size = Long.parseLong(so.nextText());
					}
				}
				eventType = so.next();
			}
			inputStream.close();
		} catch (Exception e) {
			Tools.printExceptionInfo(e);
			Tools.log("so info parse exception");
			return false;
		}
		// Success depends only on a non-empty url; name, md5 and size may still hold their
		// defaults.
		return !url.isEmpty();
	}
}
