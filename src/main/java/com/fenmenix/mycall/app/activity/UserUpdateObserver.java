/*
 * Observer that forwards updates carrying NotifyData to the activity's onDataLoaded; notifications
 * with any other data, or null, are dropped.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.db.dao.NotifyData;

import java.util.Observable;
import java.util.Observer;

class UserUpdateObserver implements Observer {

	final BaseActivity activity;

	UserUpdateObserver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void update(Observable observable, Object data) {
		if (data instanceof NotifyData) {
			activity.onDataLoaded((NotifyData)data);
		}
	}
}
