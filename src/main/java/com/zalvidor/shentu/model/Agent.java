/*
 * Plain data holder for one agent. Every field defaults to an empty string or false. DataManager
 * saves only ID, name and oemUrl, so the other fields are empty after a saved agent is reloaded. A
 * setter stores whatever it is given, including null from a missing saved key.
 */
package com.zalvidor.shentu.model;

/**
 * 代理服务器(渠道)信息,字段来自代理服列表的 item 属性
 */
public class Agent {
	private String ID = "";// GroupID
	private String name = "";// GroupName
	private String startTime = "";// 开服时间 yyyy-MM-dd HH:mm:ss
	private String startDate = "";
	private String startHour = "";
	private String groupDir = "";
	private String oemUrl = "";// 该代理的服务器列表地址
	private String desc = "";
	private String brief = "";// 别名
	private boolean isNew = false;
	private boolean isHot = false;
	private boolean isTest = false;

	/**
	 * The ID is the key: DataManager finds favorites and recents by comparing it with equals.
	 */
	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getStartHour() {
		return startHour;
	}

	public void setStartHour(String startHour) {
		this.startHour = startHour;
	}

	public void setGroupDir(String groupDir) {
		this.groupDir = groupDir;
	}

	public String getOemUrl() {
		return oemUrl;
	}

	public void setOemUrl(String oemUrl) {
		this.oemUrl = oemUrl;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public boolean getIsNew() {
		return isNew;
	}

	public void setIsNew(boolean isNew) {
		this.isNew = isNew;
	}

	public boolean getIsHot() {
		return isHot;
	}

	public void setIsHot(boolean isHot) {
		this.isHot = isHot;
	}

	public void setIsTest(boolean isTest) {
		this.isTest = isTest;
	}
}
