/*
 * Handles account actions and role reporting between QuickSDK and GM. login and logout only start
 * a request; their results come back as codes through the listener set in SdkAdapter.init, which
 * calls the result methods here. On a successful login a UserInfo is stored and passed to Connect
 * with the login notifier, and a successful logout clears it. setGameRoleInfo submits role data,
 * choosing a dataType from a first-report flag that this singleton keeps for the life of the
 * process.
 */
package com.quicksdk.apiadapter.guaimaoyouxi;

import android.app.Activity;
import android.util.Log;

import com.gm88.gmcore.GM;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;

import java.util.HashMap;
import java.util.Map;

public class UserAdapter implements IUserAdapter {

    /**
     * Stays null until a login succeeds and is reset to null when a logout succeeds, so
     * getUserInfo returns null outside a session.
     */
    private UserInfo userInfo = null;
    private String logTag = ActivityAdapter.tag;
    /**
     * Cleared by the first setGameRoleInfo call; logoutSuccessed leaves it unchanged, so only the
     * first report in the process can use dataType "1".
     */
    private boolean firstLogin=true;
    private String dataType;
    private UserAdapter() {

    }

    public static UserAdapter getInstance() {
        return AdapterHolder.instance;
    }

    private static class AdapterHolder {
        static UserAdapter instance = new UserAdapter();

        private AdapterHolder() {
        }
    }

    @Override
    public void login(Activity activity) {
        Log.d(logTag, "login");
        // An exception from GM.login is reported and becomes loginFailed(Throwable); otherwise the
        // result arrives later as code 200, 201 or 202.
        try {
            GM.login();

        } catch (Exception e) {
            //上报异常
            ExCollector.reportError(e, ExNode.LOGIN);
            //通知login失败
            loginFailed(e);
        }
    }

    @Override
    public UserInfo getUserInfo(Activity activity) {
        return userInfo;
    }

    @Override
    public void logout(Activity activity) {
        Log.d(logTag, "logout");
        // An exception here becomes logoutFailed(Throwable); otherwise codes 300 and 301 report
        // the result.
        try {
            GM.logout();
        } catch (Exception e) {
            //上报异常
            ExCollector.reportError(e, ExNode.LOGOUT);
            //通知logou失败
            logoutFailed(e);
        }
    }

    //上传游戏数据
    //dataType: 1.登录 2.创建角色 3.角色升级
    //vipLevel 为 null 时传 0
    //roleCTime和roleLevelMTime填-1
    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate) {
        Log.d(logTag, "setGameRoleInfo");
        CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
        Map<String,String > map=new HashMap<String, String>();

        // Worked case: first call with isCreate false gives "1", a call with isCreate true gives
        // "2", and every later call with isCreate false gives "3"; both of the first two branches
        // clear firstLogin.
        if (isCreate || firstLogin) {
            if (isCreate) {
                dataType="2";
                firstLogin=false;
            }
            else
            {
                dataType="1";
                firstLogin=false;
            }
        }
        else
        {
            dataType="3";
        }
        map.put("dataType", dataType);
        // Values are passed exactly as GameRoleInfo returns them; only vipLevel is replaced when
        // it is null.
        map.put("roleId", gameRoleInfo.getGameRoleID());
        map.put("roleName", gameRoleInfo.getGameRoleName());
        map.put("roleLevel", gameRoleInfo.getGameRoleLevel());
        map.put("zoneId", gameRoleInfo.getServerID());
        map.put("zoneName", gameRoleInfo.getServerName());
        map.put("balance", gameRoleInfo.getGameBalance());
        map.put("partyName", gameRoleInfo.getPartyName());

        if (gameRoleInfo.getVipLevel()==null) {
            map.put("vipLevel","0");
        } else {

            map.put("vipLevel", gameRoleInfo.getVipLevel());
        }
        map.put("roleCTime", "-1");
        map.put("roleLevelMTime", "-1");

        GM.submitRoleInfo(map);
    }

    /**
     * No notifier is called here; the new UserInfo and the current login notifier are handed to
     * Connect together.
     */
    public void loginSuccessed(Activity activity, String uid, String userName, String token) {
        Log.d(logTag, "login successed");
        userInfo=new UserInfo();
        userInfo.setUID(uid);
        userInfo.setUserName(userName);
        userInfo.setToken(token);
        Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getLoginNotifier());
    }

    public void loginFailed(final String content) {
        Log.e(logTag, "login failed content：" + content);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            //补齐异常码和错误描述，参数不能为null
            QuickSDK.getInstance().getLoginNotifier().onFailed(content == null ? "" : content, "");
        }
    }


    /**
     * Replaces a null message with "" because the notifier parameters must not be null, after
     * logging the full stack trace.
     */
    public void loginFailed(final Throwable t) {
        Log.e(logTag, "login failed ");
        SdkAdapter.printThrowableInfo(t);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            //补齐异常码和错误描述，参数不能为null
            QuickSDK.getInstance().getLoginNotifier().onFailed(t.getMessage() == null ? "" : t.getMessage(), "");
        }
    }

    public void loginCanceled() {

        Log.d(logTag, "login canceled");
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        }
    }

    public void logoutSuccessed() {

        Log.d(logTag, "logout successed");
        // The user is cleared before notifying, so getUserInfo already returns null inside the
        // logout callback.
        userInfo = null;
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    public void logoutFailed(final String content) {

        Log.e(logTag, "logout failed content：" + content);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            //补齐异常码和错误描述，参数不能为null
            QuickSDK.getInstance().getLogoutNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    /**
     * Unlike the other Throwable handlers, this one passes t.toString(), which gives the exception
     * class name followed by any message.
     */
    public void logoutFailed(final Throwable t) {
        Log.e(logTag, "logout failed");
        SdkAdapter.printThrowableInfo(t);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            //补齐异常码和错误描述，参数不能为null
            QuickSDK.getInstance().getLogoutNotifier().onFailed(t.toString(), "");
        }
    }
}
