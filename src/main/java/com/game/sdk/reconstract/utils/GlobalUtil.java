/*
 * Shared helpers for the SDK UI. Most state lives in SharedPreferencesUtil: comma-joined id lists
 * for logged-in users and for read and unread activities, plus the flags behind the red dots. The
 * activity dot depends on call order. saveReadActivityId records what was opened, and
 * saveUnReadActivityIds rebuilds the unread list from the latest server list minus those read ids.
 * shouldShowActivityDot then checks whether that list is empty. The rest covers toasts, URL
 * building, input checks, device ids, screenshots and launching the assistant app by a package
 * name held in a string resource.
 */
package com.game.sdk.reconstract.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.game.sdk.Platform;
import com.game.sdk.reconstract.base.Config;
import com.game.sdk.reconstract.model.ActivityItemEntity;
import com.game.sdk.reconstract.presenter.UserModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SDK 通用工具：提示、网页、校验、红点状态、平台助手 APP
 */
public class GlobalUtil {
    private static final String TAG = GlobalUtil.class.getName();
    private static final String QQ_PACKAGE_NAME = "com.tencent.mobileqq";

    private static Context getContext() {
        // Every helper here that needs a context but takes none goes through the Platform
        // singleton.
        return Platform.getInstance().getContext();
    }

    public static void shortToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * num 占 total 的百分比，保留 scale 位小数，例如 (3, 8, 2) 为 "37.50"；total 为 0 时为 "0"
     */
    public static String accuracy(double num, double total, int scale) {
        if (total == 0) {
            return "0";
        }
        // The result is rounded half up: (1, 3, 1) is 33.333… and gives "33.3", and (2, 3, 0) is
        // 66.67 and gives "67".
        return BigDecimal.valueOf(num * 100 / total).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /********************  以逗号分隔保存的 id 列表  ********************/

    private static List<String> getIdList(String key) {
        String ids = SharedPreferencesUtil.getString(key, "");
        // A fresh ArrayList is returned because Arrays.asList is fixed-size and callers add and
        // remove. The empty check matters because splitting "" would give one empty id.
        return TextUtils.isEmpty(ids) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(ids.split(",")));
    }

    private static void saveIdList(String key, List<String> ids) {
        // An empty list is saved as "", which getIdList reads back as an empty list.
        SharedPreferencesUtil.saveString(key, TextUtils.join(",", ids));
    }

    /**
     * 该用户是否在本机登录过（打开过个人中心）
     */
    public static boolean checkUidHasLoginBefore(String uid) {
        return getIdList("gm_login_user_ids").contains(uid);
    }

    public static void saveLoginUserId(String uid) {
        List<String> ids = getIdList("gm_login_user_ids");
        // Existing uids are skipped, so the stored list holds each uid once.
        if (!ids.contains(uid)) {
            ids.add(uid);
            saveIdList("gm_login_user_ids", ids);
        }
    }

    /**
     * 记下已读的活动
     */
    public static void saveReadActivityId(int id) {
        List<String> ids = getIdList("gm_read_activity_ids");
        // Ids are stored as decimal strings, so the int 7 is compared and saved as "7".
        if (!ids.contains(String.valueOf(id))) {
            ids.add(String.valueOf(id));
            saveIdList("gm_read_activity_ids", ids);
        }
    }

    public static void removeUnReadActivityId(String id) {
        List<String> ids = getIdList("gm_unread_activity_ids");
        // Because id is a String, remove(Object) is called, and the list is saved only when
        // something was actually removed.
        if (ids.remove(id)) {
            saveIdList("gm_unread_activity_ids", ids);
        }
    }

    /**
     * 取到活动列表后保存未读的活动：服务器标记未读且本机没有看过的
     */
    public static void saveUnReadActivityIds(List<ActivityItemEntity> list) {
        List<String> readIds = getIdList("gm_read_activity_ids");
        List<String> unReadIds = new ArrayList<>();
        if (list != null) {
            for (ActivityItemEntity entity : list) {
                // Example: server items 1 (unread), 2 (read) and 3 (unread), with "3" already in
                // the read list, save just "1". The stored list is replaced, not merged, and a
                // null list clears it.
                if (!entity.hasRead && !readIds.contains(String.valueOf(entity.id))) {
                    unReadIds.add(String.valueOf(entity.id));
                }
            }
        }
        saveIdList("gm_unread_activity_ids", unReadIds);
    }

    /********************  红点  ********************/

    public static boolean shouldShowActivityDot() {
        return !getIdList("gm_unread_activity_ids").isEmpty();
    }

    /**
     * 悬浮球提示有平台赠送的礼包或优惠券，进入平台礼包页后取消
     */
    public static boolean shouldShowFloatIconCouponSendTips() {
        return SharedPreferencesUtil.getBoolean("gm_user_has_new_platform_gift_or_coupon", false);
    }

    /**
     * 有新消息
     */
    public static boolean shouldShowFloatMsgTips() {
        return SharedPreferencesUtil.getBoolean("gm_user_message_has_update", false);
    }

    /**
     * 有待领取的 VIP 礼包（"gm_wait_to_get_vip_gift" 是待领取个数）
     */
    public static boolean shouldShowVipTips() {
        // A stored value that is not a decimal integer makes parseInt throw; the default "0" means
        // no tips.
        return Integer.parseInt(SharedPreferencesUtil.getString("gm_wait_to_get_vip_gift", "0")) > 0;
    }

    /**
     * 账户：有待领取的 VIP 礼包，或者还需要绑定手机
     */
    public static boolean shouldShowAccountDot() {
        return shouldShowVipTips()
                || (UserModel.getInstance().isLogin() && UserModel.getInstance().getUser().isNeed_bind());
    }

    /********************  网页  ********************/

    /**
     * 给平台网页地址加上游戏 id，调用方会再拼接 "&token=..."
     */
    public static String getRealUrl(String url) {
        // Example: "page" becomes "page?game_id=" plus the game id, while "page?a=1" gets
        // "&game_id=" and the id appended.
        return url + (url.contains("?") ? "&" : "?") + "game_id=" + Config.getGameId();
    }

    /**
     * 用浏览器打开
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is needed when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /********************  校验  ********************/

    /**
     * 2 到 15 个汉字，可含间隔号
     */
    public static boolean isChineseName(String name) {
        // Only length and character set are matched: 2 to 15 characters, each either a CJK
        // ideograph in the basic range or the middle dot.
        return name != null && name.matches("^[\\u4e00-\\u9fa5·]{2,15}$");
    }

    /**
     * 15 位或 18 位身份证号（18 位的最后一位可为 X）
     */
    public static boolean isIdNum(String idNum) {
        // Only the shape is matched: 15 digits, or 17 digits followed by a digit or an X in either
        // case.
        return idNum != null && idNum.matches("^(\\d{15}|\\d{17}[\\dXx])$");
    }

    /********************  设备  ********************/

    /**
     * 设备号：ANDROID_ID，取不到时用本机 guid
     */
    public static String getDeviceNo(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Falls back to the stored guid when ANDROID_ID is null or empty.
        return TextUtils.isEmpty(androidId) ? DeviceUtil.getGuid() : androidId;
    }

    /**
     * WLAN 的 MAC 地址，取不到时返回 ""
     */
    public static String getLocalMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing WifiManager or missing connection info yields the empty string.
        String mac = wifiManager == null || wifiManager.getConnectionInfo() == null ? null
                : wifiManager.getConnectionInfo().getMacAddress();
        return mac == null ? "" : mac;
    }

    public static boolean isQQClientAvailable(Context context) {
        return AppInfoUtils.isAppInstalled(context, QQ_PACKAGE_NAME);
    }

    /**
     * 截取 Activity 当前的界面
     */
    public static Bitmap shotActivity(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 保存图片到相册
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, String title, String description) {
        try {
            // insertImage returns the new content URI as text, or null when the insert fails
            // without throwing; either way the result is only logged.
            String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, description);
            ULogUtil.d(TAG, "[saveImageToGallery] " + uri);
        } catch (Exception e) {
            ULogUtil.e(TAG, "[saveImageToGallery] failed", e);
        }
    }

    /********************  平台助手 APP  ********************/

    private static String getGMAppPackageName() {
        // The package name comes from a string resource looked up by name.
        return getContext().getString(Config.getStringByName("gm_assistant_package"));
    }

    public static boolean hasInstallGMApp() {
        return AppInfoUtils.isAppInstalled(getContext(), getGMAppPackageName());
    }

    /**
     * 下载平台助手 APP，下载完成后打开安装界面
     */
    public static void goToDownLoadGMApk() {
        DownloadManagerHelper.getInstance().init(getContext())
                .startDownLoad(Config.getBaseUrl() + "download/" + DownloadManagerHelper.downloadApkFileName);
    }

    /**
     * 打开平台助手 APP 领取 VIP 升级礼包
     */
    public static void goToAppVipUpdateGift(Context context, String vipLevel) {
        // getLaunchIntentForPackage returns null when the app is not installed, and then nothing
        // happens. Otherwise the extras tell the assistant which page to open and which VIP level
        // applies.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(getGMAppPackageName());
        if (intent != null) {
            intent.putExtra("page", "vip_update_gift");
            intent.putExtra("vip_level", vipLevel);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 打开平台助手 APP 领取 VIP 每周礼包
     */
    public static void goToAppVipWeekGift(Context context) {
        // Works like the upgrade gift launcher above, but the intent carries no level extra.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(getGMAppPackageName());
        if (intent != null) {
            intent.putExtra("page", "vip_week_gift");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
