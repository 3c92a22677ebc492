/*
 * Reads SDK settings from GMConfig.xml in the app's assets and the channel id from the APK's
 * META-INF entries, caching each value after first use. The process-wide instance keeps the
 * Context of the first getInstance call. The XML is parsed into mRootElement on first need, and
 * getValue, getThirdInfoByKey and readMiliModels all read from that root. Most getters cache
 * through an emptiness check, so a value that comes back empty is looked up again on the next
 * call, and endpoint URLs are built by appending paths to a base chosen by the appMode attribute.
 */
package com.gm88.gmcore;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.gm88.gmutils.SDKLog;
import com.gm88.gmutils.UCommUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * sdk配置管理(配置文件在assets中)
 */
public class SDKConfigManager {
    /**
     * Created on the first getInstance call and never replaced.
     */
    private static SDKConfigManager mInstance;
    /**
     * Used to open the assets config and to find the APK path, so it must not be null when either
     * is first needed.
     */
    private Context mContext;
    /**
     * Document root of the parsed config; it stays null while loading fails, so each reader
     * retries the load.
     */
    private Element mRootElement;
    /**
     * Name-to-value pairs from the param children of the thirdInfo node, filled on the first
     * getThirdInfoByKey.
     */
    private Map<String, String> mThirdInfoMap;// 渠道对应信息

    private String mAppId;// 由gss平台分配
    private String mAppKey;// 由gss平台分配
    private String mAliGameId;// aliGameId
    private String mAliGameOrientation;// aliGameOrientation
    private String mGssUrl;// 获取url
    private String mMiliSdkVersionCode;//米粒sdk标准库版本号
    private String mMiliSdkVersionName;//米粒sdk标准库版本号名称
    private String mChannelId;// 渠道id
    private String mServerListUrl;// 获取服务器列表
    private String mThirdSdkId;// 第三方sdkid
    private String mBILIMerchanId;// B站商户id
    private String mBILIAppId;// B站appId
    private String mBILIAppKey;// B站appKey
    private String mBILIServerId;// B站serverId

    private static final String GSS_URL_DEBUG = "https://demo.gamesdk.example/";// 测试地址
    private static final String GSS_URL_RELEASE = "https://m.gamesdk.example/";// 正式地址
    private static final String TAG = SDKConfigManager.class.getName();
    /**
     * xml文件结构描述
     */
    private static final String NODE_GAME = "gameinfo";
    private static final String NODE_MILISDKINFO = "sdkinfo";
    private static final String NODE_THIRD_INFO = "thirdInfo";
    private static final String NODE_MODULE = "module";
    private static final String NODE_MODULES = "modules";
    private static final String NODE_THRID_PARAM = "param";
    private static final String ALIGAMEORIENTATION = "aligameorientation";
    private static final String ALIGAMEID = "aligameid";
    private static final String ATTRS_GAME_APP_ID = "gssAppId";
    private static final String ATTRS_GAME_APP_KEY = "gssAppKey";
    private static final String ATTRS_GAME_CHANNEL_ID = "gssBid";
    private static final String ATTRS_GAME_SERVERLIST_URL = "gssServerListUrl";
    private static final String ATTRS_GAME_URL = "gssUrl";
    private static final String ATTRS_APP_MODE = "appMode";
    private static final String ATTRS_MILI_VERSION_NAME = "versionName";
    private static final String ATTRS_MILI_VERSION_CODE = "versionCode";
    private static final String MODULE_CLASS = "class";
    private static final String CONFIG_NAME = "GMConfig.xml"; // 配置文件名称
    private static final String TAG_CHANNEL = "channel_"; // 渠道标识
    private static final String THIRD_SDK_ID = "third_sdk_id";
    private static final String BILI_MERCHAN_ID = "merchantid";
    private static final String BILI_SERVER_ID = "biliserverid";
    private static final String BILI_APP_ID = "biliappid";
    private static final String BILI_APP_KEY = "biliappkey";

    /**
     * Both aliGame values come from attributes of the gameinfo node and are read again while
     * empty.
     */
    public String getmAliGameOrientation() {
        if (UCommUtil.isStrEmpty(mAliGameOrientation)) {
            mAliGameOrientation = getValue(NODE_GAME, ALIGAMEORIENTATION);
        }
        return mAliGameOrientation;
    }

    public String getmAliGameId() {
        if (UCommUtil.isStrEmpty(mAliGameId)) {
            mAliGameId = getValue(NODE_GAME, ALIGAMEID);
        }
        return mAliGameId;
    }

    // 单例模式
    public static SDKConfigManager getInstance(Context context) {
        // The context argument is used only by the call that creates the instance; later calls
        // return the same instance whatever they pass.
        if (mInstance == null) {
            mInstance = new SDKConfigManager(context);
        }
        return mInstance;
    }

    // 私有化构造函数 单例模式
    private SDKConfigManager(Context context) {
        mContext = context;
        mRootElement = null;
    }

    /**
     * 获取渠道号
     *
     * @return
     */
    public String getChannelId() {
        // Read from the APK only while empty; the not-found result -1 is non-empty, so it is kept.
        if (UCommUtil.isStrEmpty(mChannelId)) {
            mChannelId = getBindInfoFromApk(mContext, TAG_CHANNEL);
        }
        return mChannelId;
    }

    /**
     * 获取游戏编号
     *
     * @return
     */
    public String getAppId() {
        if (UCommUtil.isStrEmpty(mAppId)) {
            mAppId = getValue(NODE_GAME, ATTRS_GAME_APP_ID);
        }
        return mAppId;
    }

    public String getThirdSdkId() {
        if (UCommUtil.isStrEmpty(mThirdSdkId)) {
            mThirdSdkId = getValue(NODE_GAME, THIRD_SDK_ID);
        }
        return mThirdSdkId;
    }

    public String getAppKey() {
        if (UCommUtil.isStrEmpty(mAppKey)) {
            mAppKey = getValue(NODE_GAME, ATTRS_GAME_APP_KEY);
        }
        return mAppKey;
    }

    public String getBILIMerchantId() {
        if (UCommUtil.isStrEmpty(mBILIMerchanId)) {
            mBILIMerchanId = getValue(NODE_GAME, BILI_MERCHAN_ID);
        }
        return mBILIMerchanId;
    }

    public String getBILIAppId() {
        if (UCommUtil.isStrEmpty(mBILIAppId)) {
            mBILIAppId = getValue(NODE_GAME, BILI_APP_ID);
        }
        return mBILIAppId;
    }

    public String getBILIServerId() {
        if (UCommUtil.isStrEmpty(mBILIServerId)) {
            mBILIServerId = getValue(NODE_GAME, BILI_SERVER_ID);
        }
        return mBILIServerId;
    }

    public String getBILIAppKey() {
        if (UCommUtil.isStrEmpty(mBILIAppKey)) {
            mBILIAppKey = getValue(NODE_GAME, BILI_APP_KEY);
        }
        return mBILIAppKey;
    }

    /**
     * 获取接口的地址 appMode为release获取正式地址 其他获取测试地址
     *
     * @return
     */
    public String getGssUrl() {
        if (UCommUtil.isStrEmpty(mGssUrl)) {
            // getValue returns an empty string for a missing node or attribute, so appMode is
            // never null and a missing setting selects the debug base.
            String appMode = getValue(NODE_GAME, ATTRS_APP_MODE);
            // The comparison ignores case: Release or RELEASE picks the release base, and any
            // other text picks the debug one.
            if (appMode.toUpperCase().equals("release".toUpperCase())) {
                mGssUrl = GSS_URL_RELEASE;
            } else {
                mGssUrl = GSS_URL_DEBUG;
            }
        }
        return mGssUrl;
    }

    /**
     * 获取服务器列表地址
     *
     * @return
     */
    public String getServerListUrl() {
        // Unlike the other getters, this caches on null, so an empty value read once is kept.
        if (mServerListUrl == null) {
            mServerListUrl = getValue(NODE_GAME, ATTRS_GAME_SERVERLIST_URL);
        }
        return mServerListUrl;
    }

    public String getApiUrl() {
        // The base ends in a slash, so this yields the base followed directly by api/.
        return getGssUrl() + "api/";
    }

    public String getCreatOrderApiUrl() {
        return getGssUrl() + "api/index.php";
    }

    public String getOrderUrl() {
        return getGssUrl() + "/gss/order/generate";
    }

    public String getSpotUrl() {
        return getGssUrl() + "/gss/spot";
    }

    public String getLoginCheckUrl() {
        return getGssUrl() + "/gss/verify";
    }

    /**
     * Version code and name come from the sdkinfo node, not gameinfo.
     */
    public String getMiliSdkVersionCode() {
        if (UCommUtil.isStrEmpty(mMiliSdkVersionCode)) {
            mMiliSdkVersionCode = getValue(NODE_MILISDKINFO, ATTRS_MILI_VERSION_CODE);
        }
        return mMiliSdkVersionCode;
    }

    public String getMiliSdkVersionName() {
        if (UCommUtil.isStrEmpty(mMiliSdkVersionName)) {
            mMiliSdkVersionName = getValue(NODE_MILISDKINFO, ATTRS_MILI_VERSION_NAME);
        }
        return mMiliSdkVersionName;
    }

    /**
     * 获取第三方资源id
     *
     * @param proId
     * @return
     */
    public String getWaresId(String proId) {
        String waresId = "";
        // Both lists are pipe-separated and paired by position: with gameProductList p1|p2 and
        // ThirdProductList w1|w2, proId p2 matches index 1 and returns w2.
        String[] gameIds = getThirdInfoByKey("gameProductList").split("\\|");
        String[] waresIds = getThirdInfoByKey("ThirdProductList").split("\\|");
        for (int i = 0; i < gameIds.length; i++) {
            if (proId.equals(gameIds[i])) {
                return waresIds[i];
            }
        }
        // When no game product id matches, the result is an empty string.
        SDKLog.w(TAG, "get wresid empty...");
        return waresId;
    }

    public String getThirdInfoByKey(String key) {
        // The map is filled once; a missing key, node or config file gives "".
        if (mThirdInfoMap == null) {
            mThirdInfoMap = new HashMap<String, String>();
            if (mRootElement == null) {
                getRootElement();
            }
            // The empty map is already assigned, so a failed load is not retried by later calls to
            // this method.
            if (mRootElement == null) {
                return "";
            }
            NodeList nodeList = mRootElement.getElementsByTagName(NODE_THIRD_INFO);
            if (nodeList != null && nodeList.getLength() > 0) {
                // Only the first thirdInfo element is read; its param children supply name and
                // value attributes, and a repeated name keeps the last value.
                NodeList list = nodeList.item(0).getChildNodes();
                for (int i = 0; i < list.getLength(); i++) {
                    Node node = list.item(i);
                    if (node.getNodeName().equals(NODE_THRID_PARAM)) {
                        NamedNodeMap map = node.getAttributes();
                        mThirdInfoMap.put(map.getNamedItem("name").getNodeValue(), map.getNamedItem("value").getNodeValue());
                    }
                }
            } else {
                SDKLog.w(TAG, "node is not exits, note name:" + NODE_THIRD_INFO);
                // The map stays empty, so later calls give "" as well.
                return "";
            }
        }
        // containsKey makes a missing key give an empty string rather than null.
        return mThirdInfoMap.containsKey(key) ? mThirdInfoMap.get(key) : "";
    }

    /**
     * 获取配置文件中的相应节点的相应属性值
     *
     * @param nodeName
     * @param attrsName
     * @return
     */
    public String getValue(String nodeName, String attrsName) {
        if (mRootElement == null) {
            getRootElement();
        }
        if (mRootElement == null) {
            return "";
        }
        String attrsValue = "";
        // getElementsByTagName searches all descendants in document order, and only the first
        // match is used.
        NodeList nodeList = mRootElement.getElementsByTagName(nodeName);
        if (nodeList != null && nodeList.getLength() > 0) {
            NamedNodeMap nodeMap = nodeList.item(0).getAttributes();
            Node attr = nodeMap.getNamedItem(attrsName);
            // A missing attribute yields an empty string without the warning given for a missing
            // node.
            if (attr != null) {
                attrsValue = attr.getNodeValue();
            }
        } else {
            SDKLog.w(TAG, "node is not exits, note name:" + nodeName);
            return "";
        }
        return attrsValue;
    }

    /**
     * 解析指定的XML
     *
     * @return
     */
    public List<String> readMiliModels() {
        if (mRootElement == null) {
            getRootElement();
        }

        if (mRootElement == null) {
            // null means the config could not be loaded, while an empty list means it loaded
            // without a modules node.
            return null;
        }

        List<String> strList = new ArrayList<String>();

        NodeList modules = mRootElement.getElementsByTagName(NODE_MODULES);
        if (modules != null && modules.getLength() > 0) {
            NodeList nodes = modules.item(0).getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                if (node.getNodeName().equals(NODE_MODULE)) {
                    // Each module child of the first modules element contributes its class
                    // attribute, in document order.
                    strList.add(node.getAttributes().getNamedItem(MODULE_CLASS).getNodeValue());
                }
            }
        } else {
            SDKLog.w(TAG, "node is not exits, note name:" + NODE_MODULES);
        }
        return strList;
    }

    private void getRootElement() {
        try {
            // An IOException or SAXException is logged and leaves mRootElement null, so the next
            // reader tries again.
            InputStream is = mContext.getAssets().open(CONFIG_NAME);
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            // 不解析外部实体
            try {
                // A parser that does not support either feature only logs a warning, and parsing
                // continues with its defaults.
                documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e) {
                SDKLog.w(TAG, "readConfigXml external entities feature not supported");
            }
            DocumentBuilder builder = null;
            try {
                builder = documentBuilderFactory.newDocumentBuilder();
            } catch (ParserConfigurationException e) {
                SDKLog.e(TAG, "readConfigXml factory创建失败", e);
            }
            try {
                Document document = builder.parse(is);
                mRootElement = document.getDocumentElement();
            } catch (SAXException e) {
                SDKLog.e(TAG, "解析xml失败", e);
            } finally {
                // The asset stream is closed whether or not parsing succeeded.
                is.close();
            }
        } catch (IOException e1) {
            SDKLog.e(TAG, "解析xml失败", e1);
        }
    }

    /**
     * 获取渠道号（从apk的META-INF中查找以指定前缀开头的文件名）
     */
    private static String getBindInfoFromApk(Context context, String prefix) {
        // /data/app/com.your.company-1.apk
        ApplicationInfo ai = context.getApplicationInfo();
        String sourceDir = ai.sourceDir;

        ZipFile apkFile = null;
        String matchedEntryName = "";
        try {
            // sourceDir is the path of the installed APK, opened as a zip to list its entries.
            apkFile = new ZipFile(sourceDir);
            Enumeration<?> entries = apkFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                // The first entry named META-INF/ plus the prefix wins, and later matches are
                // ignored.
                if (entryName.startsWith("META-INF/" + prefix)) {
                    matchedEntryName = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (apkFile != null) {
                try {
                    apkFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The id is the text after the last underscore, so META-INF/channel_1234 gives 1234. When
        // nothing matched, or the APK could not be read, the variable still holds its initial
        // empty literal and -1 is returned.
        return "" != matchedEntryName ? matchedEntryName.substring(matchedEntryName.lastIndexOf("_") + 1) : "-1";
    }

}
