/*
 * Robolectric tests of the login screens. Each test waits for the login activity the channel
 * starts, then types into and taps views of whichever fragment is showing. It then checks toasts,
 * the screen shown, the notifier events and the accounts held by PlatformApi. The helpers look
 * views up by resource name within the top fragment only, and idle after each click, so assertions
 * see the result of posted work. Timed steps, such as the three-second automatic login or the
 * four-second move past the account screen, are passed with idleFor on the main looper.
 */
package com.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.manager.FileUserInfoManager;
import com.game.sdk.reconstract.model.User;
import com.game.sdk.reconstract.ui.UserActivity;
import com.gm88.gmcore.GM;
import com.qiyukf.unicorn.api.Unicorn;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import localserver.PlatformApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test has one account, acc, registered under PHONE, and adds others only where it needs
 * them.
 */
public class LoginTest extends SdkTestBase {
	/**
	 * The number acc is registered under in startApp; tests type it as the login name and the
	 * phone.
	 */
	private static final String PHONE = "13800000001";
	private PlatformApi.Account acc;

	/**
	 * Every test starts as a new process would: logged out, no saved accounts, and GM (which initialises once a
	 * process) initialising the platform afresh, so the channel's login opens the login screen.
	 */
	@Override
	@Before
	public void startApp() throws Exception {
		// The base setup runs first, so the account is added to the fresh state described above.
		super.startApp();
		acc = PlatformApi.addAccount(PHONE, "secret1", PHONE);
	}

	/** the login screen as the channel's login opens it */
	private UserActivity openLogin() throws Exception {
		// The channel's login starts the activity from main; startNext launches that pending start
		// and returns the activity.
		waitFor("the login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
		return startNext(main);
	}

	/** the fragment now showing (the last one added and not hidden) */
	private static Fragment top(UserActivity a) {
		// Fragments come in the manager's order, so a later match replaces an earlier one and the
		// last shown fragment wins. The result is null when none is shown.
		Fragment shown = null;
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f.isAdded() && !f.isHidden() && f.getView() != null) {
				shown = f;
			}
		}
		return shown;
	}

	private static String screen(UserActivity a) {
		return top(a).getClass().getSimpleName();
	}

	private static <V extends View> V view(UserActivity a, String id) {
		// The search is limited to the shown fragment, so a view with the same id name in a hidden
		// fragment is never returned. A missing view fails with the id name as the message.
		V v = top(a).getView().findViewById(Config.getIdByName(id));
		assertNotNull(id, v);
		return v;
	}

	private static String text(UserActivity a, String id) {
		return ((TextView) view(a, id)).getText().toString();
	}

	private static void type(UserActivity a, String id, String text) {
		((EditText) view(a, id)).setText(text);
	}

	private static void click(UserActivity a, String id) {
		// performClick returns true only if a click listener ran, so a view without a handler
		// fails here. idle then runs the work the click posted.
		assertTrue(id, view(a, id).performClick());
		idle();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** the login notifier's success for this account (its token as it is now) */
	private void assertLoggedIn(PlatformApi.Account account) {
		// Waits for any login event, then requires the last event to carry this account's uid and
		// current token. A login for another account, or one with an old token, fails.
		waitFor("login", () -> events.stream().anyMatch(e -> e.startsWith("login:")));
		assertEquals("login:" + account.uid + ":" + account.token, events.get(events.size() - 1));
	}

	/** fills a phone, asks for a code (the countdown starts) and types the code the stand-in sent */
	private static void sendAndTypeCode(UserActivity a, String phoneId, String phone, String sendId, String codeId) {
		type(a, phoneId, phone);
		click(a, sendId);
		// Both must hold: a code stored for this phone, and the send button disabled by its
		// countdown.
		waitFor("the code", () -> PlatformApi.codes.containsKey(phone) && !view(a, sendId).isEnabled());
		assertEquals("60s后重新获取", text(a, sendId));
		type(a, codeId, PlatformApi.codes.get(phone));
	}

	/** a tap on the mode label "密码登录" switches the panels */
	private static void toPasswordMode(UserActivity a) {
		// The label shows the other mode's name: it reads 密码登录 before the tap and 验证码登录 once the
		// password panel is visible.
		click(a, "tv_login_by_pwd_or_code_gm");
		assertEquals("验证码登录", text(a, "tv_login_by_pwd_or_code_gm"));
		assertEquals(View.VISIBLE, view(a, "ll_login_by_password_gm").getVisibility());
		assertEquals(View.GONE, view(a, "ll_login_by_code_gm").getVisibility());
	}

	private static User saved(PlatformApi.Account account) {
		// Builds a saved user from the account and stores it with FileUserInfoManager, so the next
		// login screen finds it. The User is returned for later comparison or change.
		User u = new User();
		u.uid = account.uid;
		u.token = account.token;
		u.phone = account.phone;
		u.nickname = account.nickname;
		FileUserInfoManager.getInstance().saveUser(u);
		return u;
	}

	@Test
	public void passwordLogin() throws Exception {
		UserActivity a = openLogin();
		// The entrance opens in code mode, so the password fields are reached only after the
		// switch.
		assertEquals("LoginEntranceFragment", screen(a));
		toPasswordMode(a);
		type(a, "et_login_entrance_user_name_gm", PHONE);
		type(a, "et_login_entrance_password_gm", "secret1");
		click(a, "tv_login_entrance_login_btn_gm");
		assertLoggedIn(acc);
		// A successful login closes the login screen.
		assertTrue(a.isFinishing());
	}

	@Test
	public void passwordLoginRefusals() throws Exception {
		UserActivity a = openLogin();
		// Checks run in order. An empty account is refused before the mode matters, then an empty
		// password, then "123", which is below the 6-character minimum. Only "wrong12" (7
		// characters) reaches the server.
		click(a, "tv_login_entrance_login_btn_gm");
		assertEquals("请输入账号", toast());
		toPasswordMode(a);
		type(a, "et_login_entrance_user_name_gm", PHONE);
		click(a, "tv_login_entrance_login_btn_gm");
		assertEquals("请输入密码", toast());
		type(a, "et_login_entrance_password_gm", "123");
		click(a, "tv_login_entrance_login_btn_gm");
		assertEquals("密码长度为6-16位", toast());
		type(a, "et_login_entrance_password_gm", "wrong12");
		click(a, "tv_login_entrance_login_btn_gm");
		waitFor("the refusal", () -> !events.isEmpty());
		assertEquals("账号或密码错误", toast());
		// The server's refusal shows a toast, sends one loginFailed event and leaves the screen
		// open.
		assertEquals("loginFailed:登录失败", events.get(0));
		assertFalse(a.isFinishing());
	}

	@Test
	public void codePanelLogin() throws Exception {
		UserActivity a = openLogin();
		assertEquals("密码登录", text(a, "tv_login_by_pwd_or_code_gm"));
		// In code mode the account field serves as the phone the code is sent to.
		sendAndTypeCode(a, "et_login_entrance_user_name_gm", PHONE, "cdb_login_by_v_code_send_button",
				"et_login_by_v_code_code_gm");
		click(a, "tv_login_entrance_login_btn_gm");
		assertLoggedIn(acc);
	}

	@Test
	public void codeLoginRefusals() throws Exception {
		UserActivity a = openLogin();
		// Sending with an empty phone is refused with a toast, and no code is stored.
		click(a, "cdb_login_by_v_code_send_button");
		assertEquals("请输入正确的手机号", toast());
		assertTrue(PlatformApi.codes.isEmpty());
		type(a, "et_login_entrance_user_name_gm", PHONE);
		click(a, "tv_login_entrance_login_btn_gm");
		// With a phone but no code typed, login is refused with a toast.
		assertEquals("请输入验证码", toast());
	}

	@Test
	public void registerThenLoggedIn() throws Exception {
		UserActivity a = openLogin();
		// The register link opens RegisterFragment, whose confirm button both sets the password
		// and logs in.
		click(a, "ll_login_entrance_register_guaimao");
		assertEquals("RegisterFragment", screen(a));
		assertEquals("完成设置并登录", text(a, "tv_register_confirm_button"));
		sendAndTypeCode(a, "et_register_new_user_name_gm", "13900000002", "cdb_register_verify_code_send_button",
				"et_register_verify_code_gm");
		type(a, "et_register_password_new_gm", "newpass1");
		click(a, "tv_register_confirm_button");
		// The new account must exist on the server before its login event is checked; it keeps the
		// password typed here.
		waitFor("the new account", () -> PlatformApi.findAccount("13900000002") != null);
		assertLoggedIn(PlatformApi.findAccount("13900000002"));
		assertEquals("newpass1", PlatformApi.findAccount("13900000002").password);
	}

	@Test
	public void registerRefusals() throws Exception {
		UserActivity a = openLogin();
		click(a, "ll_login_entrance_register_guaimao");
		// Sending without a phone is refused.
		click(a, "cdb_register_verify_code_send_button");
		assertEquals("请输入手机号", toast());
		sendAndTypeCode(a, "et_register_new_user_name_gm", "13900000002", "cdb_register_verify_code_send_button",
				"et_register_verify_code_gm");
		// "short" has 5 characters, one below the minimum.
		type(a, "et_register_password_new_gm", "short");
		click(a, "tv_register_confirm_button");
		assertEquals("密码长度为6-16位", toast());
		type(a, "et_register_password_new_gm", "newpass1");
		// Code "1" replaces the one sent, so the server refuses it and no notifier event follows.
		type(a, "et_register_verify_code_gm", "1");
		click(a, "tv_register_confirm_button");
		waitFor("the refusal", () -> "验证码错误".equals(toast()));
		assertTrue(events.isEmpty());
		Uri sms = Uri.parse("content://sms/");
		// The register screen watches the SMS content URI with exactly one observer.
		assertEquals(1, shadowOf(a.getContentResolver()).getContentObservers(sms).size());
		click(a, "rl_login_entrance_back_gm"); // the screen is gone, and so is its SMS watch
		assertEquals("LoginEntranceFragment", screen(a));
		// Leaving the screen removes that observer.
		assertTrue(shadowOf(a.getContentResolver()).getContentObservers(sms).isEmpty());
	}

	@Test
	public void forgottenPasswordResetsAndLogsIn() throws Exception {
		UserActivity a = openLogin();
		toPasswordMode(a);
		// Forget-password needs an account typed first.
		click(a, "tv_login_entrance_forget_password_gm");
		assertEquals("账号未填写,无法找回密码,请先填写账号", toast());
		type(a, "et_login_entrance_user_name_gm", PHONE);
		click(a, "tv_login_entrance_forget_password_gm");
		assertEquals("RegisterFragment", screen(a));
		// The typed account is carried into the reset screen's phone field.
		assertEquals(PHONE, text(a, "et_register_new_user_name_gm"));
		sendAndTypeCode(a, "et_register_new_user_name_gm", PHONE, "cdb_register_verify_code_send_button",
				"et_register_verify_code_gm");
		type(a, "et_register_password_new_gm", "renewed1");
		click(a, "tv_register_confirm_button");
		assertLoggedIn(acc);
		// The reset changes acc's password on the server and logs acc in.
		assertEquals("renewed1", acc.password);
	}

	@Test
	public void savedAccountsDropDown() throws Exception {
		// A second saved account makes two entries. Saved later, it is listed first in the
		// drop-down.
		PlatformApi.Account other = PlatformApi.addAccount("13900000003", "other12", "13900000003");
		saved(acc);
		User otherUser = saved(other);
		UserActivity a = openLogin();
		// With saved users, the special login screen comes first instead of the entrance.
		assertEquals("SpecialLoginFragment", screen(a));
		click(a, "tv_special_login_change_account");
		assertEquals("LoginEntranceFragment", screen(a));
		ListView list = savedAccounts(a);
		assertEquals(2, list.getAdapter().getCount());
		// Tapping entry 0 fills that account's phone into the account field.
		list.getAdapter().getView(0, null, list).performClick();
		assertEquals("13900000003", text(a, "et_login_entrance_user_name_gm"));
		list = savedAccounts(a);
		View first = list.getAdapter().getView(0, null, list);
		// The delete icon of entry 0, the other account, removes it from the saved users.
		first.findViewById(Config.getIdByName("iv_adapter_item_username_select_delete_guaimao")).performClick();
		assertFalse(FileUserInfoManager.getInstance().getUserList().contains(otherUser));
		// After the delete, the field falls back to the remaining account with an empty password,
		// so login is refused locally.
		assertEquals(PHONE, text(a, "et_login_entrance_user_name_gm"));
		assertEquals("", text(a, "et_login_entrance_password_gm")); // the deleted account's token is not used
		click(a, "tv_login_entrance_login_btn_gm");
		assertEquals("请输入密码", toast());
		list = savedAccounts(a);
		list.getAdapter().getView(0, null, list).performClick();
		// Choosing the saved account fills a masked password, and login then succeeds for acc with
		// no password typed.
		assertEquals("********", text(a, "et_login_entrance_password_gm"));
		click(a, "tv_login_entrance_login_btn_gm");
		assertLoggedIn(acc);
	}

	/** the drop-down list of saved accounts, opened */
	private static ListView savedAccounts(UserActivity a) {
		// Each call opens the drop-down again and reads the newest popup, so a list taken before a
		// change is not reused.
		click(a, "gm_rl_login_entrance_username_pull_info");
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return popup.getContentView().findViewById(Config.getIdByName("fragment_login_username_select_list"));
	}

	@Test
	public void specialLoginByTokenAfterCountdownThenChangeUserLogsInTheShownUser() throws Exception {
		saved(acc);
		UserActivity a = openLogin();
		assertEquals("SpecialLoginFragment", screen(a));
		// The special screen shows the saved phone and sends no event before its countdown ends.
		assertEquals(PHONE, text(a, "tv_special_login_by_already_count"));
		assertTrue(events.isEmpty());
		// Advancing the main looper 3 seconds lets the countdown finish and log in automatically.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertLoggedIn(acc);
		assertTrue(a.isFinishing());
		// Events are cleared so the second login is checked on its own.
		events.clear();
		// loginSwitch leads to a new login screen; for a saved user this is the change-user screen
		// listing the phone.
		GM.loginSwitch();
		idle();
		a = openLogin();
		assertEquals("ChangeUserLoginFragment", screen(a));
		assertEquals(PHONE, text(a, "tv_login_number_list_gm"));
		click(a, "tv_first_login_by_already_account_gm");
		assertLoggedIn(acc);
	}

	@Test
	public void specialLoginFailureGoesToTheEntrance() throws Exception {
		// The saved user's token is set to "expired" after saving, so the automatic login is
		// expected to fail.
		saved(acc).token = "expired";
		UserActivity a = openLogin();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitFor("the entrance", () -> "LoginEntranceFragment".equals(screen(a)));
		assertEquals("登录已失效，请重新登录", toast());
		// The entrance opens in password mode with the saved phone filled in, as the mode label
		// shows.
		assertEquals(PHONE, text(a, "et_login_entrance_user_name_gm"));
		assertEquals("验证码登录", text(a, "tv_login_by_pwd_or_code_gm"));
	}

	/** the SMS one-key button on the other-ways screen of a phone with this number */
	private void smsOneKey(UserActivity a, String phone) {
		// The phone's own number is what the one-key SMS login works from.
		shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(phone);
		click(a, "tv_login_by_otherways_btn_gm");
		assertEquals("OtherWaysLoginFragment", screen(a));
		// Cleared so that a null last message afterwards means this tap sent none.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		click(a, "rl_login_entrance_sms_login_container_guaimao");
	}

	@Test
	public void smsOneKeyLoginWithTheSavedAccount() throws Exception {
		saved(acc);
		UserActivity a = openLogin();
		click(a, "tv_special_login_change_account");
		smsOneKey(a, PHONE);
		assertLoggedIn(acc);
		// A number with a saved account logs in directly and sends no SMS.
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		assertTrue(a.isFinishing());
	}

	@Test
	public void smsOneKeyRegisterAndLogin() throws Exception {
		UserActivity a = openLogin();
		smsOneKey(a, "13700000004");
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		// The SMS goes to the number in the string resource gm_sms_phone_number.
		assertEquals(main.getString(Config.getStringByName("gm_sms_phone_number")), sms.getDestinationAddress());
		// receiveSms hands the text to PlatformApi as coming from this number. The sent intent
		// fired with RESULT_OK then tells the app the message went out.
		PlatformApi.receiveSms("13700000004", sms.getText());
		sms.getSentIntent().send(main, Activity.RESULT_OK, null);
		// 600 ms lets the register-success dialog appear; 500 ms after its confirm lets the login
		// finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		android.app.DialogFragment dialog = (android.app.DialogFragment) a.getFragmentManager()
				.findFragmentByTag("sms_register_success");
		dialog.getView().findViewById(Config.getIdByName("tv_one_key_register_success_confirm_guaimao")).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertLoggedIn(PlatformApi.findAccount("13700000004"));
	}

	/** Weibo and QQ open the platform's page (the outside app's sign-in stands there), which answers with a token */
	@Test
	public void qqAndWeiboLogin() throws Exception {
		UserActivity a = openLogin();
		click(a, "tv_login_by_otherways_btn_gm");
		click(a, "rl_login_entrance_weibo_login_container_guaimao");
		String page = shadowOf((WebView) view(a, "wv_third_login_content_guaimao")).getLastLoadedUrl();
		// Weibo opens the third-login page with type=2; back returns to the choices to pick QQ,
		// which uses type=1.
		assertTrue(page, page.startsWith(Config.getBaseUrl() + "thirdlogin?type=2&action=3"));
		click(a, "rl_login_entrance_back_gm");
		click(a, "rl_login_entrance_qq_login_container_guaimao");
		assertEquals("ThirdLoginFragment", screen(a));
		WebView web = view(a, "wv_third_login_content_guaimao");
		page = shadowOf(web).getLastLoadedUrl();
		assertTrue(page, page.startsWith(Config.getBaseUrl() + "thirdlogin?type=1&action=3"));
		// Requests the page with a name, as the outside sign-in would, without following the
		// redirect, to read the Location it answers with.
		HttpURLConnection c = (HttpURLConnection) new URL(page + "&name=someone").openConnection();
		c.setInstanceFollowRedirects(false);
		// Location may be relative, so it is resolved against the page URL.
		String next = new URL(new URL(page), c.getHeaderField("Location")).toString();
		// The web client must claim that URL by returning true; the login follows from it.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next));
		// thirdAccounts keys are type:name, so 1:someone is the QQ user named in the request.
		assertLoggedIn(PlatformApi.accounts.get(PlatformApi.thirdAccounts.get("1:someone")));
	}

	@Test
	public void quickLoginShowsTheNewAccount() throws Exception {
		UserActivity a = openLogin();
		// Quick login first shows tips; confirming them creates a guest account for this device.
		click(a, "tv_login_entrance_quick_login_btn_gm");
		assertEquals("TestUserInfoTipsFragment", screen(a));
		click(a, "tv_test_user_info_tips_confirm_guaimao");
		waitFor("the account screen", () -> "LoginAccountInfoShotFragment".equals(screen(a)));
		// The first device entry gives the key of the guest account.
		PlatformApi.Account guest = PlatformApi.accounts.get(PlatformApi.devices.values().iterator().next());
		assertLoggedIn(guest);
		// The account and password are shown to the user on this screen.
		assertEquals("登录账号：" + guest.account, text(a, "tv_login_account_info_detail_account_guaimao"));
		assertEquals("登录密码：" + guest.password, text(a, "tv_login_account_info_detail_password_guaimao"));
		// After 4 seconds the screen moves on to RegisterFragment, the bind step.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals("RegisterFragment", screen(a));
		click(a, "rl_login_entrance_back_gm"); // the bind skipped: logged in, the screen closes
		assertTrue(a.isFinishing());
		// Skipping the bind keeps the login: no loginCancel event is sent.
		assertFalse(events.stream().anyMatch(e -> e.startsWith("loginCancel")));
	}

	@Test
	public void leavingTheAccountScreenBeforeItsShotStopsIt() throws Exception {
		UserActivity a = openLogin();
		click(a, "tv_login_entrance_quick_login_btn_gm");
		click(a, "tv_test_user_info_tips_confirm_guaimao");
		waitFor("the account screen", () -> "LoginAccountInfoShotFragment".equals(screen(a)));
		// Back before the 4 seconds pass returns to the tips screen.
		a.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // no shot and no bind step for a page gone
		assertEquals("TestUserInfoTipsFragment", screen(a));
	}

	@Test
	public void noticeReceiversTakeNoOtherAppsBroadcasts() throws Exception {
		openLogin();
		// Receivers registered on the application for the action "caveat".
		List<ShadowApplication.Wrapper> notices = shadowOf(main.getApplication()).getRegisteredReceivers().stream()
				.filter(w -> w.intentFilter.hasAction("caveat")).collect(Collectors.toList());
		assertEquals(2, notices.size()); // the platform's and the login screen's
		// Each must carry RECEIVER_NOT_EXPORTED, so broadcasts from other apps don't reach them.
		assertTrue(notices.stream().allMatch(w -> (w.flags & Context.RECEIVER_NOT_EXPORTED) != 0));
	}

	@Test
	public void protocolAndCustomerService() throws Exception {
		UserActivity a = openLogin();
		click(a, "gm_fragment_login_entrance_read_protocol");
		assertEquals("ProtocolLoginFragment", screen(a));
		click(a, "rl_login_entrance_back_gm");
		assertEquals("LoginEntranceFragment", screen(a));
		// The customer-service entry opens the support window; lastOpenTitle records the title it
		// was opened with.
		click(a, "gm_ll_user_center_main_function_customer_service");
		assertEquals("星河客服", Unicorn.lastOpenTitle);
	}
}
