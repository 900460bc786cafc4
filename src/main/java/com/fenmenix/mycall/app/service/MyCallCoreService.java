/*
 * Long-lived sticky service that owns the app's XMPP session through XmppConnector. autoLogin
 * reopens the user's local data and connects, then runs a LoginTask with the stored uid, session
 * id and phone. initListeners attaches connection, message, presence, receipt and ping listeners
 * to the connection. The connection state lives in the static state field, is pushed to the
 * StateListener through notifyState, and outcomes travel as numbered messages through
 * messageHandler. The service restarts itself on destruction unless shutdown was called first.
 */
package com.fenmenix.mycall.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.fenmenix.mycall.app.ContactSimpleCache;
import com.fenmenix.mycall.app.SettingPrefs;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.manager.MessageListener;
import com.fenmenix.mycall.app.manager.MessageManager;
import com.fenmenix.mycall.app.manager.MessageNotifier;
import com.fenmenix.mycall.app.manager.PresenceListener;
import com.fenmenix.mycall.app.manager.XmppMessageManager;
import com.fenmenix.mycall.app.module.multitalk.GroupNetRequestUtils;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.UserInfoTable;
import com.lidroid.xutils.DbHelper;

import org.jivesoftware.smack.MyCallReconnectionManager;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.au;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.XMPPError;
import org.jivesoftware.smackx.ping.PingManager;

public class MyCallCoreService extends Service {

    /**
     * Static handle behind isRunning and getInstance. autoLogin sets it on its early-exit paths,
     * and clearInstance sets it back to null.
     */
    static MyCallCoreService instance;
    /**
     * 203 is also the value set when the network goes away and when fetchSessionId fails.
     */
    static int state = 203;
    /**
     * One static callback shared by every caller; each start2 call replaces it, even with null.
     */
    static ResultListener callback;
    MessageListener primaryManager;
    PresenceListener secondaryManager;
    /**
     * Both this flag and stopRequested are set only by shutdown. onDestroy skips its restarts only
     * when both are true.
     */
    boolean userStopped = false;
    boolean sessionActive = false;
    boolean stopRequested = false;
    MyCallReconnectionManager reconnectManager = null;
    Handler handler = new CoreHandler(this);
    boolean bootFlag = false;
    private StateListener stateListener;
    private Thread reloginThread;
    private Thread logoutThread;
    private ServiceBinder binder = new ServiceBinder(this);
    private org.jivesoftware.smackx.receipts.DeliveryReceiptManager receiptManager;
    private org.jivesoftware.smack.ConnectionListener connectionListener = new XmppConnectionListener(this);
    Handler messageHandler = new ServiceMessageHandler(this);
    private au chatListener = new ShutdownListener(this);
    private org.jivesoftware.smack.PacketListener chatMessageListener = new com.fenmenix.mycall.app.service.MessageListener(this);
    private org.jivesoftware.smack.PacketListener presenceListener = new com.fenmenix.mycall.app.service.PresenceListener(this);
    /**
     * Both counters are reset to 0 on each startLogin.
     */
    int retryCount = 0;
    int attemptCount = 0;
    /**
     * Cleared when the network drops and on shutdown, and set again by startLogin. canReconnect
     * returns false while it is false.
     */
    private boolean loginEnabled = true;
    private PingManager pingManager;
    private org.jivesoftware.smackx.ping.PingFailedListener pingFailedListener = new PingCallback(this);

    /**
     * The callback is stored after startService returns, and it replaces any earlier one.
     * onDestroy calls this with null, which clears the stored callback.
     */
    public static void start2(Context context, ResultListener c) {
        Intent i = new Intent(Intent.ACTION_MAIN).setClass(context, MyCallCoreService.class);
        context.startService(i);
        callback = c;
    }

    private void setPrimaryManager(MessageListener mgr) {
        primaryManager = mgr;
    }

    private void setSecondaryManager(PresenceListener mgr) {
        secondaryManager = mgr;
    }

    public static boolean isRunning() {
        return instance != null;
    }


    /**
     * Throws RuntimeException instead of returning null when no instance is set, so callers should
     * check isRunning first.
     */
    public static MyCallCoreService getInstance() {
        if (!MyCallCoreService.isRunning()) {
            throw new RuntimeException("MyCallCoreService not instantiated yet");
        }
        return instance;
    }

    private void setLoginEnabled(boolean enabled) {
        this.loginEnabled = enabled;
    }

    /**
     * Every step goes through getConnection(), so XmppConnector must already hold a connection.
     * This moves state to 202 and notifies, clears bootFlag, registers the listeners, and turns
     * off automatic delivery receipts (sendMessage attaches them explicitly). Finally it queues
     * message 9.
     */
    final void initListeners() {
        DebugLog.logInfo((Object) "tracer", "initListeners!!!!!!!!");
        state = 202;
        notifyState();
        bootFlag = false;

        getConnection().addConnectionListener(connectionListener);
        getConnection().a(chatListener);
        reconnectManager = MyCallReconnectionManager.getInstance();
        pingManager = PingManager.getInstanceFor(getConnection());
        // Message and presence stanzas are split by packet type between the two listeners in the
        // service package.
        getConnection().addPacketListener(chatMessageListener, new org.jivesoftware.smack.filter.PacketTypeFilter(Message.class));
        getConnection().addPacketListener(presenceListener, new org.jivesoftware.smack.filter.PacketTypeFilter(Presence.class));

        receiptManager = org.jivesoftware.smackx.receipts.DeliveryReceiptManager.getInstanceFor(getConnection());
        receiptManager.setAutoReceiptsEnabled(false);
        pingManager.registerPingFailedListener(pingFailedListener);


        // These handlers come from XmppMessageManager, which clearUserData initializes before
        // connecting.
        setPrimaryManager(XmppMessageManager.messageHandler);
        setSecondaryManager(XmppMessageManager.packetHandler);


        messageHandler.sendMessage(messageHandler
                .obtainMessage(9));
    }

    /**
     * Passes the current static state to the listener, if one is set; it is called after each
     * state change in this class.
     */
    final synchronized void notifyState() {
        if (stateListener != null) {
            stateListener.onStatusChanged(state);
        }
    }

    /**
     * Disconnects first, then drops the static handle, so isRunning returns false afterwards.
     */
    private void clearInstance() {
        XmppConnector.disconnect();
        instance = null;
        DebugLog.logInfo((Object) "tracer", "clear()  is running");
    }

    private void restartSelf() {
        Intent srv = new Intent(Intent.ACTION_MAIN).setClass(this, MyCallCoreService.class);
        startService(srv);
    }

    /**
     * Starts a new logout thread only when none exists or the last one has finished, so calls made
     * while one is running do nothing.
     */
    final void logoutAsync() {
        if (logoutThread == null || !logoutThread.isAlive()) {
            logoutThread = new LooperThread(this);
            logoutThread.setName("logout Server");
            logoutThread.setPriority(Thread.MAX_PRIORITY);
            logoutThread.start();
        }
    }

    /**
     * Reconnection is allowed only when IUtil.f(this) holds and login is enabled.
     */
    final boolean canReconnect() {
        if (!IUtil.f(this)) {
            return false;
        }
        if (!loginEnabled) {
            return false;
        }
        return true;
    }

    /**
     * Prevents overlapping relogins: a call made while the previous thread is alive is logged and
     * ignored. The thread is created as a daemon.
     */
    private void reLoginAsync() {
        if (reloginThread != null && reloginThread.isAlive()) {
            DebugLog.logInfo((Object) "tracer", "ReLoginInServer is running!!");
            return;
        }
        reloginThread = new ReLoginThread(this);
        reloginThread.setName("ReLoginIn Server");
        reloginThread.setDaemon(true);
        reloginThread.start();
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * The argument is cast to XMPPException, so any other exception type throws ClassCastException
     * here. An exception without an XMPPError does nothing. Codes 401 and 409 queue messages 11
     * and 10, and every other code restarts login from scratch.
     */
    public void handleXmppError(Exception e) {
        XMPPException ex = (XMPPException) e;
        XMPPError xmppError = ex.getXMPPError();
        if (xmppError != null) {
            int errorcode = xmppError.getCode();
            DebugLog.logInfo((Object) "tracer", (Object) ("dealXMPPError and errorcode is " + errorcode));
            // 密码错误
            if (errorcode == 401) {
                messageHandler.sendMessage(messageHandler
                        .obtainMessage(11));
            } else if (errorcode == 409) {
                messageHandler.sendMessage(messageHandler
                        .obtainMessage(10));
            } else {
                DebugLog.logInfo((Object) "tracer", "dealXMPPError and reLoginInServer !!");
                startLogin();
            }
        }
    }

    /**
     * Builds a normal message, adding a delivery receipt for receiptId when isReceive is true and
     * a hasread messagetype property when hasread is true; both can apply at once. The message is
     * dropped silently unless IUtil.f(this) holds and the connection is both connected and
     * authenticated. Otherwise it is posted as a MessageDispatchTask to messageHandler.
     */
    public void sendMessage(String receiptId, String to, boolean hasread, boolean isReceive) {
        Message msg = new Message(to, Message.Type.normal);
        if (isReceive) {
            org.jivesoftware.smackx.receipts.DeliveryReceipt receipt = new org.jivesoftware.smackx.receipts.DeliveryReceipt(receiptId);
            msg.addExtension(receipt);
        }
        if(hasread) {
            msg.setProperty("messagetype", (Object) "hasread");
        }
        // Any exception while checking the connection is printed and the message is dropped.
        try {
            if (!IUtil.f(this)
                    || !getConnection().isConnected()
                    || !getConnection().isAuthenticated()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        messageHandler.post(new MessageDispatchTask(this, msg));

    }

    /**
     * Any pending message 12 is removed first, whatever the new network state. When the network is
     * back and there is no active session, a full login starts. An active session that is
     * disconnected or unauthenticated reconnects through the reconnection manager with state 201.
     * When the network is lost, state becomes 203, login is disabled and the manager is flagged
     * with a network error.
     */
    public void onNetworkChanged(boolean isInternet) {
        DebugLog.logInfo((Object) "tracer", (Object) ("onNetworkChanged and network is " + isInternet));
        messageHandler.removeMessages(12);
        if (isInternet) {
            if (!sessionActive) {
                startLogin();
            } else {
                // Does nothing while reconnectManager is still null, which it is until
                // initListeners runs.
                if (reconnectManager != null && (!XmppConnector.getConnection().isConnected() || !XmppConnector.getConnection().isAuthenticated())) {
                    reconnectManager.setNetError(false);
                    reconnectManager.setConnectDirect(true);
                    state = 201;
                    notifyState();
                    reconnectManager.reconnect();
                }

            }
        } else {
            state = 203;
            notifyState();
            setLoginEnabled(false);
            if (reconnectManager != null) {
                reconnectManager.setNetError(true);
            }
        }
    }


    /**
     * Reopens user data and connects before checking the network or credentials. A failed check
     * sets instance and reports false through the callback. Otherwise uid, session id and phone go
     * to a LoginTask in that order.
     */
    public void autoLogin() {
        clearUserData();

        if (!IUtil.f(this)) {
            // Setting instance here makes isRunning true even though no login was attempted.
            instance = MyCallCoreService.this;
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        DebugLog.logInfo((Object) "devlog", (Object) (" phone = " + UserInfoPrefs.getUserInfo(this).getPhone()
                + ", sessionid = " + (TextUtils.isEmpty(UserInfoPrefs.getSessionId(this)) ? "" : "***")
                + ", uid = " + UserInfoPrefs.getUserInfo(this).getUid()));
        if (TextUtils.isEmpty(UserInfoPrefs.getSessionId(this)) || TextUtils.isEmpty(UserInfoPrefs.getUserInfo(this).getPhone()) || TextUtils.isEmpty(UserInfoPrefs.getUserInfo(this).getUid())) {
            instance = MyCallCoreService.this;
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        new LoginTask(this).execute(UserInfoPrefs.getUserInfo(this).getUid(), UserInfoPrefs.getSessionId(this), UserInfoPrefs.getUserInfo(this).getPhone());
    }

    /**
     * Opens the per-user database for the stored uid. It then reloads the contact cache, clears
     * that user's settings, initializes MessageManager, recounts unread messages, initializes
     * XmppMessageManager and finally calls XmppConnector.connect.
     */
    public void clearUserData() {
        UserInfoTable table = UserInfoPrefs.getUserInfo(this.getApplicationContext());
        DbHelper.getInstance().openUserDb(table.getUid());
        ContactSimpleCache.load(this.getApplicationContext());
        SettingPrefs.clearSettings(this.getApplicationContext(), table.getUid());
        MessageManager.init(this.getApplicationContext());
        MessageNotifier.getInstance().recountUnread();
        XmppMessageManager.init();
        XmppConnector.connect();
    }

    public void fetchSessionId() {
        DebugLog.logInfo((Object) "tracer", "autologin and get session!!");

        // On an exception, it sets state 203 and queues another try (message 11) 60 s later, as a
        // failed relogin does.
        try {
            // On success the new session id arrives asynchronously through SessionCallback.
            GroupNetRequestUtils.getNewSessionId(new SessionCallback(this));
        } catch (Exception e) {
            state = 203;
            notifyState();
            messageHandler.sendEmptyMessageDelayed(11, 60000L);
        }
    }

    public XMPPConnection getConnection() {
        return XmppConnector.getConnection();
    }

    /**
     * Resets both counters and sessionActive and re-enables login before starting the relogin
     * thread, so a call made after network loss or shutdown can still log in.
     */
    public void startLogin() {
        attemptCount = 0;
        retryCount = 0;
        sessionActive = false;
        setLoginEnabled(true);
        reLoginAsync();
    }

    /**
     * Both stop flags are set before stopSelf, so onDestroy skips its restarts. The reconnection
     * manager is flagged with a network error before disconnecting.
     */
    public void shutdown() {
        userStopped = true;
        stopRequested = true;
        setLoginEnabled(false);
        if (reconnectManager != null) {
            reconnectManager.setNetError(true);
        }
        XmppConnector.disconnect();
        stopSelf();
    }

    public int getState() {
        return state;
    }


    public void syncData() {
        new LogoutTask(this).execute();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Start-up is handed to ReadyWaitThread, so onCreate returns at once.
     */
    @Override
    public void onCreate() {
        DebugLog.logInfo((Object) "devlog", "MyCallCoreService on create !!");

        new ReadyWaitThread(this).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearInstance();
        if (!(userStopped && stopRequested)) {
            restartSelf();
        }
        if (!(userStopped && stopRequested)) {
            start2(this, null);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            bootFlag = intent.getBooleanExtra("bootFlag", false);
        }
        return START_STICKY;
    }
}
