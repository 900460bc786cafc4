/*
 * Process-wide holder of the member lists for a multi-party call, plus the entry points that start
 * one. startSelector builds the candidates from the local database (group members who are friends
 * and not blacklisted) and then invokes the callback so a selection screen can read getCandidates.
 * The chosen users end up in friends through setFriends and addSelected. startVoiceCall and
 * startVideoCall branch on the size of friends: one user gets a direct call, several open the
 * multi-party screen. recordCall stores one outgoing record per member.
 */
package com.fenmenix.mycall.app.module.call;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.CallMoreVideoActivity;
import com.fenmenix.mycall.app.activity.CallMoreVoiceActivity;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.db.ChatBlackTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.CallMoreStateEntity;
import com.fenmenix.mycall.entity.CallRecordEntity;
import com.fenmenix.mycall.entity.GroupUserInfoEntity;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 多人通话帮助类
 */
public class CallMoreHelper {

	/**
	 * The users a call is placed to; both start methods read it.
	 */
	private List<UserInfoTable> friends;
	/**
	 * Last list passed to addSelected; the same users are also appended to friends.
	 */
	private List<UserInfoTable> selected;
	private List<UserInfoTable> candidates;
	private static CallMoreHelper instance;

	private CallMoreHelper() {
	}

	/**
	 * The context argument is not used; the first call creates the single instance, with no
	 * locking.
	 */
	public static CallMoreHelper getInstance(Context context) {
		if (instance == null) {
			instance = new CallMoreHelper();
		}
		return instance;
	}

	public List<UserInfoTable> getFriends() {
		return friends;
	}

	/**
	 * 获取群组成员信息 过滤掉陌生人和黑名单
	 * 
	 * @param context Contenxt 上下文
	 * @param groupId String 群组ID
	 * @param callback GroupSelectCallback 回调函数
	 */
	public void startSelector(Context context, String groupId, int callType, boolean addHungUp, GroupSelectCallback callback) {
		try {
			List<UserInfoTable> users = new ArrayList<UserInfoTable>();
			// Membership rows for the group; each carries only a uid, which is looked up next.
			List<GroupUserInfoEntity> list = DbHelper.getInstance().getUserDb().findAll(com.lidroid.xutils.db.sqlite.Selector.from(GroupUserInfoEntity.class).where("groupid", "=", groupId));
			DebugLog.logInfo("CallMoreHelper", "群内成员人数：" + list.size());
			for (GroupUserInfoEntity groupUserInfoEntity : list) {
				UserInfoTable userInfo = DbHelper.getInstance().getUserDb().findById(UserInfoTable.class, groupUserInfoEntity.getUid());
				// Members with no stored user row, or not marked as a friend, are skipped.
				if (userInfo == null || !userInfo.isMyFriend()) {
					continue;
				}
				users.add(userInfo);
			}
			List<UserInfoTable> needDelete = new ArrayList<UserInfoTable>();
			List<ChatBlackTable> chatBlackTables = DbHelper.getInstance().getUserDb().findAll(ChatBlackTable.class);
			if (chatBlackTables != null) {
				// Compares every user with every blacklist entry; a user matching twice is added
				// twice to needDelete, which removeAll handles.
				for (UserInfoTable user : users) {
					for (ChatBlackTable blackTable : chatBlackTables) {
						if (blackTable.getUid().equals(user.getUid())) {
							needDelete.add(user);
						}
					}
				}
				users.removeAll(needDelete);
			}
			DebugLog.logInfo("CallMoreHelper", "群内成员人数  (好友)：" + users.size());
			// With no eligible members the user sees a hint, the previous candidates stay in place
			// and the callback is not invoked.
			if (users.size() == 0) {
				Toast.makeText(context, R.string.call_please_add_member_hint, Toast.LENGTH_SHORT).show();
			} else {
				setCandidates(users);
				if (callback != null) {
					callback.invoke();
				}
			}
		} catch (DbException e) {
			// On a database error only the log is written; neither the hint nor the callback runs.
			DebugLog.logError("CallMoreHelper", Log.getStackTraceString(e));
		}

	}

	public void setFriends(List<UserInfoTable> friends) {
		this.friends = friends;
	}

	public List<UserInfoTable> getSelected() {
		return selected;
	}

	public void startVoiceCall(Context context) {
		// An ongoing call blocks a new one before the selection is even checked.
		if (CallManager.isCalling()) {
			Toast.makeText(context, R.string.call_is_talking, Toast.LENGTH_SHORT).show();
		} else if (friends == null || friends.size() == 0) {
			Toast.makeText(context, R.string.call_please_select_friend, Toast.LENGTH_SHORT).show();
		} else if (friends.size() == 1) {
			// A single selected user gets a one-to-one call by name and uid, skipping the
			// multi-party screen.
			CallManager.launchVoiceCall(context, friends.get(0).getName(), friends.get(0).getUid(), false);
		} else {
			// The context must be a BaseActivity here, because it is cast to open the screen with
			// its slide-in animation.
			Intent intent = new Intent(context, CallMoreVoiceActivity.class);
			((BaseActivity) context).startActivityWithAnim(intent, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
		}
	}

	public void addSelected(List<UserInfoTable> selected) {
		this.selected = selected;
		// Appends to the existing list rather than replacing it, so friends must be non-null
		// before this call.
		friends.addAll(selected);
	}

	public List<UserInfoTable> getCandidates() {
		return candidates;
	}

	public void startVideoCall(Context context) {
		if (CallManager.isCalling()) {
			Toast.makeText(context, R.string.call_is_talking, Toast.LENGTH_SHORT).show();
		} else if (friends == null || friends.size() == 0) {
			Toast.makeText(context, R.string.call_please_select_friend, Toast.LENGTH_SHORT).show();
		} else if (friends.size() == 1) {
			CallManager.launchVideoCall(context, friends.get(0).getName(), friends.get(0).getUid(), false);
		} else {
			Intent intent = new Intent(context, CallMoreVideoActivity.class);
			((BaseActivity) context).startActivityWithAnim(intent, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
		}
	}

	public void setCandidates(List<UserInfoTable> candidates) {
		this.candidates = candidates;
	}

	/**
	 * 保存多人通话中一个成员的通话记录（呼出，状态为该成员的结束状态）
	 */
	public void recordCall(Context context, CallMoreStateEntity entity, boolean isVoice) {
		// The time stored is when the record is saved.
		CallRecordEntity record = new CallRecordEntity();
		record.setTime(System.currentTimeMillis());
		// The state is resolved through the context into display text before it is stored.
		record.setCallStateText(entity.getStateText(context));
		record.setUid(entity.getUserInfoEntity().getUid());
		record.setVoice(isVoice);
		try {
			DbHelper.getInstance().getUserDb().save(record);
		} catch (DbException e) {
			DebugLog.logError("CallMoreHelper", Log.getStackTraceString(e));
		}
	}
}
