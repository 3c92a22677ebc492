/*
 * Robolectric tests that drive the SDK through the channel adapter, the GM bridge and the QuickSDK
 * host. Each test checks the effects against the PlatformApi server and the events list the host's
 * notifiers fill. Each test begins from the base class's app start. Private helpers then do the
 * repeated steps: login registers a fresh account and logs it in by token, and onTop makes an
 * activity the top task. deliverCaveat hands the sent "caveat" broadcast to one activity's
 * receivers, and waitFor and idle pump the main looper until a condition holds. The tests cover
 * update tips and download progress, the banner, role reports, local broadcasts, heartbeat
 * warnings and bans, logout screens and the quit dialog.
 */
package com.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.manager.GameInfoManager;
import com.game.sdk.reconstract.manager.LoginPresenter;
import com.game.sdk.reconstract.listeners.HttpRequestCallback;
import com.game.sdk.reconstract.model.User;
import com.game.sdk.reconstract.presenter.UserModel;
import com.game.sdk.reconstract.ui.DownloadTipsFragment;
import com.game.sdk.reconstract.ui.FirstBannerFragment;
import com.game.sdk.reconstract.ui.SDKInitActivity;
import com.game.sdk.reconstract.ui.UserActivity;
import com.game.sdk.reconstract.ui.dialog.DialogCaveatOrSelNum;
import com.game.sdk.reconstract.utils.GMDownloadManager;
import com.game.sdk.reconstract.utils.HeartLinkService;
import com.game.sdk.reconstract.utils.LocalBroadcasts;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;
import com.gm88.gmcore.GM;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.guaimaoyouxi.AdapterFactory;
import com.quicksdk.entity.GameRoleInfo;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import localserver.PlatformApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** The platform's jobs after the start: version update, banner, role reports, heartbeat notices, the quit dialog, lifecycle. */
public class PlatformJobsTest extends SdkTestBase {
	/**
	 * The adapter whose adtUser() makes the user calls (login, logout, role info) that a QuickSDK
	 * host would make; JUnit builds a new test instance, and so a new adapter, for every test.
	 */
	private final AdapterFactory channel = new AdapterFactory();

	/** each test starts the SDK as a new process does, and leaves the login screen that the start asked for */
	@Before
	@Override
	public void startApp() throws Exception {
		super.startApp();
		// The base start asks for a login screen; clearing that request keeps nextScreen and
		// loginScreens from mistaking it for one the test caused.
		shadowOf(main).clearNextStartedActivities();
	}

	/** logs in as a new account through the platform's own login (token login, then what a login screen does) */
	private PlatformApi.Account login() {
		// System.nanoTime in the name gives every call its own account, so a test that logs in
		// twice never reuses a name.
		PlatformApi.Account acc = PlatformApi.addAccount("player" + System.nanoTime(), "pw", "");
		// The presenter gets a null view; on success the callback saves the user as a login screen
		// would, which is what makes the SDK tell the host about the login.
		new LoginPresenter(null).loginByToken(acc.token, new HttpRequestCallback() {
			public void onSuccess(Object data) {
				LoginPresenter.loginSuccessAndSave((User) data);
			}
		});
		// The host's login notifier records "login:uid:token"; waiting for it ensures the token is
		// saved before the test reports roles or expects it in heartbeats.
		waitFor("login", () -> events.contains("login:" + acc.uid + ":" + acc.token));
		return acc;
	}

	/** what Android's task list tells the SDK: this activity is on top */
	private static void onTop(Activity a) {
		// Only topActivity is filled in; the single task replaces whatever list the
		// ActivityManager shadow held before.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = a.getComponentName();
		shadowOf((ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	/**
	 * Android hands a registered receiver the context it registered on; Robolectric hands it the sender's, which no
	 * top-activity check matches. So once the code has sent the "caveat" notice, deliver it as Android does to the
	 * receivers this activity registered.
	 */
	private static void deliverCaveat(Activity a) {
		// The caveat may be sent only after a server answer, so this polls the application's sent
		// broadcasts until one has the "caveat" action.
		waitFor("the notice", () -> shadowOf(a.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "caveat".equals(i.getAction())));
		List<Intent> sent = shadowOf(a.getApplication()).getBroadcastIntents();
		// The latest sent intent is taken as the caveat, which relies on nothing else being
		// broadcast after it.
		Intent caveat = sent.get(sent.size() - 1);
		for (ShadowApplication.Wrapper w : shadowOf(a.getApplication()).getRegisteredReceivers()) {
			// Matching the base context picks only receivers that this activity registered, so a
			// delivery to an activity that is not on top reaches that activity's receiver alone.
			if (w.context == a.getBaseContext() && w.intentFilter.hasAction("caveat")) {
				// Passing the activity itself as the context is what lets the receiver's
				// top-activity check match.
				w.broadcastReceiver.onReceive(a, caveat);
			}
		}
		// Runs what the receiver posted, so the dialog exists before callers read
		// ShadowDialog.getLatestDialog.
		idle();
	}

	/** the screen that the SDK asks for next, once it asks */
	private Intent nextScreen() {
		// peek leaves the intent queued, so a following startNext(main) can still launch that same
		// screen.
		waitFor("the next screen", () -> shadowOf(main).peekNextStartedActivity() != null);
		return shadowOf(main).peekNextStartedActivity();
	}

	/** the channel's login while the server offers a new version: the init screen with the update tips */
	private SDKInitActivity updateTips(String url) throws Exception {
		// Version 999 with this url makes the server offer an update, so the channel login opens
		// the init screen in download mode instead of the login screen.
		PlatformApi.setNewVersion(999, url);
		channel.adtUser().login(main);
		assertEquals(SDKInitActivity.VIEW_TYPE_INIT_DOWNLOAD, nextScreen().getIntExtra("data_for_init_view_type", 0));
		// Launches the screen that nextScreen peeked at.
		SDKInitActivity init = startNext(main);
		assertTrue(shown(init) instanceof DownloadTipsFragment);
		return init;
	}

	private static Fragment shown(SDKInitActivity a) {
		// Demanding exactly one fragment catches a screen that stacks a second tips or banner
		// fragment, for example on resume.
		assertEquals(1, a.getSupportFragmentManager().getFragments().size());
		return a.getSupportFragmentManager().getFragments().get(0);
	}

	private static void click(View root, String id) {
		// performClick returns false when the view has no click listener, so a view that ignores
		// taps fails with its id as the message; ids are resolved by resource name through Config.
		assertTrue(id, root.findViewById(Config.getIdByName(id)).performClick());
		idle();
	}

	private static String text(View root, String id) {
		return ((TextView) root.findViewById(Config.getIdByName(id))).getText().toString();
	}

	@Test
	public void newVersionShowsTheTipsAndItsUpdateDownloadsWithProgress() throws Exception {
		// The url the update must download, checked against the enqueued request below.
		String url = Config.getBaseUrl() + "guaimaoNew.apk";
		SDKInitActivity init = updateTips(url);
		click(shown(init).getView(), "tv_download_tips_update_guaimao");
		DownloadManager dm = (DownloadManager) init.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(dm).getRequestCount());
		// The SDK stores the enqueued download's id under "downloadId"; the request looked up by
		// it must carry the update's url.
		DownloadManager.Request request = shadowOf(dm).getRequest(SharedPreferencesUtil.getLong("downloadId", 0));
		assertEquals(url, shadowOf(request).getUri().toString());
		// The progress dialog is the latest one shown after the update tap; its views are read by
		// id for the rest of the test.
		View progress = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// the download service moves on: half, then all of it
		shadowOf(request).setTotalSize(1000);
		shadowOf(request).setBytesSoFar(500);
		// The SDK learns of progress through a content observer on GMDownloadManager.CONTENT_URI,
		// so each shadow change needs a notifyChange and an idle; 500 of 1000 bytes reads as 50%.
		init.getContentResolver().notifyChange(GMDownloadManager.CONTENT_URI, null);
		idle();
		assertEquals("50%", text(progress, "tv_downloading_progress_guaimao"));
		shadowOf(request).setBytesSoFar(1000);
		init.getContentResolver().notifyChange(GMDownloadManager.CONTENT_URI, null);
		idle();
		assertEquals("100%", text(progress, "tv_downloading_progress_guaimao"));
		// At 100% the dialog reaches its install state only after looper time passes; two seconds
		// covers that delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("新版本下载完成，立即更新", text(progress, "tv_downloading_tips_title"));
		assertEquals(View.VISIBLE, progress.findViewById(Config.getIdByName("iv_download_complete_install")).getVisibility());
	}

	@Test
	public void skippedUpdateGoesOnToTheBannerWhoseCloseOpensTheLoginScreen() throws Exception {
		// A banner set on the server makes the skipped update lead to the banner screen rather
		// than straight to login.
		PlatformApi.setBanner("300", "150", "");
		SDKInitActivity tips = updateTips(Config.getBaseUrl() + "guaimaoNew.apk");
		click(shown(tips).getView(), "tv_download_tips_cancel_guaimao");
		// Cancel finishes the tips screen and requests a new init screen in banner mode.
		assertTrue(tips.isFinishing());
		assertEquals(SDKInitActivity.VIEW_TYPE_INIT_BANNER, nextScreen().getIntExtra("data_for_init_view_type", 0));
		SDKInitActivity banner = startNext(main);
		assertTrue(shown(banner) instanceof FirstBannerFragment);
		// back from another screen: still the one banner
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(banner);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(banner);
		idle();
		click(shown(banner).getView(), "rl_first_banner_close_guaimao");
		assertTrue(banner.isFinishing());
		// getNextStartedActivity on the banner takes the login screen it asked for on close.
		assertEquals(UserActivity.class.getName(), shadowOf(banner).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noBannerWhenTheUserChoseToChangeAccount() {
		PlatformApi.setBanner("300", "150", "");
		// With the flag "gm_is_logout_by_user" set, login skips the configured banner and opens
		// UserActivity directly.
		SharedPreferencesUtil.saveBoolean("gm_is_logout_by_user", true);
		channel.adtUser().login(main);
		assertEquals(UserActivity.class.getName(), nextScreen().getComponent().getClassName());
	}

	@Test
	public void roleReportsReachTheServerWithTheirStatusAndFields() {
		PlatformApi.Account acc = login();
		GameRoleInfo role = new GameRoleInfo();
		role.setGameRoleID("r1");
		role.setGameRoleName("剑客");
		role.setGameRoleLevel("1");
		role.setServerID("s1");
		role.setServerName("一区");
		// false marks a login report: the server records status "3", the level, the role name, and
		// the server name, which lands in the account's serverId field.
		channel.adtUser().setGameRoleInfo(main, role, false);
		waitFor("the login report", () -> "1".equals(acc.gameLevel));
		assertEquals(Collections.singleton("3"), acc.roleStatus);
		assertEquals("剑客", acc.roleName);
		assertEquals("一区", acc.serverId);
		// Clearing the statuses lets the next wait see only what the creation report adds.
		acc.roleStatus.clear();
		channel.adtUser().setGameRoleInfo(main, role, true); // reports the creation (1) and the role's level (3)
		waitFor("the created role", () -> acc.roleStatus.containsAll(Arrays.asList("1", "3")));
		role.setGameRoleLevel("2");
		channel.adtUser().setGameRoleInfo(main, role, false);
		waitFor("the level-up", () -> "2".equals(acc.gameLevel));
		// Ending the beginner guide reports status "2" for the role last reported.
		GM.overBeginnerGuide();
		waitFor("the guide's end", () -> acc.roleStatus.contains("2"));
		Map<String, String> report = new HashMap<>(); // the game's own report: no dataType is an update
		report.put("roleLevel", "3");
		report.put("zoneName", "一区");
		GM.submitRoleInfo(report);
		// The game's map carries roleLevel "3", so the wait ends once the update has reached the
		// server.
		waitFor("the update", () -> "3".equals(acc.gameLevel));
	}

	/** a broadcaster as LocalBroadcasts.regist takes it: the actions it names reach its onMessageReceive */
	public static class Broadcaster {
		/**
		 * Each delivery is joined as action:message:data, so a test compares one string per
		 * broadcast.
		 */
		final List<String> got = new ArrayList<>();

		public String[] listReceiveActions() {
			return new String[]{"bc_for_test"};
		}

		protected void onMessageReceive(String action, String message, Serializable data) {
			got.add(action + ":" + message + ":" + data);
		}
	}

	@Test
	public void aRegisteredBroadcasterGetsItsLocalBroadcasts() {
		Broadcaster broadcaster = new Broadcaster();
		new LocalBroadcasts().regist(broadcaster);
		// The message and data ride in "bc_intent_message" and "bc_intent_data"; the int 7 arrives
		// as a Serializable that prints as 7, giving "bc_for_test:hi:7".
		LocalBroadcasts.sendLocalBroadcast(new Intent("bc_for_test").putExtra("bc_intent_message", "hi").putExtra("bc_intent_data", 7));
		// Runs the pending delivery on the main looper before the list is read.
		idle();
		assertEquals(Collections.singletonList("bc_for_test:hi:7"), broadcaster.got);
	}

	/**
	 * The login screens opened from now on, by the SDK and by the game's own logout notifier, counted once the first
	 * has come and a second had its time.
	 */
	private int loginScreens() throws InterruptedException {
		int count = 0;
		// Polls for up to 10 seconds and drains every started activity each round. The first
		// UserActivity cuts the deadline to one second after it, so a duplicate from the host's
		// notifier still has time to show. With none at all, the loop runs the full 10 seconds and
		// returns 0.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			idle();
			for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
				// count++ == 0 is true only for the first login screen, so later ones add to the
				// count without moving the deadline again.
				if (UserActivity.class.getName().equals(i.getComponent().getClassName()) && count++ == 0) {
					end = System.currentTimeMillis() + 1000;
				}
			}
			Thread.sleep(20);
		}
		return count;
	}

	@Test
	public void heartbeatRepeatsSoABanReachesAPlayerWhoLoggedInAfterTheFirstBeat() throws Exception {
		// The host's logout notifier is installed so that a forced logout could open a second
		// login screen, which loginScreens would count.
		QuickSDK.getInstance().setLogoutNotifier(hostLogout);
		onTop(main);
		// The app start already asked for HeartLinkService; Robolectric only records that intent,
		// so the service is built from it and its command started by hand.
		Intent started = shadowOf(main).getNextStartedService();
		assertEquals(HeartLinkService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(HeartLinkService.class, started).create().startCommand(0, 1);
		beats(1);
		// The first beat comes before any login, so it carries interval "5" and an empty token.
		assertEquals("5", PlatformApi.heartbeats.get(0).get("interval"));
		assertEquals("", PlatformApi.heartbeats.get(0).get("token"));
		PlatformApi.Account acc = login();
		// From the next beat on, the server answers with event type "2", which the SDK shows as a
		// ban notice.
		PlatformApi.setHeartbeatEvent("2", "封号通知", "由于您的账号多次违反了《服务协议》，现给予封号处理；若有疑问，请咨询QQ：10000，或者联系客服热线：4000000000");
		beats(2);
		Map<String, String> beat = PlatformApi.heartbeats.get(1);
		// The second beat has interval "10", is_front "1" with main on top, and the new account's
		// token, so the service reads the token at each beat.
		assertEquals("10", beat.get("interval"));
		assertEquals("1", beat.get("is_front"));
		assertEquals(acc.token, beat.get("token"));
		deliverCaveat(main);
		Dialog ban = ShadowDialog.getLatestDialog();
		assertTrue(ban instanceof DialogCaveatOrSelNum && ban.isShowing());
		TextView message = ban.findViewById(Config.getIdByName("gm_dialog_role_caveat_or_selnum_message"));
		// The message holds its contacts as ClickableSpans in text order; index 1 is the hotline.
		ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
		links[1].onClick(message); // the hotline opens the dialer, which needs no call permission
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
		// Closing the ban logs the player out and opens exactly one login screen, even with both
		// the SDK and the host notifier able to open one.
		click(ban.getWindow().getDecorView(), "gm_tv_close_dialog");
		assertFalse(ban.isShowing());
		assertFalse(UserModel.getInstance().isLogin());
		assertEquals(1, loginScreens());
	}

	/** lets the heartbeat service's clock run until the stand-in has this many beats */
	private static void beats(int count) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		// Each round moves the main looper clock one second so the service's delayed beats run; a
		// real 10-second ceiling ends the wait, and the assert then reports any shortfall.
		while (PlatformApi.heartbeats.size() < count && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			Thread.sleep(20);
		}
		assertEquals(count, PlatformApi.heartbeats.size());
	}

	@Test
	public void loginSwitchAndAPlainLogoutOpenOneLoginScreenEach() throws Exception {
		QuickSDK.getInstance().setLogoutNotifier(hostLogout);
		login();
		// A login switch must open one login screen, not one from the SDK and another from the
		// host's notifier.
		GM.loginSwitch();
		assertEquals(1, loginScreens());
		login();
		// The channel logout clears UserModel's login at once and again must open exactly one
		// login screen.
		channel.adtUser().logout(main);
		assertFalse(UserModel.getInstance().isLogin());
		assertEquals(1, loginScreens());
	}

	@Test
	public void aWarningShowsAndClosesAndThePlayerStaysLoggedIn() {
		login();
		// Event type "1" is the warning that the next heartbeat answer carries.
		PlatformApi.setHeartbeatEvent("1", "警告", "您的账号存在异常行为，请遵守游戏规则。");
		onTop(main);
		// Sends one heartbeat directly instead of running the service, so the warning arrives
		// without waiting for the service's clock.
		GameInfoManager.heartLink("1", 5);
		deliverCaveat(main);
		Dialog warning = ShadowDialog.getLatestDialog();
		assertTrue(warning instanceof DialogCaveatOrSelNum && warning.isShowing());
		View view = warning.getWindow().getDecorView();
		assertEquals("警告", text(view, "gm_dialog_role_caveat_or_selnum_title"));
		click(view, "gm_tv_close_dialog");
		assertFalse(warning.isShowing());
		// Unlike the ban, closing a warning leaves the player logged in.
		assertTrue(UserModel.getInstance().isLogin());
	}

	@Test
	public void aNoticeShowsOnlyOnTheActivityOnTop() throws Exception {
		// The channel login opens the login screen, which is launched and made the top task so
		// that main is no longer on top.
		channel.adtUser().login(main);
		nextScreen();
		UserActivity login = startNext(main);
		onTop(login);
		// Raises the notice directly, without a heartbeat.
		GameInfoManager.roleCaveatOrSelNumDialog("警告", "请文明发言。");
		deliverCaveat(main);
		// Delivered to main, which is not on top, the notice shows no dialog.
		assertFalse(ShadowDialog.getLatestDialog() instanceof DialogCaveatOrSelNum);
		// Delivered to the login screen on top, the same notice shows its dialog.
		deliverCaveat(login);
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice instanceof DialogCaveatOrSelNum && notice.isShowing());
	}

	@Test
	public void quitDialogCancelClosesItAndConfirmFromBackReachesTheExitNotifier() {
		main.onBackPressed(); // the game's back asks the channel's exit
		AlertDialog quit = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否确认退出游戏？", shadowOf(quit).getMessage().toString());
		// Cancel only closes the dialog, so no exit reaches the host's notifier.
		quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(quit.isShowing());
		assertEquals(Collections.emptyList(), events);
		// GM.onBackPressed must open a fresh dialog, not reuse the closed one, and its positive
		// button sends "exit" to the host.
		GM.onBackPressed();
		idle();
		AlertDialog back = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(back != quit && back.isShowing());
		back.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Arrays.asList("exit"), events);
	}
}
