/*
 * Runs one XMPP connect-and-login as an AsyncTask and acts on the outcome. onPreExecute sets the
 * service state to 201 and notifies. doInBackground connects and logs in with the three given
 * strings. onPostExecute sets state 202 and installs listeners on success, or sets state 203,
 * reports false and hands the error back to the service on failure.
 */
package com.fenmenix.mycall.app.service;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.common.tools.AsyncTask;
import com.fenmenix.mycall.common.tools.IUtil;

import org.jivesoftware.smack.XMPPException;

class LoginTask extends AsyncTask<String, Void, Boolean> {
	private XMPPException loginException;
	private Exception exception;
	private boolean networkOk = true;
	final MyCallCoreService service;

	LoginTask(MyCallCoreService service) {
		this.service = service;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		boolean success = false;
		// Without a network no connect is tried, and networkOk=false later suppresses both error
		// handling and retry.
		boolean netAvai = IUtil.isNetworkAvailable(service);
		if (netAvai) {// 有网络
			try {
				XmppConnector.getConnection().connect();
				// The three params pass straight through in order; LogoutTask supplies uid,
				// session id and phone.
				XmppConnector.getConnection().login(params[0], params[1],
						params[2]);
				service.sessionActive = true;
				success = true;
			} catch (XMPPException xe) {// xmpp异常
				loginException = xe;
				success = false;
			} catch (Exception e) {// 其它异常
				exception = e;
				success = false;
			}
		} else {
			networkOk = false;
			success = false;
		}
		return success;
	}

	@Override
	protected void onPostExecute(Boolean success) {
		super.onPostExecute(success);
		MyCallCoreService.instance = service;
		if (success) {// 登录成功
			MyCallCoreService.state = 202;
			service.notifyState();
			DebugLog.logInfo("yxc", "Oh YEAH!! Login Succeed！");

			if (MyCallCoreService.callback != null) {
				MyCallCoreService.callback.onResult(true);
			}

			service.initListeners();
		} else {// 登录失败
			DebugLog.logInfo("yxc", "LoginTask failed", true);
			MyCallCoreService.state = 203;
			if (MyCallCoreService.callback != null) {
				MyCallCoreService.callback.onResult(false);
			}
			DebugLog.logInfo("yxc", "Oh NO!! Login Failed");
			// 如果有网络
			if (networkOk) {
				if (loginException != null
						&& loginException instanceof XMPPException) {
					service.handleXmppError(loginException);
				}
				// A non-XMPP failure restarts the login through startLogin, while an XMPP error
				// only goes to handleXmppError.
				if (exception != null) {
					service.startLogin();
				}
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		MyCallCoreService.state = 201;
		service.notifyState();
	}
}
