/*
 * Lazy singleton for the favourite agents, loaded once from DataManager under KEY_FAVORITE_AGENT
 * on first access. getArrayList returns the live list itself, so callers' changes go straight into
 * the shared state.
 */
package com.zalvidor.shentu.db;

import com.zalvidor.shentu.manager.DataManager;
import com.zalvidor.shentu.model.Agent;

import java.util.ArrayList;

/**
 * 收藏的代理服务器,由 DataManager 修改并保存
 */
public class FavoriteAgentList {

	private static FavoriteAgentList single = null;
	private ArrayList<Agent> mArrayList;

	private FavoriteAgentList() {
		mArrayList = DataManager.getInstance().loadAgentList(DataManager.KEY_FAVORITE_AGENT);
	}

	public static FavoriteAgentList getInstance() {
		if (single == null) {
			single = new FavoriteAgentList();
		}
		return single;
	}

	public ArrayList<Agent> getArrayList() {
		return mArrayList;
	}
}
