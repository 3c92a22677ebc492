/*
 * Builds the server selection screen. It inflates its layout, decodes background images and wires
 * buttons that open and close the notice, user agreement and contact overlays. It fills three
 * lists from OEMServerList and RecentLoginServerList: server groups, the servers of the selected
 * group, and up to three recent logins. Choosing a group, a server or a recent entry writes the
 * choice into GlobalStatus static fields, calls DataManager.initResourcePath and
 * DownloadManager.changeServerID, and refreshes the selected-server label. updateUI fills
 * everything once data is loaded and relies on the fields initView sets in the constructor. Start
 * game checks GlobalStatus.sServerID and moves the download manager to its first step, and five
 * taps on the background, each soon after the last, toggle test servers.
 */
package com.zalvidor.shentu.ui.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvidor.shentu.R;
import com.zalvidor.shentu.constants.Constants;
import com.zalvidor.shentu.constants.GlobalStatus;
import com.zalvidor.shentu.db.AppInfo;
import com.zalvidor.shentu.db.Config;
import com.zalvidor.shentu.db.OEMServerList;
import com.zalvidor.shentu.db.RecentLoginServerList;
import com.zalvidor.shentu.db.SoInfo;
import com.zalvidor.shentu.manager.DataManager;
import com.zalvidor.shentu.manager.DownloadManager;
import com.zalvidor.shentu.model.Server;
import com.zalvidor.shentu.model.ServerGroup;
import com.zalvidor.shentu.ui.activity.MainActivity;
import com.zalvidor.shentu.ui.adapter.ServerGroupList2Adapter;
import com.zalvidor.shentu.ui.adapter.ServerList2Adapter;
import com.zalvidor.shentu.util.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A custom RelativeLayout used from XML; only the two-argument constructor exists, so it is built
 * by layout inflation with attributes.
 */
public class LayoutSingleServerList2 extends RelativeLayout {
    /**
     * Kept so the three adapters can be created in initView with the same context.
     */
    private   Context  context;

    private   RelativeLayout layoutTop;
    private   RelativeLayout layoutBottom;
    private   RelativeLayout layoutSelectServer;
    private   RelativeLayout layoutNotice;
    private   RelativeLayout layoutUserAgreement;
    private   RelativeLayout layoutContactUs;
    private   Button btnShowUserAgreement;
    private   Button btnShowNotice;
    private   Button btnContactUs;
    private   ImageButton btnShowServerlist;
    private   Button btnStartGame;
    private ServerGroupList2Adapter serverGroupListAdapter;
    private ServerList2Adapter serverListAdapter;
    private ServerList2Adapter  loginListAdapter;
    /**
     * Maps each row of the recent-login grid to its index in RecentLoginServerList, because
     * entries with no matching server are skipped; rebuilt by refreshRecentLoginList.
     */
    private List<Integer> recentRows = new ArrayList<Integer>();
    private MainActivity mainActivity;

    /**
     * Index of the chosen group in OEMServerList.getServerGroups; starts at 0 and is changed only
     * by selectServerGroup or the -1 check in selectServer, and both refreshServerList and
     * selectServer read it.
     */
    private int selectServerGroupIndex;
    /**
     * Time of the last counted background tap; 0 means the next tap is counted without checking
     * the two-second gap.
     */
    private long touchTime;
    /**
     * Number of background taps counted toward the five needed to toggle test servers.
     */
    private int touchCount;
    public LayoutSingleServerList2(Context context, AttributeSet attrs)  {
        super(context, attrs);
        this.context = context;
        this.touchCount = 0;
        this.touchTime = 0;
        try{
            // Inflating with this as the root attaches the layout's children directly to this
            // view, so findViewById below finds them.
            LayoutInflater.from(context).inflate(R.layout.fragment_single_server_list2, this);
            initView();
        }catch (Exception e) {
            Tools.printExceptionInfo(e);
        }
    }

    /**
     * Decodes a raw resource into a drawable for the given resources, so each call makes a new
     * bitmap even for the same id.
     */
    public BitmapDrawable getBitMap(int image){
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel and has no alpha channel, half the memory of ARGB_8888,
        // so these images cannot be translucent.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        Bitmap bm = BitmapFactory.decodeStream(this.getResources().openRawResource(image), null, opt);
        return new BitmapDrawable(this.getResources(), bm);
    }
    // 1.加载所有控件
    public void initView(){
        ImageView imageView8 = (ImageView) findViewById(R.id.imageView8);
        imageView8.setBackground(getBitMap(R.drawable.image05));
        ImageView imageView9 = (ImageView) findViewById(R.id.imageView9);
        imageView9.setBackground(getBitMap(R.drawable.image03));

        layoutSelectServer = (RelativeLayout)findViewById(R.id.LayoutSelectServer);
        layoutSelectServer.setBackground(getBitMap(R.drawable.image54));
        layoutNotice = (RelativeLayout)findViewById(R.id.LayputNotice);
        layoutNotice.setBackground(getBitMap(R.drawable.image55));
        layoutUserAgreement =(RelativeLayout)findViewById(R.id.LayoutUserAgreement);
        layoutUserAgreement.setBackground(getBitMap(R.drawable.image55));
        layoutTop = (RelativeLayout)findViewById(R.id.LayoutTop);
        layoutBottom=(RelativeLayout)findViewById(R.id.LayoutBottom);
        layoutContactUs=(RelativeLayout)findViewById(R.id.layoutContactUS);

        btnShowServerlist = (ImageButton)findViewById(R.id.ImageBtnLastServer);
        btnShowServerlist.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showServerList();
            }
        });
        Button btnClose = (Button)findViewById(R.id.BtnClose);
        btnClose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                hideServerList();
            }
        });
        TextView textUserAgreement = (TextView)findViewById(R.id.TextUserAgreement);
        // The user protocol string from Config is rendered as HTML, so tags in it become
        // formatting.
        textUserAgreement.setText(Html.fromHtml(Config.getInstance().getUserProtocol()));
        btnShowUserAgreement = (Button)findViewById(R.id.BtnUserAgreement);
        btnShowUserAgreement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutUserAgreement.setVisibility(VISIBLE);
                // Disables all five main buttons while the agreement is open, so another overlay
                // or the game cannot be started over it; the close button re-enables them.
                setBtnEnable(false);
            }
        });
        Button btnCloseUserAgreement = (Button)findViewById(R.id.BtnCloseUserAgreement);
        btnCloseUserAgreement.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                layoutUserAgreement.setVisibility(INVISIBLE);
                setBtnEnable(true);
            }
        });
        btnShowNotice = (Button)findViewById(R.id.BtnNotice);
        btnShowNotice.setBackground(getBitMap(R.drawable.image57));
        btnShowNotice.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // showNotice changes only visibility, so button locking is done here and in the
                // close handler instead.
                showNotice();
                setBtnEnable(false);
            }
        });
        Button btnCloseNotice = (Button)findViewById(R.id.BtnCloseNotice);
        btnCloseNotice.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                hideNotice();
                setBtnEnable(true);
            }
        });
        btnContactUs = (Button)findViewById(R.id.btnContactUs);
        btnContactUs.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                layoutContactUs.setVisibility(VISIBLE);
                setBtnEnable(false);
            }
        });

        Button btnCloseContactUs = (Button)findViewById(R.id.BtnCloseContactUs);
        btnCloseContactUs.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                layoutContactUs.setVisibility(INVISIBLE);
                setBtnEnable(true);
            }
        });
        btnStartGame = (Button)findViewById(R.id.BtnStartGame);
        btnStartGame.setBackground(getBitMap(R.drawable.image51));
        btnStartGame.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                clickStartGameBtn();
            }
        });
        ImageView progressBg = (ImageView)findViewById(R.id.ProgressBg);
        progressBg.setBackground(getBitMap(R.drawable.progressbar_bg));

        //服务器类型(大区)列表
        ListView listViewServerGroup = (ListView)findViewById(R.id.ListViewCenter);
        serverGroupListAdapter = new ServerGroupList2Adapter(context);
        listViewServerGroup.setAdapter(serverGroupListAdapter);
        // Starts each adapter empty; rows are filled later by refreshServerGroupList,
        // refreshServerList and refreshRecentLoginList.
        serverGroupListAdapter.clear();
        listViewServerGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectServerGroup(position);
            }
        });

        //具体区服列表
        GridView gridViewBottom = (GridView)findViewById(R.id.GridViewBottom);

        serverListAdapter = new ServerList2Adapter(context);
        gridViewBottom.setAdapter(serverListAdapter);
        serverListAdapter.clear();
        gridViewBottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                selectServer(position);
            }
        });
        // The default press highlight is replaced by a transparent one, so only the adapter's own
        // selected row is marked.
        gridViewBottom.setSelector(new ColorDrawable(Color.TRANSPARENT));
        //最近登陆列表
        GridView gridViewTop = (GridView)findViewById(R.id.GridViewTop);
        loginListAdapter = new ServerList2Adapter(context);
        gridViewTop.setAdapter(loginListAdapter);
        loginListAdapter.clear();
        gridViewTop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Grid rows are translated to recent-list indexes; for example with recentRows [0,
                // 2], tapping row 1 selects recent entry 2.
                selectRecentLoginServer(recentRows.get(position));
            }
        });
        gridViewTop.setSelector(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * Sets all five main buttons together; the close handlers of the notice, agreement and contact
     * overlays undo what their open handlers did.
     */
    private void setBtnEnable(boolean enable){
        btnStartGame.setEnabled(enable);
        btnShowServerlist.setEnabled(enable);
        btnShowNotice.setEnabled(enable);
        btnContactUs.setEnabled(enable);
        btnShowUserAgreement.setEnabled(enable);
    }

    public void setActivity( Activity activity) {
        // The cast throws ClassCastException if the activity is not a MainActivity; until this is
        // called, toasts, alerts and dialogs from clickStartGameBtn are skipped.
        this.mainActivity = (MainActivity)activity;
    }

    public void showServerList(){
        layoutSelectServer.setVisibility(VISIBLE);
        // Start game and the server list button stay enabled, so a game can be started while the
        // selection panel is open.
        btnShowUserAgreement.setEnabled(false);
        btnShowNotice.setEnabled(false);
        btnContactUs.setEnabled(false);
    }

    public void hideServerList(){
        layoutSelectServer.setVisibility(INVISIBLE);
        btnShowUserAgreement.setEnabled(true);
        btnShowNotice.setEnabled(true);
        btnContactUs.setEnabled(true);
    }

    public void showNotice(){
        layoutNotice.setVisibility(VISIBLE);
    }
    public void hideNotice(){
        layoutNotice.setVisibility(INVISIBLE);
    }

    //初始化界面中静态内容和根据配置刷新区服列表相关内容
    public void updateUI() {
        TextView textVersionCode = (TextView) findViewById(R.id.LabelAppVersion);
        // Version labels are rebuilt on every call from AppInfo and SoInfo.
        textVersionCode.setText("App v" + AppInfo.getInstance().getVersionName());

        TextView textSoVersion = (TextView) findViewById(R.id.LabelSoVersion);
        String soName = SoInfo.getInstance().getName();
        textSoVersion.setText("Nav v" + soName);

        TextView textNotice = (TextView)findViewById(R.id.TextNotice);
        // The notice and contact overlay texts come from OEMServerList keys notice, qq, wx, tel
        // and mainurl.
        textNotice.setText(OEMServerList.getInstance().getMapInfo("notice"));
        textNotice = (TextView)findViewById(R.id.TextQQ);
        textNotice.setText(OEMServerList.getInstance().getMapInfo("qq"));
        textNotice = (TextView)findViewById(R.id.TextWechat);
        textNotice.setText(OEMServerList.getInstance().getMapInfo("wx"));
        textNotice = (TextView)findViewById(R.id.TextPhone);
        textNotice.setText(OEMServerList.getInstance().getMapInfo("tel"));
        textNotice = (TextView)findViewById(R.id.TextWebsite);
        textNotice.setText(OEMServerList.getInstance().getMapInfo("mainurl"));

        //刷新服务器、服务区列表
        initInfo();
        //初始化用户最近使用的区服信息
        if(RecentLoginServerList.getInstance().hasRecentServer()){
            ArrayList<Map<String, String>> loginList = RecentLoginServerList.getInstance().getArrayList();
            // With a recent server but no list, the method returns before showServerList, so the
            // selection panel is not opened.
            if(loginList==null){
                return;
            }
            // The first entry is treated as the latest login; parseInt throws
            // NumberFormatException when ServerID is missing or not a number.
            int serverId = Integer.parseInt(loginList.get(0).get("ServerID"));
            String serverName = loginList.get(0).get("ServerName");
            updateWillLoginServer(serverId, serverName);
        }
        showServerList();
    }
    public void initInfo(){
        // Cleared first so that, when nothing can be selected below, start game sees 0 and asks
        // the user to choose.
        GlobalStatus.sServerID =0;
        refreshServerGroupList();
        refreshServerList();
        refreshRecentLoginList();
        // No recent row is highlighted until selectRecentLoginServer marks one.
        loginListAdapter.setSelectItem(-1);
        loginListAdapter.notifyDataSetChanged();
        //如果有最近登陆服务器则加载最近登陆服务器信息
        if(RecentLoginServerList.getInstance().hasRecentServer()){
            // A recent login takes priority over the first group, so the screen opens on the last
            // server used.
            selectRecentLoginServer(0);
        }else{
            selectServerGroup(0);
        }
    }
    //服务器区服信息加载
    private void  updateWillLoginServer(int serverID, String name){
        // An id with no matching server returns here and leaves the labels and GlobalStatus as
        // they were.
        Server server = OEMServerList.getInstance().getServerById(serverID);
        if(server == null) return;
        TextView text = (TextView)findViewById(R.id.LabelServerName);
        TextView textStatus = (TextView)findViewById(R.id.LabelServerStatus);
        ImageView imageStatus =(ImageView)findViewById(R.id.ImageServerStatus);
        text.setText(name);
        // Status 0 shows normal, 1 shows full, and every other value shows maintenance, each with
        // its own color and icon.
        if(server.getStatus() == 0){
            textStatus.setText("正常");
            textStatus.setTextColor(getResources().getColor(R.color.colorFont9));
            imageStatus.setBackground(getBitMap(R.drawable.image03));
        }else if(server.getStatus() == 1){
            textStatus.setText("爆满");
            textStatus.setTextColor(getResources().getColor(R.color.colorFont8));
            imageStatus.setBackground(getBitMap(R.drawable.image05));
        }else {
            textStatus.setText("维护");
            textStatus.setTextColor(getResources().getColor(R.color.colorFont));
            imageStatus.setBackground(getBitMap(R.drawable.image04));
        }
        // The display name passed in is stored, not the server's own name, so a recent entry keeps
        // its saved name.
        GlobalStatus.sServerID = server.getAreaId();
        GlobalStatus.sServerName = name;
        GlobalStatus.sResourceType = server.getResType();
        // Resource path and download state are rebuilt for the new server id; these calls also run
        // in selectServer and selectRecentLoginServer before this method.
        DataManager.getInstance().initResourcePath();
        DownloadManager.getInstance().changeServerID();
    }

    //更新服务器类型列表
    public void refreshServerGroupList() {
        // Skips everything when initView did not create the adapter.
        if(serverGroupListAdapter != null){
            serverGroupListAdapter.clear();
            ArrayList<ServerGroup>  serverGroups = OEMServerList.getInstance().getServerGroups();
            // Null groups get no row.
            for(int i=0; i<serverGroups.size(); i++){
                ServerGroup serverGroup = serverGroups.get(i);
                if(serverGroup == null){
                    continue;
                }
                serverGroupListAdapter.addTitle(serverGroup.getName());
            }
            // Row 0 is highlighted after every refresh, whichever group was selected before.
            serverGroupListAdapter.setSelectItem(0);
            serverGroupListAdapter.notifyDataSetChanged();
        }

    }

    public void selectServerGroup(int selectIndex)
    {
        // Returns without change only when selectIndex is greater than the adapter's row count.
        if(serverGroupListAdapter.getCount() <selectIndex)
        {
            return;
        }
        //更新列表布局
        serverGroupListAdapter.setSelectItem(selectIndex);
        // notifyDataSetInvalidated makes the list rebuild its rows so the new highlight shows.
        serverGroupListAdapter.notifyDataSetInvalidated();
        //服务器区服列表布局
        serverListAdapter.clear();
        serverListAdapter.notifyDataSetChanged();
        //清除之前的配置信息
        GlobalStatus.sServerID = 0;
        GlobalStatus.sGameID = "";
        //重新写入配置信息
        selectServerGroupIndex = selectIndex;
        ArrayList<ServerGroup> serverGroups = OEMServerList.getInstance().getServerGroups();
        // sGroupAppID is updated only for an existing non-null group; otherwise the old value
        // remains.
        if(serverGroups!=null && serverGroups.size()>selectIndex){
            ServerGroup sGroup= serverGroups.get(selectIndex);
            if(sGroup != null){
                GlobalStatus.sGroupAppID = sGroup.getAppID();
            }
        }
        refreshServerList();
        //如果此服务器类型有服务区则默认选择第一个
        selectServer(0);
    }

    //更新服务区列表
    public void refreshServerList(){
        if(serverListAdapter != null) {
            serverListAdapter.clear();
            // Servers come from the list for selectServerGroupIndex, so selectServerGroup must set
            // that index before calling this.
            List<Server> servers = OEMServerList.getInstance().getServerListByGroupIndex(selectServerGroupIndex);
            if(servers != null){
                for (int j = 0; j < servers.size(); j++) {
                    Server server = servers.get(j);
                    // Each server's name, new flag, status and recommend flag are passed to the
                    // adapter in list order. The grid position therefore equals the index in
                    // getServerListByGroupIndex.
                    serverListAdapter.addTitle(server.getName(), server.getIsNew(), server.getStatus(), server.getIsRecommand());
                }
                serverListAdapter.notifyDataSetChanged();
                // Selects the first server whenever the list is not empty, which rewrites
                // GlobalStatus.
                if(servers.size() > 0){
                    selectServer(0);
                }
            }
        }

    }
    //选中服务区
    public void selectServer(int index){
        // Reset so an index outside the group's list ends with no server chosen while the rest of
        // the UI still updates.
        GlobalStatus.sServerID =0;
        Server server;
        String serverName="";

        List<Server> servers= OEMServerList.getInstance().getServerListByGroupIndex(selectServerGroupIndex);
        // Only an index inside the list, with a non-null server, writes the server's area id, name
        // and resource type.
        if(servers!=null && servers.size()>index) {
            server = servers.get(index);
            if (server == null) return;
            serverName = server.getName();
            GlobalStatus.sServerID = server.getAreaId();
            GlobalStatus.sServerName = server.getName();
            GlobalStatus.sResourceType = server.getResType();


        }
        // A -1 group index is mapped to row 0 before the group list is highlighted.
        if(selectServerGroupIndex==-1)
        {
            selectServerGroupIndex = 0;
        }
        serverGroupListAdapter.setSelectItem(selectServerGroupIndex);
        serverGroupListAdapter.notifyDataSetInvalidated();
        //区服资源目录初始化和切换
        DataManager.getInstance().initResourcePath();
        //区服下载模块设置
        DownloadManager.getInstance().changeServerID();
        // Highlights the chosen grid cell and clears the recent-login highlight, so only one list
        // shows a selection.
        serverListAdapter.setSelectItem(index);
        serverListAdapter.notifyDataSetChanged();
        loginListAdapter.setSelectItem(-1);
        loginListAdapter.notifyDataSetChanged();
        // The area id stored above is passed as the lookup id; with 0 and no server named 0,
        // updateWillLoginServer returns without changing the label.
        updateWillLoginServer(GlobalStatus.sServerID,serverName);
    }
    //最近登陆服务器列表
    public void refreshRecentLoginList(){
        ArrayList<Map<String,String>> loginList = RecentLoginServerList.getInstance().getArrayList();
        // With no recent list, both the adapter and recentRows keep their old contents.
        if(loginList != null) {
            loginListAdapter.clear();
            recentRows.clear();
            for (int i = 0; i < loginList.size(); i++) {
                // Each entry's ServerID is parsed and checked against the current server list
                // before it is shown.
                int serverId = Integer.parseInt(loginList.get(i).get("ServerID"));
                Server server = OEMServerList.getInstance().getServerById(serverId);
                if(server != null) {
                    // At most three recent entries are shown. Entries whose server no longer
                    // exists are skipped and still count toward the limit. recentRows keeps the
                    // recent-list index of each grid row for selectRecentLoginServer.
                    if (i < 3) {
                        recentRows.add(i);
                        loginListAdapter.addTitle(loginList.get(i).get("ServerName"), server.getIsNew(), server.getStatus(),server.getIsRecommand());
                    }
                }
            }
            loginListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * index is a position in RecentLoginServerList, not a grid row; initInfo passes 0 and the grid
     * click converts its row through recentRows.
     */
    public void selectRecentLoginServer(int index){
        ArrayList<Map<String, String>> loginList = RecentLoginServerList.getInstance().getArrayList();
        if(loginList==null){
            return;
        }
        //当前选择的serverID清空
        GlobalStatus.sServerID = 0;
        GlobalStatus.sResourceType="";
        //更新加载最近登陆的服务器信息
        if(index < loginList.size()){
            // Server id and name come from the saved entry, so they are set even when the server
            // no longer exists.
            GlobalStatus.sServerID = Integer.parseInt(loginList.get(index).get("ServerID"));
            GlobalStatus.sServerName = loginList.get(index).get("ServerName");
            Server server= OEMServerList.getInstance().getServerById(GlobalStatus.sServerID);
            if(server!=null) {
                // Resource type and group app id are taken from the live server; without one,
                // sResourceType stays empty and sGroupAppID keeps its previous value.
                GlobalStatus.sResourceType = server.getResType();
                int serverGroupID = server.getGroupId();
                ServerGroup serverGroup = OEMServerList.getInstance().getServerGroupById(serverGroupID);
                if(serverGroup != null)
                {
                    GlobalStatus.sGroupAppID = serverGroup.getAppID();
                }
            }
            DataManager.getInstance().initResourcePath();
            DownloadManager.getInstance().changeServerID();
            // indexOf gives the grid row; for example if entry 0 was skipped because its server is
            // gone, indexOf(0) is -1 and no row is highlighted.
            loginListAdapter.setSelectItem(recentRows.indexOf(index));
            loginListAdapter.notifyDataSetChanged();
            // The group's server grid loses its highlight, so the recent list alone shows the
            // selection.
            serverListAdapter.setSelectItem(-1);
            serverListAdapter.notifyDataSetChanged();
            updateWillLoginServer(GlobalStatus.sServerID,loginList.get(index).get("ServerName"));
        }
    }
    //开始游戏：校验所选区服并进入下载流程
    public void clickStartGameBtn(){
        // 0 is the no-selection value set by initInfo, selectServer and selectRecentLoginServer.
        if(GlobalStatus.sServerID == 0){
            if(mainActivity != null){
                mainActivity.showToast("请先选择一个游戏版本");
            }
        }else {
            Server server = OEMServerList.getInstance().getServerById(GlobalStatus.sServerID);
            // A saved id with no current server leads here; the recent entry is removed and the
            // grid rebuilt before the user is told to choose again.
            if(server == null)
            {
                DataManager.getInstance().deleteRecentServer();
                refreshRecentLoginList();
                if(mainActivity != null){
                    mainActivity.showAlertDialog(Constants.AlertDialogType.NULL, "该区已经被合并至其他区，请重新选区");
                }
            }
            else {
                // Marks the game as entered and hides the selection and bottom layouts before
                // downloading starts.
                GlobalStatus.sEnterGame =true;
                Tools.log("server id = "+GlobalStatus.sServerID+ " name = "+GlobalStatus.sServerName);
                layoutSelectServer.setVisibility(INVISIBLE);
                layoutBottom .setVisibility(INVISIBLE);
                // Downloading starts at UPDATEINFO, and the dialog opens with both progress values
                // at 0.
                DownloadManager.getInstance().setDownloadStep(Constants.DownloadStep.UPDATEINFO);
                if(mainActivity != null ){
                    mainActivity.showDownloadResourceDialog();
                    mainActivity.updateDownloadResourceDialog("正在下载版本文件","进度：",0,"更新阶段：更新官方资料","进度：", 0);
                }
            }
        }
    }
    @Override
    public boolean onTouchEvent( MotionEvent ev) {
        switch( ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                long curTime = System.currentTimeMillis();
                // Counts the tap when the last was under two seconds ago or no time is stored;
                // otherwise the count restarts at 1 with time 0, so the next tap counts whatever
                // its delay. For example taps at 0, 1000 ms, then 5000 ms give counts 1, 2, 1, and
                // a tap at 9000 ms gives 2.
                if(curTime -this.touchTime<2000 || this.touchTime == 0){
                    this.touchCount ++;
                    this.touchTime = curTime;
                }else{
                    //超过时间间隔
                    this.touchCount = 1;
                    this.touchTime = 0;
                }
                // On the fifth counted tap the counter resets, the test-server flag flips, and the
                // group list is rebuilt with group 0 selected, which also rewrites GlobalStatus.
                if(this.touchCount>=5){
                    this.touchCount = 0;
                    this.touchTime =0;
                    boolean showTestServer = OEMServerList.getInstance().getShowTestServer();
                    OEMServerList.getInstance().setShowTestServer(!showTestServer);
                    refreshServerGroupList();
                    selectServerGroup(0);
                }
                break;
            }
            default:
                break;
        }
        // Touch handling still passes to RelativeLayout; the tap counting only observes
        // ACTION_DOWN.
        return super.onTouchEvent(ev);
    }
}
