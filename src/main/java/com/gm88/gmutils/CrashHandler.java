/*
 * Singleton crash reporter: init stores the app id and key, keeps the previous default handler and
 * installs itself as the process-wide uncaught exception handler. When a thread dies, a toast is
 * shown on a helper thread, Build fields and app version go into the shared infos map, and the
 * report (info lines plus stack traces) is either posted, signed, to a collector URL or written to
 * a timestamped log under filePath. The process is then killed after a three-second pause. The
 * optional ids from set are attached only to uploads, and only when non-empty.
 */
package com.gm88.gmutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import com.gm88.gmutils.http.HttpInvoker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*负责crash日志收集*/
@SuppressLint({"SdCardPath", "SimpleDateFormat"})
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	public static final String TAG = CrashHandler.class.getName();
	private static CrashHandler instance;

	//系统默认CrashHandler
	private Thread.UncaughtExceptionHandler defalutHandler;
	//程序Context准备
	private Context context;
	//用于存储设备信息和异常信息
	private Map<String, String> infos = new HashMap<String, String>();

	// Computed once, when the singleton is built; both saveCrashInfo2File and getFileList read it.
	private String filePath = DeviceInfo.getSdPath() + "/MLCrash"; // 文件保存路径
	// Overwritten by init; true uploads the report, false writes it to a file instead.
	private boolean isSend = true;

	// appid and appkey come from init; the five below come from set and stay empty strings until
	// it is called.
	private String appid = "";
	private String appkey = "";
	private String aid = "";
	private String userid = "";
	private String sessionid = "";
	private String roleid = "";
	private String serverid = "";
	
	private CrashHandler() {
	}

	// Lazily creates the single instance, checking again inside the lock so two threads cannot
	// both construct it.
	public static CrashHandler getInstance() {
		if (instance == null) {
			synchronized (CrashHandler.class) {
			    if (instance == null) {
			    	instance = new CrashHandler();
			    }
			}
		}
		return instance;
	}

	/**初始化
	 * @param misSend 是否把bug的日志发到后台*/
	public void init(Context context, String mappid, String mappkey, boolean misSend) {
		// Settings are stored before the handler is installed, so a crash right after installation
		// already sees them.
		this.context = context;
		isSend = misSend;
		appid = mappid;
		appkey = mappkey;
		// 获取系统默认的未捕获异常处理器
		defalutHandler = Thread.getDefaultUncaughtExceptionHandler();
		// 设置该CrashHandler为程序的默认处理器
		Thread.setDefaultUncaughtExceptionHandler(this);
		// 打印已保存的crash日志文件
		getFileList();
	}

	/*当发生异常时，系统会回调处理*/
	public void uncaughtException(Thread thread, Throwable ex) {
		/*处理不了此异常恢复默认处理*/
	    boolean res = handleException(ex);
	    // handleException returns false only for a null throwable, so the earlier handler runs
	    // only then; if that handler is null too, the else branch still kills the process.
	    if (!res && defalutHandler != null) {
	    	//使用用户或者系统默认处理
	    	defalutHandler.uncaughtException(thread, ex);
	    } else {
	    	// 简单延时一下，给Toast一点机会显示出来
	    	try {
	    		// 3000 ms gives the toast thread time to show its message before the process dies.
	    		Thread.sleep(3000);
	    	} catch (InterruptedException e) {
	    		SDKLog.e(TAG, "error : ", e);
	    	}
	    	// 退出程序
	    	android.os.Process.killProcess(android.os.Process.myPid());
	    	System.exit(1);
	    }
	}

	/*异常为空则返回false，交给默认处理；
	 * 否则，提示异常，收集设备信息，保存到文件或上传数据*/
	private boolean handleException(final Throwable ex) {
	    // Null goes back to the caller as false, so no report is built.
	    if (ex == null) {
	    	return false;
	    }
	    // 本地异常处理
	    new Thread() {

	    	public void run() {
	    		// Toast needs a Looper on the calling thread; loop() then keeps this thread
	    		// processing messages so the toast can actually appear.
	    		Looper.prepare();
	    		ex.printStackTrace();
	    		// A throwable without a message shows as "[null]".
	    		String err = "[" + ex.getMessage() + "]";
	    		Toast.makeText(context, "程序出现异常." + err, Toast.LENGTH_LONG).show();
	    		Looper.loop();
	    	}
	    }.start();
	    // 收集设备信息
	    collectDeviceInfo(context);
	    // 保存错误报告文件
	    saveCrashInfo2File(ex);
	    return true;
	}

	// Each call writes into the same infos map, so repeated keys overwrite earlier values rather
	// than adding lines.
	public void collectDeviceInfo(Context ctx) {
	    infos.put("versionName", UCommUtil.getVersionName(ctx));//获取app的versionName
	    infos.put("versionCode", String.valueOf(UCommUtil.getVersionCode(ctx)));//获取app的versionCode
	    infos.put("systemversion", String.valueOf(Build.VERSION.SDK_INT));//获取android版本
	    /*反射获取必要信息*/
	    Field[] fields = Build.class.getDeclaredFields();
	    for (Field field : fields) {
	        try {
	            field.setAccessible(true);
	            // get(null) reads static fields; a null value throws on toString before the put,
	            // so that field is simply skipped and logged.
	            infos.put(field.getName(), field.get(null).toString());
	            SDKLog.d(TAG, field.getName() + " : " + field.get(null));
	        } catch (Exception e) {
	        	SDKLog.e(TAG, "an error occured when collect crash info", e);
	        }
	    }
	}

	private void saveCrashInfo2File(Throwable ex) {
	    // Lines come out in HashMap order, one "key=value" per entry, followed by the stack trace
	    // text.
	    StringBuffer sb = new StringBuffer();
	    for (Map.Entry<String, String> entry : infos.entrySet()) {
	        String key = entry.getKey();
	        String value = entry.getValue();
	        sb.append(key + "=" + value + "\n");
	    }
	    // 得到堆栈内容
	    Writer writer = new StringWriter();
	    PrintWriter printWriter = new PrintWriter(writer);
	    ex.printStackTrace(printWriter);
	    Throwable cause = ex.getCause();
	    // Walks the cause chain, appending each cause's trace after the top-level one.
	    while (cause != null) {
	        cause.printStackTrace(printWriter);
	    	cause = cause.getCause();
	    }
	    printWriter.close();
	    String result = writer.toString();
	    sb.append(result);

	    if (isSend) {
	    	sendBug(sb);
	    } else {
	    	try {
	    		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	    		String time = format.format(new Date());
	    		String fileName = "MLCrash-" + time + ".log";
	    		// With external storage not mounted, nothing is saved and no error is logged.
	    		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	    			File dir = new File(filePath + "/");
	    			if (!dir.exists()) {
	    				dir.mkdirs();
	    			}
	    			FileOutputStream fos = new FileOutputStream(filePath + "/" + fileName);
	    			try {
	    				fos.write(sb.toString().getBytes());
	    			} finally {
	    				fos.close();
	    			}
	    		}
	    	} catch (Exception e) {
	    		SDKLog.e(TAG, "an error occured while writing file...", e);
	    	}
	    }
	}

	/*非必传*/
	public void set(String Aid, String Userid, String Sessionid, String Roleid, String Serverid) {
		SDKLog.d(TAG, "设置bug信息，非必传");
		aid = Aid;
		userid = Userid;
		sessionid = Sessionid;
		roleid = Roleid;
		serverid = Serverid;
	}

	// Optional ids are added only when non-null and non-empty, and sign runs last because it must
	// see every other parameter.
	private void sendBug(StringBuffer sb) {
		String Url = "https://crash-collector.example/report/crash";
		Map<String, String> parameter = new HashMap<String, String>();
		parameter.put("gss_appid", appid);
		parameter.put("deviceid", DeviceInfo.getDeviceId(context));
		// Unix time in seconds, not milliseconds.
		parameter.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
		parameter.put("message", sb.toString());
		if (aid != null && aid.length() != 0) {
			parameter.put("aid", aid);
		}
		if (userid != null && userid.length() != 0) {
			parameter.put("userid", userid);
		}
		if (sessionid != null && sessionid.length() != 0) {
			parameter.put("sessionid", sessionid);
		}
		if (roleid != null && roleid.length() != 0) {
			parameter.put("roleid", roleid);
		}
		if (serverid != null && serverid.length() != 0) {
			parameter.put("serverid", serverid);
		}
		parameter.put("sign", sign(parameter, appkey));

		HttpInvoker gss = new HttpInvoker();
		// The post is asynchronous while uncaughtException kills the process about three seconds
		// later, so the upload has only that window; the response is only logged.
		gss.postAsync(Url, parameter, new HttpInvoker.OnResponsetListener() {

			public void OnResponse(String result) {
				SDKLog.d(TAG, result);
				SDKLog.d(TAG, "SDK,发送bug信息完成");
			}
		});
	}

	/*签名
	 * params 必须包含除sign外的所有参数
	 * signKey 签名密钥
	 */
	public static String sign(Map<String, String> params, String signKey) {
		// The nonce is put into the caller's map, so it is both signed and sent along with the
		// request.
		params.put("nonce", UCommUtil.getRandomStr(10));
		List<String> keys = new ArrayList<String>();
		keys.addAll(params.keySet());
		// Values are joined in sorted key order with no keys or separators, then the key is
		// appended and the whole string MD5-hashed: {a=1, b=2, nonce=xyz} becomes md5("12xyz" +
		// signKey).
		Collections.sort(keys);
		StringBuffer str2Sign = new StringBuffer();
		for (String k : keys) {
			str2Sign.append(params.get(k));
		}
		str2Sign.append(signKey);

		return UCommUtil.md5(str2Sign.toString());
	}

	// 获取目录下所有文件
	public File[] getFileList() {
		File file = new File(filePath);
		// listFiles returns null when the directory is missing; isDirectory is then false, the
		// loop is skipped and null is returned.
		File[] f = file.listFiles();
		if (file.isDirectory()) {
			for (int i = 0; i < f.length; i++) {
				String fileName = f[i].getName();
				SDKLog.d(TAG, "fileName:" + fileName);

				// This local shadows the filePath field inside the loop.
				String filePath = f[i].getPath();
				SDKLog.d(TAG, "filePath:" + filePath);

				long time = f[i].lastModified();
				SDKLog.d(TAG, "time:" + time);
			}

		}
		return f;
	}
}
