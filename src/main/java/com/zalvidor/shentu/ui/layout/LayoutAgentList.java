/*
 * Agent picker screen built from three parts: a centre list of all agents, an expandable list
 * whose group 0 holds recent logins and group 1 holds favourites, and a name search box. Data
 * comes from the AgentList, RecentLoginAgentList and FavoriteAgentList singletons. Choosing an
 * agent in either list writes its OEM URL and ID into GlobalStatus and sets the DownloadManager
 * step to OEMSERVERLIST. updateUI fills both lists once. Toggling a favourite updates DataManager
 * and then rebuilds the favourites group.
 */
package com.zalvidor.shentu.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvidor.shentu.R;
import com.zalvidor.shentu.constants.Constants;
import com.zalvidor.shentu.constants.GlobalStatus;
import com.zalvidor.shentu.db.AgentList;
import com.zalvidor.shentu.db.AppInfo;
import com.zalvidor.shentu.db.FavoriteAgentList;
import com.zalvidor.shentu.db.RecentLoginAgentList;
import com.zalvidor.shentu.db.SoInfo;
import com.zalvidor.shentu.manager.DataManager;
import com.zalvidor.shentu.manager.DownloadManager;
import com.zalvidor.shentu.model.Agent;
import com.zalvidor.shentu.ui.adapter.AgentListAdapter;
import com.zalvidor.shentu.ui.adapter.RecentLoginListAdapter;
import com.zalvidor.shentu.util.DeviceUtil;
import com.zalvidor.shentu.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class LayoutAgentList extends RelativeLayout {
	/**
	 * Guards updateUI so the version labels and list contents are loaded at most once per
	 * instance.
	 */
	private boolean alreadyUpdateUI = false;
	private ExpandableListView expandableListView;
	private RecentLoginListAdapter recentListAdapter;
	private AgentListAdapter agentListAdapter;
	private Context context;

	public LayoutAgentList(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
        LayoutInflater.from(context).inflate(R.layout.fragment_agent_list, this);
		initView();
	}

	public void initView() {
		Button BtnSearch = (Button)findViewById(R.id.BtnSearch);
		BtnSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clickBtnSearch();
			}
		});

		int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

		RelativeLayout leftRelative = (RelativeLayout)findViewById(R.id.InnerLeftRelative);
		// The left panel takes 30 percent of the screen width and the centre panel 70 percent.
		setVisibleSize(leftRelative, 0.3, "left");
		RelativeLayout centerRelative = (RelativeLayout)findViewById(R.id.InnerCenterRelative);
		setVisibleSize(centerRelative, 0.7, "center");

		ListView ListViewCenter = (ListView)findViewById(R.id.ListViewCenter);
		agentListAdapter = new AgentListAdapter(context);
		ListViewCenter.setAdapter(agentListAdapter);
		ListViewCenter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectAgent(position);
			}
		});
		agentListAdapter.setOnItemBtnClickListener(new AgentListAdapter.onItemBtnListener() {
			@Override
			public void onBtnClick(int pos) {
				// DataManager is updated first, the row's flag is flipped and redrawn, and then
				// the favourites group is rebuilt from FavoriteAgentList and every group is
				// re-expanded.
				DataManager.getInstance().updateFavoriteAgentList(pos);
				agentListAdapter.changeFavoriteStatus(pos);
				agentListAdapter.notifyDataSetChanged();
				refreshFavoriteList();
				notifyRecentListDataChanged();
			}
		});

		EditText editTextSearch = (EditText)findViewById(R.id.EditTextSearch);
		editTextSearch.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

		expandableListView = (ExpandableListView)findViewById(R.id.ExpandableListViewServer);
		recentListAdapter = new RecentLoginListAdapter(context);
		expandableListView.setAdapter(recentListAdapter);
		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

				// Returning true marks the click as handled, so the list does not run its default
				// child-click handling.
				selectAgent(groupPosition, childPosition);
				return true;
			}
		});
		// The order of these calls fixes the group indexes: 0 is the recent-login group and 1 is
		// the favourites group. selectAgent and addChildItem both depend on this.
		recentListAdapter.addGroupItem("最近登录");
		recentListAdapter.addGroupItem("我的收藏");
	}

	private void setVisibleSize(View v, double rate, String tip) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)v.getLayoutParams();
		// A zero pixel width leaves the layout's own width unchanged. Otherwise the width is the
		// screen width times the rate; for example, 1920 * 0.3 gives 576.
		if(DeviceUtil.sPixelWidth != 0) {
			double width = DeviceUtil.sPixelWidth * rate;
			lp.width = (int)width;
			v.setLayoutParams(lp);
		}
	}

	public void updateUI() {
		if(!alreadyUpdateUI){
			TextView TextVersionCode = (TextView)findViewById(R.id.LabelAppVersion);
			TextVersionCode.setText("App v" + AppInfo.getInstance().getVersionName());
			TextView TextSoVersion = (TextView)findViewById(R.id.LabelSoVersion);
			String soName = SoInfo.getInstance().getName();
			TextSoVersion.setText("Nav v" + soName);

			refreshAgentList();
		}
		// The flag is set even when the block was skipped, so every later call does nothing, and
		// new agent data will not appear through this method.
		alreadyUpdateUI = true;
	}

	private void selectAgent(int groupPosition, int childPosition) {
		Agent agent = null;
		// The group index decides which singleton list the child index refers to, matching the
		// order in which the groups were added in initView.
		if (groupPosition == 0) {
			agent = RecentLoginAgentList.getInstance().getArrayList().get(childPosition);
			if (agent == null) {
				return;
			}
		} else if (groupPosition == 1) {
			agent = FavoriteAgentList.getInstance().getArrayList().get(childPosition);
			if (agent == null) {
				return;
			}
		}
		GlobalStatus.sOemURL = agent.getOemUrl();
		GlobalStatus.sGameID	= agent.getID();
		DownloadManager.getInstance().setDownloadStep(Constants.DownloadStep.OEMSERVERLIST);

		// Only the expandable list's highlight changes here. The centre list keeps whatever
		// selection it had.
		recentListAdapter.setSelectItem(groupPosition, childPosition);
		recentListAdapter.notifyDataSetChanged();
	}

	public void selectAgent(int selectIndex) {
		// Only indexes below the agent count are used. A larger index leaves the current selection
		// and GlobalStatus unchanged.
		if (AgentList.getInstance().getArrayList().size() > selectIndex) {
			Agent agent = AgentList.getInstance().getArrayList().get(selectIndex);
			if (agent != null) {
				GlobalStatus.sOemURL = agent.getOemUrl();
				GlobalStatus.sGameID = agent.getID();
				DownloadManager.getInstance().setDownloadStep(Constants.DownloadStep.OEMSERVERLIST);
				agentListAdapter.setSelectItem(selectIndex);
				agentListAdapter.notifyDataSetChanged();
			}
		}
	}

	public void notifyRecentListDataChanged() {
		// Every group is expanded before the notify call, so the recent and favourite entries stay
		// visible without the user opening the groups.
		for (int i = 0; i < recentListAdapter.getGroupCount(); i++) {
			expandableListView.expandGroup(i);
		}

		recentListAdapter.notifyDataSetChanged();
	}


	public void refreshAgentList() {
		List<String> list = new ArrayList<>();
		ArrayList<Agent> recentAgentList = RecentLoginAgentList.getInstance().getArrayList();
		for (int i = 0; i < recentAgentList.size(); ++i) {
			String name = recentAgentList.get(i).getName();
			list.add(name);
		}
		// The recent-login names go to group 0 in the same order as RecentLoginAgentList, so child
		// position i maps back to element i in selectAgent.
		recentListAdapter.addChildItem(0, list);


		refreshFavoriteList();
		notifyRecentListDataChanged();

		ArrayList<Agent> agentList = AgentList.getInstance().getArrayList();
		for (int i = 0; i < agentList.size(); ++i) {
			String name = agentList.get(i).getName();
			String desc = agentList.get(i).getDesc();
			String time = agentList.get(i).getStartTime();
			// startTime must have at least 16 characters with fixed positions, e.g. "2020-01-02
			// 03:04" gives year 2020, month 01, day 02, hour 03, minute 04. A shorter string
			// throws. The adapter shows the built string timeText.
			String year = time.substring(0, 4);
			String month = time.substring(5, 7);
			String day = time.substring(8, 10);
			String hour = time.substring(11, 13);
			String min = time.substring(14, 16);
			String timeText = year + "年" + month + "月" + day + "日" + hour + "点" + min + "分";
			boolean isFavorite = false;
			// An agent counts as a favourite when any favourite has an equal ID. This scans the
			// favourites list once for each agent.
			for (int j = 0; j < FavoriteAgentList.getInstance().getArrayList().size(); ++j) {
				if (FavoriteAgentList.getInstance().getArrayList().get(j).getID().equals(agentList.get(i).getID())) {
					isFavorite = true;
					break;
				}
			}
			boolean isNew = agentList.get(i).getIsNew();
			boolean isHot = agentList.get(i).getIsHot();
			agentListAdapter.addItem(name, timeText, desc, isFavorite, isNew, isHot);
		}

		agentListAdapter.notifyDataSetChanged();
	}

	public void refreshFavoriteList() {
		List<String> list = new ArrayList<>();
		ArrayList<Agent> favoriteAgentList = FavoriteAgentList.getInstance().getArrayList();
		for (int i = 0; i < favoriteAgentList.size(); ++i) {
			String name = favoriteAgentList.get(i).getName();
			list.add(name);
		}
		// Group 1 mirrors FavoriteAgentList in order, which is what lets selectAgent index that
		// list with the child position.
		recentListAdapter.addChildItem(1, list);
	}

	public void clickBtnSearch() {
		EditText editBox = (EditText)findViewById(R.id.EditTextSearch);
		String searchStr = editBox.getText().toString().trim();
		if(!searchStr.isEmpty()) {
			int index = -1;
			ArrayList<Agent> agentList = AgentList.getInstance().getArrayList();
			for(int i=0; i<agentList.size(); i++){
				String name = agentList.get(i).getName();
				// The match is a case-sensitive substring test, and the first agent in list order
				// wins. For example, searching "ab" against the names "xaby" and "ab" selects
				// index 0.
				if(name.contains(searchStr)){
					Tools.log("find agent = "+i+ " name "+name);
					index = i;
					break;
				}
			}

			if(index != -1) {
				// A search hit only highlights the row and scrolls to it. Unlike a tap, it does
				// not change GlobalStatus or the download step.
				agentListAdapter.setSelectItem(index);
				agentListAdapter.notifyDataSetChanged();
				ListView ListViewCenter = (ListView) findViewById(R.id.ListViewCenter);
				ListViewCenter.smoothScrollToPosition(index);

			}
		}
	}
}
