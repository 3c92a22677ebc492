package com.game.sdk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import android.support.v4.content.LocalBroadcastManager;

import com.game.network.HttpProxy;
import com.game.sdk.reconstract.manager.FileUserInfoManager;
import com.game.sdk.reconstract.presenter.UserModel;
import com.game.sdk.reconstract.utils.LocalBroadcasts;
import com.game.sdk.reconstract.widget.popupfloat.floatwindow.FloatWindow;
import com.gm88.gmcore.GM;
import com.gm88.gmcore.SDKUtil;
import com.gm88.gmutils.http.HttpInvoker;
import com.gm88.thirdskeleton.SDKUser;
import com.qiyukf.unicorn.api.Unicorn;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.guaimaoyouxi.UserAdapter;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.zalvidor.shentu.R;
import com.zalvidor.shentu.ui.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;
import localserver.PlatformApi;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Shared setup for the SDK's tests: the local server with a fresh platform API, the app started as a player starts it
 * (MainApplication, MainActivity: the channel is initialised and asked to log in), and the host's notifiers recorded
 * in {@link #events} ("login:uid:token", "loginCancel", "loginFailed:msg", "logout", "pay:sdkOrder:cpOrder",
 * "payCancel:cpOrder", "payFailed:cpOrder:msg", "exit").
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
	protected MainActivity main;
	/**
	 * Notifiers may add events from other threads while the test reads them; copy-on-write lets
	 * contains and stream iterate without a ConcurrentModificationException.
	 */
	protected final List<String> events = new CopyOnWriteArrayList<>();
	/** MainActivity's own logout notifier (it opens the login screen again), which {@link #recordNotifiers} replaces */
	protected LogoutNotifier hostLogout;

	@Before
	public void startApp() throws Exception {
		// The statics are cleared before the activity is built, so its start initialises the SDK
		// again as a new process would.
		restartProcess();
		LocalServer.start();
		PlatformApi.reset();
		// setup() runs the activity through create, start and resume, which sets the channel's
		// init and login going.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// what the start sets going on other threads: the channel's login asks for its screen, the launcher's downloads end at the server list
		waitFor("the start", () -> shadowOf(main).peekNextStartedActivity() != null
				&& main.findViewById(R.id.LayoutSingleServerList2).getVisibility() == View.VISIBLE);
		// Taken before recordNotifiers replaces it, so that a test can still call MainActivity's
		// own logout handling.
		hostLogout = QuickSDK.getInstance().getLogoutNotifier();
		recordNotifiers();
	}

	/** Lets the answers of the requests that the test started come back, so that none reaches the next test's start. */
	@After
	public void waitForAnswers() {
		// Both HTTP layers are waited on; the prefix also matches their inner and anonymous
		// classes.
		waitFor("the answers", () -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
				.noneMatch(frame -> frame.getClassName().startsWith(HttpProxy.class.getName())
						|| frame.getClassName().startsWith(HttpInvoker.class.getName())));
		// The last answers post their callbacks to the main looper, so these run here and not in
		// the next test.
		idle();
	}

	/**
	 * What a new process starts with: the SDK's singletons gone (GM initialises once a process), nobody logged in, no
	 * saved accounts, no receivers left from the screens of an earlier test.
	 */
	private static void restartProcess() throws Exception {
		// Each row is a class, a static field of it and the value that field holds in a fresh
		// process; a null target in set means a static field.
		Object[][] statics = {{GM.class, "mFlagHasInit", false}, {Platform.class, "ourInstance", null},
				{SDKUser.class, "mInstance", null}, {SDKUtil.class, "mISDKUser", null}, {FloatWindow.class, "instance", null},
				{UserModel.class, "instance", null}, {FileUserInfoManager.class, "instance", null},
				{LocalBroadcasts.class, "sLocalBroadcastManager", null},
				{LocalBroadcastManager.class, "mInstance", null}};
		for (Object[] f : statics) {
			set((Class<?>) f[0], null, (String) f[1], f[2]);
		}
		set(UserAdapter.class, UserAdapter.getInstance(), "firstLogin", true);
		// Otherwise an earlier test's listeners would also receive unread(), and their screens
		// would react to it.
		Unicorn.unreadCountListeners.clear();
	}

	protected static void set(Class<?> type, Object target, String name, Object value) throws Exception {
		// getDeclaredField sees only fields declared by that class itself, not inherited ones; a
		// missing name throws NoSuchFieldException.
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	protected void recordNotifiers() {
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			public void onSuccess(UserInfo user) {
				events.add("login:" + user.getUID() + ":" + user.getToken());
			}

			public void onCancel() {
				events.add("loginCancel");
			}

			public void onFailed(String message, String trace) {
				events.add("loginFailed:" + message);
			}
		});
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
			public void onSuccess() {
				events.add("logout");
			}

			public void onFailed(String message, String trace) {
				events.add("logoutFailed:" + message);
			}
		});
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
				events.add("pay:" + sdkOrderID + ":" + cpOrderID);
			}

			public void onCancel(String cpOrderID) {
				events.add("payCancel:" + cpOrderID);
			}

			public void onFailed(String cpOrderID, String message, String trace) {
				events.add("payFailed:" + cpOrderID + ":" + message);
			}
		});
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
			public void onSuccess() {
				events.add("exit");
			}

			public void onFailed(String message, String trace) {
				events.add("exitFailed:" + message);
			}
		});
	}

	protected static void idle() {
		// Only messages already due run; delayed ones need idleFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (HTTP answers come from other threads); fails after 10 s. */
	protected static void waitFor(String what, BooleanSupplier condition) {
		// A 10 s wall-clock deadline. The condition is checked before the deadline each time, so a
		// condition that holds late still passes.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				// The sleep gives the HTTP threads time to answer and post their callbacks.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Starts, as Android would, the activity that {@code from} asked for last. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T startNext(Activity from) throws ClassNotFoundException {
		// getNextStartedActivity removes the intent it returns, so each call takes the next one in
		// order.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// The intent is passed on so that the activity gets its extras, as Android would deliver
		// them.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}
}
