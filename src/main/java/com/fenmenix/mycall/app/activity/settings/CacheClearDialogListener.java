/*
 * Acts on a settings dialog's click, choosing the job by clickedId, the view that opened the
 * dialog. Clearing the cache goes to a new thread running CacheClearRunnable, which reads this
 * listener's activity and uid. Deleting chat messages runs in place and empties three message
 * tables of the user database.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.content.DialogInterface;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.db.ChatMsgTable;
import com.fenmenix.mycall.db.GroupChatMsgTable;
import com.fenmenix.mycall.db.MessageTable;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

class CacheClearDialogListener implements android.content.DialogInterface.OnClickListener {
	final SettingDetailActivity activity;
	final int clickedId;
	final String uid;

	CacheClearDialogListener(SettingDetailActivity activity, int clickedId, String uid) {
		this.activity = activity;
		this.clickedId = clickedId;
		this.uid = uid;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (clickedId) {
		case R.id.activity_settingdetail_chat_clearCache:
			// The runnable reports back through the activity's handler, not through this listener.
			new Thread(new CacheClearRunnable(this)).start();
			break;
		case R.id.activity_settingdetail_chat_delCacheMsg:
			// The success toast is shown before the deletes start.
			Toast.makeText(activity.getApplicationContext(),
					activity.getResources().getString(R.string.setting_shanchuchenggong),
					Toast.LENGTH_SHORT).show();
			try {
				// 聊天记录缓存
				DbHelper.getInstance().getUserDb()
						.deleteAll(MessageTable.class);
				DbHelper.getInstance().getUserDb()
						.deleteAll(ChatMsgTable.class);
				DbHelper.getInstance().getUserDb()
						.deleteAll(GroupChatMsgTable.class);
			} catch (DbException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}

}
