/*
 * Robolectric tests that drive the SDK's user centre as a player would. Most tests log "player1"
 * in through the channel's login screen, seed the local PlatformApi with coupons, messages, gifts
 * or growth, and open the user centre with a tap on the float ball. They then check the fragment
 * on top, its visible text, red dots, web pages and the fields the server keeps on the account.
 * `openUserCenter` sets `uc`, and `view`, `type`, `click` and `top` all read it, so a test must
 * open the user centre, or start `uc` itself, before it uses them. `text` flattens every visible
 * text, adapter rows included, into one "|"-separated string, so whole screens can be compared at
 * once.
 */
package com.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.manager.LoginPresenter;
import com.game.sdk.reconstract.presenter.UserModel;
import com.game.sdk.reconstract.ui.AccountFragment;
import com.game.sdk.reconstract.ui.ActivityDetailFragment;
import com.game.sdk.reconstract.ui.BindIdCardActivity;
import com.game.sdk.reconstract.ui.BindTypeChooseFragment;
import com.game.sdk.reconstract.ui.CouponListFragment;
import com.game.sdk.reconstract.ui.CouponUseRuleInfoFragment;
import com.game.sdk.reconstract.ui.GiftListFragment;
import com.game.sdk.reconstract.ui.IdInfoDetailFragment;
import com.game.sdk.reconstract.ui.InnerBrowserFragment;
import com.game.sdk.reconstract.ui.LoginEntranceFragment;
import com.game.sdk.reconstract.ui.MessageDetailFragment;
import com.game.sdk.reconstract.ui.MessageDetailH5Fragment;
import com.game.sdk.reconstract.ui.MessageListFragment;
import com.game.sdk.reconstract.ui.PlatformGiftFragment;
import com.game.sdk.reconstract.ui.RegisterFragment;
import com.game.sdk.reconstract.ui.SDKInitActivity;
import com.game.sdk.reconstract.ui.UserActivity;
import com.game.sdk.reconstract.ui.UserBaseFragment;
import com.game.sdk.reconstract.ui.UserCenterActivityListFragment;
import com.game.sdk.reconstract.ui.UserCenterFragment;
import com.game.sdk.reconstract.ui.VipGiftListFragment;
import com.game.sdk.reconstract.ui.VipInfoDetailFragment;
import com.game.sdk.reconstract.utils.DownloadManagerHelper;
import com.game.sdk.reconstract.utils.GlobalUtil;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;
import com.game.sdk.reconstract.widget.PercentHorizontalView;
import com.game.sdk.reconstract.widget.popupfloat.floatwindow.FloatWindow;
import com.gm88.gmcore.GM;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.quicksdk.apiadapter.guaimaoyouxi.AdapterFactory;

import java.util.List;
import java.util.concurrent.FutureTask;

import localserver.PlatformApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class UserCenterTest extends SdkTestBase {
	/**
	 * Its activity adapter (onResume, onStop) and user adapter (logout) are called directly on
	 * `main`, in place of the host's own lifecycle and logout calls.
	 */
	private final AdapterFactory channel = new AdapterFactory();
	/**
	 * Tests change its public fields (nickname, phone, realName, idCard) before opening a screen
	 * to shape what is shown, and read them afterwards to see what a screen sent.
	 */
	private PlatformApi.Account player;
	/**
	 * Null until `openUserCenter` or `GM.showUserCenter` starts the activity; every id helper
	 * below looks views up in it.
	 */
	private UserActivity uc;

	/** logs "player1" in through the login screen that the channel opened, as the screen does */
	private void login() throws Exception {
		// The base setup has usually already waited for this; peeking does not consume the intent,
		// so `startNext` still receives it.
		waitFor("the login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
		UserActivity screen = startNext(main);
		List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
		// The last attached fragment is taken as the one showing, and the presenter is driven with
		// the account's credentials directly, so the screen's input fields are never typed into.
		new LoginPresenter((UserBaseFragment) shown.get(shown.size() - 1)).login("player1", "secret1");
		// Waiting for any event rather than for the login line lets a failed or cancelled login
		// show up as a mismatch in the next assertion, not as a timeout.
		waitFor("the login", () -> !events.isEmpty());
		assertEquals("login:" + player.uid + ":" + player.token, events.get(0));
	}

	/** each test starts as a new process would: the SDK not yet initialised, nobody logged in, no old receivers */
	@Before
	@Override
	public void startApp() throws Exception {
		// Must run first: the base setup calls `PlatformApi.reset`, which would drop any account
		// added before it.
		super.startApp();
		// The empty third argument is the bound phone, which the phone-binding tests later expect
		// to stay "" or to become the new number.
		player = PlatformApi.addAccount("player1", "secret1", "");
	}

	/** back in the game (its onResume shows the ball), then a tap on the ball */
	private void openUserCenter() throws Exception {
		// Before the tap the ball must be on screen; the float-ball test shows that onResume shows
		// it only for a logged-in user.
		channel.adtActivity().onResume(main);
		idle();
		// `ball()` is null when the float window is not showing, so this throws if nobody is
		// logged in.
		ball().performClick();
		uc = startNext(main);
		// The header's id view appears only once the user centre has laid out its content, so its
		// presence is the sign that it is ready.
		waitFor("the user centre", () -> view("tv_user_info_id_gm") != null);
	}

	private View ball() {
		// Views added to the window manager are kept in order, and the ball is taken to be the
		// latest one.
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews();
		// Returns null while the float window reports that it is hidden, so callers can compare
		// against that case instead of reading a stale view.
		return FloatWindow.getInstance(main).isShowing() ? views.get(views.size() - 1) : null;
	}

	private View view(String id) {
		// Ids are resolved by name at run time; null means the view is not in the current
		// hierarchy, which `openUserCenter` relies on while it waits.
		return uc.findViewById(Config.getIdByName(id));
	}

	/**
	 * Sets the text directly, with no focus or key events, which is enough for screens that read
	 * the field when a button is pressed.
	 */
	private void type(String id, String text) {
		((TextView) view(id)).setText(text);
	}

	private void click(String id) {
		view(id).performClick();
		// Runs whatever the click posted to the main looper before the next check; answers that
		// come back on network threads still need `waitFor`.
		idle();
	}

	/** the fragment now on top of the user centre, once it is there */
	@SuppressWarnings("unchecked")
	private <T extends Fragment> T top(Class<T> type) {
		// Fragment transactions take effect only when the looper runs, and `waitFor` idles it on
		// each poll; the list must hold at least one fragment, or `get(-1)` throws.
		waitFor(type.getSimpleName(), () -> {
			List<Fragment> list = uc.getSupportFragmentManager().getFragments();
			return type.isInstance(list.get(list.size() - 1));
		});
		List<Fragment> list = uc.getSupportFragmentManager().getFragments();
		// The unchecked cast is safe here because the wait above has just seen an instance of
		// `type` in this position.
		return (T) list.get(list.size() - 1);
	}

	/** what the Qiyu service tells the listeners that the SDK registered: this many unread messages */
	private static void unread(int count) {
		// Calls each registered listener synchronously on the test thread; in the float-ball test
		// `unread(2)` makes the ball's dot visible with no `idle` needed.
		for (UnreadCountChangeListener l : Unicorn.unreadCountListeners) {
			l.onUnreadCountChange(count);
		}
	}

	/** every text shown under the view, list rows included (each ListView asked for its rows) */
	private static String text(Object root) {
		// An Activity is read from its decor view and a Fragment from its view; anything else is
		// cast to View.
		View v = root instanceof Activity ? ((Activity) root).getWindow().getDecorView()
				: root instanceof Fragment ? ((Fragment) root).getView() : (View) root;
		StringBuilder sb = new StringBuilder();
		// Each TextView's text is followed by '|' in depth-first order, so the account screen
		// reads "返回|我的账号|VIP礼包|1|…".
		collect(v, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		// A hidden view is skipped together with its subtree, so texts that are present but not
		// shown never match; a fragment without a view yields an empty string.
		if (v == null || v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and edit fields are TextViews too, so their labels and contents count.
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('|');
		}
		// An AdapterView is also a ViewGroup, so this branch comes first: rows are built fresh
		// from the adapter with `getView(i, null, list)`, so rows that are not laid out are still
		// read, and the laid-out children are skipped so that no row is counted twice.
		if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) v;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				collect(list.getAdapter().getView(i, null, list), sb);
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	@Test
	public void floatBallShowsForALoggedInUserWithItsRedDotAndHides() throws Exception {
		// First onResume comes before anyone has logged in, so the ball must stay hidden.
		channel.adtActivity().onResume(main);
		idle();
		assertFalse(FloatWindow.getInstance(main).isShowing());
		login();
		channel.adtActivity().onResume(main);
		idle();
		assertTrue(FloatWindow.getInstance(main).isShowing());
		// The ball's second child is its red dot, which stays GONE until an unread count arrives.
		View dot = ((ViewGroup) ball()).getChildAt(1);
		assertEquals(View.GONE, dot.getVisibility());
		unread(2);
		assertEquals(View.VISIBLE, dot.getVisibility());
		// onStop hides the ball, and the following onResume brings it back for the same logged-in
		// user.
		channel.adtActivity().onStop(main);
		idle();
		assertFalse(FloatWindow.getInstance(main).isShowing());
		channel.adtActivity().onResume(main);
		idle();
		assertTrue(FloatWindow.getInstance(main).isShowing());
		// Logout goes through the channel's user adapter; its answer reaches the notifier
		// asynchronously, hence the wait.
		channel.adtUser().logout(main);
		waitFor("logout", () -> events.contains("logout"));
		assertFalse(FloatWindow.getInstance(main).isShowing());
	}

	@Test
	public void ballOpensTheUserCentreWithTheUsersHeaderAndTwoTabs() throws Exception {
		login();
		// Set after login but before the user centre opens, so the header's user-info request
		// returns the new nickname.
		player.nickname = "小明";
		// The last argument marks the coupon as already received, so the header counts it (the "1"
		// before "张券").
		PlatformApi.addCoupon(player.uid, "满10减2", 2, 10, 30, true);
		// Growth 600 is expected to give VIP level 2, checked below through the badge drawable's
		// resource.
		PlatformApi.setGrowth(player.uid, 600);
		openUserCenter();
		assertTrue(top(UserCenterFragment.class).isVisible());
		waitFor("header", () -> text(view("uiv_user_center_user_info")).equals("小明|ID: " + player.uid + "|1|张券|关闭|"));
		ImageView badge = (ImageView) view("iv_user_info_vip_level_icon_guaimao");
		assertEquals(View.VISIBLE, badge.getVisibility());
		// Compares the resource id the badge drawable was created from, resolved by name like the
		// view ids.
		assertEquals(Config.getDrawableByName("ic_user_info_vip_level_2_guaimao"), shadowOf(badge.getDrawable()).getCreatedFromResId());
		assertTrue(text(view("uctv_user_center_message")).contains("消息"));
		assertTrue(text(view("uctv_user_center_mine")).contains("我的"));
	}

	@Test
	public void theGamesShowUserCenterOpensItAsTheBallDoes() throws Exception {
		login();
		// The game-facing call starts the user centre from `main`, just as the ball tap does;
		// `idle` lets that start be recorded.
		GM.showUserCenter();
		idle();
		uc = startNext(main);
		assertTrue(top(UserCenterFragment.class).isVisible());
	}

	@Test
	public void downloadAppButtonQueuesTheAssistantsDownload() throws Exception {
		login();
		openUserCenter();
		click("iv_user_center_main_function_download_app_guaimao");
		DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
		// The click stores the download id in shared preferences under "downloadId"; that id is
		// looked up among the requests the download manager recorded.
		DownloadManager.Request request = shadowOf(dm).getRequest(SharedPreferencesUtil.getLong("downloadId", 0));
		assertEquals(Config.getBaseUrl() + "download/" + DownloadManagerHelper.downloadApkFileName, shadowOf(request).getUri().toString());
	}

	@Test
	public void gridRedDotsFollowTheTipsAnswer() throws Exception {
		login();
		// A type-0 message that has not been read yet is expected to light the message dot, and
		// the new activity lights the activity dot.
		PlatformApi.addMessage(player.uid, 0, "公告", "开服", null);
		PlatformApi.addActivity("冲级", Config.getBaseUrl() + "act");
		openUserCenter();
		waitFor("dots", () -> view("dv_user_center_main_function_account_message_tips").getVisibility() == View.VISIBLE
				&& view("dv_user_center_function_activity_new_tips").getVisibility() == View.VISIBLE);
		// no phone bound yet: the account item has its dot; no VIP gift waiting, no gift news
		assertEquals(View.VISIBLE, view("dv_user_center_main_function_account_new_tips").getVisibility());
		// INVISIBLE rather than GONE: these dots are hidden but keep their space.
		assertEquals(View.INVISIBLE, view("dv_user_center_main_function_vip_new_tips").getVisibility());
		assertEquals(View.INVISIBLE, view("dv_user_center_main_function_gift_new_tips").getVisibility());
	}

	@Test
	public void giftsItemListsTheGamesGiftsWithTheirCodes() throws Exception {
		login();
		PlatformApi.addGift("新手礼包", "金币x100");
		openUserCenter();
		click("ll_user_center_main_function_gift");
		GiftListFragment gifts = top(GiftListFragment.class);
		waitFor("gift rows", () -> text(gifts).contains("新手礼包"));
		// The row must show the code the server assigned to this player for the gift, the first
		// value of `giftCodes`.
		assertTrue(text(gifts).contains(player.giftCodes.values().iterator().next()));
	}

	@Test
	public void platformGiftsAreShownFirstAndReceived() throws Exception {
		// Added before login and not yet received (last argument false), so it is waiting when the
		// user centre opens.
		PlatformApi.Coupon sent = PlatformApi.addCoupon(player.uid, "送你5元", 5, 20, 10, false);
		login();
		channel.adtActivity().onResume(main);
		// No unread count has been sent, so only the waiting coupon can account for the ball's dot
		// here.
		assertEquals(View.VISIBLE, ((ViewGroup) ball()).getChildAt(1).getVisibility());
		openUserCenter();
		// With a gift waiting, the user centre opens with the platform-gift fragment on top rather
		// than the usual grid.
		PlatformGiftFragment gifts = top(PlatformGiftFragment.class);
		waitFor("the sent coupon", () -> text(gifts).contains("送你5元"));
		// Showing the coupon is enough for the server to mark it received.
		assertTrue(sent.received);
		waitFor("the grid's gift dot", () -> view("dv_user_center_main_function_gift_new_tips").getVisibility() == View.VISIBLE);
	}

	@Test
	public void activitiesListOpensTheActivityPage() throws Exception {
		login();
		PlatformApi.Activity act = PlatformApi.addActivity("冲级", Config.getBaseUrl() + "act");
		openUserCenter();
		click("ll_user_center_main_function_activity");
		UserCenterActivityListFragment list = top(UserCenterActivityListFragment.class);
		waitFor("activity rows", () -> text(list).contains("冲级"));
		AdapterView<?> lv = (AdapterView<?>) view("lv_user_center_activity_list_guaimao");
		// Clicks position 0 with a null row view, so the item listener must work from the position
		// alone.
		lv.performItemClick(null, 0, 0);
		idle();
		ActivityDetailFragment page = top(ActivityDetailFragment.class);
		// The activity's URL is loaded with the game id appended as a query parameter.
		assertWebPage(page, act.url + "?game_id=" + Config.getGameId());
	}

	/** the page's WebView loads the URL; its progress bar runs till 100; back/forward/refresh reach the WebView */
	private void assertWebPage(Fragment page, String url) {
		// All three web-page fragments use the same WebView id, which lets this helper serve each
		// of them.
		WebView web = page.getView().findViewById(Config.getIdByName("wv_user_center_activity_content"));
		View progress = page.getView().findViewById(Config.getIdByName("npb_user_center_activity_detail_progress"));
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// 40 stands for any progress short of 100, and the bar must still be showing at that
		// point.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(View.VISIBLE, progress.getVisibility());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, progress.getVisibility());
		// Two history entries give the page somewhere to go back to; back is pressed before
		// forward, so that after it a forward entry exists.
		shadowOf(web).pushEntryToHistory(url);
		shadowOf(web).pushEntryToHistory(url + "#2");
		page.getView().findViewById(Config.getIdByName("ll_user_center_activity_detail_browser_back")).performClick();
		page.getView().findViewById(Config.getIdByName("ll_user_center_activity_detail_browser_forward")).performClick();
		page.getView().findViewById(Config.getIdByName("ll_user_center_activity_detail_browser_refresh")).performClick();
		// Each button must reach the WebView exactly once.
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals(1, shadowOf(web).getGoForwardInvocations());
		assertEquals(1, shadowOf(web).getReloadInvocations());
	}

	@Test
	public void accountItemShowsVipGiftsCouponsCoinsPointsAndPhone() throws Exception {
		login();
		PlatformApi.addCoupon(player.uid, "满10减2", 2, 10, 30, true);
		PlatformApi.setCoins(player.uid, 66);
		PlatformApi.setPoints(player.uid, 120);
		// Shown on the account screen with only the first three and the last four digits visible.
		player.phone = "13800138000";
		PlatformApi.addVipGift(player.uid, "周礼包", "week", 1, false);
		openUserCenter();
		// The account rows are opened only after the VIP answer has arrived, so the VIP gift count
		// is in place when the list is built.
		waitFor("the VIP info", GlobalUtil::shouldShowVipTips);
		click("ll_user_center_main_function_account");
		AccountFragment account = top(AccountFragment.class);
		// The row order here (VIP gifts, coupons, coins, points, phone) is what the row indexes in
		// the other tests rely on.
		assertEquals("返回|我的账号|VIP礼包|1|优惠券|1|猫币|66|积分|120|绑定手机|138****8000|", text(account));
	}

	@Test
	public void customerServiceOpensQiyuAndClearsItsDot() throws Exception {
		login();
		openUserCenter();
		unread(1);
		click("ll_user_center_main_function_customer_service");
		assertEquals("怪猫客服", Unicorn.lastOpenTitle);
		// Opening customer service clears the dot that `unread(1)` lit.
		assertEquals(View.INVISIBLE, view("dv_user_center_main_function_account_customer_tips").getVisibility());
	}

	@Test
	public void vipItemShowsLevelTermsAndGrowthAndTheVipGifts() throws Exception {
		login();
		PlatformApi.setGrowth(player.uid, 600);
		PlatformApi.addVipGift(player.uid, "周礼包", "week", 2, false);
		openUserCenter();
		click("rl_user_center_main_function_vip");
		VipInfoDetailFragment vip = top(VipInfoDetailFragment.class);
		// With growth 600 the page is expected to show level V2 and a further 40 to reach V3.
		waitFor("VIP info", () -> text(vip).contains("成长值：600"));
		String shown = text(vip);
		assertTrue(shown, shown.contains("您还需充值40元可升至V3") && shown.contains("【您有1份周礼包待领取】"));
		assertTrue(shown, shown.contains("V1|V2|V3"));
		// V2 has the first four of the seven terms
		String[] terms = {"week", "activity", "birthday", "update", "service", "game", "festival"};
		for (int i = 0; i < terms.length; i++) {
			View term = view("vitv_vip_info_list_term_" + terms[i] + "_guaimao");
			assertEquals(terms[i], i < 4, term.findViewById(Config.getIdByName("iv_vip_info_list_member_week_gift_item_icon_guaimao")).isEnabled());
		}
		ImageView level = (ImageView) view("iv_vip_info_list_level_guaimao");
		assertEquals(Config.getDrawableByName("ic_vip_info_list_level_2_guaimao"), shadowOf(level.getDrawable()).getCreatedFromResId());
		PercentHorizontalView growth = (PercentHorizontalView) view("phv_vip_growth_progress_bar_guaimao");
		// `get()` rethrows, wrapped in ExecutionException, anything `setProgress` throws on the
		// worker thread, so the test fails if the view cannot be updated from there.
		FutureTask<Void> update = new FutureTask<>(() -> growth.setProgress(80), null); // a progress from a worker thread
		new Thread(update).start();
		update.get();
		// Back to the grid, then row 0 of the account list, the VIP gifts row, must open the VIP
		// gift list.
		uc.onBackPressed();
		idle();
		click("ll_user_center_main_function_account");
		top(AccountFragment.class);
		AdapterView<?> rows = (AdapterView<?>) view("lv_user_center_account_list_guaimao");
		rows.getAdapter().getView(0, null, rows).performClick();
		VipGiftListFragment gifts = top(VipGiftListFragment.class);
		waitFor("VIP gift rows", () -> text(gifts).contains("周礼包"));
	}

	@Test
	public void messagesTabListsAndOpensMessagesInPlace() throws Exception {
		login();
		PlatformApi.Message m = PlatformApi.addMessage(player.uid, 0, "公告", "今晚维护", null);
		openUserCenter();
		// The message tab sits in the header; its list replaces the grid inside the main container
		// instead of pushing a fragment.
		click("uctv_user_center_message");
		AdapterView<?> list = (AdapterView<?>) view("lv_user_center_message_list");
		waitFor("message rows", () -> list.getAdapter().getCount() == 1);
		list.getAdapter().getView(0, null, list).performClick();
		// Opening the row is expected to send the read status to the server.
		waitFor("read status", () -> m.read);
		assertTrue(text(view("ucmcv_user_center_main_container")).contains("今晚维护"));
	}

	@Test
	public void messageListOpensDetailOrWebPageAndSendsReadStatus() throws Exception {
		login();
		PlatformApi.Message plain = PlatformApi.addMessage(player.uid, 0, "公告", "今晚维护", null);
		// Type 4 carries a link, so this row opens a web page; type 0 opens the plain detail.
		PlatformApi.Message link = PlatformApi.addMessage(player.uid, 4, "活动", "点开看", Config.getBaseUrl() + "m");
		PlatformApi.Message away = PlatformApi.addMessage(player.uid, 4, "外站", "点开看", "https://elsewhere.example/m");
		openUserCenter();
		click("ll_user_center_main_function_message");
		MessageListFragment msgs = top(MessageListFragment.class);
		AdapterView<?> list = (AdapterView<?>) view("lv_user_center_message_list_content_guaimao");
		// Opening the list already marks every message read on the server; `plain.read` is reset
		// below so that opening its detail must send the status again.
		waitFor("message rows, all read", () -> list.getAdapter().getCount() == 3 && plain.read && link.read && away.read);
		plain.read = false;
		list.getAdapter().getView(0, null, list).performClick();
		MessageDetailFragment detail = top(MessageDetailFragment.class);
		assertTrue(text(detail).contains("今晚维护"));
		waitFor("read status", () -> plain.read);
		uc.onBackPressed();
		idle();
		list.getAdapter().getView(1, null, list).performClick();
		MessageDetailH5Fragment page = top(MessageDetailH5Fragment.class);
		// A link on the SDK's own base URL also gets the player's token after the game id.
		assertWebPage(page, link.link + "?game_id=" + Config.getGameId() + "&token=" + player.token);
		uc.onBackPressed();
		idle();
		list.getAdapter().getView(2, null, list).performClick(); // another site's page gets no token
		WebView web = top(MessageDetailH5Fragment.class).getView().findViewById(Config.getIdByName("wv_user_center_activity_content"));
		assertEquals(away.link + "?game_id=" + Config.getGameId(), shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void couponsShowWaitingCountCouponsAndRules() throws Exception {
		login();
		PlatformApi.addCoupon(player.uid, "满10减2", 2, 10, 30, true);
		PlatformApi.addCoupon(player.uid, "待领取", 1, 5, 30, false);
		openUserCenter();
		click("ll_user_info_coupon_container");
		CouponListFragment coupons = top(CouponListFragment.class);
		waitFor("coupon rows", () -> text(coupons).contains("满10减2"));
		// The coupon that has not been received is counted as waiting in the list's notice.
		assertTrue(text(coupons), text(coupons).contains("您有1张优惠券待领取"));
		click("rl_coupon_list_help_guaimao");
		CouponUseRuleInfoFragment rules = top(CouponUseRuleInfoFragment.class);
		assertTrue(text(rules).contains("每笔订单只可使用一张优惠券"));
	}

	@Test
	public void bindTypeChoiceLeadsToPhoneBindingWhichShowsItsResult() throws Exception {
		login();
		openUserCenter();
		click("tv_user_center_main_function_bind");
		top(BindTypeChooseFragment.class);
		click("ll_account_bind_type_normal");
		RegisterFragment bind = top(RegisterFragment.class);
		type("et_register_new_user_name_gm", "13900139000");
		type("et_register_password_new_gm", "secret22");
		click("cdb_register_verify_code_send_button");
		// The verification code is read back from the local server, keyed by phone number.
		waitFor("the code", () -> PlatformApi.codes.containsKey("13900139000"));
		type("et_register_verify_code_gm", PlatformApi.codes.get("13900139000"));
		click("tv_register_confirm_button");
		// The result dialog is looked up through the framework fragment manager, not the support
		// one used for the user centre's pages.
		waitFor("the result dialog", () -> uc.getFragmentManager().findFragmentByTag("bind_phone_result") != null);
		assertEquals("13900139000", player.phone);
	}

	@Test
	public void phoneBindingFromTheAccountRefusesAWrongCode() throws Exception {
		login();
		openUserCenter();
		click("ll_user_center_main_function_account");
		top(AccountFragment.class);
		AdapterView<?> rows = (AdapterView<?>) view("lv_user_center_account_list_guaimao");
		// Row 4 is the phone row, the fifth in the account order shown above.
		rows.getAdapter().getView(4, null, rows).performClick();
		top(RegisterFragment.class);
		type("et_register_new_user_name_gm", "13900139000");
		type("et_register_password_new_gm", "secret22");
		type("et_register_verify_code_gm", "000000");
		click("tv_register_confirm_button");
		waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A refused code leaves the account's phone as the empty string it was created with.
		assertEquals("", player.phone);
		assertEquals(null, uc.getFragmentManager().findFragmentByTag("bind_phone_result"));
	}

	@Test
	public void vipAndReminderMessagesOpenTheVipGiftsAndTheCoupons() throws Exception {
		login();
		// Message types 5 and 60 lead to the VIP gift list and the coupon list, in the order the
		// rows were added.
		PlatformApi.addMessage(player.uid, 5, "VIP", "升级礼包到账", null);
		PlatformApi.addMessage(player.uid, 60, "提醒", "优惠券快过期", null);
		openUserCenter();
		click("ll_user_center_main_function_message");
		top(MessageListFragment.class);
		AdapterView<?> list = (AdapterView<?>) view("lv_user_center_message_list_content_guaimao");
		waitFor("message rows", () -> list.getAdapter().getCount() == 2);
		list.getAdapter().getView(0, null, list).performClick();
		top(VipGiftListFragment.class);
		uc.onBackPressed();
		idle();
		list.getAdapter().getView(1, null, list).performClick();
		top(CouponListFragment.class);
	}

	@Test
	public void idItemShowsTheBoundRealNameInfo() throws Exception {
		login();
		// With a real name bound beforehand, the id item shows the stored details instead of the
		// binding screen used in the next test.
		player.realName = "张三";
		player.idCard = "11010519491231002X";
		openUserCenter();
		click("tv_user_center_main_function_bind_id");
		IdInfoDetailFragment info = top(IdInfoDetailFragment.class);
		assertTrue(text(info), text(info).contains("张三") && text(info).contains("11010519491231002X"));
	}

	@Test
	public void idCardBindingRefusesBadInputAndSendsAGoodOne() throws Exception {
		login();
		openUserCenter();
		click("tv_user_center_main_function_bind_id");
		// The binding screen is an activity started from `main`, not a fragment inside `uc`.
		BindIdCardActivity bind = startNext(main);
		View confirm = bind.findViewById(Config.getIdByName("tv_bind_id_card_confirm_gm"));
		TextView name = bind.findViewById(Config.getIdByName("et_bind_id_card_name"));
		TextView number = bind.findViewById(Config.getIdByName("et_bind_id_card_number_gm"));
		TextView error = bind.findViewById(Config.getIdByName("tv_bind_id_card_error_tips_gm"));
		// A Latin name fails the name rule before the id number is checked; the next attempt fixes
		// the name and fails on a too-short number.
		name.setText("Tom");
		number.setText("11010519491231002X");
		confirm.performClick();
		assertEquals("姓名格式不正确，请输入2~10位中文字符", error.getText().toString());
		name.setText("张三");
		number.setText("1101051949");
		confirm.performClick();
		assertEquals("请输入正确的身份证号", error.getText().toString());
		number.setText("11010519491231002X");
		confirm.performClick();
		waitFor("the success dialog", () -> bind.getFragmentManager().findFragmentByTag("bind_id_info_result") != null);
		assertEquals("张三", player.realName);
		// After a successful binding the user model no longer asks for id details.
		assertFalse(UserModel.getInstance().isNeedBindIdCardInfo());
	}

	@Test
	public void logoutFromTheGridReachesTheLogoutNotifier() throws Exception {
		login();
		openUserCenter();
		// The view whose id ends in "change" logs out; the assertions here, not the id, show what
		// it does.
		click("tv_user_center_main_function_change");
		// No wait is needed, because everything up to the notifier runs within the click's `idle`.
		assertTrue(events.contains("logout"));
		assertFalse(UserModel.getInstance().isLogin());
		assertFalse(FloatWindow.getInstance(main).isShowing());
		assertTrue(uc.isFinishing());
	}

	@Test
	public void changeAccountOpensTheLoginScreen() throws Exception {
		login();
		PlatformApi.Account other = PlatformApi.addAccount("player2", "secret2", "");
		openUserCenter();
		// The view whose id ends in "logout" opens the login entrance, where a second account can
		// log in.
		click("tv_user_center_main_function_logout");
		LoginEntranceFragment entrance = top(LoginEntranceFragment.class);
		new LoginPresenter(entrance).login("player2", "secret2");
		waitFor("the other login", () -> events.contains("login:" + other.uid + ":" + other.token));
	}

	@Test
	public void bannerOpensTheInnerBrowser() throws Exception {
		waitFor("the start's login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
		// The login screen from startup is cleared, so the next started activity is the one the
		// banner opens.
		shadowOf(main).clearNextStartedActivities();
		PlatformApi.setBanner("300", "200", Config.getBaseUrl() + "banner");
		// Asks the server for banner info; the answer starts the init activity that shows the
		// banner.
		Platform.getInstance().requestBannerInfo();
		waitFor("the banner", () -> shadowOf(main).peekNextStartedActivity() != null);
		SDKInitActivity init = startNext(main);
		init.findViewById(Config.getIdByName("iv_first_banner_content_guaimao")).performClick();
		idle();
		// `top` reads `uc`, which this test never sets, so the last fragment of the init activity
		// is checked by hand.
		List<Fragment> list = init.getSupportFragmentManager().getFragments();
		Fragment page = list.get(list.size() - 1);
		assertTrue(page instanceof InnerBrowserFragment);
		assertWebPage(page, Config.getBaseUrl() + "banner?game_id=" + Config.getGameId());
	}
}
