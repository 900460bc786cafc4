/*
 * Reconnects and re-authenticates the shared XMPP connection on a background thread. It first
 * loops connect() until connected, then loops login() with the stored uid, session id and phone
 * until authenticated. Each loop is bounded by its own counter on the service and by
 * canReconnect(). Errors 401 and 409 push both counters to 11, which ends both loops and posts
 * message 11 or 10. Exhausted retries schedule message 12 for sixty seconds later.
 */
package com.fenmenix.mycall.app.service;

import android.text.TextUtils;

import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.manager.DebugLog;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.XMPPError;

class ReLoginThread extends Thread {
	final MyCallCoreService service;

	ReLoginThread(MyCallCoreService service) {
		this.service = service;
	}

	@Override
	public void run() {
		DebugLog.logInfo("yxc", "ReLoginInServer is starting!!");
		MyCallCoreService.state = 201;
		service.notifyState();

		if (!TextUtils.isEmpty(UserInfoPrefs.getSessionId(service))
				&& (!TextUtils.isEmpty(UserInfoPrefs.getUserInfo(service)
						.getPhone()))
				&& (!TextUtils.isEmpty(UserInfoPrefs.getUserInfo(service)
						.getUid()))) {
			int errorCode = 0;
			// Starting from 0, six failures end the loop: the sixth makes retryCount 6, which
			// fails the <= 5 test.
			while (!XmppConnector.getConnection().isConnected() && service.canReconnect()
					&& service.retryCount <= 5) {
				try {
					XmppConnector.getConnection().connect();
					// A success resets the counter so the next outage starts with a full budget.
					service.retryCount = 0;
				} catch (XMPPException xe) {
					service.retryCount++;
					XMPPError error = xe.getXMPPError();
					if (error != null) {
						errorCode = error.getCode();
						DebugLog.logInfo("yxc",
								"ReLoginInServer connect failed and the error code is "
										+ errorCode);
						// 计数置为11以结束重试
						if (errorCode == 401) {
							service.retryCount = 11;
							service.attemptCount = 11;
							service.messageHandler
									.sendMessage(service.messageHandler
											.obtainMessage(11));
							// continue re-tests the loop condition, which fails because 11 > 5.
							// Message 11 matches the ServiceMessageHandler case that calls
							// fetchSessionId.
							continue;
						}
						if (errorCode == 409) {
							service.retryCount = 11;
							service.attemptCount = 11;
							service.messageHandler
									.sendMessage(service.messageHandler
											.obtainMessage(10));
							// Message 10 matches the handler case that sets state 204, notifies
							// and logs out asynchronously.
							continue;
						}
						// Reached only for error codes other than 401 and 409; an XMPPException
						// without an XMPPError just counts.
						MyCallCoreService.state = 203;
						service.notifyState();
					}
				} catch (Exception e) {
					service.retryCount++;
				}
			}

			while (!XmppConnector.getConnection().isAuthenticated() && service.canReconnect()
					&& service.attemptCount <= 5) {
				try {
					XmppConnector
							.getConnection()
							.login(UserInfoPrefs.getUserInfo(service).getUid(),
									UserInfoPrefs.getSessionId(service),
									UserInfoPrefs.getUserInfo(service)
											.getPhone());
					service.attemptCount = 0;
				} catch (XMPPException xe) {
					service.attemptCount++;
					XMPPError error = xe.getXMPPError();
					if (error != null) {
						errorCode = error.getCode();
						DebugLog.logInfo("yxc",
								"ReLoginInServer loginIn failed and the error code is "
										+ errorCode);
						if (errorCode == 401) {
							service.retryCount = 11;
							service.attemptCount = 11;
							service.messageHandler
									.sendMessage(service.messageHandler
											.obtainMessage(11));
							continue;
						}
						if (errorCode == 409) {
							service.retryCount = 11;
							service.attemptCount = 11;
							service.messageHandler
									.sendMessage(service.messageHandler
											.obtainMessage(10));
							continue;
						}
						MyCallCoreService.state = 203;
						service.notifyState();
					}
				} catch (Exception e) {
					service.attemptCount++;
				}
			}

			if (XmppConnector.getConnection().isConnected()
					&& XmppConnector.getConnection().isAuthenticated()) {
				// Drops any pending message 12 so a scheduled startLogin does not run after this
				// success.
				service.messageHandler
						.removeMessages(12);
				service.initListeners();
				service.sessionActive = true;
				DebugLog.logInfo("yxc", "ReLoginInServer is successful!!");
			} else {
				DebugLog.logInfo("yxc",
						"ReLoginInServer has relogin failed and relogin in 60s !!");
				MyCallCoreService.state = 203;
				service.notifyState();
				DebugLog.logInfo("yxc", "mRetryConnectionCount is "
						+ service.retryCount + ", mRetryLoginInCount is "
						+ service.attemptCount, true);
				// 11 is excluded so the 401/409 paths, already passed to the handler, do not also
				// schedule a retry; e.g. retryCount 6 schedules one and 11 does not. If
				// canReconnect() ended the loops with both counts at most 5, nothing is scheduled.
				if (((service.retryCount > 5 && service.retryCount != 11) || 
						(service.attemptCount > 5 && service.attemptCount != 11))) {
					// Removing before sending keeps at most one pending message 12, which the
					// handler turns into startLogin.
					service.messageHandler
							.removeMessages(12);
					service.messageHandler.sendMessageDelayed(service.messageHandler
							.obtainMessage(12),
							60000L);
				}
			}
		} else {
			DebugLog.logInfo("yxc",
					"ReLoginInServer has relogin failed by wrong param!!");
			MyCallCoreService.state = 203;
			service.notifyState();
		}
	}
}
