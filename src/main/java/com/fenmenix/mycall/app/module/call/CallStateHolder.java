/*
 * Keeps the SIP client's connection state in static fields and drives the native Mtc engine
 * through login, logout, network checks and timed relogin. init must succeed first: it loads the
 * native libraries, prepares the log and profile directories and the optional license, starts the
 * engine, installs CliCallback and listens for connectivity broadcasts, and later calls use the
 * context it stores. Engine callbacks come back through CliCallback into setState, which tells the
 * listeners about each real change. Connectivity broadcasts are debounced into MSG_REFRESH
 * messages on handler, and scheduleRelogin retries through AlarmManager and ReloginReceiver.
 */
package com.fenmenix.mycall.app.module.call;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemClock;

import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.zenrimex.Environment;
import com.zenrimex.avatar.ZpandNet;
import com.zenrimex.avatar.ZpandTimer;
import com.zenrimex.lemon.Mtc;
import com.zenrimex.lemon.MtcString;
import com.zenrimex.lemon.callback.MtcCliCb;
import com.zenrimex.zmf.ZmfAudio;
import com.zenrimex.zmf.ZmfVideo;

import java.io.File;
import java.util.ArrayList;

/**
 * 提供签名校验，登陆/注销，网络切换以及自动重登录等。
 */
public class CallStateHolder {
    /**
     * Set by init and null until then, so login, refreshNetwork and scheduleRelogin throw
     * NullPointerException if called first.
     */
    static Context context;
    static String appId;
    private static String reloginAction;
    private static BroadcastReceiver reloginReceiver;
    /**
     * 0 before init, -1 when the ABI check or native loading failed, -2 when Mtc_CliInit failed,
     * otherwise one of the STATE_ values; init's early returns read its sign.
     */
    private static int state = 0;

    public static final int STATE_INITED = 1;
    public static final int STATE_LOGINING = 2;
    public static final int STATE_NO_AUTH = 3;
    public static final int STATE_LOGINED = 4;
    public static final int STATE_LOGOUTING = 5;
    public static final int STATE_LOGOUTED = 6;

    public static final int REASON_EXPIRED = 1;

    // 重新登录时延。
    public static final long RELOGIN_INITIAL_DELAY = 2000L;
    /**
     * Doubling stops only once the delay has reached this value, so retries wait 2, 4, 8, 16, 32,
     * 64 and 128 s, then 256 s for every later retry.
     */
    public static final long RELOGIN_MAX_DELAY = 160000L;

    static ArrayList<SipStateListener> listeners = new ArrayList<>();
    private static String autoLoginUser = null;
    /**
     * NetworkChangeReceiver sets this on the first broadcast it gets and ignores that broadcast.
     */
    static boolean started = false;

    /**
     * Listeners hear only real transitions: a repeat of the current state is dropped along with
     * its reason, so a second login failure with a new error code while already in STATE_NO_AUTH
     * reaches no listener.
     */
    public static void setState(int state, int reason) {
        if (CallStateHolder.state != state) {
            CallStateHolder.state = state;
            notifyRefresh(state, reason);
        }
    }

    private static void notifyListenersInfo(int netStateNew, int netStateOld,
                                            String ipNew, String ipOld) {
        for (SipStateListener l : listeners) {
            l.onNetworkChanged(netStateNew, netStateOld, ipNew, ipOld);
        }
    }

    public static void registerCliCallback(Context context) {
        MtcCliCb.setCallback(new CliCallback());
    }

    /**
     * -1 until refreshNetwork first runs, -2 when no network is connected, otherwise the
     * ConnectivityManager type shifted left by 8, e.g. TYPE_WIFI 1 becomes 256 and TYPE_MOBILE 0
     * stays 0.
     */
    private static int netType = -1;
    private static String localIp = "";

    /**
     * The engine is given the license path first, then the bundled asset is copied over it when
     * the stored "version" differs from the current version code or the file is missing, so after
     * an app update the file is replaced even if present. The preferences are named by appId,
     * which init sets before calling this.
     */
    private static void prepareLicense(Context context, String filesDir) {
        String license = filesDir + "/license.sign";
        Mtc.Mtc_CliCfgSetLicenseFileName(license);
        SharedPreferences shared = context.getSharedPreferences(appId, 0);
        String version = CommonUtils.getVersionCode(context);
        boolean copyAsset = false;
        if (!version.equals(shared.getString("version", ""))) {
            copyAsset = true;
        } else {
            if (!new File(license).exists()) {
                copyAsset = true;
            }
        }
        if (copyAsset) {
            CommonUtils.copyAsset(context, "license.sign", license);
            SharedPreferences.Editor editor = shared.edit();
            editor.putString("version", version);
            editor.commit();
        }
    }

    /*
     * sip服务连接监听
     */
    public static void addListener(SipStateListener l) {
        // Posted to handler, so the change happens later on the handler's thread, not during this
        // call.
        handler.post(new AddToQueueRunnable(l));
    }

    /**
     * 输出日志，包括通用前缀信息
     */
    public static void logInfo(String s) {
        logWithCaller(s, 1);
    }

    /**
     * 输出日志，包括通用前缀信息与调用者信息
     */
    public static void logWithCaller(String s, int sdptDiv) {
        // The element read is at index sdptDiv + 3, so logInfo, passing 1, reads index 4, one
        // frame further out than a direct call with 0 would.
        int div = sdptDiv + 2;
        StackTraceElement e = Thread.currentThread().getStackTrace()[div + 1];
        String caller = e.toString();
        StringBuilder sb = new StringBuilder(caller.length() + s.length() + 40);
        sb.append(caller);
        sb.append(" state:");
        sb.append(state);
        sb.append(" net:");
        sb.append(netType);
        sb.append(" netChanged:");
        sb.append(" ");
        sb.append(s);
        Mtc.Mtc_AnyLogInfoStr(appId, sb.toString());
    }

    public static boolean isReady() {
        return state == STATE_INITED && listeners.size() > 0;
    }

    /**
     * 初始化登录连接
     */
    public static boolean init(Context context, String appId1, boolean licenseFlow) {
        // Runs at most once: a positive state means already initialized, and a negative one
        // records an earlier failure that is returned again without retrying.
        if (state > 0) return true;
        if (state < 0) return false;

        DebugLog.logInfo("JHConnectManager", "jh_sip:init");
        if (!LoginHelper.isArmeabiV7()) {
            state = -1;
            return false;
        }

        try {
            System.loadLibrary("zmf");
            System.loadLibrary("lemon");
            Environment.initVoice(context);
            Environment.initVideo(context);
        } catch (Exception | UnsatisfiedLinkError e) {
            state = -1;
            return false;
        }

        CallStateHolder.context = context;
        CallStateHolder.appId = appId1;

        String sdkRootDir;
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            sdkRootDir = MyCallApplication.getContext().getExternalFilesDir("").getPath();
        } else {
            // Without mounted external storage the root is a relative path; the profiles directory
            // is not created here but handed to Mtc_CliInit.
            sdkRootDir = "Mycall" + File.separator;
        }
        String profileDir = sdkRootDir + "/profiles";
        String logDir = sdkRootDir + "/log/zenrimex";
        String logJavaDir = sdkRootDir + "/log/Mycall_Exception";

        new File(sdkRootDir).mkdirs();
        new File(logDir).mkdirs();
        new File(logJavaDir).mkdirs();

        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context, logJavaDir, CommonUtils.getVersionCode(context)));
        Mtc.Mtc_CliCfgSetLogDir(logDir);
        Mtc.Mtc_CliCfgSetContext(context);

        if (licenseFlow) {
            prepareLicense(context, context.getFilesDir().getAbsolutePath());
        }
        ZpandTimer.init(context, appId1);
        ZmfAudio.initialize(context);
        ZmfVideo.initialize(context);
        int status = Mtc.Mtc_CliInit(profileDir);
        if (status != 0) {
            state = -2;
            DebugLog.logInfo("JHConnectManager", "jh_sip:init_Mtc_CliInit failed");
            return false;
        }
        // Assigned directly rather than through setState, so listeners are not told about
        // STATE_INITED here.
        state = 1;

        registerCliCallback(context);
        // Registered only after the engine starts.
        context.registerReceiver(connectivityReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));

        // The provisioned auto_login value is kept only when the engine has a profile for that
        // user; a nonzero return leaves autoLoginUser null.
        MtcString value = new MtcString();
        int ret = Mtc.Mtc_ProvDbGetExtnParm("auto_login", value);
        if (ret == 0) {
            String u = value.getValue();
            if (Mtc.Mtc_ProfExistUser(u)) {
                autoLoginUser = u;
            }
        }

        DebugLog.logInfo("JHConnectManager", "jh_sip:init_success");
        return true;
    }

    public static int getState() {
        return state;
    }

    public static Handler handler = new ConnectHandler();

    private static BroadcastReceiver connectivityReceiver = new NetworkChangeReceiver();

    /**
     * Same action and request code 0 each time, so the PendingIntent built to cancel matches the
     * one scheduled. reloginAction is set by the first scheduleRelogin, the only place
     * reloginDelay becomes nonzero, so cancelRelogin never builds it with a null action.
     */
    public static PendingIntent createReloginIntent(Context context) {
        return PendingIntent.getBroadcast(context, 0, new Intent(reloginAction),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    static void notifyLoginFailed(int errorCode) {
        setState(STATE_NO_AUTH, errorCode);
    }

    private static void notifyRefresh(int state, int param) {
        for (SipStateListener l : listeners) {
            l.onSipStateChanged(state, param);
        }
    }

    public static void removeListener(SipStateListener l) {
        handler.post(new ListenerRemover(l));
    }

    /**
     * Success returns to STATE_INITED, ready for another login; failure lands in STATE_LOGOUTED.
     */
    static void onServerLogout(boolean success, int statCode, int errorCode) { // 注销
        if (success) {
            setState(STATE_INITED, 0);
        } else {
            setState(STATE_LOGOUTED, 0);
        }
    }

    static void notifyLogoutState(boolean userUnregister, int errorCode) {
        setState(STATE_LOGOUTED, errorCode);
    }

    /**
     * Only a successful refresh during STATE_LOGINING promotes to STATE_LOGINED; an unauthorized
     * flag also makes every listener run onReset, whether or not the refresh succeeded.
     */
    static void onRefresh(boolean refreshOk, boolean unauthorized) {
        if (refreshOk && getState() == STATE_LOGINING) {
            setState(STATE_LOGINED, unauthorized ? REASON_EXPIRED : 0);
        }
        if (unauthorized) {
            notifyLogout();
        }
    }

    public static boolean isLoggedInState() {
        return state == STATE_LOGINED;
    }

    public static int getNetType() {
        return netType;
    }

    public static String getLocalIp() {
        return localIp;
    }

    public static boolean refreshNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        int type_1 = -2;
        String ip = "";
        if (info != null && info.isConnected()) {
            int type = info.getType();
            type_1 = type << 8;
            ip = ZpandNet.getLocalIP();
        }
        netType = type_1;
        localIp = ip;
        return type_1 != -2;
    }

    /**
     * Without a connected network nothing happens: state stays as it was and no failure is
     * reported. The failure is posted rather than reported at once, so listeners see
     * STATE_LOGINING and then STATE_NO_AUTH; reported directly, it would be overwritten by the
     * setState below.
     */
    public static void login() {
        DebugLog.logInfo("JHConnectManager", "logining_:" + LoginHelper.getInstance(context).getUserId());
        if (refreshNetwork()) {
            Mtc.Mtc_AnyLogErrStr("JHConnectManager", "Sip_login  sNet:" + netType + " sIP:" + localIp);
            int ret = Mtc.Mtc_CliStart();
            if (ret == 0) {
                DebugLog.logInfo("JHConnectManager", " sNet:" + netType + " sIP:" + localIp);
                ret = Mtc.Mtc_CliLogin(getNetType(), getLocalIp());
            }
            if (ret != 0) {
                handler.post(new LoginFailedTask());
            }
            setState(STATE_LOGINING, 0);
        }
    }

    public static void logout() {
        Mtc.Mtc_AnyLogErrStr("JHConnectManager", "Sip_logout-----");
        if (Mtc.Mtc_CliLogout() != 0) {
            Mtc.Mtc_AnyLogErrStr("", "Mtc_CliLogout():Failed");
            // As in login, posting lets STATE_LOGOUTING be set first, then LogoutTask moves it to
            // STATE_INITED.
            handler.post(new LogoutTask());
        }
        setState(STATE_LOGOUTING, 0);
    }

    private static long reloginDelay = 0;

    /**
     * The receiver and its appId-specific action are registered on the first call only. Each call
     * lengthens the delay before arming the alarm, and because the PendingIntent is equal each
     * time, AlarmManager replaces any earlier pending relogin alarm instead of adding one.
     */
    public static void scheduleRelogin() {
        if (reloginReceiver == null) {
            reloginReceiver = new ReloginReceiver();
            reloginAction = "com.zenrimex.relogin_action." + appId;
            context.registerReceiver(reloginReceiver, new IntentFilter(reloginAction));
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (reloginDelay == 0) {
            reloginDelay = RELOGIN_INITIAL_DELAY;
        } else {
            if (reloginDelay < RELOGIN_MAX_DELAY) {
                reloginDelay *= 2;
            }
        }
        logInfo("sReloginTrigger:" + reloginDelay);
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + reloginDelay,
                createReloginIntent(context));
    }

    /**
     * Resetting the delay to 0 makes the next scheduleRelogin start again at 2000 ms; with nothing
     * scheduled this does nothing.
     */
    public static void cancelRelogin() {
        if (reloginDelay > 0) {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.cancel(createReloginIntent(context));
            reloginDelay = 0;
        }
    }

    static void onLoginOk() {
        setState(STATE_LOGINED, 1);
    }

    /**
     * True while a debounced network check is queued; ReloginReceiver then cancels instead of
     * logging in.
     */
    static boolean hasPendingRefresh() {
        return handler.hasMessages(MSG_REFRESH);
    }

    static void checkNetworkChange() {
        int netTypeOld = getNetType();
        String ipOld = getLocalIp();
        refreshNetwork();
        int nType = getNetType();
        // Listeners hear of it when the network is gone (-2), the type or IP changed, or the
        // client is not logged in; an unchanged network while STATE_LOGINED stays quiet. Switching
        // from Wi-Fi to mobile reports 0 as new and 256 as old.
        if (nType == -2 || nType != netTypeOld || !localIp.equals(ipOld) || getState() != STATE_LOGINED) {
            notifyListenersInfo(getNetType(), netTypeOld, getLocalIp(), ipOld);
        }
    }

    private static void notifyLogout() {
        for (SipStateListener l : listeners) {
            l.onReset();
        }
    }

    public static final int MSG_REFRESH = 8;
}
