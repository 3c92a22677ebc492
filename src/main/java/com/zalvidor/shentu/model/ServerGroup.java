/*
 * Data holder for one server group: numeric ID, name and app ID, defaulting to 0 and empty strings
 * and set one field at a time with no checks.
 */
package com.zalvidor.shentu.model;

/**
 * 大区信息,来自服务器列表的 group 元素
 */
public class ServerGroup {
	private int ID = 0;
	private String name = "";
	private String appID = "";

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}
}
