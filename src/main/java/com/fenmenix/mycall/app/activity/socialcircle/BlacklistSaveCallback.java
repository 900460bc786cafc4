/*
 * Receives the server reply to a blacklist save. On success it mirrors the change into the local
 * user database: rows for removed uids are deleted from the CircleBlackEntity table and saved uids
 * are inserted as new rows. It then shows a result message in the activity's progress dialog.
 * After two seconds it runs either the success task, which closes the screen, or the failure task,
 * which makes saving possible again.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.util.Log;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.entity.CircleBlackEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 保存监听事件处理
 */
class BlacklistSaveCallback implements ApiCallback {
	final SocialCircleBlacklistActivity activity;
	/**
	 * Uids whose rows are deleted from the local table when the save succeeds.
	 */
	final List removedUids;
	/**
	 * Uids inserted as new local rows when the save succeeds.
	 */
	final List savedUids;
	
	BlacklistSaveCallback(SocialCircleBlacklistActivity activity, List removedUids, List savedUids){
		this.activity = activity;
		this.removedUids = removedUids;
		this.savedUids = savedUids;
	}
	
	@Override
	public void callBack(int xcode, HttpRequest2 request, Object result) {
		// Only an xcode of 0 together with a BaseEntity code of "200" counts as success. Every
		// other path shows the failure text and schedules the failure task.
		if (xcode == 0) {
			BaseEntity mBaseEntity = (BaseEntity) result;
			if (mBaseEntity.getCode().equals("200")) {
				// 将数据保存到数据库
				for (int i = 0; i < removedUids.size(); i++) {
					// Each uid is deleted on its own, and a DbException is only printed. One
					// failed row therefore does not stop the rest, and the success message still
					// appears.
					try {
						DbHelper
								.getInstance()
								.getUserDb()
								.delete(CircleBlackEntity.class,
										WhereBuilder.b("uid","=",removedUids.get(i)));
					} catch (DbException e) {
						e.printStackTrace();
					}
				}

				for (int i = 0; i < savedUids.size(); i++) {
					CircleBlackEntity users = new CircleBlackEntity();
					users.setUid((String) savedUids.get(i));
					try {
						DbHelper.getInstance().getUserDb().save(users);
					} catch (DbException e) {
						e.printStackTrace();
					}
				}

				activity.dialog.setMessage(activity.getResources().getString(R.string.setting_baocunchenggong));
				Log.e("dev","保存黑名单列表成功");
			
				// 延迟2s
				MyCallApplication.getInstance().postDelayed(new BlacklistSaveSuccessTask(this), 2000);
				// Returning here keeps the failure task below from being scheduled as well as the
				// success task.
				return;
			} else {
				activity.dialog.setMessage(activity.getResources().getString(
						R.string.setting_baocunshibai));
			}
		} else {
			activity.dialog.setMessage(activity.getResources().getString(R.string.setting_baocunshibai));
		}
		
		// 延迟2s
		MyCallApplication.getInstance().postDelayed(new BlacklistSaveFailTask(this), 2000);

	}
}
