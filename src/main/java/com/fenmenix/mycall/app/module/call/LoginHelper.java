/*
 * Drives SIP registration for the signed-in user on top of SipConnectManager and the Mtc client.
 * init sets up the SIP stack once, initialises CallManager, registers this object as a state
 * listener and connects if a user is logged in. connect writes the server, realm and credentials
 * into the client database, logs in and starts MtcService. hangUp broadcasts a hang-up, logs out
 * and stops that service. State callbacks cancel relogin after a successful connect and schedule
 * it after logout, and network changes trigger a reconnect.
 */
package com.fenmenix.mycall.app.module.call;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.service.MtcService;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.zenrimex.lemon.Mtc;

public class LoginHelper implements SipStateListener {

    final private static String serverIp = ServerUrlConfig.currentSipHost;
    final private static String realm = ServerUrlConfig.currentSipDomain;
    /**
     * Ensures Mtc_CliOpen runs only once per process, however often connect is called.
     */
    private static boolean cliOpened = false;
    public final static int sdkVersion = Build.VERSION.SDK_INT;
    private static LoginHelper instance;
    private Context context;
    /**
     * Public; true from hangUp until the next connect that passes all its checks.
     */
    public static boolean hungUp = false;

    private LoginHelper() {

    }

    private LoginHelper(Context context) {
        this.context = context;
    }

    /**
     * The context from the first call is kept for the singleton's lifetime; contexts passed later
     * are ignored.
     */
    public static LoginHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LoginHelper(context);
        }
        return instance;
    }

    public static boolean isArmeabiV7() {
        // connect proceeds only when the primary or secondary ABI is armeabi-v7a.
        return sdkVersion >= 9 && (android.os.Build.CPU_ABI.equals("armeabi-v7a") || android.os.Build.CPU_ABI2.equals("armeabi-v7a"));
    }

    public String getUserId() {
        return UserInfoPrefs.getUserInfo(context).getUid();
    }

    @Override
    public void onSipStateChanged(int state, int prevState) {
        // Reads the current state from SipConnectManager rather than the state argument; codes 1
        // to 6 follow the log texts, from initialised to logged out.
        switch (SipConnectManager.getState()) {
            case 1:
                DebugLog.logInfo("JHLoginHelper", "sip已经初始化");
                break;
            case 2:
                DebugLog.logInfo("JHLoginHelper", "sip正在连接");
                break;
            case 3:
                DebugLog.logInfo("JHLoginHelper", "sip连接失败");
                break;
            case 4:
                DebugLog.logInfo("JHLoginHelper", "sip连接成功");
                SipConnectManager.cancelRelogin();
                break;
            case 5:
                DebugLog.logInfo("JHLoginHelper", "sip正在注销");
                break;
            case 6:
                DebugLog.logInfo("JHLoginHelper", "sip注销成功");
                SipConnectManager.scheduleRelogin();
                break;
        }
    }

    @Override
    public void onNetworkChanged(int net, int prevNet, String ip, String prevIp) {
        Mtc.Mtc_AnyLogErrStr("JHLoginHelper", "net：" + net + "__" + "previousNet:" + prevNet + "\r\n" + "ip:" + ip + "__" + "previousIp:" + prevIp);
        // No reconnect happens without a user id or while logging out (state 5). Pending relogin
        // is cancelled first, and a net value of -2 cancels it without reconnecting.
        if (!"".equals(getUserId()) && SipConnectManager.getState() != 5) {
            SipConnectManager.cancelRelogin();
            if (net != -2) {
                connect();
            }
        }
    }

    public void init() {
        // Calls after a successful init only log and return.
        if (SipConnectManager.isReady()) {
            DebugLog.logInfo("JHLoginHelper", "Mycall已经初始化");
            return;
        }
        // If SIP init fails, CallManager and the listener are not set up, so a later init starts
        // again from the beginning.
        if (SipConnectManager.init(context, "MyCall", false)) {
            CallManager.init(context);
            SipConnectManager.addListener(this);
            if (UserInfoPrefs.isLogin(context)) {
                connect();
            }
        }
    }

    public void connect() {
        // Does nothing when already connected (4), in state -1 or -2, on an unsupported ABI, or
        // with no logged-in user.
        if (isArmeabiV7()
                && SipConnectManager.getState() != 4
                && SipConnectManager.getState() != -1
                && SipConnectManager.getState() != -2
                && !TextUtils.isEmpty(getUserId())
                && UserInfoPrefs.isLogin(context)) {
            if (!cliOpened) {
                Mtc.Mtc_CliOpen(null);
                cliOpened = true;
            }
            // Each registration setting is written separately and takes effect only at
            // Mtc_CliDbApplyAll; the provision is then saved before login.
            Mtc.Mtc_CliDbSetSipRegIp(serverIp);
            Mtc.Mtc_CliDbSetSipRegTpt((short) 2);
            Mtc.Mtc_CliDbSetSipRegTcpPort(6060);
            Mtc.Mtc_CliDbSetSipRegTlsPort(6061);
            Mtc.Mtc_CliDbSetSipRegRealm(realm);
            Mtc.Mtc_CliDbSetUserName(getUserId());
            Mtc.Mtc_CliDbSetAuthName(getUserId());
            Mtc.Mtc_CliDbSetAuthPass(getUserId());
            Mtc.Mtc_CliDbApplyAll();
            Mtc.Mtc_ProfSaveProvision();
            SipConnectManager.login();

            // 启动service
            Intent startIntent = new Intent(context.getApplicationContext(), MtcService.class);
            context.startService(startIntent);
            hungUp = false;
        }
    }

    public void hangUp() {
        Intent intent = new Intent("call_hang_up_action");
        context.sendBroadcast(intent);
        // UnsatisfiedLinkError means the native code behind logout is not loaded; the error is
        // logged and hangUp still sets the flag and stops the service.
        try {
            SipConnectManager.logout();
        } catch (UnsatisfiedLinkError e) {
            DebugLog.logThrowable("JHLoginHelper", e);
        }
        hungUp = true;
        Intent startIntent = new Intent(context.getApplicationContext(), MtcService.class);
        context.stopService(startIntent);
    }

    @Override
    public void onReset() {

    }
}
