/*
 * Stand-in for the QuickSDK framework (the host that loads a channel adapter), which is not to be had:
 * only what the channel adapter calls and what a host needs to drive it.
 */
package com.quicksdk.entity;

/** The game role the game reports (all values as text). */
public class GameRoleInfo {
	private String gameRoleID;
	private String gameRoleName;
	private String gameRoleLevel;
	private String serverID;
	private String serverName;
	private String gameBalance;
	private String partyName;
	private String vipLevel;

	public String getGameRoleID() {
		return gameRoleID;
	}

	public void setGameRoleID(String gameRoleID) {
		this.gameRoleID = gameRoleID;
	}

	public String getGameRoleName() {
		return gameRoleName;
	}

	public void setGameRoleName(String gameRoleName) {
		this.gameRoleName = gameRoleName;
	}

	public String getGameRoleLevel() {
		return gameRoleLevel;
	}

	public void setGameRoleLevel(String gameRoleLevel) {
		this.gameRoleLevel = gameRoleLevel;
	}

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getGameBalance() {
		return gameBalance;
	}

	public void setGameBalance(String gameBalance) {
		this.gameBalance = gameBalance;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}
}
