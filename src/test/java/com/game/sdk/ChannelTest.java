/*
 * Robolectric tests that drive the channel adapter, the floating toolbar and the SDK bridge the
 * way the app does. They use the main activity, event list and wait helpers inherited from
 * SdkTestBase, and the localserver PlatformApi for network answers. The code under test answers
 * through notifiers, listeners, toasts or started activities. So before asserting, most tests
 * drain pending work with idle or poll with waitFor.
 */
package com.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.game.sdk.reconstract.ui.BaseActivity;
import com.game.sdk.reconstract.ui.UserActivity;
import com.gm88.gmcore.GM;
import com.gm88.gmcore.SDKConfigManager;
import com.gm88.gmcore.SDKUtil;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.guaimaoyouxi.AdapterFactory;
import com.quicksdk.apiadapter.undefined.toolbar.FloatToolBar;
import com.quicksdk.notifier.InitNotifier;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.PlatformApi;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The channel as the app joins it: init, login, back on the login screen, the server list (the quit dialog: PlatformJobsTest). */
public class ChannelTest extends SdkTestBase {
	/**
	 * JUnit builds a new test instance per test, so each test gets its own adapter factory; init
	 * goes through its adtSdk().
	 */
	private final AdapterFactory channel = new AdapterFactory();

	@Test
	public void initReachesTheInitNotifiersSuccess() throws Exception {
		// A CopyOnWriteArrayList, so an add made on another thread is seen by the assert.
		final List<String> inits = new CopyOnWriteArrayList<>();
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			public void onSuccess() {
				inits.add("success");
			}

			public void onFailed(String message, String trace) {
				inits.add("failed:" + message);
			}
		});
		set(GM.class, null, "mFlagHasInit", false);
		// Runs after mFlagHasInit has been cleared through a null (static) target, so this init is
		// not taken as already done. The notifier must then get exactly one success and no
		// failure.
		channel.adtSdk().init(main);
		idle();
		assertEquals(Arrays.asList("success"), inits);
	}

	@Test
	public void loginAsksForVersionAndBannerThenStartsTheLoginScreen() {
		// MainActivity logs in once init succeeds
		waitFor("the login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
		// getNextStartedActivity consumes the intent that peekNextStartedActivity only looked at.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(UserActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(UserActivity.VIEW_TYPE_LOGIN, intent.getIntExtra("data_for_user_activity_view_type", 0));
		int version = PlatformApi.actions.indexOf("system.check_version");
		// Order check: a banner request must come after the first version check. For example,
		// actions [check_version, banner] pass and [banner, check_version] fail.
		assertTrue(PlatformApi.actions.toString(), version >= 0 && PlatformApi.actions.lastIndexOf("system.banner") > version);
	}

	@Test
	public void backWithNothingStackedCancelsTheLogin() throws Exception {
		waitFor("the login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
		BaseActivity login = startNext(main);
		// With no inner screen stacked, back closes the login screen: exactly one loginCancel
		// event, and the activity finishing.
		login.onBackPressed();
		idle();
		assertEquals(Arrays.asList("loginCancel"), events);
		assertTrue(login.isFinishing());
	}

	@Test
	public void toolBarTapShowsItsTitle() {
		FloatToolBar.init(main);
		FloatToolBar.show();
		// Finds the bar among the windows added through the WindowManager: the LinearLayout whose
		// first child is a Button. get() fails the test if none was added.
		View bar = ((ShadowWindowManagerImpl) Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE))).getViews().stream()
				.filter(v -> v instanceof LinearLayout && ((LinearLayout) v).getChildAt(0) instanceof Button).findFirst().get();
		View button = ((LinearLayout) bar).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// a drag: the window follows the finger and stays where it lifts, with no click
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, 30, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 250, 180, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 540, 330, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 540, 330, 0));
		idle();
		WindowManager.LayoutParams window = (WindowManager.LayoutParams) bar.getLayoutParams();
		// The window ends at the lift point minus the down point inside the button: 540 − 30 = 510
		// and 330 − 30 = 300.
		assertEquals(510, window.x);
		assertEquals(300, window.y);
		// No toast yet, so the drag did not count as a tap.
		assertNull(ShadowToast.getTextOfLatestToast());
		// a tap
		now = SystemClock.uptimeMillis();
		// A short press and release at one spot, with no movement in between.
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		idle();
		// The bar is destroyed before the check; ShadowToast still records the latest toast.
		FloatToolBar.destroy();
		assertEquals("quicksdk ToolBar", ShadowToast.getTextOfLatestToast());
	}

	/** the shipped GMConfig.xml has no thirdInfo node: no wares id, and no login result lost */
	@Test
	public void bridgeHelpersWithoutConfigOrStoredUser() throws Exception {
		assertEquals("", SDKConfigManager.getInstance(main).getWaresId("g1"));
		// The stored user is cleared first, so handlerLoginResult must fill in the user info from
		// the JSON alone.
		SDKUtil.getSDKUser().setUserInfo(null);
		SDKUtil.handlerLoginResult(new JSONObject("{\"userid\":\"u1\",\"username\":\"Hero\",\"extra\":\"{\\\"thirdid\\\":\\\"t1\\\"}\"}"));
		// userid becomes the account, and thirdid, read from the JSON string nested in extra,
		// becomes the uid.
		assertEquals("u1", SDKUtil.getSDKUser().getUserInfo().getAccount());
		assertEquals("t1", SDKUtil.getSDKUser().getUserInfo().getUid());
	}

	@Test
	public void serverListReachesTheListenerAsCode150() throws Exception {
		PlatformApi.addServer("1", "一区");
		final List<Message> got = new CopyOnWriteArrayList<>();
		// Message.obtain(msg) copies the message, since the one handed to the listener can be
		// recycled once it is handled.
		GM.setListener(msg -> got.add(Message.obtain(msg)));
		// The call itself returns "" at once; the list arrives later through the listener.
		assertEquals("", GM.getServerList());
		waitFor("the server list", () -> !got.isEmpty());
		// 150 in what marks the server list. obj carries the list as a JSON string with the app id
		// and each server's name.
		assertEquals(150, got.get(0).what);
		JSONObject list = new JSONObject((String) got.get(0).obj);
		assertEquals("1000001", list.getString("app_id"));
		assertEquals("一区", list.getJSONArray("list").getJSONObject(0).getString("name"));
	}
}
