/*
 * Lazy singleton holding the last parsed server list: an info map, the groups, and a flat list of
 * servers each tagged with its group id. parseXml clears all three, then fills them by walking the
 * XML with a pull parser. The lookups search or filter these lists linearly. Test servers are
 * always stored and are hidden only by getServerListByGroupIndex while showTestServer is false.
 */
package com.zalvidor.shentu.db;

import com.zalvidor.shentu.model.Server;
import com.zalvidor.shentu.model.ServerGroup;
import com.zalvidor.shentu.util.Tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 自己服务器(OEM)的区服列表:大区、区服和公告/联系方式等信息。
 * 格式:
 * <pre>
 * &lt;OEMServerList&gt;
 *   &lt;info key="notice"&gt;公告&lt;/info&gt; (qq, wx, tel, mainurl, updateinfo)
 *   &lt;group id="1" name="大区名" appid="..."&gt;
 *     &lt;server id="101" name="区服名" status="0" new="1" recommend="0" test="0" restype="resource2"/&gt;
 *   &lt;/group&gt;
 * &lt;/OEMServerList&gt;
 * </pre>
 * 每次选择代理服务器后都会重新下载并解析。测试服只在打开测试开关后列出。
 */
public class OEMServerList {

	private static OEMServerList single = null;
	private HashMap<String, String> mMapInfo = new HashMap<String, String>();
	private ArrayList<ServerGroup> mServerGroups = new ArrayList<ServerGroup>();
	private ArrayList<Server> mServers = new ArrayList<Server>();
	/**
	 * Affects only getServerListByGroupIndex; getServerById still finds test servers.
	 */
	private boolean showTestServer = false;

	private OEMServerList() {

	}

	public static OEMServerList getInstance() {
		if (single == null) {
			single = new OEMServerList();
		}
		return single;
	}

	// 没有的信息返回""
	public String getMapInfo(String key) {
		// A missing key gives "" rather than null.
		String value = mMapInfo.get(key);
		return value == null ? "" : value;
	}

	/**
	 * Returns the live list, which the next parseXml clears and refills.
	 */
	public ArrayList<ServerGroup> getServerGroups() {
		return mServerGroups;
	}

	// 第groupIndex个大区的区服,下标越界时返回null
	public ArrayList<Server> getServerListByGroupIndex(int groupIndex) {
		// Example: with 3 groups, index 3 or -1 gives null.
		if (groupIndex < 0 || groupIndex >= mServerGroups.size()) {
			return null;
		}
		// The index picks a group, and its id then selects the servers; two groups sharing an id
		// would both list the same servers.
		int groupId = mServerGroups.get(groupIndex).getID();
		// A new list is built on every call, so callers may change it freely.
		ArrayList<Server> list = new ArrayList<Server>();
		for (int i = 0; i < mServers.size(); i++) {
			Server server = mServers.get(i);
			if (server.getGroupId() == groupId && (showTestServer || !server.getIsTest())) {
				list.add(server);
			}
		}
		return list;
	}

	// 找不到返回null(区服已合并或下线)
	public Server getServerById(int areaId) {
		for (int i = 0; i < mServers.size(); i++) {
			// The first server with a matching area id wins.
			if (mServers.get(i).getAreaId() == areaId) {
				return mServers.get(i);
			}
		}
		return null;
	}

	public ServerGroup getServerGroupById(int groupId) {
		for (int i = 0; i < mServerGroups.size(); i++) {
			if (mServerGroups.get(i).getID() == groupId) {
				return mServerGroups.get(i);
			}
		}
		return null;
	}

	public boolean getShowTestServer() {
		return showTestServer;
	}

	public void setShowTestServer(boolean show) {
		showTestServer = show;
	}

	public boolean parseXml(File file) {
		// Cleared before parsing, so a failed parse leaves the lists empty or partly filled, never
		// holding the previous data.
		mMapInfo.clear();
		mServerGroups.clear();
		mServers.clear();
		try {
			InputStream inputStream = new FileInputStream(file);
			XmlPullParserFactory xmlFactory = XmlPullParserFactory.newInstance();
			// With namespaces on, passing a null namespace to getAttributeValue matches plain,
			// unprefixed attributes.
			xmlFactory.setNamespaceAware(true);
			XmlPullParser parser = xmlFactory.newPullParser();
			parser.setInput(inputStream, "UTF-8");
			int eventType = parser.getEventType();
			// Holds the id of the most recent group tag; a server tag seen before any group gets
			// 0.
			int groupId = 0;

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					String tag = parser.getName();
					if (tag.equals("info")) {
						String key = parser.getAttributeValue(null, "key");
						// nextText reads the element's text up to its end tag; a missing key
						// attribute stores the text under a null key.
						mMapInfo.put(key, parser.nextText());
					} else if (tag.equals("group")) {
						ServerGroup group = new ServerGroup();
						// A missing or non-numeric id throws; the catch below then ends the whole
						// parse and returns false.
						groupId = Integer.parseInt(parser.getAttributeValue(null, "id"));
						group.setID(groupId);
						group.setName(parser.getAttributeValue(null, "name"));
						group.setAppID(parser.getAttributeValue(null, "appid"));
						mServerGroups.add(group);
					} else if (tag.equals("server")) {
						// 区服属于它所在的大区
						Server server = new Server();
						server.setGroupId(groupId);
						server.setAreaId(Integer.parseInt(parser.getAttributeValue(null, "id")));
						server.setName(parser.getAttributeValue(null, "name"));
						// status must also be a number, or the parse fails the same way.
						server.setStatus(Integer.parseInt(parser.getAttributeValue(null, "status")));
						server.setResType(parser.getAttributeValue(null, "restype"));
						// Only the exact value "1" counts as true; a missing attribute gives
						// false.
						server.setIsNew("1".equals(parser.getAttributeValue(null, "new")));
						server.setIsRecommand("1".equals(parser.getAttributeValue(null, "recommend")));
						server.setIsTest("1".equals(parser.getAttributeValue(null, "test")));
						mServers.add(server);
					}
				}
				eventType = parser.next();
			}
			inputStream.close();
		} catch (Exception e) {
			Tools.printExceptionInfo(e);
			Tools.log("oem server list exception");
			// Any failure while opening or parsing gives false; true means the whole file was
			// read.
			return false;
		}
		return true;
	}
}
