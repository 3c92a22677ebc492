/*
 * Static helpers for installed apps and for the login screen. Package checks go through
 * PackageManager, and asset copying streams one asset into a file in 8 KB chunks. The install and
 * top-activity helpers call system services directly. Both show methods read the stored comma list
 * through getLoginTypes; when nothing is stored they return before touching any view, so
 * visibility stays as the layout inflated it.
 */
package com.game.sdk.reconstract.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * 应用相关工具：已安装应用、栈顶 Activity、assets 拷贝与安装、登录方式的显示
 */
public class AppInfoUtils {
    private static final String TAG = AppInfoUtils.class.getName();

    /**
     * 扫描本机已安装的应用并记入日志
     */
    public void scanLocalInstallAppList(PackageManager packageManager) {
        // Flag 0 asks only for basic package info. The log line is the package count followed by
        // the space-separated package names. Unlike the other helpers, this is an instance method.
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        StringBuilder sb = new StringBuilder();
        for (PackageInfo info : packages) {
            sb.append(info.packageName).append(" ");
        }
        ULogUtil.d(TAG, "[scanLocalInstallAppList] " + packages.size() + " : " + sb);
    }

    /**
     * 栈顶 Activity 的类名，取不到时返回 ""
     */
    public static String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first, frontmost task is requested; a null list, an empty list or a null
        // topActivity all fall through to the empty string.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) {
            return tasks.get(0).topActivity.getClassName();
        }
        return "";
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // reaching the return means the package exists.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 把 assets 中的文件拷贝到 dir/fileName
     */
    public static void copy(Context context, String assetName, String dir, String fileName) {
        File folder = new File(dir);
        // The folder and any missing parents are created first, because FileOutputStream cannot
        // open a file inside a directory that does not exist.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetName);
            out = new FileOutputStream(new File(folder, fileName));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            // A failure is only logged, so the caller cannot tell a finished copy from a failed
            // one without checking the file.
            ULogUtil.e(TAG, "[copy] " + assetName, e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                ULogUtil.e(TAG, "[copy] close", e);
            }
        }
    }

    /**
     * 打开系统安装界面安装 apk
     */
    public static void installApp(String apkPath, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        // NEW_TASK lets this start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 验证码输入框：提示文字用服务器返回的 firstNum，并让输入框获得焦点
     */
    public static void setETHindAndFocusable(EditText editText, String firstNum) {
        // An empty or null firstNum keeps whatever hint the field already had.
        if (!TextUtils.isEmpty(firstNum)) {
            editText.setHint(firstNum);
        }
        // Both focusable flags are set before requestFocus, which does nothing on a view that
        // cannot take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * 可用的登录方式，由 ConfigManager 保存在 "gm_login_types"，以逗号分隔：quick,qq,weibo,sms。
     * 没有保存过时为 null，各入口保持布局中的样子。
     */
    private static List<String> getLoginTypes() {
        String types = SharedPreferencesUtil.getString("gm_login_types", "");
        // The text is split on commas with no trimming, so "quick,sms" gives [quick, sms], but a
        // space after a comma stays in the entry and that entry never matches.
        return TextUtils.isEmpty(types) ? null : Arrays.asList(types.split(","));
    }

    /**
     * 登录页：快速登录按钮和“其他方式登录”入口
     */
    public static void showLoginTypes(TextView quickLogin, LinearLayout otherWaysLogin) {
        List<String> types = getLoginTypes();
        if (types == null) {
            return;
        }
        // Example: stored "qq,sms" hides the quick login button and shows the other-ways entry,
        // since qq is one of the three other types.
        quickLogin.setVisibility(types.contains("quick") ? View.VISIBLE : View.GONE);
        boolean hasOtherWays = types.contains("qq") || types.contains("weibo") || types.contains("sms");
        otherWaysLogin.setVisibility(hasOtherWays ? View.VISIBLE : View.GONE);
    }

    /**
     * 其他方式登录页：QQ、微博、短信
     */
    public static void showOtherWaysLoginTypes(RelativeLayout qqLogin, RelativeLayout weiboLogin, RelativeLayout smsLogin) {
        List<String> types = getLoginTypes();
        if (types == null) {
            return;
        }
        // Each row is shown only when its exact type name is in the list; with "weibo" alone, only
        // the weibo row stays visible.
        qqLogin.setVisibility(types.contains("qq") ? View.VISIBLE : View.GONE);
        weiboLogin.setVisibility(types.contains("weibo") ? View.VISIBLE : View.GONE);
        smsLogin.setVisibility(types.contains("sms") ? View.VISIBLE : View.GONE);
    }
}
