/*
 * Copies one saved user from an older space-separated text file on external storage into
 * FileUserInfoManager, then writes a false "gm_is_first_to_initialize" preference.
 * CheckAndTranslationUserInfo builds the file path from getSDCardPath, reads the whole file,
 * splits it into fields and saves a User built from fields 0, 2 and 3. The preference is written
 * whether or not the file exists or parses.
 */
package com.game.sdk.reconstract.manager;

import android.os.Environment;
import android.text.TextUtils;

import com.game.sdk.reconstract.model.User;
import com.game.sdk.reconstract.utils.SharedPreferencesUtil;
import com.game.sdk.reconstract.utils.ULogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * Moves user info from the legacy text file on external storage
 * into {@link FileUserInfoManager}.
 */
public class FileUserInfoManagerOld {
    private static final String ACCOUNT_FILE_NAME_OLD = "/guaimao/guaimaoinfo.txt";
    private static final String TAG = FileUserInfoManagerOld.class.getName();

    public static void CheckAndTranslationUserInfo() {
        String oldUserSaveFilePath = getSDCardPath() + ACCOUNT_FILE_NAME_OLD;
        File oldInfoFile = new File(oldUserSaveFilePath);
        if (oldInfoFile.exists()) {
            String fileContent = null;
            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(
                        new FileInputStream(oldInfoFile)));
                String readline = "";
                StringBuffer sb = new StringBuffer();
                // readLine drops line terminators, so lines are joined with no separator and a
                // field ending one line merges with the first field of the next.
                while ((readline = br.readLine()) != null) {
                    sb.append(readline);
                }
                br.close();
                fileContent = sb.toString();
            } catch (Exception e) {
                ULogUtil.e(TAG, "read file content error,", e);
            }
            ULogUtil.d(TAG, "old file content length:" + (fileContent == null ? 0 : fileContent.length()));
            if (!TextUtils.isEmpty(fileContent)) {
                String user_phone = "";
                String user_token = "";
                String user_nickname = "";
                // read user info in old saved file
                String[] infoArray = fileContent.split(" ");
                // With fewer than five fields all three values stay empty, yet a User is still
                // saved. Fields 1 and 4 are never read; "138 a tk nk b" gives phone 138, token tk,
                // nickname nk.
                if (infoArray.length >= 5) {
                    // The literal text "null" stored in the file becomes an empty string.
                    if ("null".equals(infoArray[0])) {
                        user_phone = "";
                    } else {
                        user_phone = infoArray[0];
                    }
                    if ("null".equals(infoArray[2])) {
                        user_token = "";
                    } else {
                        user_token = infoArray[2];
                    }
                    if ("null".equals(infoArray[3])) {
                        user_nickname = "";
                    } else {
                        user_nickname = infoArray[3];
                    }
                }

                User user = new User();
                user.setPhone(user_phone);
                user.setToken(user_token);
                user.setNickName(user_nickname);
                // write user info to new saved file
                FileUserInfoManager.getInstance().saveUser(user);
            }
        }
        // This runs even when the file was missing, empty or unreadable.
        SharedPreferencesUtil.saveBoolean("gm_is_first_to_initialize", false);
    }

    private static String getSDCardPath() {
        boolean exist = isSDCardExist();
        String sdpath = "";
        if (exist) {
            sdpath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            // Used when the storage state is not MEDIA_MOUNTED.
            sdpath = "/sdcard/";
        }
        return sdpath;
    }

    private static boolean isSDCardExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
