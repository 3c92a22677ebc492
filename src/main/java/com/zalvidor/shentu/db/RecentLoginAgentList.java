/*
 * Lazily created singleton holding the recently used agents, loaded once from preferences.
 * DataManager edits the returned list in place and saves it, so all callers share that one list.
 */
package com.zalvidor.shentu.db;

import com.zalvidor.shentu.manager.DataManager;
import com.zalvidor.shentu.model.Agent;

import java.util.ArrayList;

/**
 * 最近登录的代理服务器,最近的在最前面,由 DataManager 修改并保存
 */
public class RecentLoginAgentList {

	/**
	 * Created on first getInstance and kept for the process; the getter has no locking, so it is
	 * only meant to be called from one thread.
	 */
	private static RecentLoginAgentList single = null;
	private ArrayList<Agent> mArrayList;

	private RecentLoginAgentList() {
		mArrayList = DataManager.getInstance().loadAgentList(DataManager.KEY_RECENT_AGENT);
	}

	public static RecentLoginAgentList getInstance() {
		if (single == null) {
			single = new RecentLoginAgentList();
		}
		return single;
	}

	public ArrayList<Agent> getArrayList() {
		return mArrayList;
	}
}
