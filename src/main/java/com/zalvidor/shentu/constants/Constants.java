/*
 * Holds compile-time build switches, the native library file name, a log upload endpoint, and the
 * enums that name dialog kinds, alert kinds, download steps, download error codes, layout choices
 * and platform variants. As a final class of static members, it keeps no state of its own, and
 * other code reads its values directly.
 */
package com.zalvidor.shentu.constants;

public final class Constants {

    /**
     * These switches are compile-time constants, so changing one means recompiling every class
     * that reads it.
     */
    public static final boolean IS_AUTO_UPDATE = false;
    public static final PlatformType CUR_PLATFORM = PlatformType.single;
    public static final boolean IS_DEBUG_MODE = false;

    public static final String NATIVE_SO_NAME = "libcocos2dcpp.so";

    public static final String LOG_UPLOAD_URL = "http://bugreport.example/mobilebugreport.do?file=Android/";

    /**
     * These int codes match the DialogType ordinals: NULL is 0, ALERT is 1 and so on up to REPAIR
     * at 5, so DialogType.REPAIR.ordinal() equals DIALOG_REPAIR. Reordering either set breaks that
     * match.
     */
    public final static int DIALOG_ALERT = 1;
    public final static int DIALOG_LOADING = 2;
    public final static int DIALOG_DOWNLOAD_RES = 3;
    public final static int DIALOG_DOWNLOAD_APP = 4;
    public final static int DIALOG_REPAIR = 5;

    public static enum DialogType {
        NULL, ALERT, LOADING, DOWNLOAD_RES, DOWNLOAD_APP, REPAIR
    }


    public static enum AlertDialogType {
        NULL, EXIT, DOWNLOAD_NEXT, RETRY_DOWNLOAD
    }

    /**
     * Entries are grouped by what failed: the client version and app, the core library (SO_*), the
     * agent and OEM lists, official and extra resources, unzipping and the network. The TEST_SO_*
     * entries repeat the SO_* failure kinds for the test core library.
     */
    public static enum ErrorCode {
        NULL,
        CLIENT_VERSION_DOWN,// 客户端版本下载失败
        APP_DOWN,// 客户端下载失败
        SO_XML_DOWN,// 核心库xml下载失败
        SO_DOWN,// 核心库下载失败
        SO_NOT_EXIST,// 核心库不存在
        SO_MD5,// 核心库md5不匹配
        SO_SIZE_SERVER_NOT_EQUAL_LIST,// 核心库大小与列表中不符
        SO_SIZE_SERVER_NOT_EQUAL_DOWN,// 核心库大小与下载不符
        UNZIP,// 解压缩文件失败
        LINK_NOT_EXIST,// 链接不存在
        FILE_SAVE,// 文件保存失败
        AGENT_LIST_DOWN,// 代理服列表下载失败
        OEMSERVERLIST_DOWN,// oem服列表下载失败
        OEMSERVERLIST_SIZE_ZERO,// oem服列表为0
        OEMSERVERLIST_UPDATEINFO,// oem服列表是更新数据库
        UPDATEINFO_DOWN,// 更新数据库失败
        OFFICIAL_LIST_DOWN,// 官方列表下载失败
        OFFICIAL_DOWN,// 官方资源下载失败
        OFFICIAL_NOT_EXIST,// 官方资源下载不存在
        OFFICIAL_MD5,// 官方资源md5校验失败
        OFFICIAL_SIZE_SERVER_NOT_EQUAL_LIST,// 官方资源下载与列表中不符
        OFFICIAL_SIZE_SERVER_NOT_EQUAL_DOWN,// 官方资源下载与下载不符
        EXTRA_LIST_DOWN,// 外部资源列表下载失败
        EXTRA_DOWN,// 外部资源下载失败
        EXTRA_NOT_EXIST,// 外部资源下载不存在
        EXTRA_MD5,// 外部资源md5校验失败
        EXTRA_SIZE_SERVER_NOT_EQUAL_LIST,// 外部资源下载与列表中不符
        EXTRA_SIZE_SERVER_NOT_EQUAL_DOWN,// 外部资源下载与下载不符
        UNZIP_DOWNRES,// 解压下载的资源失败
        UNZIP_RES,// 解压资源失败
        NO_NET,// 不是wifi，有网络，无授权下载
        TEST_SO_XML_DOWN,// 测试版xml
        TEST_SO_DOWN,//测试版下载
        TEST_SO_NOT_EXIST,
        TEST_SO_MD5,
        TEST_SO_SIZE_SERVER_NOT_EQUAL_LIST,
        TEST_SO_SIZE_SERVER_NOT_EQUAL_DOWN
    }

    public static enum LayoutType {
        NO, AGNET_LIST, MULTI_SERVER_LIST, SINGLE_SELECT_SERVER, SINGLE_SELECT_SERVER2
    }

    /**
     * Lists the update stages from the client version check through to FINISH. NULL stands for no
     * stage.
     */
    public static enum DownloadStep {
        NULL,
        CLIENT_VERSION,// 客户端版本
        APP,// 客户端
        NATIVE_SO_VERSION,// 核心库版本xml
        NATIVE_SO,// 核心库
        AGENT_LIST,// 代理服列表
        OEMSERVERLIST,// 自己服务器列表
        UPDATEINFO,// 更新数据库
        OFFICIAL_CATALOG, // 官方目录
        EXTRA_CATALOG, // 额外目录
        OFFICIAL_FILES,// 官方文件
        EXTRA_FILES,// 额外文件
        TEST_SO_VERSION,//测试核心库版本
        TEST_SO,//测试核心库下载
        FINISH
    }

    /**
     * The constant names are lowercase. CUR_PLATFORM above selects single.
     */
    public static enum PlatformType {
        common, single, yqw
    }

}
