/*
 * Creates directories and files, making any missing parents first, and copies one file's bytes to
 * another. Each failure is logged through Tools and reported as null or false rather than thrown.
 */
package com.zalvidor.shentu.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件和目录的创建、复制
 */
public class FileUtil {

    // 目录不存在时逐级创建;失败返回null
    public static File createDir(String path) {
        File dir = new File(path);
        // An existing directory is returned unchanged. A path naming an existing plain file fails
        // here, because it is not a directory and mkdirs cannot create it.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    // 先创建上级目录再创建文件;失败返回null
    public static File createFile(String path) {
        File file = new File(path);
        try {
            File parent = file.getParentFile();
            // A bare name such as "a.txt" has no parent, so no directory is made for it.
            if (parent != null && createDir(parent.getPath()) == null) {
                return null;
            }
            // An existing file is returned as it is, not emptied.
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            Tools.printExceptionInfo(e);
            return null;
        }
        return file;
    }

    public static boolean copyFile(File src, File dest) {
        try {
            InputStream in = new FileInputStream(src);
            // FileOutputStream creates dest, or truncates it if it is already there; its directory
            // must already exist.
            OutputStream out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
            return true;
        } catch (IOException e) {
            Tools.printExceptionInfo(e);
            return false;
        }
    }
}
