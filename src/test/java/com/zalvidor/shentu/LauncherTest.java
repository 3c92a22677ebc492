/*
 * Exercises the launcher end to end under Robolectric against the local game server: startup
 * checks, server and group selection, hidden test servers, overlays, downloads with their retry
 * alerts, network and server-list alerts, and the agent list with favourites and search. Each test
 * starts from the fresh process state that LauncherTestBase sets up. Some tests first store recent
 * servers through the app's own DataManager, or break a copy of the served files, and only then
 * call launch(). The assertions read screen texts, adapter rows, dialogs, GlobalStatus fields and
 * the app's stored lists.
 */
package com.zalvidor.shentu;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zalvidor.shentu.constants.Constants;
import com.zalvidor.shentu.constants.GlobalStatus;
import com.zalvidor.shentu.db.AgentList;
import com.zalvidor.shentu.db.AppInfo;
import com.zalvidor.shentu.db.FavoriteAgentList;
import com.zalvidor.shentu.db.RecentLoginAgentList;
import com.zalvidor.shentu.db.RecentLoginServerList;
import com.zalvidor.shentu.manager.DataManager;
import com.zalvidor.shentu.ui.activity.MainActivity;
import com.zalvidor.shentu.ui.dialog.CustomAlertDialog;
import com.zalvidor.shentu.ui.dialog.DownloadDialog;
import com.zalvidor.shentu.ui.dialog.LoadingDialog;
import com.zalvidor.shentu.ui.layout.LayoutSingleServerList2;
import com.zalvidor.shentu.util.ToastUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LauncherTest extends LauncherTestBase {

	@Test
	public void startRunsTheChainAndShowsTheServerSelectScreen() {
		launch();
		// The first dialog ever shown was the loading dialog, and it is no longer showing once the
		// server-select screen is visible.
		assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof LoadingDialog);
		assertNull(dialog(LoadingDialog.class));
		assertEquals("App v1.0.0", text(R.id.LabelAppVersion));
		assertEquals("Nav v2.3.1", text(R.id.LabelSoVersion));
		assertTrue(text(R.id.TextNotice).startsWith("【公告】精英二区火爆开启"));
		assertEquals("客服QQ：800012345", text(R.id.TextQQ));
		assertEquals("微信公众号：shentu_kefu", text(R.id.TextWechat));
		assertEquals("客服电话：400-000-0000", text(R.id.TextPhone));
		assertTrue(text(R.id.TextWebsite).startsWith("官网："));
		// The centre list holds the groups and the bottom grid holds the servers of the first
		// group. The top grid of recent servers is empty because nothing was stored in this fresh
		// process.
		assertEquals(asList("精英区", "怀旧区", "体验区"), titles(view(R.id.ListViewCenter)));
		assertEquals(asList("精英一区", "精英二区", "精英三区"), titles(view(R.id.GridViewBottom)));
		assertEquals(Collections.emptyList(), titles(view(R.id.GridViewTop)));
		assertEquals("精英一区", text(R.id.LabelServerName));
		assertEquals("正常", text(R.id.LabelServerStatus));
		assertEquals(View.VISIBLE, view(R.id.LayoutSelectServer).getVisibility());
		// the core library passed its size and md5 checks; the signed agent list was parsed without its test item
		assertTrue(new File(activity.getFilesDir(), "lib/libcocos2dcpp.so").isFile());
		assertEquals(3, AgentList.getInstance().getArrayList().size());
	}

	@Test
	public void pickRecentServerGroupAndServer() throws Exception {
		// Each store puts its id at the top of the recent list, so 201, stored last, becomes the
		// first row and the default selection.
		storeRecentServer(102, "精英二区");
		storeRecentServer(555, "精英五区");
		storeRecentServer(201, "怀旧一区");
		launch();
		// the vanished 精英五区 has no row: the second row is still 精英二区
		assertEquals(asList("怀旧一区", "精英二区"), titles(view(R.id.GridViewTop)));
		assertEquals("怀旧一区", text(R.id.LabelServerName));

		// Picking a recent server also switches the current group, which shows in
		// GlobalStatus.sGroupAppID.
		clickItem(view(R.id.GridViewTop), 1);
		assertEquals("精英二区", text(R.id.LabelServerName));
		assertEquals("爆满", text(R.id.LabelServerStatus));
		assertEquals("shentu_jy", GlobalStatus.sGroupAppID);

		// Group 1 is 怀旧区. Its bottom grid lists only 怀旧一区, and the group app id changes with the
		// group.
		clickItem(view(R.id.ListViewCenter), 1);
		assertEquals(asList("怀旧一区"), titles(view(R.id.GridViewBottom)));
		assertEquals("shentu_hj", GlobalStatus.sGroupAppID);

		// Back to group 0, position 2 of the bottom grid is 精英三区, whose id is 103.
		clickItem(view(R.id.ListViewCenter), 0);
		clickItem(view(R.id.GridViewBottom), 2);
		assertEquals("精英三区", text(R.id.LabelServerName));
		assertEquals("维护", text(R.id.LabelServerStatus));
		assertEquals(103, GlobalStatus.sServerID);
		// The official path is the files dir plus sResourceType, which restartProcess set to
		// "resource2", plus "/official".
		assertEquals(activity.getFilesDir() + "/resource2/official", GlobalStatus.sOfficialPath);
	}

	@Test
	public void fiveQuickTapsShowAndHideTheTestServers() {
		launch();
		// After five taps the bottom grid gains 精英测试服, and group 2 lists 体验服. A second run of five
		// taps hides them again.
		tapFiveTimes();
		assertEquals(asList("精英一区", "精英二区", "精英三区", "精英测试服"), titles(view(R.id.GridViewBottom)));
		clickItem(view(R.id.ListViewCenter), 2);
		assertEquals(asList("体验服"), titles(view(R.id.GridViewBottom)));
		tapFiveTimes();
		assertEquals(asList("精英一区", "精英二区", "精英三区"), titles(view(R.id.GridViewBottom)));
	}

	@Test
	public void overlaysOpenAndClose() {
		launch();
		// Each row holds an opener button, the overlay layout it shows and that overlay's close
		// button. While an overlay is open, the start button is disabled.
		int[][] overlays = {{R.id.BtnUserAgreement, R.id.LayoutUserAgreement, R.id.BtnCloseUserAgreement},
				{R.id.BtnNotice, R.id.LayputNotice, R.id.BtnCloseNotice}, {R.id.btnContactUs, R.id.layoutContactUS, R.id.BtnCloseContactUs}};
		for (int[] ids : overlays) {
			click(ids[0]);
			assertEquals(View.VISIBLE, view(ids[1]).getVisibility());
			assertFalse(view(R.id.BtnStartGame).isEnabled());
			click(ids[2]);
			assertEquals(View.INVISIBLE, view(ids[1]).getVisibility());
			assertTrue(view(R.id.BtnStartGame).isEnabled());
		}
		assertTrue(text(R.id.TextUserAgreement).startsWith("用户协议"));
		// BtnClose hides only the server-select panel, and ImageBtnLastServer brings it back.
		click(R.id.BtnClose);
		assertEquals(View.INVISIBLE, view(R.id.LayoutSelectServer).getVisibility());
		click(R.id.ImageBtnLastServer);
		assertEquals(View.VISIBLE, view(R.id.LayoutSelectServer).getVisibility());
	}

	@Test
	public void startGameWithNoServerChosenShowsAToast() {
		launch();
		// Without the five taps, choosing group 2 leaves no server to start, so the start button
		// shows a toast instead of opening the download dialog.
		clickItem(view(R.id.ListViewCenter), 2);
		click(R.id.BtnStartGame);
		TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.TextMessage);
		assertEquals("请先选择一个游戏版本", message.getText().toString());
		assertNull(dialog(DownloadDialog.class));
		new ToastUtil(activity).Short("短提示").show(); // the helper's own texts go to its view as well
		message = ShadowToast.getLatestToast().getView().findViewById(R.id.TextMessage);
		assertEquals("短提示", message.getText().toString());
	}

	@Test
	public void startGameOnAMergedServerDropsItFromTheRecentList() throws Exception {
		// 555 is stored last and so sits at the top of the stored list. It has no row because the
		// server list has no such server.
		storeRecentServer(101, "精英一区");
		storeRecentServer(555, "精英五区");
		launch();
		assertEquals(asList("精英一区"), titles(view(R.id.GridViewTop)));
		click(R.id.BtnStartGame);
		// After OK the entry for 555 is dropped and only 101 is left. No download starts.
		answerAlert("该区已经被合并至其他区，请重新选区", R.id.BtnOk);
		assertNull(dialog(CustomAlertDialog.class));
		assertEquals(1, RecentLoginServerList.getInstance().getArrayList().size());
		assertEquals("101", RecentLoginServerList.getInstance().getArrayList().get(0).get("ServerID"));
		assertNull(dialog(DownloadDialog.class));
	}

	@Test
	public void startGameDownloadsTheResourcesAndEntersTheGame() {
		launch();
		// Group 1 selects 怀旧一区, id 201, which the stored recent list records once the game is
		// entered.
		clickItem(view(R.id.ListViewCenter), 1);
		click(R.id.BtnStartGame);
		assertNotNull(dialog(DownloadDialog.class));
		// LayoutBottom is hidden while the download dialog shows.
		assertEquals(View.INVISIBLE, view(R.id.LayoutBottom).getVisibility());
		waitFor(() -> step() == Constants.DownloadStep.FINISH);

		File res = new File(activity.getFilesDir(), "resource2");
		// Files from the downloaded archives end up under resource2/official and resource2/extra
		// in the files dir.
		assertTrue(new File(res, "official/config/version.txt").isFile());
		assertTrue(new File(res, "official/GUILayout.zip").isFile());
		assertTrue(new File(res, "extra/activity/banner.txt").isFile());
		assertNull(dialog(DownloadDialog.class));
		assertEquals("正在进入游戏：怀旧一区", dialogText(LoadingDialog.class, R.id.TextExplain));
		assertEquals("201", RecentLoginServerList.getInstance().getArrayList().get(0).get("ServerID"));
	}

	@Test
	public void md5MismatchAsksToRetryAndOkRetries() throws Exception {
		// Works on a copy of the served files, so this test can flip the lowest bit of the
		// archive's last byte and make its md5 check fail.
		File zip = new File(copyGameServer(), "res/resource2/resource2.zip");
		byte[] good = Files.readAllBytes(zip.toPath());
		byte[] bad = good.clone();
		bad[bad.length - 1] ^= 1;
		Files.write(zip.toPath(), bad);
		launch();
		click(R.id.BtnStartGame);
		waitFor(() -> dialog(CustomAlertDialog.class) != null);
		// The alert comes up while the download is still at the official-files step.
		assertEquals(Constants.DownloadStep.OFFICIAL_FILES, step());
		// The good bytes must be back before OK is pressed, because the retry fetches the archive
		// again. If OK came first, the retry would fail the check again.
		Files.write(zip.toPath(), good);
		answerAlert(retryText(Constants.ErrorCode.OFFICIAL_MD5), R.id.BtnOk);
		waitFor(() -> step() == Constants.DownloadStep.FINISH);
		assertTrue(new File(activity.getFilesDir(), "resource2/official/data/items.txt").isFile());
	}

	@Test
	public void failedDownloadAsksToRetryAndOkRetries() throws Exception {
		File server = copyGameServer();
		File updateInfo = new File(server, "res/resource2/updateinfo.xml");
		byte[] good = Files.readAllBytes(updateInfo.toPath());
		// Both files are removed. The update info is fetched first, so its failure raises the
		// first alert.
		updateInfo.delete();
		File zip = new File(server, "res/resource2/resource2.zip"); // a missing file is a failed download too
		byte[] goodZip = Files.readAllBytes(zip.toPath());
		zip.delete();
		launch();
		click(R.id.BtnStartGame);
		waitFor(() -> dialog(CustomAlertDialog.class) != null);
		// Each file is mended just before its own retry. The second alert then shows that the
		// retry moves on to the archive download.
		Files.write(updateInfo.toPath(), good);
		answerAlert(retryText(Constants.ErrorCode.UPDATEINFO_DOWN), R.id.BtnOk);
		waitFor(() -> dialog(CustomAlertDialog.class) != null);
		Files.write(zip.toPath(), goodZip);
		answerAlert(retryText(Constants.ErrorCode.OFFICIAL_DOWN), R.id.BtnOk);
		waitFor(() -> step() == Constants.DownloadStep.FINISH);
	}

	@Test
	public void aVersionNumberWithSpacesAroundItIsRead() throws Exception {
		File version = new File(copyGameServer(), "version.xml");
		String text = new String(Files.readAllBytes(version.toPath()), StandardCharsets.UTF_8);
		// Puts spaces around the version number. Startup must still read it as 1.
		Files.write(version.toPath(), text.replace("<ver>1</ver>", "<ver> 1 </ver>").getBytes(StandardCharsets.UTF_8));
		launch();
		assertEquals(1, AppInfo.getInstance().getServerVersion());
	}

	@Test
	public void coreLibrarySizeMismatchAlertCancelQuits() throws Exception {
		// A three-byte core library does not match the size in the list, so the startup check
		// raises a retry alert.
		Files.write(new File(copyGameServer(), "so/libcocos2dcpp.so").toPath(), new byte[] {1, 2, 3}); // not the listed size
		// Builds the activity directly rather than through launch(), because the server-select
		// screen never appears after this alert.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		answerAlert(retryText(Constants.ErrorCode.SO_SIZE_SERVER_NOT_EQUAL_LIST), R.id.BtnCancel);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void emptyServerListAlertQuitsOnEitherButton() throws Exception {
		File list = new File(copyGameServer(), "oem/serverlist.xml");
		// The list carries an update-info entry but no servers at all.
		Files.write(list.toPath(), "<OEMServerList><info key=\"updateinfo\">x</info></OEMServerList>".getBytes("UTF-8"));
		for (int button : new int[] {R.id.BtnOk, R.id.BtnCancel}) {
			// Restarts before each button so that the next activity reads the server list again,
			// without singletons left over from the previous round.
			restartProcess();
			activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			answerAlert("暂时没有可以进入的服务器，请稍后再来", button);
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void notOnWifiAsksBeforeDownloadingAndOkContinues() {
		// On a mobile network, the start button first asks whether to go on downloading.
		setWifi(false);
		launch();
		click(R.id.BtnStartGame);
		answerAlert("当前不是WiFi网络，继续下载将使用移动数据，是否继续？", R.id.BtnOk);
		waitFor(() -> step() == Constants.DownloadStep.FINISH);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void selectingAnAgentLoadsItsServerList() {
		launch();
		showAgentList();
		// The agent list shows three channel entries. The signed list held one more, a test item
		// that startup already dropped.
		assertEquals(asList("渠道·怀旧", "渠道·精英", "渠道·新纪元"), titles(agentView(R.id.ListViewCenter)));
		clickItem(agentView(R.id.ListViewCenter), 0);
		// The first agent's own server-list URL is used, and the server-select screen then shows
		// its groups and servers.
		assertTrue(GlobalStatus.sOemURL.endsWith("/oem/serverlist2.xml"));
		waitFor(() -> activity.findViewById(R.id.LayoutSingleServerList2).getVisibility() == View.VISIBLE);
		assertEquals(asList("合击区"), titles(view(R.id.ListViewCenter)));
		assertEquals(asList("合击一区"), titles(view(R.id.GridViewBottom)));
		// The chosen agent is stored at the top of the recent agents.
		assertEquals("渠道·怀旧", RecentLoginAgentList.getInstance().getArrayList().get(0).getName());
	}

	@Test
	public void favouriteStarSurvivesARestart() throws Exception {
		launch();
		showAgentList();
		// The star button on the row for 渠道·精英 adds that agent to the stored favourites.
		row(agentView(R.id.ListViewCenter), 1).findViewById(R.id.BtnFavorite).performClick();
		assertEquals("渠道·精英", FavoriteAgentList.getInstance().getArrayList().get(0).getName());

		// The restart drops the singletons but keeps the stored preferences, so the favourite must
		// come back from storage.
		restartProcess();
		setWifi(true);
		launch();
		showAgentList();
		ExpandableListView left = (ExpandableListView) agentView(R.id.ExpandableListViewServer);
		// Group 1 of the left list holds the favourites, and its only child is the starred agent.
		assertEquals("渠道·精英", left.getExpandableListAdapter().getChild(1, 0));
		assertEquals("★", ((TextView) row(agentView(R.id.ListViewCenter), 1).findViewById(R.id.BtnFavorite)).getText().toString());
		// choosing the favourite (group 1, child 0: flat position 2) loads its server list
		left.performItemClick(null, 2, 0);
		assertTrue(GlobalStatus.sOemURL.endsWith("/oem/serverlist.xml"));
		waitFor(() -> activity.findViewById(R.id.LayoutSingleServerList2).getVisibility() == View.VISIBLE);
	}

	@Test
	public void searchHighlightsTheFirstMatch() {
		launch();
		showAgentList();
		((EditText) agentView(R.id.EditTextSearch)).setText("精英");
		agentView(R.id.BtnSearch).performClick();
		// A matching row has its title in colorFont2. The first match is row 1 (渠道·精英), and row 0
		// keeps another colour.
		int selected = activity.getResources().getColor(R.color.colorFont2);
		assertEquals(selected, ((TextView) row(agentView(R.id.ListViewCenter), 1).findViewById(R.id.TextTitle)).getCurrentTextColor());
		assertFalse(selected == ((TextView) row(agentView(R.id.ListViewCenter), 0).findViewById(R.id.TextTitle)).getCurrentTextColor());
	}

	/** Goes through the app's own code: the server id the launcher entered goes to the top of the stored recent list. */
	private static void storeRecentServer(int id, String name) throws Exception {
		GlobalStatus.sServerID = id;
		GlobalStatus.sServerName = name;
		DataManager.getInstance().addRecentServer();
		// The restart resets sServerID and sServerName and drops DataManager's instance. The
		// stored list survives for the next launch.
		restartProcess();
	}

	/** What the common platform shows first. */
	private void showAgentList() {
		// Shows the agent-list layout and runs the main looper's queued work, so that its lists
		// are filled before the test reads them.
		activity.showLayout(Constants.LayoutType.AGNET_LIST);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void tapFiveTimes() {
		LayoutSingleServerList2 layout = activity.findViewById(R.id.LayoutSingleServerList2);
		for (int i = 0; i < 5; i++) {
			// Five ACTION_DOWN events, with no UP events between them, go straight to the layout's
			// onTouchEvent.
			layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		}
	}
}
