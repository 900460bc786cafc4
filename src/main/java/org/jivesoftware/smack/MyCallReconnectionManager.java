/*
 * Runs at most one daemon thread that waits, counting down each second to the connection's
 * listeners, then connects and logs in again. It repeats until the connection is authenticated,
 * reconnection is disallowed or netError is set. Other threads steer it through the two volatile
 * flags: netError stops it and connectDirect skips the current wait, each helped by an interrupt
 * that cuts a sleep short. When the thread ends it clears its own reference so the next reconnect
 * can start a fresh one.
 */
package org.jivesoftware.smack;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.service.XmppConnector;

/**
 * MyCall的XMPP重连：连接因错误断开后，在后台线程按10秒、60秒、5分钟的间隔重新连接并登录，
 * 等待期间每秒通过reconnectingIn通知连接监听者，结果通过reconnectionSuccessful/reconnectionFailed通知。
 * 放在smack包内以使用连接的监听者和上次登录的账号。
 * netError为true（无网络、认证失败、被踢、退出）时停止重连；connectDirect为true时下一次立即重连。
 */
public class MyCallReconnectionManager {

	private static MyCallReconnectionManager instance;

	/**
	 * Read by the reconnection thread without a lock, hence volatile; checked before each sleep
	 * step and before each attempt.
	 */
	private volatile boolean netError = false;
	private volatile boolean connectDirect = false;
	private Thread reconnectionThread;
	/**
	 * Counts the waits taken by the current thread; timeDelay reads and raises it.
	 */
	private int attempts = 0;

	private MyCallReconnectionManager() {
	}

	public static synchronized MyCallReconnectionManager getInstance() {
		if (instance == null) {
			instance = new MyCallReconnectionManager();
		}
		return instance;
	}

	public void setNetError(boolean netError) {
		this.netError = netError;
		// The interrupt ends the running sleep, so the thread sees the flag at once instead of
		// after the rest of its wait.
		if (netError) {
			wakeUp();
		}
	}

	public void setConnectDirect(boolean connectDirect) {
		this.connectDirect = connectDirect;
	}

	/**
	 * 开始重连；已在重连时，connectDirect为true则立即进行下一次尝试
	 */
	public synchronized void reconnect() {
		// netError blocks new threads as well as stopping the running one, until
		// setNetError(false) clears it.
		if (netError) {
			return;
		}
		if (reconnectionThread != null && reconnectionThread.isAlive()) {
			// A running thread is never duplicated; without connectDirect the call leaves it on
			// its schedule.
			if (connectDirect) {
				wakeUp();
			}
			return;
		}
		// Each new thread starts the schedule over at 10 seconds.
		attempts = 0;
		reconnectionThread = new Thread("MyCall Reconnection") {
			@Override
			public void run() {
				runReconnection(this);
			}
		};
		// Daemon, so a pending reconnection never keeps the JVM from exiting.
		reconnectionThread.setDaemon(true);
		reconnectionThread.start();
	}

	private synchronized void wakeUp() {
		if (reconnectionThread != null) {
			reconnectionThread.interrupt();
		}
	}

	/**
	 * Waits 1 to 7 last 10 s, waits 8 to 13 last 60 s, and from the 14th on each lasts 300 s.
	 */
	private int timeDelay() {
		attempts++;
		if (attempts > 13) {
			return 300;
		}
		if (attempts > 7) {
			return 60;
		}
		return 10;
	}

	private boolean isReconnectionNeeded(XMPPConnection connection) {
		// False once the connection is both connected and authenticated, or when its configuration
		// forbids reconnection.
		return !netError && connection.config.isReconnectionAllowed() && (!connection.isConnected() || !connection.isAuthenticated());
	}

	private void runReconnection(Thread thread) {
		XMPPConnection connection = XmppConnector.getConnection();
		while (isReconnectionNeeded(connection)) {
			if (!connectDirect) {
				int remaining = timeDelay();
				// One-second steps let either flag end the wait early; over a 10 s wait the
				// listeners hear 9, 8 and so on down to 0.
				while (remaining > 0 && !netError && !connectDirect) {
					try {
						Thread.sleep(1000);
						remaining--;
						for (ConnectionListener listener : connection.connectionListeners) {
							listener.reconnectingIn(remaining);
						}
					} catch (InterruptedException e) {
						// woken up: stop (netError) or reconnect now (connectDirect)
						Thread.interrupted();
					}
				}
			}
			// Cleared after use, so each request skips only one wait.
			connectDirect = false;
			// netError set during the wait ends the thread before any attempt.
			if (netError) {
				break;
			}
			try {
				// attempts counts waits, not tries, so an attempt made through connectDirect logs
				// the previous number.
				DebugLog.logInfo("yxc", "MyCallReconnectionManager reconnect attempt " + attempts, true);
				if (!connection.isConnected()) {
					// a connection that was logged in logs in again and tells reconnectionSuccessful
					connection.connect();
				}
				// A username in the config is needed to log in; listeners hear of success only
				// after login returns.
				if (connection.isConnected() && !connection.isAuthenticated() && connection.config.username != null) {
					connection.login(connection.config.username, connection.config.password, connection.config.resource);
					for (ConnectionListener listener : connection.connectionListeners) {
						listener.reconnectionSuccessful();
					}
				}
			} catch (Exception e) {
				// Any failure is reported to the listeners and the loop goes round to the next
				// wait, which may be longer.
				DebugLog.logWarn("yxc", "MyCallReconnectionManager reconnect failed: " + e, true);
				for (ConnectionListener listener : connection.connectionListeners) {
					listener.reconnectionFailed(e);
				}
			}
			if (connection.isConnected() && !connection.isAuthenticated() && connection.config.username == null) {
				// connected but never logged in: the service's own login takes over
				break;
			}
		}
		synchronized (this) {
			// The field is cleared only if it still names this thread, so reconnect can start a
			// new one later.
			if (reconnectionThread == thread) {
				reconnectionThread = null;
			}
		}
	}
}
