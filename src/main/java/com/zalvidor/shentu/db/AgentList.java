/*
 * Loads the server-group list from an XML file into Agent objects and keeps them in two
 * start-time-ordered lists on one shared instance. parseXml reads each item element, pads its
 * start date and time to zero-padded form, and passes it to insertToList. insertToList uses
 * checkDate to send groups starting after today to mOverTimeList and all others to mArrayList.
 * Only groups placed in mArrayList get a hot check. After a successful parse the future-dated
 * groups are appended to the end of mArrayList, which is what getArrayList and getAgentByGameID
 * expose, and later parseXml calls return true without rereading.
 */
package com.zalvidor.shentu.db;

import com.zalvidor.shentu.MainApplication;
import com.zalvidor.shentu.model.Agent;
import com.zalvidor.shentu.util.Tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AgentList {

	/**
	 * Created lazily by getInstance. The lists below live as long as the process does.
	 */
	private static AgentList single = null;
	/**
	 * Holds groups whose start date is today or earlier, latest first. After parseXml it also
	 * holds the future-dated groups at its tail.
	 */
	private ArrayList<Agent> mArrayList = new ArrayList<Agent>();
	/**
	 * Holds groups starting after today, latest first. parseXml never clears it.
	 */
	private ArrayList<Agent> mOverTimeList = new ArrayList<Agent>();
	/**
	 * Set only after a parse finishes without an exception, so a failed parse can be tried again.
	 */
	private boolean isParsed = false;

	private AgentList() {

	}

	public static AgentList getInstance() {
		if (single == null) {
			single = new AgentList();
		}
		return single;
	}

	public ArrayList<Agent> getArrayList() {
		return mArrayList;
	}

	/**
	 * Walks mArrayList and returns the first group whose ID equals gameID, where a null ID matches
	 * a null gameID. Returns null when nothing matches.
	 */
	public Agent getAgentByGameID(String gameID) {
		Agent retAgent = null;
		for (int i = 0; i < mArrayList.size(); i++) {
			String id = mArrayList.get(i).getID();
			if (id == null ? gameID == null : id.equals(gameID)) {
				retAgent = mArrayList.get(i);
				break;
			}
		}
		return retAgent;
	}

	/**
	 * Returns true when the start date string sorts after today's yyyy-MM-dd string. A plain
	 * string compare only works because parseXml pads month and day to two digits; an unpadded
	 * month of 3 would sort after 12.
	 */
	private boolean checkDate(Agent agent) {
		Date date = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String curDay = df.format(date);
		int result = agent.getStartDate().compareTo(curDay);
		boolean isOverCurDate = false;
		if (result > 0) {
			isOverCurDate = true;
		}
		return isOverCurDate;
	}

	/**
	 * 
	 * 把服务器插入到普通服务器列表中,按开服时间从晚到早排列;如果已存在服务器ID相等的,则替换它并保留较晚的开服时间
	 * @param agent
	 */
	private void insertToCommList(Agent agent) {
		// Looks for an entry with the same ID. If the old start time sorts later, its start fields
		// are copied onto the new agent. The old entry is then removed, so an ID appears at most
		// once.
		int index = -1;
		for (int i = 0; i < mArrayList.size(); i++) {
			Agent tmpAgent = mArrayList.get(i);
			if (tmpAgent.getID().equals(agent.getID())) {
				index = i;
				int result = tmpAgent.getStartTime().compareTo(agent.getStartTime());
				if (result > 0) {// 比较开服时间
					// 使用老的开服时间
					agent.setStartTime(tmpAgent.getStartTime());
					agent.setStartDate(tmpAgent.getStartDate());
					agent.setStartHour(tmpAgent.getStartHour());
				}
				break;
			}
		}
		if (index >= 0) {
			mArrayList.remove(index);
		}

		// Defaults to the end of the list, then inserts before the first entry whose start time
		// sorts earlier, which keeps the list in descending order; equal start times go after the
		// existing ones. Example: with 20:00 and 18:00 on the same day already listed, a 19:00
		// group lands at index 1.
		index = mArrayList.size();
		for (int i = 0; i < mArrayList.size(); i++) {
			Agent tmpAgent = mArrayList.get(i);
			int result = tmpAgent.getStartTime().compareTo(agent.getStartTime());
			if (result < 0) {// 比列表内的开服时间迟
				index = i;// 插入对应坐标
				break;
			}
		}

		// Only groups in this list get a hot check; future-dated groups never do.
		checkHot(agent);
		mArrayList.add(index, agent);
	}

	/**
	 * 
	 * 把服务器插入到过期的服务器列表中,按开服时间从晚到早排列;如果已存在服务器ID相等的,则替换它并保留较晚的开服时间
	 * @param agent
	 */
	private void insertToOverTimeList(Agent agent) {
		// Same replace-then-insert steps as insertToCommList, applied to mOverTimeList and without
		// the hot check.
		int index = -1;
		for (int i = 0; i < mOverTimeList.size(); i++) {
			Agent tmpAgent = mOverTimeList.get(i);
			if (tmpAgent.getID().equals(agent.getID())) {
				index = i;
				int result = tmpAgent.getStartTime().compareTo(agent.getStartTime());
				if (result > 0) {// 比较开服时间
					// 使用老的开服时间
					agent.setStartTime(tmpAgent.getStartTime());
					agent.setStartDate(tmpAgent.getStartDate());
					agent.setStartHour(tmpAgent.getStartHour());
				}
				break;
			}
		}
		if (index >= 0) {
			mOverTimeList.remove(index);
		}

		index = mOverTimeList.size();
		for (int i = 0; i < mOverTimeList.size(); i++) {
			Agent tmpAgent = mOverTimeList.get(i);
			int result = tmpAgent.getStartTime().compareTo(agent.getStartTime());
			if (result < 0) {// 比列表内的开服时间迟
				index = i;// 插入对应坐标
				break;
			}
		}

		mOverTimeList.add(index, agent);
	}

	private void insertToList(Agent agent) {

		boolean isOverCurDate = checkDate(agent);

		// A future-dated group whose ID is already in mArrayList is dropped. For a group dated
		// today or earlier this flag stays false, and insertToCommList replaces any entry with the
		// same ID.
		boolean hasSameAgent = false;
		for (int i = 0; i < mArrayList.size(); i++) {
			Agent tmpAgent = mArrayList.get(i);
			if (tmpAgent.getID().equals(agent.getID()) && isOverCurDate) {
				hasSameAgent = true;
				break;
			}
		}
		if (hasSameAgent == false) {
			// 开服日期晚于今天的放入过期列表,其余放入普通列表
			if (isOverCurDate) {
				insertToOverTimeList(agent);
			} else {
				insertToCommList(agent);
			}
		}
	}

	/**
	 * Marks the group hot when the current time falls between 4.8 hours before its start (2 days /
	 * 10 = 17,280,000 ms) and 2 days after it (172,800,000 ms). A start time that cannot be parsed
	 * only prints a stack trace and leaves the flag unchanged.
	 */
	private void checkHot(Agent agent) {
		String startTime = agent.getStartTime();
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date startDate;
		try {
			startDate = format.parse(startTime);
			if (startDate != null) {
				long sTime = startDate.getTime();
				long curTime = System.currentTimeMillis();
				if ((sTime + 1000 * 60 * 60 * 24 * 2) >= curTime && (sTime - 1000 * 60 * 60 * 24 * 2 / 10) <= curTime) {
					agent.setIsHot(true);
				}
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The file sits under the app's writable directory in a temp subfolder.
	 */
	public String getPath() {
		return MainApplication.getInstance().getWritablePath() + "/temp/AgentList.xml";
	}

	public boolean parseXml(File file) {
		if (isParsed) {
			return true;
		}
		// try-with-resources closes the stream on success and on every exception path.
		try (InputStream inputStream = new FileInputStream(file)) {
			XmlPullParserFactory xmlFactory = XmlPullParserFactory.newInstance();
			xmlFactory.setNamespaceAware(true);
			XmlPullParser parser = xmlFactory.newPullParser();
			parser.setInput(inputStream, "UTF-8");
			int eventType = parser.getEventType();

			// Only mArrayList is cleared here; mOverTimeList keeps whatever it already held.
			mArrayList.clear();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tag = parser.getName();
					if (tag.equals("item")) {

						Agent agent = new Agent();

						String groupID = parser.getAttributeValue(null, "GroupID");
						agent.setID(groupID);

						String groupName = parser.getAttributeValue(null, "GroupName");
						agent.setName(groupName);

						String startTime = parser.getAttributeValue(null, "StartTime");
						// 开服时间长度不对,需要检测处理一下
						String startDate = "";
						String startHour = "";
						// StartTime must be present. If it is missing, the null value throws here,
						// the general Exception handler catches it, and the whole parse fails.
						String[] subs = startTime.split(" ");
						// A 19-character value is taken as already padded and only split at the
						// space. Any other length has its date and time halves padded separately.
						if (startTime.length() == 19) {
							if (subs.length > 1) {
								startDate = subs[0];
								startHour = subs[1];
							}
						}
						else {
							if (subs.length > 1) {
								startDate = subs[0];
								if (startDate.length() != 10) {// 检测开服日期
									// The separator is read from position 4, just after a
									// four-digit year, and month and day are padded, so a month of
									// 3 becomes 03.
									String splitChar = startDate.substring(4, 5);
									String[] dates = startDate.split(splitChar);
									if (dates.length > 2) {
										String year = dates[0];
										String month = dates[1];
										String day = dates[2];
										if (month.length() == 1)
											month = "0" + month;
										if (day.length() == 1)
											day = "0" + day;
										startDate = year + splitChar + month + splitChar + day;
									}
								}
								startHour = subs[1];
								if (startHour.length() != 8) {// 检测开服时间
									// The separator is read from position 2, just after a
									// two-digit hour, and each part is padded, so 12:5:3 becomes
									// 12:05:03.
									String splitChar = startHour.substring(2, 3);
									String[] dates = startHour.split(splitChar);
									if (dates.length > 2) {
										String hour = dates[0];
										String min = dates[1];
										String second = dates[2];
										if (hour.length() == 1)
											hour = "0" + hour;
										if (min.length() == 1)
											min = "0" + min;
										if (second.length() == 1)
											second = "0" + second;
										startHour = hour + splitChar + min + splitChar + second;
									}
								}
							}
						}
						agent.setStartDate(startDate);
						agent.setStartHour(startHour);
						// The start time is rebuilt from the padded halves. If the raw value had
						// no space, both halves stay empty and the start time is a single space.
						startTime = startDate + " " + startHour;
						agent.setStartTime(startTime);

						String groupDir = parser.getAttributeValue(null, "GroupDir");
						agent.setGroupDir(groupDir);

						String oemUrl = parser.getAttributeValue(null, "OEMUrl");
						agent.setOemUrl(oemUrl);

						String desc = parser.getAttributeValue(null, "GameDesc");
						agent.setDesc(desc);

						String brief = parser.getAttributeValue(null, "Byname");
						agent.setBrief(brief);

						// AbleNew must be present too; if it is missing, the call throws and the
						// parse fails.
						String isNew = parser.getAttributeValue(null, "AbleNew");
						if (isNew.equals("1")) {
							agent.setIsNew(true);
						}

						String isTest = parser.getAttributeValue(null, "IsTest");
						// Only items with no IsTest or an IsTest of 0 are kept. Any other value
						// breaks out of the switch before insertToList, so the item is skipped.
						if (isTest == null || isTest.equals("0")) {
							agent.setIsTest(true);
						}
						else {
							break;
						}
						
						insertToList(agent);
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = parser.next();
			}
			isParsed = true;
		} catch (IOException e) {

			Tools.printExceptionInfo(e);
			Tools.log("agent list io exception");
			return false;

		} catch (XmlPullParserException e) {

			Tools.log("agent list xml pull parser exception");
			Tools.printExceptionInfo(e);
			return false;

		} catch (Exception e) {

			Tools.printExceptionInfo(e);
			Tools.log("agent list exception");
			return false;
		}
		// Reached only on success. It appends the future-dated groups after the regular ones, so
		// callers see them last.
		mArrayList.addAll(mOverTimeList);
		return true;
	}
}
