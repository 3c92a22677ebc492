/*
 * Stand-in for the platform API server that the SDK's HttpProxy talks to (the sign-in and billing service, which
 * can't be had here), and for the game's server-list address (GMConfig.xml gameinfo@gssServerListUrl). Plain Java,
 * state in memory: accounts with password, phone and verify code, tokens and sids, coupons, messages, gifts, VIP,
 * activities, orders. Every answer is worked out from the request and this state. The verify codes it "sends" are
 * kept in {@link #codes}; the public static setters are for tests.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlatformApi implements HttpHandler {

	/** growth needed for VIP levels 0..10 */
	private static final int[] VIP_GROWTH = {0, 100, 500, 1000, 3000, 5000, 10000, 20000, 50000, 100000, 200000};
	private static final SecureRandom RANDOM = new SecureRandom();

	public static class Account {
		public String uid;
		public String account;
		public String password = "";
		public String phone = "";
		public String nickname = "";
		public String token;
		public double coins;
		public int points;
		public int growth;
		public String realName = "";
		public String idCard = "";
		public String gameLevel = "";
		public String roleName = "";
		public String serverId = "";
		public final Set<String> roleStatus = new HashSet<>();
		public final List<Coupon> coupons = new ArrayList<>();
		public final List<Message> messages = new ArrayList<>();
		public final List<VipGift> vipGifts = new ArrayList<>();
		/** gift id → the gift code this account got */
		public final Map<String, String> giftCodes = new HashMap<>();
	}

	public static class Coupon {
		public String id;
		public String name;
		public double deductAmount;
		public double needAmount;
		public String endTime;
		public int daysLeft;
		public boolean received;
		public boolean used;
		public boolean platformSend;
	}

	public static class Message {
		public String id;
		public String title;
		public String content;
		public String link;
		public int type;
		public boolean read;
	}

	public static class VipGift {
		public String title;
		public String type;
		public String endDate;
		public int vipLevel;
		public boolean platformSend;
		public boolean shown;
	}

	public static class Activity {
		public int id;
		public String title;
		public String url;
	}

	public static class Gift {
		public String id;
		public String title;
		public String content;
	}

	public static class Order {
		public String orderId;
		public String way;
		public double coins;
		public double amount;
		public String couponId;
		public String itemName;
		public String developerInfo;
		public String serverId;
		public String roleId;
		public boolean paid;
	}

	// ---- state (static so that tests reach it) ----
	public static final Map<String, Account> accounts = new LinkedHashMap<>();
	/** token → uid */
	public static final Map<String, String> tokens = new HashMap<>();
	/** sid → uid */
	public static final Map<String, String> sessions = new HashMap<>();
	/** phone → the verify code last "sent" to it */
	public static final Map<String, String> codes = new HashMap<>();
	/** one-key register: "<7-digit password>#<guid>" of an SMS that reached the platform's number → uid */
	public static final Map<String, String> smsPasswords = new HashMap<>();
	/** third-party account ("1:" QQ, "2:" Weibo, then its id) → uid */
	public static final Map<String, String> thirdAccounts = new HashMap<>();
	/** device → uid of the trial account made on it */
	public static final Map<String, String> devices = new HashMap<>();
	public static final List<Order> orders = new ArrayList<>();
	public static final List<Activity> activities = new ArrayList<>();
	public static final List<Gift> gifts = new ArrayList<>();
	/** the game's server list (id → name) that /serverlist answers */
	public static final Map<String, String> servers = new LinkedHashMap<>();
	/** the actions asked of /api/, in the order they came (for tests) */
	public static final List<String> actions = new java.util.concurrent.CopyOnWriteArrayList<>();
	/** the parameters of each heartbeat, in the order they came (for tests) */
	public static final List<Map<String, String>> heartbeats = new java.util.concurrent.CopyOnWriteArrayList<>();

	public static int latestVersionCode;
	public static String downloadUrl = "";
	public static boolean hasBanner;
	public static String bannerWidth = "";
	public static String bannerHeight = "";
	public static String bannerLink = "";
	public static String heartbeatEventType;
	public static String heartbeatEventTitle;
	public static String heartbeatEventMessage;
	/** real-name rule: 0 none, 1 remind (three times), 2 must bind, 3 must bind before paying */
	public static int forcedVerified;
	public static boolean bindPhoneAfterPay;

	private static int nextUid = 10001;
	private static int nextId = 1;

	// ---- test setters ----

	public static synchronized void reset() {
		accounts.clear();
		tokens.clear();
		sessions.clear();
		codes.clear();
		smsPasswords.clear();
		thirdAccounts.clear();
		devices.clear();
		orders.clear();
		activities.clear();
		gifts.clear();
		servers.clear();
		actions.clear();
		heartbeats.clear();
		latestVersionCode = 0;
		downloadUrl = "";
		hasBanner = false;
		setHeartbeatEvent(null, null, null);
		forcedVerified = 0;
		bindPhoneAfterPay = false;
	}

	/** an account that logs in with this name (or phone) and password */
	public static synchronized Account addAccount(String account, String password, String phone) {
		Account a = newAccount(account);
		a.password = password;
		a.phone = phone == null ? "" : phone;
		return a;
	}

	public static synchronized Account findAccount(String accountOrPhone) {
		for (Account a : accounts.values()) {
			if (a.account.equals(accountOrPhone) || (!a.phone.isEmpty() && a.phone.equals(accountOrPhone))) {
				return a;
			}
		}
		return null;
	}

	public static synchronized void setCoins(String uid, double coins) {
		accounts.get(uid).coins = coins;
	}

	public static synchronized void setPoints(String uid, int points) {
		accounts.get(uid).points = points;
	}

	public static synchronized void setGrowth(String uid, int growth) {
		accounts.get(uid).growth = growth;
	}

	/** received false: sent by the platform, the user gets it through user.platform_gifts */
	public static synchronized Coupon addCoupon(String uid, String name, double deduct, double need, int daysLeft,
			boolean received) {
		Coupon c = new Coupon();
		c.id = String.valueOf(nextId++);
		c.name = name;
		c.deductAmount = deduct;
		c.needAmount = need;
		c.daysLeft = daysLeft;
		c.endTime = day(daysLeft);
		c.received = received;
		c.platformSend = !received;
		accounts.get(uid).coupons.add(c);
		return c;
	}

	/** type as MessageIconView shows it: 0 notice … 4 activity, 5 VIP, 60-64 reminders */
	public static synchronized Message addMessage(String uid, int type, String title, String content, String link) {
		Message m = new Message();
		m.id = String.valueOf(nextId++);
		m.title = title;
		m.content = content;
		m.link = link == null ? "" : link;
		m.type = type;
		accounts.get(uid).messages.add(m);
		return m;
	}

	public static synchronized VipGift addVipGift(String uid, String title, String type, int vipLevel, boolean platformSend) {
		VipGift g = new VipGift();
		g.title = title;
		g.type = type;
		g.vipLevel = vipLevel;
		g.endDate = day(7);
		g.platformSend = platformSend;
		accounts.get(uid).vipGifts.add(g);
		return g;
	}

	public static synchronized Activity addActivity(String title, String url) {
		Activity a = new Activity();
		a.id = nextId++;
		a.title = title;
		a.url = url;
		activities.add(a);
		return a;
	}

	public static synchronized Gift addGift(String title, String content) {
		Gift g = new Gift();
		g.id = String.valueOf(nextId++);
		g.title = title;
		g.content = content;
		gifts.add(g);
		return g;
	}

	public static synchronized void setNewVersion(int versionCode, String url) {
		latestVersionCode = versionCode;
		downloadUrl = url;
	}

	public static synchronized void setBanner(String width, String height, String link) {
		hasBanner = true;
		bannerWidth = width;
		bannerHeight = height;
		bannerLink = link;
	}

	/** type "1" warning / "2" ban; null for none */
	public static synchronized void setHeartbeatEvent(String type, String title, String message) {
		heartbeatEventType = type;
		heartbeatEventTitle = title;
		heartbeatEventMessage = message;
	}

	/**
	 * An SMS that reached the platform's number from this phone: "1#"/"2#" + 7-digit password # ip # promote #
	 * game id # imei # mac # guid (OtherWaysLoginFragment.generateSMSContent). The phone's account (made if
	 * new) may then log in once with that password from the device of that guid.
	 */
	public static synchronized void receiveSms(String fromPhone, String content) {
		String[] parts = content.split("#", -1);
		if (parts.length < 8 || !parts[1].matches("\\d{7}")) {
			return;
		}
		Account a = findAccount(fromPhone);
		if (a == null) {
			a = newAccount(fromPhone);
			a.phone = fromPhone;
		}
		smsPasswords.put(parts[1] + "#" + parts[7], a.uid);
	}

	public static synchronized void addServer(String id, String name) {
		servers.put(id, name);
	}

	// ---- HTTP ----

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> p = params(exchange);
		String path = exchange.getRequestURI().getPath();
		Answer answer;
		synchronized (PlatformApi.class) {
			if (path.endsWith("/thirdlogin")) {
				answer = thirdLogin(p);
			} else if (path.endsWith("/paybill")) {
				answer = paybill(p);
			} else {
				answer = dispatch(p.get("action") == null ? "" : p.get("action"), p);
			}
		}
		exchange.getResponseHeaders().set("Content-Type", answer.contentType);
		if (answer.location != null) {
			exchange.getResponseHeaders().set("Location", answer.location);
		}
		LocalServer.send(exchange, answer.code, answer.body.getBytes(StandardCharsets.UTF_8));
	}

	/** gameinfo@gssServerListUrl: ?v=<version name>&a=<app id> */
	public static void serveServerList(HttpExchange exchange) throws IOException {
		Map<String, String> p = params(exchange);
		List<Object> list = new ArrayList<>();
		synchronized (PlatformApi.class) {
			for (Map.Entry<String, String> e : servers.entrySet()) {
				list.add(obj("id", e.getKey(), "name", e.getValue()));
			}
		}
		String body = json(obj("app_id", p.get("a"), "version", p.get("v"), "list", list));
		LocalServer.send(exchange, 200, body.getBytes(StandardCharsets.UTF_8));
	}

	private static Answer dispatch(String action, Map<String, String> p) {
		actions.add(action);
		switch (action) {
			case "system.heartbeat":
				return heartbeat(p);
			case "system.update_role":
				return updateRole(p);
			case "system.check_version":
				return checkVersion(p);
			case "system.banner":
				return banner();
			case "system.activate":
			case "system.page_log":
				return ok(obj());
			case "system.login_config":
				// the login ways offered (AppInfoUtils: quick,qq,weibo,sms)
				return ok(obj("login_types", "quick,qq,weibo,sms", "forcedVerified", forcedVerified, "remindTimes", 3));
			case "system.cs_info":
				return ok(obj("contents", ""));
			case "user.send_code":
				return sendCode(p);
			case "user.register":
				return register(p);
			case "user.reset_password":
				return resetPassword(p);
			case "user.login":
				return login(p);
			case "user.login_by_token":
				return loginAs(tokens.get(str(p, "token")), "登录已失效，请重新登录");
			case "user.login_by_code":
				return loginByCode(p);
			case "user.login_by_sms":
				return loginAs(smsPasswords.remove(str(p, "password") + "#" + str(p, "guid")), "短信尚未送达，请稍后再试");
			case "user.login_by_uid":
				return loginByUid(p);
			case "user.check_device":
				return checkDevice(p);
			case "user.logout":
				sessions.remove(str(p, "sid"));
				return ok(obj());
			case "user.info":
				return userInfo(p);
			case "user.bind_phone":
				return bindPhone(p);
			case "user.bind_id_card":
				return bindIdCard(p);
			case "user.bindinfo":
				return bindInfo();
			case "user.tips":
				return tips(p);
			case "user.update_level":
				return updateLevel(p);
			case "user.platform_gifts":
				return platformGifts(p);
			case "coupon.list":
				return couponList(p);
			case "message.list":
				return messageList(p);
			case "message.read":
				return messageRead(p);
			case "message.read_all":
				return messageReadAll(p);
			case "activity.list":
				return activityList(p);
			case "gift.list":
				return giftList(p);
			case "vip.info":
				return vipInfo(p);
			case "vip.gift_list":
				return vipGiftList(p);
			case "order.create":
				return orderCreate(p);
			case "order.pay":
				return orderPay(p);
			default:
				return fail("未知的请求：" + action);
		}
	}

	// ---- web pages ----

	/**
	 * ThirdLoginFragment's page (thirdlogin?type=1 QQ / 2 Weibo&action=3 login / 4 bind&game_id[&sid]): in place of
	 * the third party's sign-in it asks for the QQ / Weibo account, then redirects to thirdlogin?token=<the
	 * platform token of the account it signs in or binds>, which the fragment picks up.
	 */
	private static Answer thirdLogin(Map<String, String> p) {
		String type = str(p, "type");
		String action = str(p, "action");
		String name = str(p, "name").trim();
		if (!type.matches("[12]") || !action.matches("[34]")) {
			return page("参数错误");
		}
		if (name.isEmpty()) {
			return page("<form method=\"get\" action=\"thirdlogin\"><p>" + ("1".equals(type) ? "QQ" : "微博")
					+ ("3".equals(action) ? "登录" : "绑定") + "</p><input name=\"name\" placeholder=\"账号\">"
					+ hidden("type", type) + hidden("action", action) + hidden("game_id", str(p, "game_id"))
					+ hidden("sid", str(p, "sid")) + "<button type=\"submit\">授权</button></form>");
		}
		Account a;
		if ("4".equals(action)) {
			a = bySid(p);
			if (a == null) {
				return page("登录已失效，请重新登录");
			}
			String owner = thirdAccounts.get(type + ":" + name);
			if (owner != null && !owner.equals(a.uid)) {
				return page("该账号已绑定其他账号");
			}
			thirdAccounts.put(type + ":" + name, a.uid);
		} else {
			a = thirdAccount(type, name);
		}
		Answer redirect = new Answer(302, "text/html; charset=utf-8", "");
		redirect.location = "thirdlogin?token=" + a.token;
		return redirect;
	}

	/** Config.getPaybill(): the coin top-up page; this stand-in shows the balance and takes no payment */
	private static Answer paybill(Map<String, String> p) {
		Account a = bySid(p);
		if (a == null) {
			return page("登录已失效，请重新登录");
		}
		return page("<p>账号：" + escape(a.account) + "</p><p>猫币余额：" + number(a.coins) + "</p><p>暂不支持充值</p>");
	}

	private static String hidden(String name, String value) {
		return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + escape(value) + "\">";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	// ---- system ----

	private static Answer heartbeat(Map<String, String> p) {
		heartbeats.add(p);
		Map<String, Object> data = obj();
		if (heartbeatEventType != null && account(tokens.get(str(p, "token"))) != null) {
			data.put("event_type", heartbeatEventType);
			data.put("event_data_title", heartbeatEventTitle);
			data.put("event_data_message", heartbeatEventMessage);
		}
		return ok(data);
	}

	private static Answer updateRole(Map<String, String> p) {
		Account a = account(tokens.get(str(p, "token")));
		if (a == null) {
			return fail("请先登录");
		}
		String status = str(p, "status");
		a.roleStatus.add(status);
		if ("3".equals(status)) {
			a.gameLevel = str(p, "game_level");
			a.roleName = str(p, "role_name");
			a.serverId = str(p, "server_id");
		}
		return ok(obj());
	}

	private static Answer checkVersion(Map<String, String> p) {
		boolean newer = latestVersionCode > Integer.parseInt(str(p, "version_code"));
		return ok(obj("hasNewVersion", newer, "downloadUrl", newer ? downloadUrl : "", "qq_login_type", "0", "pay_type", "0"));
	}

	private static Answer banner() {
		if (!hasBanner) {
			return ok(obj("hasBanner", false));
		}
		return ok(obj("hasBanner", true, "banner_w", bannerWidth, "banner_h", bannerHeight, "link_url", bannerLink));
	}

	// ---- accounts ----

	private static Answer sendCode(Map<String, String> p) {
		String phone = str(p, "phone");
		String type = str(p, "type");
		Account owner = findAccount(phone);
		if ("register".equals(type) && owner != null) {
			return fail("该手机号已注册，请直接登录");
		}
		if ("reset".equals(type) && owner == null) {
			return fail("该手机号尚未注册");
		}
		if ("bind".equals(type) && owner != null) {
			return fail("该手机号已绑定其他账号");
		}
		String code = String.valueOf(100000 + RANDOM.nextInt(900000));
		codes.put(phone, code);
		return ok(obj("firstNum", code.substring(0, 1)));
	}

	/** the code last sent to the phone, used up on a match */
	private static boolean takeCode(String phone, String code) {
		if (code.isEmpty() || !code.equals(codes.get(phone))) {
			return false;
		}
		codes.remove(phone);
		return true;
	}

	private static Answer register(Map<String, String> p) {
		String phone = str(p, "phone");
		String password = str(p, "password");
		if (findAccount(phone) != null) {
			return fail("该手机号已注册，请直接登录");
		}
		if (!takeCode(phone, str(p, "code"))) {
			return fail("验证码错误");
		}
		Account a = newAccount(phone);
		a.phone = phone;
		a.password = password;
		return loginAs(a.uid, null);
	}

	private static Answer resetPassword(Map<String, String> p) {
		String phone = str(p, "phone");
		String password = str(p, "password");
		Account a = findAccount(phone);
		if (a == null) {
			return fail("该手机号尚未注册");
		}
		if (!takeCode(phone, str(p, "code"))) {
			return fail("验证码错误");
		}
		a.password = password;
		tokens.remove(a.token);
		a.token = newToken(a.uid);
		return ok(obj());
	}

	private static Answer login(Map<String, String> p) {
		Account a = findAccount(str(p, "account"));
		if (a == null || a.password.isEmpty() || !a.password.equals(str(p, "password"))) {
			return fail("账号或密码错误");
		}
		return loginAs(a.uid, null);
	}

	private static Answer loginByCode(Map<String, String> p) {
		String phone = str(p, "phone");
		if (!takeCode(phone, str(p, "code"))) {
			return fail("验证码错误");
		}
		Account a = findAccount(phone);
		if (a == null) {
			a = newAccount(phone);
			a.phone = phone;
		}
		return loginAs(a.uid, null);
	}

	/** the account of a QQ (type "1") or Weibo ("2") user, made on first use */
	private static Account thirdAccount(String type, String id) {
		Account a = account(thirdAccounts.get(type + ":" + id));
		if (a == null) {
			a = newAccount(("1".equals(type) ? "qq_" : "wb_") + id);
			a.nickname = ("1".equals(type) ? "QQ用户" : "微博用户") + a.uid;
			thirdAccounts.put(type + ":" + id, a.uid);
		}
		return a;
	}

	/** the device's trial account; an empty uid makes a new one, whose answer carries its password */
	private static Answer loginByUid(Map<String, String> p) {
		String uid = str(p, "uid");
		if (uid.isEmpty()) {
			Account a = newAccount("");
			a.account = "yx_" + a.uid;
			a.password = md5(a.token).substring(0, 8);
			devices.put(str(p, "device_no"), a.uid);
			return ok(user(a, newSession(a.uid), a.password));
		}
		return loginAs(uid, null);
	}

	private static Answer checkDevice(Map<String, String> p) {
		String uid = devices.get(str(p, "device_no"));
		return ok(obj("status", uid != null, "last_uid", uid == null ? "" : uid));
	}

	/** a new session for the account: its user info with a fresh sid */
	private static Answer loginAs(String uid, String failure) {
		Account a = account(uid);
		if (a == null) {
			return fail(failure);
		}
		return ok(user(a, newSession(uid), null));
	}

	private static String newSession(String uid) {
		String sid = md5(uid + System.nanoTime() + RANDOM.nextLong());
		sessions.put(sid, uid);
		return sid;
	}

	private static Answer userInfo(Map<String, String> p) {
		Account a = bySid(p);
		return a == null ? fail("登录已失效，请重新登录") : ok(user(a, str(p, "sid"), null));
	}

	private static Answer bindPhone(Map<String, String> p) {
		Account a = bySid(p);
		if (a == null) {
			return fail("登录已失效，请重新登录");
		}
		String phone = str(p, "phone");
		String password = str(p, "password");
		Account owner = findAccount(phone);
		if (owner != null && owner != a) {
			return fail("该手机号已绑定其他账号");
		}
		if (!takeCode(phone, str(p, "code"))) {
			return fail("验证码错误");
		}
		a.phone = phone;
		a.password = password;
		return ok(user(a, str(p, "sid"), null));
	}

	/** the answer carries its own status/errortext (BindIdCardResultEntity) */
	private static Answer bindIdCard(Map<String, String> p) {
		Account a = bySid(p);
		if (a == null) {
			return fail("登录已失效，请重新登录");
		}
		String name = str(p, "real_name");
		String idNo = str(p, "id_card").toUpperCase();
		String phone = str(p, "phone");
		String error = null;
		if (!phone.isEmpty()) {
			Account owner = findAccount(phone);
			if (owner != null && owner != a) {
				error = "该手机号已绑定其他账号";
			} else if (!takeCode(phone, str(p, "code"))) {
				error = "验证码错误";
			}
		}
		if (error != null) {
			return ok(obj("status", false, "errortext", error));
		}
		a.realName = name;
		a.idCard = idNo;
		if (!phone.isEmpty()) {
			a.phone = phone;
		}
		return ok(obj("status", true, "errortext", ""));
	}

	/** whether the game offers phone binding after a purchase (bindType 2); PurchaseManager sends no sid */
	private static Answer bindInfo() {
		return ok(obj("isOpenBind", bindPhoneAfterPay, "bindType", bindPhoneAfterPay ? 2 : 0));
	}

	private static Answer tips(Map<String, String> p) {
		Account a = bySid(p);
		if (a == null) {
			return fail("登录已失效，请重新登录");
		}
		boolean newMsg = false;
		for (Message m : a.messages) {
			newMsg |= !m.read;
		}
		int expiring = 0;
		for (Coupon c : a.coupons) {
			if (c.received && !c.used && expiring(c)) {
				expiring++;
			}
		}
		return ok(obj("has_new_msg", newMsg, "invalid_coupon_count", String.valueOf(expiring)));
	}

	private static Answer updateLevel(Map<String, String> p) {
		Account a = bySid(p);
		if (a == null) {
			return fail("登录已失效，请重新登录");
		}
		a.gameLevel = str(p, "level");
		return ok(obj());
	}

	/** coupons and gifts the platform sent that the user has not had yet; receive=1 hands them over */
	private static Answer platformGifts(Map<String, String> p) {
		Account a = bySid(p);
		if (a == null) {
			return fail("登录已失效，请重新登录");
		}
		boolean receive = "1".equals(p.get("receive"));
		List<Object> couponList = new ArrayList<>();
		for (Coupon c : a.coupons) {
			if (c.platformSend && !c.received) {
				c.received = receive;
				couponList.add(coupon(c));
			}
		}
		List<Object> giftList = new ArrayList<>();
		for (VipGift g : a.vipGifts) {
			if (g.platformSend && !g.shown) {
				g.shown = receive;
				giftList.add(vipGift(g));
			}
		}
		return ok(obj("coupon_list", couponList, "gift_list", giftList));
	}

	// ---- coupons, messages, activities, gifts, VIP ----

	private static Answer couponList(Map<String, String> p) {
		Account a = bySid(p);
		if (a == null) {
			return fail("登录已失效，请重新登录");
		}
		List<Object> list = new ArrayList<>();
		int waiting = 0;
		for (Coupon c : a.coupons) {
			if (!c.received) {
				waiting++;
			} else if (!c.used) {
				list.add(coupon(c));
			}
		}
		return ok(obj("list", list, "wait_to_get_coupon", String.valueOf(waiting)));
	}

	private static Answer messageList(Map<String, String> p) {
		Account a = bySid(p);
		if (a == null) {
			return fail("登录已失效，请重新登录");
		}
		List<Object> list = new ArrayList<>();
		for (Message m : a.messages) {
			list.add(obj("msg_id", m.id, "title", m.title, "content", m.content, "msg_link", m.link,
					"msg_type", m.type));
		}
		return ok(obj("list", list));
	}

	private static Answer messageRead(Map<String, String> p) {
		Account a = bySid(p);
		if (a == null) {
			return fail("登录已失效，请重新登录");
		}
		for (Message m : a.messages) {
			if (m.id.equals(str(p, "msg_id"))) {
				m.read = true;
				return ok(obj());
			}
		}
		return fail("消息不存在");
	}

	private static Answer messageReadAll(Map<String, String> p) {
		Account a = bySid(p);
		if (a == null) {
			return fail("登录已失效，请重新登录");
		}
		for (Message m : a.messages) {
			m.read = true;
		}
		return ok(obj());
	}

	private static Answer activityList(Map<String, String> p) {
		if (bySid(p) == null) {
			return fail("登录已失效，请重新登录");
		}
		List<Object> list = new ArrayList<>();
		for (Activity a : activities) {
			list.add(obj("id", a.id, "title", a.title, "more_url", a.url));
		}
		return ok(obj("list", list));
	}

	/** the game's gifts, each with the code this account gets for it */
	private static Answer giftList(Map<String, String> p) {
		Account a = bySid(p);
		if (a == null) {
			return fail("登录已失效，请重新登录");
		}
		List<Object> list = new ArrayList<>();
		for (Gift g : gifts) {
			if (!a.giftCodes.containsKey(g.id)) {
				a.giftCodes.put(g.id, md5(a.uid + g.id + RANDOM.nextLong()).substring(0, 12).toUpperCase());
			}
			list.add(obj("gift_title", g.title, "gift_content", g.content,
					"gift_code", a.giftCodes.get(g.id)));
		}
		return ok(obj("list", list));
	}

	private static int vipLevel(Account a) {
		int level = 0;
		while (level + 1 < VIP_GROWTH.length && a.growth >= VIP_GROWTH[level + 1]) {
			level++;
		}
		return level;
	}

	private static Answer vipInfo(Map<String, String> p) {
		Account a = bySid(p);
		if (a == null) {
			return fail("登录已失效，请重新登录");
		}
		int level = vipLevel(a);
		int week = 0;
		int upgrade = 0;
		for (VipGift g : a.vipGifts) {
			week += "week".equals(g.type) ? 1 : 0;
			upgrade += "upgrade".equals(g.type) ? 1 : 0;
		}
		return ok(obj("growth", String.valueOf(a.growth), "vip_level", String.valueOf(level),
				"vip_growth", String.valueOf(VIP_GROWTH[level]),
				"next_vip_growth", String.valueOf(VIP_GROWTH[Math.min(level + 1, VIP_GROWTH.length - 1)]),
				"wait_to_get_vip_gift", String.valueOf(a.vipGifts.size()),
				"wait_to_get_week_vip_gift", String.valueOf(week), "vip_activity_count", String.valueOf(activities.size()),
				"wait_to_get_upgrade_vip_gift", String.valueOf(upgrade)));
	}

	private static Answer vipGiftList(Map<String, String> p) {
		Account a = bySid(p);
		if (a == null) {
			return fail("登录已失效，请重新登录");
		}
		List<Object> list = new ArrayList<>();
		for (VipGift g : a.vipGifts) {
			list.add(vipGift(g));
		}
		return ok(obj("list", list));
	}

	// ---- orders ----

	/** the account's coupon of this id, or null ("0" = none) */
	private static Coupon chooseCoupon(Account a, String couponId) {
		for (Coupon c : a.coupons) {
			if (c.id.equals(couponId)) {
				return c;
			}
		}
		return null;
	}

	private static Order newOrder(Account a, Map<String, String> p, String way, double coins, Coupon coupon) {
		Order o = new Order();
		o.orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (nextId++);
		o.way = way;
		o.coins = coins;
		o.amount = coupon == null ? coins : Math.max(0, coins - coupon.deductAmount);
		o.couponId = coupon == null ? "0" : coupon.id;
		o.itemName = str(p, "item_name");
		o.developerInfo = str(p, "developerinfo");
		o.serverId = p.containsKey("server_id") ? str(p, "server_id") : str(p, "serverid");
		o.roleId = str(p, "roleid");
		orders.add(o);
		return o;
	}

	private static double coins(Map<String, String> p) {
		try {
			return Double.parseDouble(str(p, "coins"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** an unpaid order for the pay channel (ipaynow: 12 alipay, 13 wechat, 11 unionpay) */
	private static Answer orderCreate(Map<String, String> p) {
		Account a = bySid(p);
		if (a == null) {
			return fail("登录已失效，请重新登录");
		}
		String channel = str(p, "payChannelType");
		Order o = newOrder(a, p, "channel" + channel, coins(p), chooseCoupon(a, str(p, "pay_coupon_id")));
		Map<String, Object> params = obj("appId", str(p, "game_id"), "mhtOrderNo", o.orderId, "mhtOrderName", o.itemName,
				"mhtOrderType", "01", "mhtCurrencyType", "156", "mhtOrderAmt", (int) Math.round(o.amount * 100),
				"mhtOrderDetail", o.itemName, "funcode", "WP001", "mhtOrderStartTime", o.orderId.substring(0, 14),
				"notifyUrl", "", "mhtCharset", "UTF-8", "payChannelType", channel, "mhtSignType", "MD5");
		return ok(obj("order_id", o.orderId, "channel_order_info", obj("params", params)));
	}

	/** pays with the platform coins: over the balance it fails */
	private static Answer orderPay(Map<String, String> p) {
		Account a = bySid(p);
		if (a == null) {
			return fail("登录已失效，请重新登录");
		}
		Coupon coupon = chooseCoupon(a, str(p, "pay_coupon_id"));
		double coins = coins(p);
		double amount = coupon == null ? coins : Math.max(0, coins - coupon.deductAmount);
		if (amount > a.coins) {
			return fail("猫币余额不足，请先充值");
		}
		Order o = newOrder(a, p, "coins", coins, coupon);
		a.coins -= amount;
		if (coupon != null) {
			coupon.used = true;
		}
		o.paid = true;
		return ok(obj("order_id", o.orderId, "coins", number(a.coins)));
	}

	// ---- answers ----

	/** User's fields; the password only for a trial account just made, which the user is shown once */
	private static Map<String, Object> user(Account a, String sid, String newPassword) {
		int couponCount = 0;
		int couponAll = 0;
		boolean newGift = false;
		for (Coupon c : a.coupons) {
			couponCount += c.received && !c.used ? 1 : 0;
			couponAll += c.used ? 0 : 1;
			newGift |= !c.received;
		}
		for (VipGift g : a.vipGifts) {
			newGift |= g.platformSend && !g.shown;
		}
		boolean newMsg = false;
		for (Message m : a.messages) {
			newMsg |= !m.read;
		}
		String encrypted = a.phone.length() == 11 ? a.phone.substring(0, 3) + "****" + a.phone.substring(7) : "";
		Map<String, Object> user = obj("uid", a.uid, "sid", sid, "token", a.token, "account", a.account,
				"nickname", a.nickname, "phone", a.phone, "encrypt_phone", encrypted, "avatar_url", "",
				"coins", number(a.coins), "user_point", String.valueOf(a.points),
				"pay_coupon_count", String.valueOf(couponCount), "pay_coupon_count_all", String.valueOf(couponAll),
				"vip_level", String.valueOf(vipLevel(a)), "need_bind", a.phone.isEmpty(),
				"need_bind_idcard", a.idCard.isEmpty(), "idcard_name", a.realName, "idcard_no", a.idCard,
				"has_new_msg", newMsg, "has_new_giftbox", newGift, "has_discount", couponCount > 0);
		if (newPassword != null) {
			user.put("password", newPassword);
		}
		return user;
	}

	private static Map<String, Object> coupon(Coupon c) {
		return obj("pay_coupon_id", c.id, "pay_coupon_name", c.name, "deduct_amount", c.deductAmount,
				"need_amount", c.needAmount, "end_time", c.endTime, "is_expiring", expiring(c), "has_get", c.received);
	}

	private static boolean expiring(Coupon c) {
		return c.daysLeft <= 3;
	}

	private static Map<String, Object> vipGift(VipGift g) {
		return obj("gift_title", g.title, "gift_type", g.type, "end_date", g.endDate,
				"vip_level", String.valueOf(g.vipLevel), "is_platform_send", g.platformSend,
				"get_status", "0");
	}

	/** HttpProxy reads a 200 answer's keys as the result's fields */
	private static Answer ok(Object data) {
		return new Answer(200, "application/json; charset=utf-8", json(data));
	}

	/** any other status is a failure whose "errortext" the user sees */
	private static Answer fail(String message) {
		return new Answer(400, "application/json; charset=utf-8", json(obj("errortext", message)));
	}

	private static Answer page(String html) {
		return new Answer(200, "text/html; charset=utf-8", "<html><body>" + html + "</body></html>");
	}

	private static final class Answer {
		final int code;
		final String contentType;
		final String body;
		String location;

		Answer(int code, String contentType, String body) {
			this.code = code;
			this.contentType = contentType;
			this.body = body;
		}
	}

	// ---- helpers ----

	private static Account newAccount(String name) {
		Account a = new Account();
		a.uid = String.valueOf(nextUid++);
		a.account = name;
		a.token = newToken(a.uid);
		accounts.put(a.uid, a);
		return a;
	}

	private static String newToken(String uid) {
		String token = md5("token" + uid + System.nanoTime() + RANDOM.nextLong());
		tokens.put(token, uid);
		return token;
	}

	private static Account account(String uid) {
		return uid == null ? null : accounts.get(uid);
	}

	private static Account bySid(Map<String, String> p) {
		return account(sessions.get(str(p, "sid")));
	}

	private static String str(Map<String, String> p, String key) {
		return p.get(key) == null ? "" : p.get(key);
	}

	private static String number(double d) {
		return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
	}

	private static String day(int fromToday) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
	}

	private static String md5(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> p = new HashMap<>();
		parseForm(exchange.getRequestURI().getRawQuery(), p);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = exchange.getRequestBody()) {
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0; ) {
				body.write(buf, 0, n);
			}
		}
		parseForm(new String(body.toByteArray(), StandardCharsets.UTF_8), p);
		return p;
	}

	private static void parseForm(String form, Map<String, String> into) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static Map<String, Object> obj(Object... keysAndValues) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			m.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return m;
	}

	private static String json(Object o) {
		StringBuilder sb = new StringBuilder();
		writeJson(o, sb);
		return sb.toString();
	}

	private static void writeJson(Object o, StringBuilder sb) {
		if (o == null) {
			sb.append("null");
		} else if (o instanceof Number || o instanceof Boolean) {
			sb.append(o);
		} else if (o instanceof Map) {
			sb.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				sb.append(first ? "" : ",");
				first = false;
				writeJson(String.valueOf(e.getKey()), sb);
				sb.append(':');
				writeJson(e.getValue(), sb);
			}
			sb.append('}');
		} else if (o instanceof List) {
			sb.append('[');
			boolean first = true;
			for (Object item : (List<?>) o) {
				sb.append(first ? "" : ",");
				first = false;
				writeJson(item, sb);
			}
			sb.append(']');
		} else {
			sb.append('"');
			for (char c : o.toString().toCharArray()) {
				if (c == '"' || c == '\\') {
					sb.append('\\').append(c);
				} else if (c < 0x20) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
			sb.append('"');
		}
	}
}
