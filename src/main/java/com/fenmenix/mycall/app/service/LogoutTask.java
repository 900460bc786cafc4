/*
 * Drops the shared XMPP connection in the background and builds a fresh one. If the stored
 * credentials are complete, it then starts a new LoginTask.
 */
package com.fenmenix.mycall.app.service;

import android.text.TextUtils;

import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.common.tools.AsyncTask;

import org.jivesoftware.smack.au;

class LogoutTask extends AsyncTask<Void, Void, Void> {
	final MyCallCoreService service;

	LogoutTask(MyCallCoreService service) {
		this.service = service;
	}

	@Override
	protected Void doInBackground(Void... params) {
		service.getConnection().a((au) null);
		XmppConnector.disconnect();
		// connect() only builds a new connection object; the network connect itself happens later
		// inside LoginTask.
		XmppConnector.connect();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Session id, phone and uid must all be non-empty, otherwise no login is started.
		if (!TextUtils.isEmpty(UserInfoPrefs.getSessionId(service))
				&& (!TextUtils.isEmpty(UserInfoPrefs.getUserInfo(service)
						.getPhone()))
				&& (!TextUtils.isEmpty(UserInfoPrefs.getUserInfo(service)
						.getUid()))) {
			final LoginTask task = new LoginTask(service);
			task.execute(UserInfoPrefs.getUserInfo(MyCallCoreService.instance)
					.getUid(),
					UserInfoPrefs.getSessionId(MyCallCoreService.instance),
					UserInfoPrefs
							.getUserInfo(MyCallCoreService.instance).getPhone());
		}
	};

}
