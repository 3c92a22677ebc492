/*
 * Stores the favorite and recent agent and server lists as JSON arrays of string maps in the
 * "launcher" SharedPreferences. It also parses the update-info and catalog XML files used by the
 * resource download. The list singletons load their data once through loadList or loadAgentList.
 * The update, add and delete methods here then change those same shared ArrayLists and write the
 * whole list back, which keeps memory and storage in step. parseUpdateInfo keeps the two catalog
 * URLs in fields that DownloadManager reads for its next steps. The current selection comes from
 * GlobalStatus, so it must be set before these methods are called.
 */
package com.zalvidor.shentu.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvidor.shentu.MainApplication;
import com.zalvidor.shentu.constants.GlobalStatus;
import com.zalvidor.shentu.db.AgentList;
import com.zalvidor.shentu.db.FavoriteAgentList;
import com.zalvidor.shentu.db.RecentLoginAgentList;
import com.zalvidor.shentu.db.RecentLoginServerList;
import com.zalvidor.shentu.model.Agent;
import com.zalvidor.shentu.util.Tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 本地数据管理:收藏和最近登录的保存(SharedPreferences, json数组),资源目录,更新数据库和资源目录文件的解析
 */
public class DataManager {

	/**
	 * Preference keys; each one stores a single list as a JSON array string.
	 */
	public static final String KEY_FAVORITE_AGENT = "FavoriteAgentList";
	public static final String KEY_RECENT_AGENT = "RecentLoginAgentList";
	public static final String KEY_RECENT_SERVER = "RecentLoginServerList";
	private static final String PREFS_NAME = "launcher";

	private static DataManager instance = null;
	private String officialCatalogUrl = "";// 官方资源目录地址
	private String extraCatalogUrl = "";// 额外资源目录地址

	public static DataManager getInstance() {
		if (instance == null) {
			instance = new DataManager();
		}
		return instance;
	}

	private DataManager() {

	}

	// 收藏或取消收藏代理服务器列表中第pos个代理服务器
	public void updateFavoriteAgentList(int pos) {
		// pos indexes AgentList's current list; a value out of range throws
		// IndexOutOfBoundsException.
		Agent agent = AgentList.getInstance().getArrayList().get(pos);
		ArrayList<Agent> favoriteList = FavoriteAgentList.getInstance().getArrayList();
		// Toggle: if an agent with this ID is already a favorite, its first match is removed;
		// otherwise the agent object is appended at the end.
		if (!removeAgent(favoriteList, agent.getID())) {
			favoriteList.add(agent);
		}
		saveAgentList(KEY_FAVORITE_AGENT, favoriteList);
	}

	// 当前选择的代理服务器放到最近登录列表的最前面
	public void addRecentAgent() {
		// Looks the agent up by the current game id; nothing is recorded when no agent matches.
		Agent agent = AgentList.getInstance().getAgentByGameID(GlobalStatus.sGameID);
		if (agent == null) {
			return;
		}
		ArrayList<Agent> recentList = RecentLoginAgentList.getInstance().getArrayList();
		// Removing before inserting keeps each agent once and moves it to the front; for example,
		// [B, A, C] with A chosen becomes [A, B, C].
		removeAgent(recentList, agent.getID());
		recentList.add(0, agent);
		saveAgentList(KEY_RECENT_AGENT, recentList);
	}

	// 进入游戏的区服放到最近登录列表的最前面
	public void addRecentServer() {
		ArrayList<Map<String, String>> recentList = RecentLoginServerList.getInstance().getArrayList();
		// Every entry with this ID is removed first, so after the insert at index 0 the server
		// appears exactly once.
		removeServer(recentList, GlobalStatus.sServerID);
		Map<String, String> map = new HashMap<String, String>();
		// The ID is stored as a string so the map survives the JSON round trip and compares equal
		// to String.valueOf in removeServer.
		map.put("ServerID", String.valueOf(GlobalStatus.sServerID));
		map.put("ServerName", GlobalStatus.sServerName);
		recentList.add(0, map);
		saveList(KEY_RECENT_SERVER, recentList);
	}

	// 从最近登录列表删除当前选择的区服
	public void deleteRecentServer() {
		ArrayList<Map<String, String>> recentList = RecentLoginServerList.getInstance().getArrayList();
		removeServer(recentList, GlobalStatus.sServerID);
		saveList(KEY_RECENT_SERVER, recentList);
	}

	// 按所选区服的资源类型设置资源的下载目录和存放目录
	public void initResourcePath() {
		// Example: writable path P and resource type resource2 give P/download/resource2 for
		// downloads, P/resource2 as the resource root, and P/resource2/official and
		// P/resource2/extra beneath it.
		String path = MainApplication.getInstance().getWritablePath();
		GlobalStatus.sDownResourcePath = path + "/download/" + GlobalStatus.sResourceType;
		GlobalStatus.sOfficialResourcePath = path + "/" + GlobalStatus.sResourceType;
		GlobalStatus.sOfficialPath = GlobalStatus.sOfficialResourcePath + "/official";
		GlobalStatus.sExtraPath = GlobalStatus.sOfficialResourcePath + "/extra";
	}

	public String getOfficialCatalogUrl() {
		return officialCatalogUrl;
	}

	public String getExtraCatalogUrl() {
		return extraCatalogUrl;
	}

	// 更新数据库: <OfficialCatalog>地址</OfficialCatalog> <ExtraCatalog>地址</ExtraCatalog>
	public boolean parseUpdateInfo(File file) {
		// The URLs are cleared first, so a failed or partial parse cannot leave URLs from a
		// previous file.
		officialCatalogUrl = "";
		extraCatalogUrl = "";
		try {
			InputStream inputStream = new FileInputStream(file);
			XmlPullParser parser = newParser(inputStream);
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					String tag = parser.getName();
					if (tag.equals("OfficialCatalog")) {
						officialCatalogUrl = parser.nextText();
					} else if (tag.equals("ExtraCatalog")) {
						extraCatalogUrl = parser.nextText();
					}
				}
				eventType = parser.next();
			}
			inputStream.close();
		} catch (Exception e) {
			Tools.printExceptionInfo(e);
			return false;
		}
		// Both URLs must be present; if either is missing the parse counts as a failure even
		// though the XML was read.
		return !officialCatalogUrl.isEmpty() && !extraCatalogUrl.isEmpty();
	}

	// 资源目录: 每个 <file name="" url="" md5="" size=""/> 一项;出错返回null
	public ArrayList<Map<String, String>> parseCatalog(File file) {
		// A catalog with no file elements returns an empty list, not null.
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		try {
			InputStream inputStream = new FileInputStream(file);
			XmlPullParser parser = newParser(inputStream);
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG && parser.getName().equals("file")) {
					Map<String, String> map = new HashMap<String, String>();
					// Every attribute is copied, so attributes beyond name, url, md5 and size are
					// kept as well.
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						map.put(parser.getAttributeName(i), parser.getAttributeValue(i));
					}
					// One file element missing name, url or md5 rejects the whole catalog.
					if (map.get("name") == null || map.get("url") == null || map.get("md5") == null) {
						inputStream.close();
						return null;
					}
					// A missing size attribute also throws here, because parseLong(null) fails. So
					// every entry returned has a numeric size that DownloadManager can parse later
					// without an error.
					Long.parseLong(map.get("size"));// 大小不是数字时抛出异常
					list.add(map);
				}
				eventType = parser.next();
			}
			inputStream.close();
		} catch (Exception e) {
			Tools.printExceptionInfo(e);
			return null;
		}
		return list;
	}

	/**
	 * Shared by both XML parsers in this class: namespace-aware, with the input decoded as UTF-8.
	 */
	private XmlPullParser newParser(InputStream inputStream) throws Exception {
		XmlPullParserFactory xmlFactory = XmlPullParserFactory.newInstance();
		xmlFactory.setNamespaceAware(true);
		XmlPullParser parser = xmlFactory.newPullParser();
		parser.setInput(inputStream, "UTF-8");
		return parser;
	}

	private SharedPreferences getPreferences() {
		return MainApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	// 读取保存的列表,每项是一个键值表
	public ArrayList<Map<String, String>> loadList(String key) {
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		try {
			// A key that was never saved defaults to "[]" and gives an empty list. For malformed
			// JSON the error is logged and the entries read before the failure are returned.
			JSONArray array = new JSONArray(getPreferences().getString(key, "[]"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				Iterator<String> keys = object.keys();
				while (keys.hasNext()) {
					String name = keys.next();
					map.put(name, object.getString(name));
				}
				list.add(map);
			}
		} catch (JSONException e) {
			Tools.printExceptionInfo(e);
		}
		return list;
	}

	private void saveList(String key, ArrayList<Map<String, String>> list) {
		JSONArray array = new JSONArray();
		for (int i = 0; i < list.size(); i++) {
			array.put(new JSONObject(list.get(i)));
		}
		// apply() writes in the background; callers have already changed the in-memory list, so
		// later reads see the new state at once.
		getPreferences().edit().putString(key, array.toString()).apply();
	}

	// 代理服务器只保存选择时用到的id、名字和服务器列表地址
	public ArrayList<Agent> loadAgentList(String key) {
		// Uses the keys GroupID, GroupName and OEMUrl, the same ones saveAgentList writes; a key
		// that is absent gives null in that Agent field.
		ArrayList<Agent> agentList = new ArrayList<Agent>();
		ArrayList<Map<String, String>> list = loadList(key);
		for (int i = 0; i < list.size(); i++) {
			Agent agent = new Agent();
			agent.setID(list.get(i).get("GroupID"));
			agent.setName(list.get(i).get("GroupName"));
			agent.setOemUrl(list.get(i).get("OEMUrl"));
			agentList.add(agent);
		}
		return agentList;
	}

	private void saveAgentList(String key, ArrayList<Agent> agentList) {
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (int i = 0; i < agentList.size(); i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("GroupID", agentList.get(i).getID());
			map.put("GroupName", agentList.get(i).getName());
			map.put("OEMUrl", agentList.get(i).getOemUrl());
			list.add(map);
		}
		saveList(key, list);
	}

	/**
	 * Removes only the first agent whose ID equals id and reports whether it found one.
	 */
	private boolean removeAgent(ArrayList<Agent> agentList, String id) {
		for (int i = 0; i < agentList.size(); i++) {
			if (agentList.get(i).getID().equals(id)) {
				agentList.remove(i);
				return true;
			}
		}
		return false;
	}

	private void removeServer(ArrayList<Map<String, String>> list, int serverId) {
		// Walks backwards so removing an element does not shift indexes that are still to be
		// visited; every matching entry is removed.
		for (int i = list.size() - 1; i >= 0; i--) {
			if (String.valueOf(serverId).equals(list.get(i).get("ServerID"))) {
				list.remove(i);
			}
		}
	}
}
