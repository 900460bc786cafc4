/*
 * Keeps one in-memory map of unread counts per chat and builds from it a single status bar
 * notification under a fixed id, so each new notification replaces the last. addMsgCount and
 * removeUnread change the map one message or chat at a time, recountUnread rebuilds it from the
 * message table, and showNotification reads it for the total and the number of chats.
 * showNotification does not call isNotificationAllowed, so the caller decides. All map access is
 * synchronized on the instance.
 */
package com.fenmenix.mycall.app.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.SettingPrefs;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.ChatMessageActivity;
import com.fenmenix.mycall.app.activity.GroupChatMsgActivity;
import com.fenmenix.mycall.app.activity.TabsActivity;
import com.fenmenix.mycall.db.MessageTable;
import com.fenmenix.mycall.db.dao.MessageDao;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新消息通知：按会话统计未读数，在状态栏显示或取消新消息通知
 */
public class MessageNotifier {

	/** 新消息通知的id，进入聊天页面时按此id取消 */
	public static final int NOTIFICATION_ID = 101;

	private static MessageNotifier instance;

	/** 会话key -> 未读数 */
	private final Map<String, Integer> unreadCounts = new HashMap<String, Integer>();

	private MessageNotifier() {
	}

	public static synchronized MessageNotifier getInstance() {
		if (instance == null) {
			instance = new MessageNotifier();
		}
		return instance;
	}

	/**
	 * 会话key：群聊(type 2)按群id，其它按对方uid
	 */
	public String buildUnreadKey(String gid, String uid, int type) {
		// For example gid g7, uid u3 and type 2 give 2_g7, while type 1 gives 1_u3; any type other
		// than 2 counts as a single chat.
		return type == 2 ? "2_" + gid : "1_" + uid;
	}

	public synchronized void addMsgCount(String gid, String uid, int type) {
		String key = buildUnreadKey(gid, uid, type);
		Integer count = unreadCounts.get(key);
		// A key not yet present starts at 1.
		unreadCounts.put(key, count == null ? 1 : count + 1);
	}

	public synchronized void removeUnread(String key) {
		unreadCounts.remove(key);
	}

	/**
	 * 从会话表重新统计各会话的未读数
	 */
	public synchronized void recountUnread() {
		// Cleared first so the result reflects only the table, dropping counts added since the
		// last recount.
		unreadCounts.clear();
		List<MessageTable> tables = MessageDao.getInstance().findAll(
				com.lidroid.xutils.db.sqlite.Selector.from(MessageTable.class));
		if (tables == null) {
			return;
		}
		for (MessageTable table : tables) {
			if (table.getNewMsgCount() > 0) {
				String key = table.isGroupMsg() ? buildUnreadKey(table.getGid(), "", 2)
						: buildUnreadKey("", table.getUid(), 1);
				Integer count = unreadCounts.get(key);
				// Rows mapping to one key are summed; two rows for group g7 with 3 and 2 new
				// messages give 2_g7 with 5.
				unreadCounts.put(key, (count == null ? 0 : count) + table.getNewMsgCount());
			}
		}
	}

	/**
	 * 通知总开关打开且不在免打扰时段时允许通知。免打扰"1"为设置后一小时内，"2"为晚10点到早8点
	 */
	public boolean isNotificationAllowed() {
		Context context = MyCallApplication.getInstance();
		String uid = UserInfoPrefs.getUserInfo(context).getUid();
		// Any value of the notification setting other than "0" turns notifications off.
		if (!"0".equals(SettingPrefs.getSetting(context, uid, "notification"))) {
			return false;
		}
		String notDisturb = SettingPrefs.getSetting(context, uid, "notDisturb");
		if ("1".equals(notDisturb)) {
			long from = 0;
			try {
				// An unreadable stored time leaves from at 0, so the quiet hour counts as already
				// over.
				from = Long.parseLong(SettingPrefs.getSetting(context, uid, "oneHourLater"));
			} catch (NumberFormatException e) {
			}
			// The quiet hour ends once 3,600,000 ms have passed since the stored time.
			return System.currentTimeMillis() - from >= 60 * 60 * 1000L;
		} else if ("2".equals(notDisturb)) {
			int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			// Allows hours 8 through 21, so 21:59 notifies while 22:00 and 7:59 do not.
			return hour >= 8 && hour < 22;
		}
		return true;
	}

	/**
	 * 显示新消息通知。只有一个会话有未读时点击打开该会话，否则打开主页面；
	 * 关闭"消息详情"时不显示消息内容
	 */
	public void showNotification(String gid, String uid, String title, String msg, int type) {
		Context context = MyCallApplication.getInstance();
		int total = 0;
		int chats = 0;
		// Total and chat count are taken under the lock and used outside it; counts 2_g7 with 3
		// and 1_u3 with 1 give total 4 and chats 2.
		synchronized (this) {
			for (Integer count : unreadCounts.values()) {
				total += count;
				chats++;
			}
		}
		String currentUid = UserInfoPrefs.getUserInfo(context).getUid();
		String content = msg;
		if (!"1".equals(SettingPrefs.getSetting(context, currentUid, "messagedetail"))) {
			// With an empty count map the text still reports one message.
			content = "收到" + (total > 0 ? total : 1) + "条新消息";
		}

		Intent intent;
		// More than one unread chat opens the main tabs; otherwise the chat named by gid or uid
		// opens, even when no chat is counted.
		if (chats > 1) {
			intent = new Intent(context, TabsActivity.class);
		} else if (type == 2) {
			intent = new Intent(context, GroupChatMsgActivity.class);
			intent.putExtra("groupid", gid);
		} else {
			intent = new Intent(context, ChatMessageActivity.class);
			intent.putExtra("uid", uid);
		}
		// FLAG_UPDATE_CURRENT lets a pending intent for the same screen take the newest chat's
		// extras instead of keeping the old ones.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Notification.Builder builder = new Notification.Builder(context);
		builder.setSmallIcon(R.drawable.icon_launcher);
		builder.setContentTitle(title);
		builder.setContentText(content);
		builder.setTicker(content);
		builder.setContentIntent(pendingIntent);
		builder.setAutoCancel(true);
		builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		// The badge number is set only when more than one message is unread.
		if (total > 1) {
			builder.setNumber(total);
		}
		getNotificationManager(context).notify(NOTIFICATION_ID, builder.getNotification());
	}

	public void cancelNotification() {
		getNotificationManager(MyCallApplication.getInstance()).cancel(NOTIFICATION_ID);
	}

	private NotificationManager getNotificationManager(Context context) {
		// A manager already held by MessageManager is preferred; otherwise the system service is
		// fetched on each call.
		if (MessageManager.notificationManager != null) {
			return MessageManager.notificationManager;
		}
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
