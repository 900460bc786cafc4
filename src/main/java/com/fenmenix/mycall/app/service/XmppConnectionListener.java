/*
 * Turns Smack connection events into core-service state changes and handler messages. A plain
 * close posts code 7. An error close either forces a logout on a stream conflict or, when a
 * network is available, starts reconnectManager. A failed reconnect with XMPP error 401 or 409
 * posts code 11 or 10, and a successful reconnect sets state 202 and posts code 4 to fetch offline
 * messages.
 */
package com.fenmenix.mycall.app.service;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.common.tools.IUtil;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.StreamError;
import org.jivesoftware.smack.packet.XMPPError;

class XmppConnectionListener implements ConnectionListener {
	final MyCallCoreService service;

	XmppConnectionListener(MyCallCoreService service) {
		this.service = service;
	}

	// 连接关闭
	@Override
	public void connectionClosed() {
		DebugLog.logInfo("yxc", "connectionClosed is running");
		service.messageHandler.sendMessage(service.messageHandler
				.obtainMessage(7));
	}

	// 因出现错误连接被关闭
	@Override
	public void connectionClosedOnError(Exception e) {
		DebugLog.logInfo("yxc",
				"XMPP connection has been closed on error: {}" + e.getMessage(),
				true);
		if (e instanceof XMPPException) {
			XMPPException ex = (XMPPException) e;
			StreamError streamError = ex.getStreamError();
			if (streamError != null && "conflict".equals(streamError.getCode())) {
				// A conflict stream error skips the reconnect path entirely: userStopped is set,
				// and message 6 matches the ServiceMessageHandler case that calls
				// LoginUtil.logOut.
				service.userStopped = true;
				service.messageHandler.sendMessage(service.messageHandler
						.obtainMessage(6));
				return;
			}
		}
		service.messageHandler.sendMessage(service.messageHandler
				.obtainMessage(2));
		boolean netAvai = IUtil.isNetworkAvailable(service);
		if (netAvai) {
			MyCallCoreService.state = 201;
			service.notifyState();
			// The net-error flag is cleared before reconnect(); reconnectionFailed sets it again
			// on 401 and 409.
			service.reconnectManager.setNetError(false);
			service.reconnectManager.reconnect();
		} else {
			DebugLog.logInfo("yxc",
					"XMPP connection has been closed on error and stop, current net not useful!",
					true);
			MyCallCoreService.state = 203;
			service.notifyState();
		}
	}

	// 试图重联时发生的一些状况
	@Override
	public void reconnectingIn(int seconds) {
		DebugLog.logInfo("yxc", "reconnectingIn is running seconds = "
				+ seconds);
		// Only the static state changes here; notifyState is not called.
		MyCallCoreService.state = 201;
	}

	// 试图重联时发生的一些状况
	@Override
	public void reconnectionFailed(Exception e) {
		DebugLog.logInfo("yxc", "reconnectionFailed is running");
		DebugLog.logInfo("yxc", "reconnectionFailed is running e = "
				+ e.getMessage(), true);
		MyCallCoreService.state = 203;
		service.notifyState();
		// 认证失败或在其他地方登录时，交给服务处理
		if (e != null && e instanceof XMPPException) {
			XMPPException ex = (XMPPException) e;
			XMPPError error = ex.getXMPPError();
			if (error != null) {
				int reason = error.getCode();
				DebugLog.logInfo("yxc", "reconnectionFailed reason = " + reason);
				// 401 posts message 11 to fetch a fresh session id, and 409 posts message 10 for
				// state 204 and an asynchronous logout. Any other code only leaves state 203.
				if (reason == 401) {
					if (service.reconnectManager != null) {
						service.reconnectManager.setNetError(true);
					}
					service.messageHandler.sendMessage(service.messageHandler
							.obtainMessage(11));
				} else if (reason == 409) {// 其他地方登入,断开连接
					if (service.reconnectManager != null) {
						service.reconnectManager.setNetError(true);
					}
					service.messageHandler.sendMessage(service.messageHandler
							.obtainMessage(10));
				}
			}
		}
	}

	// 连接成功
	@Override
	public void reconnectionSuccessful() {
		DebugLog.logInfo("yxc", "reconnectionSuccessful is running");
		MyCallCoreService.state = 202;
		service.notifyState();
		service.messageHandler.sendMessage(service.messageHandler
				.obtainMessage(4));
	}

}
