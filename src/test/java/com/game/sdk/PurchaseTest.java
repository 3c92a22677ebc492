/*
 * Robolectric tests of the SDK's pay flow, entered through the channel adapter's adtPay().pay as a
 * QuickSDK host calls it. Most tests log in through the real login screen and report a role, then
 * open PurchaseActivity with payScreen. payScreen waits until the screen's user, coupon and bind
 * requests have returned. A test then taps a pay channel and checks the outcome in three places:
 * the host's pay callbacks recorded in events, the orders and balances PlatformApi holds, and
 * IpaynowPlugin's last request. The helpers find fragments, dialog fragments by tag and views by
 * id, and advance the main looper for the screens' delayed steps.
 */
package com.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.manager.ConfigManager;
import com.game.sdk.reconstract.presenter.UserModel;
import com.game.sdk.reconstract.ui.BindIdCardActivity;
import com.game.sdk.reconstract.ui.PayInfoFragment;
import com.game.sdk.reconstract.ui.PurchaseActivity;
import com.game.sdk.reconstract.ui.PurchaseBindPhoneFragment;
import com.game.sdk.reconstract.ui.PurchaseCouponListFragment;
import com.game.sdk.reconstract.ui.RegisterFragment;
import com.gm88.gmcore.GM;
import com.game.sdk.reconstract.ui.UserActivity;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.quicksdk.apiadapter.guaimaoyouxi.AdapterFactory;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.zalvidor.shentu.R;

import java.time.Duration;

import localserver.PlatformApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The pay jobs, from the channel's pay as the QuickSDK host calls it after login and a reported role. */
public class PurchaseTest extends SdkTestBase {
	/**
	 * The adapter whose adtUser() and adtPay() make the calls a QuickSDK host would make; a new
	 * one per test.
	 */
	private final AdapterFactory channel = new AdapterFactory();
	/**
	 * account and role stay null until login runs, which is how the pay helper tells a logged-out
	 * call.
	 */
	private PlatformApi.Account account;
	private GameRoleInfo role;

	/** Logs "payer01" (with these coins) in through the login screen as a player does and reports a role. */
	private void login(double coins) throws Exception {
		account = PlatformApi.addAccount("payer01", "abc12345", "");
		// Sets the server balance that coin pay reads and spends.
		PlatformApi.setCoins(account.uid, coins);
		// The base start asked for the login screen; this waits for that request before launching
		// it.
		waitFor("the login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
		UserActivity login = startNext(main);
		tap(login, R.id.image_login_by_pwd_or_code_gm);
		((EditText) login.findViewById(R.id.et_login_entrance_user_name_gm)).setText("payer01");
		((EditText) login.findViewById(R.id.et_login_entrance_password_gm)).setText("abc12345");
		tap(login, R.id.tv_login_entrance_login_btn_gm);
		// The host's login notifier records "login:uid:token" once the typed credentials succeed.
		waitFor("login", () -> events.contains("login:" + account.uid + ":" + account.token));
		role = new GameRoleInfo();
		role.setGameRoleID("r1");
		role.setGameRoleName("Hero");
		role.setServerID("s1");
		// false reports a login with this role, so created orders carry roleId "r1" and serverId
		// "s1".
		channel.adtUser().setGameRoleInfo(main, role, false);
	}

	/** The game's pay of a 30-yuan "Gem" (CP order CP001, QuickSDK order SDK001). */
	private void pay(OrderInfo order) {
		// Passes "SDK001" as the QuickSDK order id and the account's token, or "" without a login;
		// a null order goes through as given.
		channel.adtPay().pay(main, "SDK001", account == null ? "" : account.token, order, role);
		idle();
	}

	private static OrderInfo gem() {
		OrderInfo order = new OrderInfo();
		order.setCpOrderID("CP001");
		order.setGoodsID("g1");
		order.setGoodsName("Gem");
		order.setCount(1);
		// An amount of 30 is sent to IpaynowPlugin as mhtOrderAmt=3000, a factor of 100.
		order.setAmount(30);
		return order;
	}

	/** Pays for the gem and opens the pay screen, once its requests (user, coupons, bind info) are answered. */
	private PurchaseActivity payScreen() throws Exception {
		pay(gem());
		PurchaseActivity screen = startNext(main);
		// getPhoneInfoEntity is set by the bind-info answer; also requiring that no HttpProxy
		// request is running ensures the user and coupon answers have come.
		waitFor("the pay screen's answers", () -> screen.getPhoneInfoEntity() != null && !requesting());
		idle(); // what the last request posted before its thread ended
		return screen;
	}

	/** Whether an HTTP request of the SDK is still on its way. */
	private static boolean requesting() {
		// Scans every live thread's stack for a frame of com.game.network.HttpProxy; being a
		// snapshot, it cannot see a request that starts just after.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement e : stack) {
				if (e.getClassName().startsWith("com.game.network.HttpProxy")) {
					return true;
				}
			}
		}
		return false;
	}

	/** The screen's fragment of this class when it shows, else null. */
	private static <T extends Fragment> T shown(PurchaseActivity screen, Class<T> type) {
		for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
			// isVisible leaves out fragments that are added but hidden, so only the fragment on
			// show is returned.
			if (type.isInstance(f) && f.isVisible()) {
				return type.cast(f);
			}
		}
		return null;
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void tap(android.app.Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	private static DialogFragment dialog(PurchaseActivity screen, String tag) {
		// These dialogs are framework DialogFragments found on getFragmentManager, not the support
		// manager, by tag; absent ones give null.
		return (DialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
	}

	private static void click(DialogFragment dialog, int id) {
		dialog.getDialog().findViewById(id).performClick();
		idle();
	}

	/** Runs the main looper on for this long (the screens post delayed steps). */
	private static void later(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private String lastEvent() {
		// Returns "" when nothing happened yet, so waits on startsWith("pay") keep polling instead
		// of failing on an empty list.
		return events.isEmpty() ? "" : events.get(events.size() - 1);
	}

	@Test
	public void payScreenShowsProductPriceAndTheChosenCouponWhichTheListChanges() throws Exception {
		login(0);
		PlatformApi.addCoupon(account.uid, "满20减5", 5, 20, 10, true);
		PlatformApi.Coupon best = PlatformApi.addCoupon(account.uid, "满30减5", 5, 30, 10, true);
		PlatformApi.addCoupon(account.uid, "满50减8", 8, 50, 10, true);
		PlatformApi.Coupon three = PlatformApi.addCoupon(account.uid, "无门槛3元", 3, 0, 10, true);
		PurchaseActivity screen = payScreen();
		assertNotNull(shown(screen, PayInfoFragment.class));
		assertEquals("Gem", text(screen, R.id.tv_pay_info_product_name_guaimao));
		// the highest deduction whose threshold the price meets; on a tie the higher threshold
		assertEquals("已优惠5元", text(screen, R.id.tv_pay_info_save_cost_guaimao));
		// At price 30 the 50-threshold coupon is left out; the deduction of 5 ties between
		// thresholds 20 and 30, the 30 one wins, and 30 − 5 gives 25.0.
		assertEquals("25.0", text(screen, R.id.tv_pay_info_product_price_guaimao));
		assertEquals(best.id, ((PayInfoFragment) shown(screen, PayInfoFragment.class)).getCouponId());

		tap(screen, R.id.ll_pay_info_save_cost_guaimao);
		assertNotNull(shown(screen, PurchaseCouponListFragment.class));
		ListView list = (ListView) screen.findViewById(R.id.lv_coupon_select_list_guaimao);
		// The 50-threshold coupon is absent from the list, and "none" adds one row.
		assertEquals("three coupons that the price meets and 'none'", 4, list.getAdapter().getCount());
		// Row 2 is the 3-yuan coupon, so after confirm the price becomes 30 − 3 = 27.0.
		list.getAdapter().getView(2, null, list).performClick();
		tap(screen, R.id.tv_coupon_select_list_confirm_guaimao);
		assertNotNull(shown(screen, PayInfoFragment.class));
		assertEquals("已优惠3元", text(screen, R.id.tv_pay_info_save_cost_guaimao));
		assertEquals("27.0", text(screen, R.id.tv_pay_info_product_price_guaimao));

		tap(screen, R.id.piv_pay_info_channel_item_alipay_guaimao);
		waitFor("the order", () -> !PlatformApi.orders.isEmpty());
		// The chosen coupon's id and the discounted amount travel with the created order.
		assertEquals(three.id, PlatformApi.orders.get(0).couponId);
		assertEquals(27.0, PlatformApi.orders.get(0).amount, 0);
	}

	@Test
	public void alipayCreatesTheOrderAndNotPaidReachesOnFailed() throws Exception {
		login(0);
		PurchaseActivity screen = payScreen();
		tap(screen, R.id.piv_pay_info_channel_item_alipay_guaimao);
		// IpaynowPlugin answers unpaid unless setPaid(true), so this order ends in payFailed.
		waitFor("the pay result", () -> lastEvent().startsWith("pay"));
		assertEquals("payFailed:CP001:支付失败", lastEvent());
		PlatformApi.Order order = PlatformApi.orders.get(0);
		// Alipay is recorded as way "channel12" and sent with payChannelType=12.
		assertEquals("channel12", order.way);
		assertEquals("r1", order.roleId);
		assertEquals("s1", order.serverId);
		assertEquals("SDK001", order.developerInfo);
		assertTrue(IpaynowPlugin.lastRequest.contains("mhtOrderNo=" + order.orderId + "&"));
		assertTrue(IpaynowPlugin.lastRequest.contains("mhtOrderAmt=3000&"));
		assertTrue(IpaynowPlugin.lastRequest.contains("payChannelType=12&"));
		// After a failure the pay screen stays open for another try.
		assertFalse(screen.isFinishing());
	}

	@Test
	public void wechatPaidReachesOnSuccessAndTheSuccessDialog() throws Exception {
		login(0);
		PurchaseActivity screen = payScreen();
		// The finally resets the flag even if the wait fails, so later tests keep the default
		// unpaid answer.
		IpaynowPlugin.setPaid(true);
		try {
			tap(screen, R.id.piv_pay_info_channel_item_wechat_guaimao);
			waitFor("the pay result", () -> lastEvent().startsWith("pay"));
		} finally {
			IpaynowPlugin.setPaid(false);
		}
		assertEquals("pay:SDK001:CP001", lastEvent());
		// WeChat maps to way "channel13" and payChannelType 13.
		assertEquals("channel13", PlatformApi.orders.get(0).way);
		assertTrue(IpaynowPlugin.lastRequest.contains("payChannelType=13&"));
		// The success dialog appears only after a delay, which 800 ms of looper time covers.
		later(800);
		DialogFragment success = dialog(screen, "purchaseSuccess");
		// The success dialog shows the full 30.0 as the goods amount.
		assertEquals("商品金额：30.0元", ((TextView) success.getDialog().findViewById(R.id.tv_purchase_success_cost_guaimao)).getText().toString());
		click(success, R.id.tv_purchase_success_confirm_guaimao);
		assertTrue("no bind-phone offer: the pay screen closes", screen.isFinishing());
	}

	@Test
	public void backOnThePayScreenReachesOnCancel() throws Exception {
		login(0);
		PurchaseActivity screen = payScreen();
		// Back on the pay screen reports a cancel to the host and closes the screen.
		screen.onBackPressed();
		idle();
		assertEquals("payCancel:CP001", lastEvent());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void coinPayWithoutBalanceOffersTheRechargePage() throws Exception {
		login(0);
		PurchaseActivity screen = payScreen();
		tap(screen, R.id.piv_pay_info_channel_item_coin_guaimao);
		// With a zero balance, coin pay shows the "quick_tips" dialog and no "purchaseConfirm".
		DialogFragment noBalance = dialog(screen, "quick_tips");
		assertNotNull(noBalance);
		assertNull(dialog(screen, "purchaseConfirm"));
		click(noBalance, R.id.tv_quick_login_tips_confirm_guaimao);
		Intent recharge = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, recharge.getAction());
		// The recharge page is Config.getPaybill() with the session id appended, and the server
		// maps that id to the payer's uid.
		assertEquals(Config.getPaybill() + UserModel.getInstance().getSid(), recharge.getDataString());
		assertEquals(account.uid, PlatformApi.sessions.get(UserModel.getInstance().getSid()));
		// No order is created when the balance is short.
		assertTrue(PlatformApi.orders.isEmpty());
	}

	@Test
	public void coinPayWithBalancePaysOnTheServerAndShowsTheNewBalance() throws Exception {
		login(100);
		PurchaseActivity screen = payScreen();
		tap(screen, R.id.piv_pay_info_channel_item_coin_guaimao);
		DialogFragment confirm = dialog(screen, "purchaseConfirm");
		// The confirm dialog asks for the full 30.0 coins.
		assertEquals("需支付：30.0猫币", ((TextView) confirm.getDialog().findViewById(R.id.tv_purchase_confirm_cost_guaimao)).getText().toString());
		click(confirm, R.id.tv_purchase_confirm_confirm_guaimao);
		waitFor("the pay result", () -> lastEvent().startsWith("pay"));
		assertEquals("pay:SDK001:CP001", lastEvent());
		// 100 − 30 leaves 70, both on the server and in UserModel's coin value.
		assertEquals(70, account.coins, 0);
		assertEquals("coins", PlatformApi.orders.get(0).way);
		assertTrue(PlatformApi.orders.get(0).paid);
		assertEquals(70, Double.parseDouble(UserModel.getInstance().getCoin()), 0);
		later(800);
		TextView balance = (TextView) dialog(screen, "purchaseSuccess").getDialog().findViewById(R.id.tv_purchase_success_balance_guaimao);
		// The success dialog shows the new balance of 70.
		assertEquals("猫币余额：70", balance.getText().toString());
	}

	@Test
	public void coinPayThatTheServerRefusesReachesOnFailed() throws Exception {
		login(100);
		PurchaseActivity screen = payScreen();
		PlatformApi.setCoins(account.uid, 10); // spent elsewhere since the screen read it
		tap(screen, R.id.piv_pay_info_channel_item_coin_guaimao);
		click(dialog(screen, "purchaseConfirm"), R.id.tv_purchase_confirm_confirm_guaimao);
		waitFor("the pay result", () -> lastEvent().startsWith("pay"));
		assertEquals("payFailed:CP001:支付失败", lastEvent());
		// The server's refusal shows a toast, leaves the balance at 10 and creates no order.
		assertEquals("猫币余额不足，请先充值", ShadowToast.getTextOfLatestToast());
		assertEquals(10, account.coins, 0);
		assertTrue(PlatformApi.orders.isEmpty());
	}

	@Test
	public void successOffersPhoneBindingWhenTheServerAsks() throws Exception {
		// This flag makes the server ask for phone binding after a paid order.
		PlatformApi.bindPhoneAfterPay = true;
		login(100);
		PurchaseActivity screen = payScreen();
		tap(screen, R.id.piv_pay_info_channel_item_coin_guaimao);
		click(dialog(screen, "purchaseConfirm"), R.id.tv_purchase_confirm_confirm_guaimao);
		waitFor("the pay result", () -> lastEvent().startsWith("pay"));
		later(800);
		click(dialog(screen, "purchaseSuccess"), R.id.tv_purchase_success_confirm_guaimao);
		// With binding asked for, confirming success keeps the screen open and shows the bind
		// offer.
		assertFalse(screen.isFinishing());
		assertNotNull(shown(screen, PurchaseBindPhoneFragment.class));
		tap(screen, R.id.tv_purchase_bind_phone_confirm_guaimao);
		RegisterFragment bind = shown(screen, RegisterFragment.class);
		assertEquals(RegisterFragment.VIEW_TYPE_BIND, bind.getArguments().getInt("data_for_register_type_register"));
		((EditText) screen.findViewById(R.id.et_register_new_user_name_gm)).setText("13900139001");
		((EditText) screen.findViewById(R.id.et_register_password_new_gm)).setText("abc12345");
		tap(screen, R.id.cdb_register_verify_code_send_button);
		// The server keeps each sent code by phone number, and the test types it back.
		waitFor("the code", () -> PlatformApi.codes.containsKey("13900139001"));
		((EditText) screen.findViewById(R.id.et_register_verify_code_gm)).setText(PlatformApi.codes.get("13900139001"));
		tap(screen, R.id.tv_register_confirm_button);
		waitFor("the bind result", () -> screen.getFragmentManager().findFragmentByTag("bind_phone_result") != null);
		click((DialogFragment) screen.getFragmentManager().findFragmentByTag("bind_phone_result"), R.id.tv_bind_phone_result_confirm_guaimao);
		// Paying and binding close the screen without sending any login cancel to the host.
		assertTrue("paid and bound: the pay screen closes", screen.isFinishing());
		assertFalse(events.stream().anyMatch(e -> e.startsWith("loginCancel")));
	}

	/**
	 * Under the server's real-name rule of this mode (as the SDK reads it at start), Alipay opens the ID binding
	 * instead of paying; the binding is closed unbound.
	 */
	private PurchaseActivity closeTheIdBindingThatAlipayOpens(int mode) throws Exception {
		login(0);
		// The SDK reads the real-name rule at start, so the login config is requested again and
		// awaited until it reports this mode.
		PlatformApi.forcedVerified = mode;
		ConfigManager.requestLoginTypeByGMConfig(Platform.getInstance().getContext());
		waitFor("the login config", () -> ConfigManager.getInstance().getmGetIdCardInfoEty().getForcedVerified() == mode);
		PurchaseActivity screen = payScreen();
		tap(screen, R.id.piv_pay_info_channel_item_alipay_guaimao);
		BindIdCardActivity bind = startNext(screen);
		// The binding opens before any order is created.
		assertTrue(PlatformApi.orders.isEmpty());
		tap(bind, R.id.rl_id_card_info_tips_close_gm);
		assertTrue(bind.isFinishing());
		// Lets the delayed steps after closing the binding run.
		later(300);
		return screen;
	}

	@Test
	public void forcedVerificationOpensIdBindingAndClosingItRetriesThePay() throws Exception {
		closeTheIdBindingThatAlipayOpens(2);
		// Under mode 2, closing the binding unbound retries the pay, which creates one order and
		// fails as Alipay does.
		waitFor("the retried pay", () -> lastEvent().startsWith("pay"));
		assertEquals("payFailed:CP001:支付失败", lastEvent());
		assertEquals(1, PlatformApi.orders.size());
	}

	@Test
	public void payBeforeBindingIsBlockedUnderMode3UntilTheIdIsBound() throws Exception {
		PurchaseActivity screen = closeTheIdBindingThatAlipayOpens(3);
		// Under mode 3, closing unbound creates no order and leaves no request running.
		assertTrue("closed without binding: no pay", PlatformApi.orders.isEmpty() && !requesting());
		tap(screen, R.id.piv_pay_info_channel_item_alipay_guaimao);
		// A second tap opens the binding again, and this time an ID is bound.
		BindIdCardActivity again = startNext(screen);
		((EditText) again.findViewById(R.id.et_bind_id_card_name)).setText("张三");
		((EditText) again.findViewById(R.id.et_bind_id_card_number_gm)).setText("11010519491231002X");
		again.findViewById(R.id.tv_bind_id_card_confirm_gm).performClick();
		waitFor("the bind result", () -> again.getFragmentManager().findFragmentByTag("bind_id_info_result") != null);
		click((DialogFragment) again.getFragmentManager().findFragmentByTag("bind_id_info_result"), R.id.tv_bind_id_info_success_confirm_guaimao);
		later(300);
		waitFor("the pay after binding", () -> lastEvent().startsWith("pay"));
		// Once the ID is bound and the result is confirmed, the pay proceeds and the server holds
		// the ID.
		assertEquals("11010519491231002X", account.idCard);
		assertEquals(1, PlatformApi.orders.size());
	}

	@Test
	public void payWithoutLoginOrAfterALogoutIsRefused() throws Exception {
		pay(gem());
		// Without a login, pay only shows a toast and sends nothing to the host.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertTrue(events.isEmpty());
		login(0);
		channel.adtUser().logout(main);
		waitFor("the logout", () -> events.contains("logout"));
		assertFalse(GM.isLogin()); // the bridge's login state, which the game's resume and pay ask, follows the logout
		ShadowToast.reset();
		pay(gem());
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// Drains every started activity to check that the logged-out pay opened no pay screen.
		for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
			assertFalse(PurchaseActivity.class.getName().equals(i.getComponent().getClassName()));
		}
	}

	@Test
	public void payWithoutOrderReachesOnFailed() {
		pay(null);
		// A null order ends in payFailed with the message "没有订单信息"; lastEvent is also the
		// assertion's message.
		assertTrue(lastEvent(), lastEvent().startsWith("payFailed:") && lastEvent().endsWith(":没有订单信息"));
	}
}
