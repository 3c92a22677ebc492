/*
 * Lazily created singleton holding the recent-server list, loaded once from preferences under
 * KEY_RECENT_SERVER. getArrayList returns the live list that DataManager edits and then saves.
 */
package com.zalvidor.shentu.db;

import com.zalvidor.shentu.manager.DataManager;

import java.util.ArrayList;
import java.util.Map;

/**
 * 最近登录的区服,每项有 "ServerID" 和 "ServerName",第0项是上次进入的区服;由 DataManager 修改并保存
 */
public class RecentLoginServerList {

	private static RecentLoginServerList single = null;
	private ArrayList<Map<String, String>> mArrayList;

	private RecentLoginServerList() {
		mArrayList = DataManager.getInstance().loadList(DataManager.KEY_RECENT_SERVER);
	}

	public static RecentLoginServerList getInstance() {
		if (single == null) {
			single = new RecentLoginServerList();
		}
		return single;
	}

	public ArrayList<Map<String, String>> getArrayList() {
		return mArrayList;
	}

	/**
	 * True once at least one server entry has been saved, including entries saved on an earlier
	 * launch.
	 */
	public boolean hasRecentServer() {
		return mArrayList.size() > 0;
	}
}
