/*
 * Clears the image cache and the social-circle data for the listener's uid off the UI thread. It
 * then sends 1 to the activity's handler, or 0 if any step throws.
 */
package com.fenmenix.mycall.app.activity.settings;

import com.fenmenix.mycall.app.module.cache.CacheManager;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;

class CacheClearRunnable implements Runnable {

	final CacheClearDialogListener parent;

	CacheClearRunnable(CacheClearDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		// 清除图片缓存
		try {
			// init runs before clearAll on every run.
			CacheManager.init();
			CacheManager.clearAll();

			// 清除朋友圈缓存
			SocialCircleDBUtils.getInstance().clearSocialCircleDbAndCache2(
					parent.activity.getApplicationContext(), parent.uid, 40);

			parent.activity.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			parent.activity.handler.sendEmptyMessage(0);
		}
	}
}
