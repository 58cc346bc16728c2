/*
 * Wraps a native logging library. A static block tries to load three native libraries and records
 * in SO_LOADED whether all of them succeeded. Every instance method checks SO_LOADED first and
 * returns without touching native code when it is false. The constructor obtains a native handle
 * from _lgt_init, using the app label and version code read from PackageManager, and switches
 * native debug output off. create, uploadLocalFile and uploadMsg all pass that handle back to the
 * native side.
 */
package com.vellevik.logutil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import libloader.LibraryLoader;

public class LgtUploadLogUtils {
    /**
     * True only when all three loadLibrary calls return true. The && short-circuits, so a false
     * from vpoly skips the other two. Any Throwable during loading also leaves it false.
     */
    private static boolean SO_LOADED;
    /**
     * Native handle from _lgt_init. It stays 0 when the libraries did not load, because the
     * constructor returns before setting it.
     */
    private long mInstance;
    private Context mContext;

    static {
        try {
            LibraryLoader libraryLoader = LibraryLoader.INSTANCE;
            SO_LOADED = libraryLoader.loadLibrary("vpoly") && libraryLoader.loadLibrary("vzan_log") && libraryLoader.loadLibrary("lgt");
        } catch (Throwable throwable) {
            SO_LOADED = false;
        }
    }

    /***
     * @param context      上下文
     */
    public LgtUploadLogUtils(Context context, String appid, String host, String userNickName) {
        // Without the libraries, only the context is stored, so this instance never reaches native
        // code.
        if (!SO_LOADED) {
            mContext = context;
            return;
        }
        mContext = context;
        // The version code becomes a decimal string by concatenation, e.g. 42 gives "42". If the
        // package lookup fails, the string is "0".
        mInstance = _lgt_init(appid, getAppName(context), getVersionCode(mContext) + "", host, userNickName);

        // Debug logging is turned off right after init, on every successful construction.
        _lgt_set_log_debug(mInstance, false);
    }

    /**
     * 获取应用程序名称
     */
    private String getAppName(Context context) {
        // Resolves this app's label resource id through the context's resources. Any exception,
        // including a missing resource, prints the stack trace and falls back to "unknow".
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "unknow";
    }

    /**
     * [获取应用程序版本号]
     */
    private int getVersionCode(Context context) {
        // Reads versionCode from this app's own PackageInfo; any exception is printed and 0 is
        // returned instead.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean isSoLoaded() {
        return SO_LOADED;
    }

    /**
     * @param saveDirPath 存储到指定的文件目录
     */
    public void create(String saveDirPath) {
        if (!SO_LOADED) {
            return;
        }
        // Guarantees a trailing slash, e.g. "/data/logs" becomes "/data/logs/". A null path throws
        // NullPointerException here.
        if (!saveDirPath.endsWith("/")) {
            saveDirPath = saveDirPath + "/";
        }
        // Passes 10 for num, 180 for hour, compression off and encoding on. The returned long is
        // not used.
        _lgt_create(mInstance, saveDirPath, 10, 180, false, true);
    }

    public void uploadLocalFile(final String uploadUrl, final String filePath, final IUploadLocalFileListener listener) {
        if (!SO_LOADED) {
            return;
        }
        // The listener object is handed to native code unchanged; nothing in this class invokes
        // it.
        _lgt_uplaod_local_file(mInstance, uploadUrl, filePath, listener);
    }

    /**
     * 上传信息
     */
    public void uploadMsg(final String msg) {
        if (!SO_LOADED) {
            return;
        }
        // Sends the message with the stored handle and no local buffering or formatting.
        _lgt_uplaod_msg(mInstance, msg);
    }

    private native long _lgt_create(long instance, String dir, int num, int hour, boolean bCompress, boolean bEncode);

    private native void _lgt_uplaod_local_file(long instance, String uploadUrl, String filePath, IUploadLocalFileListener listener);

    private native void _lgt_uplaod_msg(long instance, String msg);

    private native long _lgt_init(String appid, String appName, String appVersion, String netDomain, String userNickName);

    private native void _lgt_set_log_debug(long instance, boolean bdebug);

}
