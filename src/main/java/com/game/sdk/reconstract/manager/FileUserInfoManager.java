/*
 * Keeps the accounts that have logged in on this device, newest first, in a serialized file under
 * the app's private files directory. The list is read from disk once, on first access, and then
 * cached in userList. saveUser and removeUser change that cached list and rewrite the whole file
 * each time. A missing or unreadable file yields an empty list, and write errors are only logged.
 * getSDCardPath is a separate helper for the external storage root.
 */
package com.game.sdk.reconstract.manager;

import android.os.Environment;
import android.text.TextUtils;

import com.game.sdk.Platform;
import com.game.sdk.reconstract.model.User;
import com.game.sdk.reconstract.utils.ULogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 本机登录过的账号，保存在应用的文件目录中，最近登录的在最前面
 */
public class FileUserInfoManager {
    private static final String TAG = FileUserInfoManager.class.getName();
    private static final String ACCOUNT_FILE_NAME = "gm_user_info.dat";
    private static FileUserInfoManager instance;

    private List<User> userList;

    public static FileUserInfoManager getInstance() {
        if (instance == null) {
            instance = new FileUserInfoManager();
        }
        return instance;
    }

    private FileUserInfoManager() {

    }

    /**
     * 保存的账号列表；删除账号时就是从这个列表中删除
     */
    public List<User> getUserList() {
        // Returns the cached list itself, not a copy. Changes made through it reach the file only
        // on the next saveUser or removeUser.
        if (userList == null) {
            userList = readUsers();
        }
        return userList;
    }

    /**
     * 最近登录的账号，没有时为 null
     */
    public User getLastUser() {
        List<User> users = getUserList();
        // Index 0 is the newest account because saveUser inserts there.
        return users.isEmpty() ? null : users.get(0);
    }

    /**
     * 保存账号并放在最前面，已保存过的同一账号（同 uid 或同 token）被替换
     */
    public void saveUser(User user) {
        List<User> users = getUserList();
        // Walks backward so removing an entry does not skip the next one; every matching entry is
        // removed, not just the first.
        for (int i = users.size() - 1; i >= 0; i--) {
            if (isSameUser(users.get(i), user)) {
                users.remove(i);
            }
        }
        // Example: with [A, B, C], saving B again gives [B, A, C].
        users.add(0, user);
        writeUsers();
    }

    public void removeUser(User user) {
        // Removal uses List.remove, which matches by equals, unlike the uid-or-token match in
        // saveUser.
        getUserList().remove(user);
        writeUsers();
    }

    private static boolean isSameUser(User a, User b) {
        // A stored entry matches when its own uid or token is non-empty and equal to the new
        // user's; empty values never count as a match.
        return (!TextUtils.isEmpty(a.getUid()) && TextUtils.equals(a.getUid(), b.getUid()))
                || (!TextUtils.isEmpty(a.getToken()) && TextUtils.equals(a.getToken(), b.getToken()));
    }

    private static File getAccountFile() {
        // The file lives in the files directory of the context held by Platform, which must be
        // available before any read or write.
        return new File(Platform.getInstance().getContext().getFilesDir(), ACCOUNT_FILE_NAME);
    }

    @SuppressWarnings("unchecked")
    private static List<User> readUsers() {
        File file = getAccountFile();
        if (file.exists()) {
            try {
                ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
                // Unchecked cast; the file holds what writeUsers serialized, an ArrayList of User.
                List<User> users = (List<User>) in.readObject();
                in.close();
                return users;
            } catch (Exception e) {
                ULogUtil.e(TAG, "read user info error,", e);
            }
        }
        // Reached when the file is missing or reading it failed.
        return new ArrayList<>();
    }

    private void writeUsers() {
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getAccountFile()));
            // Serializes a fresh ArrayList copy, so the file always holds that concrete list type.
            out.writeObject(new ArrayList<>(userList));
            out.close();
        } catch (Exception e) {
            ULogUtil.e(TAG, "write user info error,", e);
        }
    }

    /**
     * 外部存储的根目录，没有挂载时为 "/sdcard/"
     */
    public static String getSDCardPath() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return "/sdcard/";
    }
}
