/*
 * Reloads the cache before notifying, so observers woken by DbHelper that read ContactSimpleCache
 * see the new entries.
 */
package com.fenmenix.mycall.app;

import android.content.Context;

import com.fenmenix.mycall.db.UserInfoTable;
import com.lidroid.xutils.DbHelper;

/**
 * 联系人数据变化通知：重新载入联系人缓存，并通知联系人表的观察者
 */
public class ContactsNotifier {

	public static void notifyChange(Context context) {
		ContactSimpleCache.load(context);
		DbHelper.getInstance().notifyDataChanged(DbHelper.DataNotifyOperation.FLAG_SAVE_OR_UPDATE_LIST, "", null,
				UserInfoTable.class, 0);
	}
}
