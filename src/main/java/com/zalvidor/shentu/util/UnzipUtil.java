/*
 * Extracts zip archives into a directory, either synchronously from a file path or on a new thread
 * from a stream, then signalling a Handler. Every entry path goes through entryPath, which throws
 * for names resolving outside the output directory and so stops the extraction. The two name lists
 * back isNeedUnzip and isCreateDir, which callers query separately; the unzip methods do not read
 * them.
 */
package com.zalvidor.shentu.util;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipUtil {
    /**
     * Static and shared by all calls; the stream variant resets it to 0 before starting its
     * thread.
     */
    public static int progressValue = 0;

    //不需要解压的文件名
    private static final String[] FILE_NOT_NEED_UNZIP =
            new String[]{
                    "map.zip",
                    "map45.zip",
                    "map60.zip",
                    "map61.zip",
                    "GUILayout.zip",
                    "GUIScript.zip",
                    "tex.zip"
            };

    //不需要创建的目录
    private static final String[] NOT_CREATE_DIR =
            new String[]{
                    "resource",
                    "resource2",
                    "resource3",
                    "resource4"
            };

    /**
     * Returns true only after every entry is written; any exception, including an entryPath
     * rejection, is printed and yields false, leaving entries already written on disk.
     */
    public static boolean unZip(final String srcFile, String outputDirectory, final boolean isCreateZipDir) {
        boolean result = false;

        File file = FileUtil.createDir(outputDirectory);
        if (file == null) return false;

        try (InputStream inputStream = new FileInputStream(srcFile);
             ZipInputStream zipInputStream = new ZipInputStream(inputStream)) {
            // The first entry is read here so the block below can decide about the archive-named
            // subdirectory before extracting.
            ZipEntry zipEntry = zipInputStream.getNextEntry();
            byte[] buffer = new byte[1024 * 1024];

            long fileSize = inputStream.available();
            long currentSize = 0;
            {
                // isCreateZipDir takes effect only when the first entry is a file; an archive
                // starting with a directory entry extracts straight into outputDirectory.
                if (zipEntry == null || zipEntry.isDirectory()) {

                } else {
                    // For "/sdcard/x/pack.zip", dir is "/pack.zip" and subDir "/pack"; a path
                    // without "/" or a name without "." makes substring throw, so unZip returns
                    // false.
                    String dir = srcFile.substring(srcFile.lastIndexOf("/"));
                    String subDir = dir.substring(0, dir.lastIndexOf("."));

                    //解压到以压缩包命名的子目录
                    if (isCreateZipDir) {
                        // subDir keeps its leading "/", so plain concatenation yields a proper path.
                        outputDirectory = outputDirectory + subDir;
                        file = FileUtil.createDir(outputDirectory);
                        if (file == null) return false;
                    }
                }
            }

            while (zipEntry != null) {

                // if the entry is directory, need to create the directory.
                if (zipEntry.isDirectory()) {
                    Tools.log("unzip = " + outputDirectory + File.separator + zipEntry.getName());
                    FileUtil.createDir(entryPath(outputDirectory, zipEntry.getName()));

                } else {
                    file = FileUtil.createFile(entryPath(outputDirectory, zipEntry.getName()));

                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    int len;

                    // ZipInputStream.read returns -1 at the end of the current entry, so this
                    // copies exactly one entry through the 1 MB buffer.
                    while ((len = zipInputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, len);
                    }
                    fileOutputStream.close();
                }

                currentSize += zipEntry.getSize();
                zipEntry = zipInputStream.getNextEntry();
            }

            zipInputStream.close();
            inputStream.close();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //异步解压，完成后通知handler
    public static boolean unZip(final InputStream inputStream,
                                final String outputDirectory,
                                final String name,
                                final Handler handler) {
        // Returns true once the thread starts, not when extraction ends; success is signalled only
        // by a message with what 1 and obj set to name, while a failure is logged and sends
        // nothing.
        boolean result = false;

        File file = FileUtil.createDir(outputDirectory);

        if (inputStream != null) {
            if (file != null) {
                progressValue = 0;
                // A new thread per call reads and closes the stream, so the caller must not use or
                // close it meanwhile.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ZipInputStream zipInputStream = new ZipInputStream(inputStream);
                            ZipEntry zipEntry = zipInputStream.getNextEntry();

                            byte[] buffer = new byte[1024 * 1024];

                            long fileSize = inputStream.available();
                            long currentSize = 0;

                            while (zipEntry != null) {

                                // if the entry is directory, need to create the directory.
                                if (zipEntry.isDirectory()) {
                                    FileUtil.createDir(entryPath(outputDirectory, zipEntry.getName()));

                                } else {
                                    File f = FileUtil.createFile(entryPath(outputDirectory, zipEntry.getName()));
                                    FileOutputStream fileOutputStream = new FileOutputStream(f);
                                    int len;

                                    while ((len = zipInputStream.read(buffer)) > 0) {
                                        fileOutputStream.write(buffer, 0, len);
                                    }
                                    fileOutputStream.close();
                                }

                                currentSize += zipEntry.getSize();
                                zipEntry = zipInputStream.getNextEntry();
                            }

                            zipInputStream.close();
                            inputStream.close();

                            //解压完成后消息通知
                            Message msg = new Message();
                            msg.obj = name;
                            msg.what = 1;
                            // The handler receives the message on its own looper's thread, not on
                            // this worker thread.
                            handler.sendMessage(msg);
                        } catch (Exception e) {
                            Tools.printExceptionInfo(e);
                        }
                    }
                }).start();
                result = true;
            }
        }
        return result;
    }

    /**
     * Canonicalizes both paths and accepts the entry only if it equals the output directory or
     * lies under it; with "/data/out", entry "../x" resolves to "/data/x" and throws, and
     * appending the separator stops "/data/outside" from passing as a child.
     */
    private static String entryPath(final String outputDirectory, final String entryName) throws IOException {
        String path = outputDirectory + File.separator + entryName;
        String basePath = new File(outputDirectory).getCanonicalPath();
        String targetPath = new File(path).getCanonicalPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry outside output directory: " + entryName);
        }
        return path;
    }

    //是否需要解压
    public static boolean isNeedUnzip(final String name) {
        // Exact, case-sensitive match: "map.zip" returns false but "Map.zip" returns true; a null
        // name throws NullPointerException.
        for (int i = 0; i < FILE_NOT_NEED_UNZIP.length; i++) {
            if (name.equals(FILE_NOT_NEED_UNZIP[i])) {
                //禁止解压
                return false;
            }
        }

        return true;
    }

    public static boolean isCreateDir(final String name) {
        // Same exact matching against NOT_CREATE_DIR, e.g. "resource2" returns false and
        // "resource5" returns true.
        for (int i = 0; i < NOT_CREATE_DIR.length; i++) {
            if (name.equals(NOT_CREATE_DIR[i])) {
                //禁止创建
                return false;
            }
        }

        return true;
    }
}
