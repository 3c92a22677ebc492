/*
 * Data holder for one area server, with defaults of 0, empty string and false. Setters store
 * values as given with no range or format checks. The meanings of status and resType are given in
 * their field comments.
 */
package com.zalvidor.shentu.model;

/**
 * 区服信息,来自服务器列表的 server 元素
 */
public class Server {
	private int areaId = 0;// 区服id
	private int groupId = 0;// 所属大区id
	private String name = "";
	private int status = 0;// 0 正常, 1 爆满, 其他 维护
	private String resType = "";// 资源类型 resource..resource4
	private boolean isNew = false;
	private boolean isRecommand = false;
	private boolean isTest = false;// 测试服,打开测试开关后才显示

	/**
	 * Area id as an int; DataManager stores the selected server's id as a string in the recent
	 * list.
	 */
	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getResType() {
		return resType;
	}

	public void setResType(String resType) {
		this.resType = resType;
	}

	public boolean getIsNew() {
		return isNew;
	}

	public void setIsNew(boolean isNew) {
		this.isNew = isNew;
	}

	public boolean getIsRecommand() {
		return isRecommand;
	}

	public void setIsRecommand(boolean isRecommand) {
		this.isRecommand = isRecommand;
	}

	public boolean getIsTest() {
		return isTest;
	}

	public void setIsTest(boolean isTest) {
		this.isTest = isTest;
	}
}
