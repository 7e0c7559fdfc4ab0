/*
 * Application base that runs the app-wide setup at startup. It sets up preference storage, moves a
 * saved token from an older preference file into the newer storage, and starts JPush and the
 * vendor push channels only after the user has agreed to the privacy rule. It also records the
 * screen size into Config's static fields and configures the file downloader. onCreate fixes the
 * order: preference storage is initialised before the migration and JPush steps, which read and
 * write through PreferenceUtil. initJPush is public and can run again later, and a flag keeps it
 * from initialising twice.
 */
package com.vellalor.lib_common.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.thirdpush.huawei.HWPushManager;
import cn.jpush.android.thirdpush.meizu.MeizuPushManager;
import cn.jpush.android.thridpush.oppo.OPushManager;

import com.vellalor.lib_common.utils.DebugLog;
import com.vellalor.lib_common.utils.DebugUtils;
import com.vellalor.lib_common.utils.PreferenceUtil;
import com.vellalor.lib_common.utils.TokenUtil;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.meizu.cloud.pushsdk.PushManager;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.litepal.LitePalApplication;

public class BaseApplication extends LitePalApplication {

    private final static String TAG = "BaseApplication";
    /**
     * Set to true once JPush has been initialised, so later initJPush calls return early.
     */
    private final AtomicBoolean isInitJPush = new AtomicBoolean(false);
    public static Context getAppContext() {
        return LitePalApplication.getContext();
    }

    /**
     * Finds the name of the running app process with the given pid. It returns null when the
     * system gives no process list or no entry matches, so callers must accept null.
     */
    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    private void initFileDowner(){
        DownloadMgrInitialParams.InitCustomMaker builder = FileDownloader.setupOnApplicationOnCreate(this);
        FileDownloadUrlConnection.Configuration configBuilder = new FileDownloadUrlConnection.Configuration();
        // Both timeouts are in milliseconds, so each download gets 15 seconds to connect and 15
        // seconds per read.
        configBuilder.connectTimeout(15000);
        configBuilder.readTimeout(15000);
        builder.connectionCreator(new FileDownloadUrlConnection.Creator(configBuilder));
        // commit applies the custom connection creator to the downloader set up by the call above.
        builder.commit();
    }
    /**
     * 将login_info中原有的SharedPreference数据迁移到新的SharedPreference中
     */
    private void migrateData() {
        try{
            SharedPreferences sp = getSharedPreferences("login_info", Context.MODE_PRIVATE);
            // Migration happens only when a non-empty token is stored; an empty token leaves the
            // old keys in place. The firstTime flag is copied over, defaulting to true when it is
            // missing.
            if (sp.contains("app_token")) {
                String token = sp.getString("app_token", "");
                if (!TextUtils.isEmpty(token)) {
                    TokenUtil.saveToken(token);
                    // Removing the old key after saving the token means later startups skip this
                    // block.
                    sp.edit().remove("app_token").apply();
                    PreferenceUtil.writeBoolean("firstTime", sp.getBoolean("firstTime", true));
                    sp.edit().remove("firstTime").apply();
                }
            }
        } catch(Exception e) {
            DebugLog.e(TAG, "迁移Preference数据出错了", e);
        }
    }


    protected  void getDeviceDensity(){
        Context context = getApplicationContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Stores the display's raw pixel height and width in global statics that other code can
        // read.
        Config.EXACT_SCREEN_HEIGHT = dm.heightPixels;
        Config.EXACT_SCREEN_WIDTH = dm.widthPixels;
        Log.d(TAG,"" + Config.EXACT_SCREEN_WIDTH + "" + Config.EXACT_SCREEN_HEIGHT);
    }

    public void initJPush(Context appContext) {
        // Returns early when JPush is already initialised or the privacy-consent preference is
        // false or absent. The logged reason text is filled only in the consent case.
        if (isInitJPush.get() || !PreferenceUtil.getBoolean("is_agree_private_rule", false)) {
            DebugLog.e(TAG, "JIGUANG-JPush 当前不需要初始化 >>> "
                    + ((!PreferenceUtil.getBoolean("is_agree_private_rule", false)) ? "用户未同意隐私政策" : isInitJPush.get() ? "" : ""));
            return;
        }

        // 调用JPush API设置debug模式
        JPushInterface.setDebugMode(true);
        // 调用JPush API初始化SDK
        JPushInterface.init(appContext);

        // Set only after init has run, so repeat calls skip initialisation.
        isInitJPush.set(true);
        DebugLog.d(TAG, "JIGUANG-JPush 初始化 >>> RegistrationID:" + JPushInterface.getRegistrationID(appContext));
        // Each vendor check logs that vendor's registration id or token only when its push channel
        // is supported on the device.
        if (MiPushClient.shouldUseMIUIPush(appContext)) {
            DebugLog.d(TAG, "" + MiPushClient.getRegId(appContext));
        }

        if (new HWPushManager().isSupport(appContext)) {
            DebugLog.d(TAG, "" + new HWPushManager().getToken(appContext));
        }

        if (PushClient.getInstance(appContext).isSupport()) {
            DebugLog.d(TAG, "" + PushClient.getInstance(appContext).getRegId());
        }

        if (new OPushManager().isSupport(appContext)) {
            DebugLog.d(TAG, "" + new OPushManager().getToken(appContext));
        }

        if (new MeizuPushManager().isSupport(appContext)) {
            Log.d(TAG, "" + PushManager.getPushId(appContext));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.d(TAG, "onCreate >>>" + getProcessName(this, android.os.Process.myPid()));
        DebugUtils.initDebugState();
        // Must run before migrateData and initJPush, since both use PreferenceUtil.
        PreferenceUtil.initSharedPreferences(getAppContext());
        migrateData();
        initJPush(getApplicationContext());
        getDeviceDensity();
        initFileDowner();
    }
}
