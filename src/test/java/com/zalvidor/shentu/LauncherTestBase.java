/*
 * Sets up the launcher tests: a local game server, a launcher "process" reset before each test,
 * and helpers that find views, rows and dialogs. Before each test the server starts, the
 * singletons and GlobalStatus are reset, and WiFi is set as the active network. After each test
 * the served directory goes back to the one captured at class load, because copyGameServer may
 * point the server at a temporary copy. waitFor polls by running the main looper and sleeping,
 * which lets background downloads finish while UI callbacks still run on the test thread. The
 * alert helpers build on waitFor and dialog.
 */
package com.zalvidor.shentu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalvidor.shentu.constants.Constants;
import com.zalvidor.shentu.constants.GlobalStatus;
import com.zalvidor.shentu.db.AgentList;
import com.zalvidor.shentu.db.AppInfo;
import com.zalvidor.shentu.db.Config;
import com.zalvidor.shentu.db.FavoriteAgentList;
import com.zalvidor.shentu.db.OEMServerList;
import com.zalvidor.shentu.db.RecentLoginAgentList;
import com.zalvidor.shentu.db.RecentLoginServerList;
import com.zalvidor.shentu.db.SoInfo;
import com.zalvidor.shentu.manager.DataManager;
import com.zalvidor.shentu.manager.DialogManager;
import com.zalvidor.shentu.manager.DownloadManager;
import com.zalvidor.shentu.ui.activity.MainActivity;
import com.zalvidor.shentu.ui.dialog.CustomAlertDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Shared setup for the launcher's tests: the local server, a fresh launcher "process", the screen and its dialogs. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w800dp-h450dp-land-hdpi")
public abstract class LauncherTestBase {
	/**
	 * Captured once, so that restoreGameRoot can undo copyGameServer's change to the static
	 * LocalServer.gameRoot.
	 */
	private static final File GAME_ROOT = LocalServer.gameRoot;
	protected MainActivity activity;

	@Before
	public void setUpLauncher() throws Exception {
		LocalServer.start();
		restartProcess();
		setWifi(true);
	}

	@After
	public void restoreGameRoot() {
		LocalServer.gameRoot = GAME_ROOT;
	}

	/** What a new process starts with: no launcher singletons, GlobalStatus's first values; stored preferences stay. */
	protected static void restartProcess() throws Exception {
		// In each listed class, every static field whose type is exactly that class is set to
		// null. Fields of any other type stay as they are.
		Class<?>[] singletons = {AppInfo.class, AgentList.class, Config.class, FavoriteAgentList.class, RecentLoginAgentList.class,
				RecentLoginServerList.class, OEMServerList.class, SoInfo.class, DataManager.class, DownloadManager.class, DialogManager.class};
		for (Class<?> type : singletons) {
			for (Field field : type.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		}
		GlobalStatus.sServerID = 0;
		GlobalStatus.sServerName = "";
		GlobalStatus.sGameID = "";
		// The downloaded files go under a directory with this name in the files dir, for example
		// resource2/official.
		GlobalStatus.sResourceType = "resource2";
		GlobalStatus.sAllowDownload = true;
		GlobalStatus.sUpdateInfoURL = "";
		GlobalStatus.sOemURL = "";
		GlobalStatus.sEnterGame = false;
		GlobalStatus.sGroupAppID = "";
	}

	protected static void setWifi(boolean wifi) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Sets a connected active network of type WiFi or mobile, which the launcher checks before
		// it downloads.
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Serves the game data from a copy that the test may break and mend. */
	protected static File copyGameServer() throws IOException {
		Path to = Files.createTempDirectory("gameserver");
		// Files.walk lists each directory before its contents, so every directory exists before
		// files are copied into it.
		try (Stream<Path> paths = Files.walk(GAME_ROOT.toPath())) {
			for (Path from : (Iterable<Path>) paths::iterator) {
				Path target = to.resolve(GAME_ROOT.toPath().relativize(from).toString());
				if (Files.isDirectory(from)) {
					Files.createDirectories(target);
				} else {
					Files.copy(from, target);
				}
			}
		}
		// From here the server serves the copy, which the test may change freely.
		LocalServer.gameRoot = to.toFile();
		return to.toFile();
	}

	/** Starts the app and waits for the server-select screen. */
	protected MainActivity launch() {
		// setup() runs the activity through create, start and resume.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> activity.findViewById(R.id.LayoutSingleServerList2).getVisibility() == View.VISIBLE);
		return activity;
	}

	protected static void waitFor(BooleanSupplier condition) {
		// Waits up to 10 seconds. Each round first runs the main looper's queued work, so a
		// condition that is already true returns without any sleep.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static Constants.DownloadStep step() {
		return DownloadManager.getInstance().getDownloadStep();
	}

	/** A view of the server-select screen (ids are shared with the agent list). */
	protected View view(int id) {
		return activity.findViewById(R.id.LayoutSingleServerList2).findViewById(id);
	}

	protected View agentView(int id) {
		return activity.findViewById(R.id.LayoutAgentList).findViewById(id);
	}

	protected String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	protected void click(int id) {
		view(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void clickItem(View list, int position) {
		AdapterView<?> adapterView = (AdapterView<?>) list;
		// The clicked view is a fresh row from the adapter, and its position also serves as the
		// row id.
		adapterView.performItemClick(row(list, position), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static View row(View list, int position) {
		AdapterView<?> adapterView = (AdapterView<?>) list;
		// Passing no view to reuse makes the adapter build a new row each time. The row therefore
		// shows the adapter's current data, not the views on screen.
		return adapterView.getAdapter().getView(position, null, adapterView);
	}

	/** The TextTitle of each row of a list or grid. */
	protected static List<String> titles(View list) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < ((AdapterView<?>) list).getAdapter().getCount(); i++) {
			titles.add(((TextView) row(list, i).findViewById(R.id.TextTitle)).getText().toString());
		}
		return titles;
	}

	/** The dialog of that class that is showing now, or null. */
	protected static <T extends Dialog> T dialog(Class<T> type) {
		// The shadow's list also keeps dismissed dialogs, so only a dialog that is still showing
		// counts. The first match, in the order the dialogs were shown, wins.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (type.isInstance(dialog) && dialog.isShowing()) {
				return type.cast(dialog);
			}
		}
		return null;
	}

	protected static String dialogText(Class<? extends Dialog> type, int id) {
		return ((TextView) dialog(type).findViewById(id)).getText().toString();
	}

	/** Waits for the alert, checks its text and presses OK or cancel. */
	protected static void answerAlert(String content, int button) {
		waitFor(() -> dialog(CustomAlertDialog.class) != null);
		// Fails if the showing alert's text differs from the expected one.
		org.junit.Assert.assertEquals(content, dialogText(CustomAlertDialog.class, R.id.TextContent));
		dialog(CustomAlertDialog.class).findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String retryText(Constants.ErrorCode code) {
		// The error code shown is the constant's ordinal, so reordering ErrorCode changes the
		// expected text.
		return "下载失败（错误码：" + code.ordinal() + "），请检查网络后重试";
	}
}
