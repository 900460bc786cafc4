/*
 * Static helpers that read and write group chat rows, group member rows, conversation messages,
 * user rows and the chat blacklist in the user database from DbHelper. Each DbException caught
 * inside a method is printed and swallowed, so a failed lookup returns null (or 0, false or an
 * empty list where noted) and a failed write does nothing; only createOrUpdateGroupChatInfo
 * declares DbException to its caller. Methods that change a group's settings share the in-memory
 * map GroupChatUtils.chatInfos, keyed by group id. Most of them remove the entry, write the row,
 * then put the written object back, so a failed write or a missing row leaves the group out of the
 * map. Several methods take a boolean that picks between a plain save or update call and the
 * overload given -1.
 */
package com.fenmenix.mycall.common.tools;

import android.text.TextUtils;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.manager.MessageManager;
import com.fenmenix.mycall.app.module.cache.CacheConsts.CacheFileType;
import com.fenmenix.mycall.app.module.cache.CacheManager;
import com.fenmenix.mycall.app.module.multitalk.GroupChatUtils;
import com.fenmenix.mycall.db.ChatBlackTable;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.db.GroupChatMsgTable;
import com.fenmenix.mycall.db.MessageTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.GroupUserInfoEntity;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊、消息与用户数据的数据库查询和修改方法
 */
public class ChatDbUtils {

	/** 查询相关 */
	public static GroupChatInfoTable getGroupChatInfo(String gId) {
		// Looks the group up by primary key and returns null both when no row exists and when the
		// query fails.
		GroupChatInfoTable groupChatInfo = null;
		try {
			groupChatInfo = DbHelper.getInstance().getUserDb()
					.findById(GroupChatInfoTable.class, gId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return groupChatInfo;
	}

	/**
	 * Returns every group row, or null if the query throws.
	 */
	public static List<GroupChatInfoTable> getAllGroupChatInfos() {
		List<GroupChatInfoTable> groups = null;
		try {
			groups = DbHelper.getInstance().getUserDb()
					.findAll(GroupChatInfoTable.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return groups;
	}

	/**
	 * Runs a where clause built by the caller against the group message table, and returns null on
	 * failure.
	 */
	public static List<GroupChatMsgTable> getGroupChatMsgs(com.lidroid.xutils.db.sqlite.WhereBuilder where) {
		List<GroupChatMsgTable> msgs = null;
		try {
			msgs = DbHelper.getInstance().getUserDb()
					.findAll(GroupChatMsgTable.class, where);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return msgs;
	}

	/**
	 * One group's messages sorted on "id", descending: at most limit of them, after skipping
	 * offset.
	 */
	public static List<GroupChatMsgTable> getGroupChatMsgsPage(String gId,
			int limit, int offset) {
		// With descending id order, offset 0 and limit 20 return the 20 highest ids, and offset 20
		// returns the next 20.
		com.lidroid.xutils.db.sqlite.Selector selector = com.lidroid.xutils.db.sqlite.Selector.from(
				GroupChatMsgTable.class).orderBy("id", true)
				.where("groupid", "=", gId).limit(limit)
				.offset(offset);
		// Because the list starts out empty, a failed query returns an empty page rather than
		// null.
		List<GroupChatMsgTable> messages = new ArrayList<GroupChatMsgTable>();
		try {
			messages = DbHelper.getInstance().getUserDb().findAll(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}

		return messages;
	}

	/**
	 * Returns all member rows of the group, or null on failure.
	 */
	public static List<GroupUserInfoEntity> getGroupUsers(String gId) {
		com.lidroid.xutils.db.sqlite.Selector selector = com.lidroid.xutils.db.sqlite.Selector
				.from(GroupUserInfoEntity.class)
				.where("groupid", "=", gId);
		List<GroupUserInfoEntity> users = null;
		try {
			users = DbHelper.getInstance().getUserDb().findAll(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return users;
	}

	public static void saveGroupChatInfo(
			final GroupChatInfoTable chatInfoTable) {
		// 这里先移除缓存，再插入或更新
		GroupChatUtils.chatInfos.remove(chatInfoTable.getGroupId());
		try {
			// The cache entry was dropped before this call, so if saveOrUpdate throws, the group
			// stays out of chatInfos instead of keeping the old object.
			DbHelper.getInstance().getUserDb().saveOrUpdate(chatInfoTable, -1);
			// 将改变了的数据缓存
			GroupChatUtils.chatInfos.put(chatInfoTable.getGroupId(), chatInfoTable);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as insertGroupChatMsg with the plain saveOrUpdate branch selected.
	 */
	public static void saveGroupChatMsg(GroupChatMsgTable c) {
		insertGroupChatMsg(c, true);
	}

	/**
	 * When isHighPriority is true the plain update is used; otherwise the overload given -1 is
	 * used. Both calls pass an empty column array.
	 */
	public static void updateMessage(MessageTable msg, boolean isHighPriority) {
		try {
			if (isHighPriority) {
				DbHelper.getInstance().getUserDb().update(msg, new String[0]);
			} else {
				DbHelper.getInstance().getUserDb().update(msg, -1, new String[0]);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The class lock makes the lookup-then-save below atomic against other calls of this method,
	 * so one group and uid pair is not inserted twice by racing callers.
	 */
	public static synchronized void saveGroupUserInfo(GroupUserInfoEntity roUser) {
		com.lidroid.xutils.db.sqlite.Selector selector = com.lidroid.xutils.db.sqlite.Selector.from(
				GroupUserInfoEntity.class).where("groupid", "=", roUser.getGroupid())
				.and("uid", "=", roUser.getUid());
		List<GroupUserInfoEntity> users = null;
		try {
			users = DbHelper.getInstance().getUserDb().findAll(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
		// A failed lookup leaves users null, so a query error still falls through to an insert
		// attempt.
		if (users == null || users.size() <= 0) {
			try {
				// 若不存在则插入，存在直接返回
				DbHelper.getInstance().getUserDb().save(roUser);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Deletes only the membership row that matches both the group and the uid; the same user's
	 * rows in other groups are kept.
	 */
	public static void removeGroupUser(String uId, String gId) {
		try {
			DbHelper.getInstance().getUserDb()
					.delete(GroupUserInfoEntity.class,
							com.lidroid.xutils.db.sqlite.WhereBuilder.b("groupid", "=", gId)
									.and("uid", "=", uId));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A kicked group that already exists is reused, and its display flags are reset. Otherwise a
	 * new row is built with myId as creator. A non-kicked existing group keeps its row, and only
	 * its name fields are updated.
	 */
	public static void createOrUpdateGroupChatInfo(String myId, String gId,
			String gName, String nickName, long time,String path, boolean isToadd) throws DbException{
		// 防止创建错误，若gId为空，return
		if (TextUtils.isEmpty(gId)) {
			return;
		}
		// getGroupChatInfo swallows its own errors, so a failed read looks like a missing group
		// and takes the new-row branch.
		GroupChatInfoTable groupTable = getGroupChatInfo(gId);
		// On rejoin after a kick, the old row is kept, but sticky display, nickname display and
		// the address-book flag are cleared and notifications are turned back on.
		if (groupTable != null && groupTable.isKicked()) {
			// 存在且被踢了
			groupTable.setName(gName);
			// tempName is written only when gName is empty, so a non-empty name leaves any earlier
			// tempName as stored.
			if (TextUtils.isEmpty(gName)) {
				groupTable.setTempName(nickName);
			}
			groupTable.setKicked(false);
			groupTable.setStickShow(false);
			groupTable.setShowNick(false);
			groupTable.setShowNotification(true);
			groupTable.setSaveToAddress(false);
			DbHelper.getInstance().getUserDb().saveOrUpdate(groupTable);
			GroupChatUtils.chatInfos.put(gId,groupTable);
		} else if (groupTable != null) {
			// 存在且未被踢，只更新名字
			groupTable.setName(gName);
			if (TextUtils.isEmpty(gName)) {
				groupTable.setTempName(nickName);
			}
			DbHelper.getInstance().getUserDb().saveOrUpdate(groupTable);
			GroupChatUtils.chatInfos.put(gId,groupTable);
		} else {
			// A new group starts with myId as creator, time stored as its decimal string (1000
			// becomes "1000"), isToadd as the address-book flag and path as the picture.
			GroupChatInfoTable info = new GroupChatInfoTable();
			info.setGroupId(gId);
			info.setGroupCreatorUid(myId);
			info.setGroupCreatTime(String.valueOf(time));
			info.setName(gName);
			if (TextUtils.isEmpty(gName)) {
				info.setTempName(nickName);
			}
			info.setSaveToAddress(isToadd);
			info.setShowNotification(true);
			info.setStickShow(false);
			info.setKicked(false);
			info.setShowNick(false);
			info.setGroupPic(path);
			// A DbException from this call reaches the caller, and the cache put after it is
			// skipped.
			DbHelper.getInstance().getUserDb().saveOrUpdate(info);
			GroupChatUtils.chatInfos.put(gId,info);
		}
	}

	public static void sendGroupChatMessage(String creatorId, String receiverId,
			String msgId, String typeId, String time,int status,String text,String recordText,boolean isSent) {
		// Builds the packet from creatorId, receiverId, typeId and text, sets msgId and time, then
		// hands it to MessageManager.saveChatMessage with status, recordText and isSent.
		MyCallMessage packet = new MyCallMessage(2, creatorId,
				receiverId, null, typeId, text);
		packet.setMid(msgId);
		packet.setTime(time);
		MessageManager.saveChatMessage(packet, status,recordText,isSent, true, null);
	}

	public static void sendGroupChatMessageSilent(String creatorId,
			String receiverId, String msgId, String typeId, String time,int status,String recordText,boolean isSent) {
		// Same packet shape as sendGroupChatMessage but with empty text, stored through
		// saveMessageRecord instead of saveChatMessage.
		MyCallMessage packet = new MyCallMessage(2, creatorId,
				receiverId, null, typeId, "");
		packet.setMid(msgId);
		packet.setTime(time);
		MessageManager.saveMessageRecord(packet,status,recordText, isSent, true, true);
	}

	public static void setGroupStick(String gId, boolean isStick) {
		// The cached group is dropped before the read, so the map is refilled from the row just
		// written; if no row exists, the group stays uncached.
		GroupChatUtils.chatInfos.remove(gId);
		try {
			GroupChatInfoTable gTable = DbHelper.getInstance()
					.getUserDb().findById(GroupChatInfoTable.class, gId);
			if (gTable != null) {
				gTable.setStickShow(isStick);
				DbHelper.getInstance().getUserDb().saveOrUpdate(gTable);
				GroupChatUtils.chatInfos.put(gId,gTable);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Batch save-or-update of the given groups in one call; GroupChatUtils.chatInfos is not
	 * touched here.
	 */
	public static void saveGroupChatInfos(List<GroupChatInfoTable> chatInfoTables) {
		try {
			DbHelper.getInstance().getUserDb()
					.saveOrUpdateAll(chatInfoTables);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * temp names the columns written for every row in c; with no names, updateAll gets an empty
	 * array.
	 */
	public static void updateGroupChatMsgs(List<GroupChatMsgTable> c,
			String... temp) {
		try {
			DbHelper.getInstance().getUserDb().updateAll(c, temp);

		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/** 返回true说明插入成功，返回false说明插入失败 */
	public static boolean trySaveGroupChatMsg(GroupChatMsgTable c,
			boolean isHighPriority) {
		boolean flag = false;
		try {
			if (isHighPriority) {
				DbHelper.getInstance().getUserDb()
						.save(c);
			} else {
				DbHelper
						.getInstance()
						.getUserDb()
						.save(c, -1);

			}
			// flag turns true only when the save call returns without throwing.
			flag = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		DebugLog.logError("lmn", "saveGroupChatMsg Success!!!");
		return flag;
	}

	public static long countGroupsSavedToAddress() {
		// Counts group rows whose saveToAddress column equals true, and returns 0 on failure.
		com.lidroid.xutils.db.sqlite.Selector selector = com.lidroid.xutils.db.sqlite.Selector.from(
				GroupChatInfoTable.class).where("saveToAddress", "=", true);
		long count = 0;
		try {
			count = DbHelper.getInstance().getUserDb().count(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * Deletes c's row from the group message table.
	 */
	public static void updateGroupChatMsg(GroupChatMsgTable c) {
		try {
			DbHelper.getInstance().getUserDb()
					.delete(c);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * isHighPrority picks the plain saveOrUpdate; otherwise the overload given -1 is used.
	 */
	public static void insertGroupChatMsg(GroupChatMsgTable c,
			boolean isHighPrority) {
		try {
			if (isHighPrority) {
				DbHelper.getInstance().getUserDb()
						.saveOrUpdate(c);
			} else {
				DbHelper
						.getInstance()
						.getUserDb()
						.saveOrUpdate(c, -1);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static void markGroupKicked(String gId) {
		// The row is marked kicked and taken out of the address book, and the cache entry is then
		// dropped rather than refreshed; if the save throws, the cached entry stays.
		GroupChatInfoTable gTable = getGroupChatInfo(gId);
		if (gTable != null) {
			gTable.setSaveToAddress(false);
			gTable.setKicked(true);
			try {
				DbHelper.getInstance().getUserDb()
						.saveOrUpdate(gTable);
				GroupChatUtils.chatInfos.remove(gId);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	/** 根据gId将聊天室名字改为name */
	public static void renameGroupChat(String groupId, String name) {
		GroupChatUtils.chatInfos.remove(groupId);
		try {
			GroupChatInfoTable gTable = DbHelper.getInstance()
					.getUserDb()
					.findById(GroupChatInfoTable.class, groupId);
			if (gTable != null) {
				gTable.setName(name);
				// Only the name column is written, so the other fields of the row stay as stored.
				DbHelper
						.getInstance()
						.getUserDb()
						.update(gTable, new String[] { "name" });
				GroupChatUtils.chatInfos.put(groupId, gTable);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/** 设置聊天室保存到通讯录（收藏，值为true代表收藏） */
	public static void setGroupSaveToAddress(String groupId, boolean flag) {
		GroupChatUtils.chatInfos.remove(groupId);
		try {
			GroupChatInfoTable gTable = DbHelper.getInstance()
					.getUserDb()
					.findById(GroupChatInfoTable.class, groupId);
			if (gTable != null) {
				// Changing the flag also overwrites groupCreatTime with the current time in
				// milliseconds, as a decimal string.
				gTable.setSaveToAddress(flag);
				// 设置时间
				gTable.setGroupCreatTime(String.valueOf(System
						.currentTimeMillis()));
				DbHelper.getInstance().getUserDb().update(gTable, new String[0]);
				GroupChatUtils.chatInfos.put(groupId, gTable);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Batch save-or-update of user rows through the overload given -1.
	 */
	public static void saveUserInfos(List<UserInfoTable> userInfos) {
		try {
			DbHelper.getInstance().getUserDb()
					.saveOrUpdateAll(userInfos, -1);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static List<UserInfoTable> getFriendsNotBlacklisted() {
		com.lidroid.xutils.db.sqlite.Selector selector = com.lidroid.xutils.db.sqlite.Selector.from(
				UserInfoTable.class).where("isMyFriend", "=", true);
		List<UserInfoTable> users = null;
		try {
			users = DbHelper.getInstance().getUserDb().findAll(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
		// A failed friend query returns a new empty list instead of null.
		if (users == null) {
			users = new ArrayList<UserInfoTable>();
			return users;
		} else {
			// 得到好友黑名单
			List<UserInfoTable> removes = new ArrayList<UserInfoTable>();
			// If the blacklist query fails and returns null, friends are returned unfiltered.
			List<ChatBlackTable> blacklist = getChatBlacklist();
			if (blacklist != null) {
				for (UserInfoTable user : users) {
					for (ChatBlackTable blackTable : blacklist) {
						// For example, friends A, B and C with blacklist uids {B} leave A and C. A
						// friend matched by two blacklist rows is added to removes twice, and
						// removeAll still drops it once from users.
						if (blackTable.getUid().equals(user.getUid())) {
							removes.add(user);
						}
					}
				}

				users.removeAll(removes);
			}
			return users;
		}
	}

	/**
	 * Removes every member row of the group in one where-based delete, while
	 * removeGroupUserEntities loads the rows first.
	 */
	public static void deleteGroupUsers(String groupId) {
		try {
			DbHelper.getInstance().getUserDb()
					.delete(GroupUserInfoEntity.class,
							com.lidroid.xutils.db.sqlite.WhereBuilder.b("groupid", "=", groupId));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static void setGroupShowNotification(String groupId, boolean isShow) {
		// Only the showNotification column is written back.
		GroupChatUtils.chatInfos.remove(groupId);
		try {
			GroupChatInfoTable gTable = DbHelper.getInstance()
					.getUserDb()
					.findById(GroupChatInfoTable.class, groupId);
			if (gTable != null) {
				gTable.setShowNotification(isShow);
				DbHelper
						.getInstance()
						.getUserDb()
						.update(gTable, new String[] { "showNotification" });
				GroupChatUtils.chatInfos.put(groupId, gTable);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike saveGroupUserInfo, this does not look up existing group and uid pairs before writing.
	 */
	public static void updateGroupUserInfos(List<GroupUserInfoEntity> users) {
		try {
			DbHelper.getInstance().getUserDb()
					.saveOrUpdateAll(users);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * True only when at least one row matches both the group and the uid; a failed query reports
	 * false.
	 */
	public static boolean isGroupUserExists(String gId, String uId) {
		boolean flag = false;
		com.lidroid.xutils.db.sqlite.Selector selector = com.lidroid.xutils.db.sqlite.Selector
				.from(GroupUserInfoEntity.class)
				.where("groupid", "=", gId).and("uid", "=", uId);
		try {
			List<GroupUserInfoEntity> userTables = DbHelper
					.getInstance().getUserDb().findAll(selector);
			if (userTables != null && userTables.size() > 0) {
				flag = true;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Returns all blacklist rows, or null on failure; getFriendsNotBlacklisted treats null as an
	 * empty blacklist.
	 */
	public static List<ChatBlackTable> getChatBlacklist() {
		List<ChatBlackTable> list = null;
		try {
			list = DbHelper.getInstance().getUserDb()
					.findAll(ChatBlackTable.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Deletes every group message whose groupid is gId.
	 */
	public static void deleteGroupMsgs(String gId) {
		try {
			DbHelper.getInstance().getUserDb()
					.delete(GroupChatMsgTable.class,
							com.lidroid.xutils.db.sqlite.WhereBuilder.b("groupid", "=", gId));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static void setGroupShowNick(String groupId, boolean isShow) {
		// The refresh flag is raised before the read and the write, so it is set even when the row
		// is missing or the save fails.
		GroupChatUtils.isNeedRefresh = true;
		GroupChatUtils.chatInfos.remove(groupId);
		try {
			GroupChatInfoTable gTable = DbHelper.getInstance()
					.getUserDb()
					.findById(GroupChatInfoTable.class, groupId);
			if (gTable != null) {
				gTable.setShowNick(isShow);
				DbHelper.getInstance().getUserDb().saveOrUpdate(gTable);
				GroupChatUtils.chatInfos.put(groupId, gTable);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static List<MessageTable> getUnreadMessages() {
		// The <> 0 test matches any nonzero count, positive or negative.
		com.lidroid.xutils.db.sqlite.Selector selector = com.lidroid.xutils.db.sqlite.Selector.from(
				MessageTable.class).where("newMsgCount", "<>", 0);
		List<MessageTable> unreadMsgs = null;
		try {
			unreadMsgs = DbHelper.getInstance().getUserDb()
					.findAll(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return unreadMsgs;
	}

	/**
	 * Deletes the conversation rows whose gid column matches.
	 */
	public static void deleteMessagesByGid(String gId) {
		try {
			DbHelper.getInstance().getUserDb()
					.delete(MessageTable.class,
							com.lidroid.xutils.db.sqlite.WhereBuilder.b("gid", "=", gId));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static UserInfoTable getUserInfo(String uId) {
		UserInfoTable user = null;
		try {
			user = DbHelper.getInstance().getUserDb()
					.findById(UserInfoTable.class, uId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return user;
	}

	/**
	 * findFirst returns one matching row, or null when none matches or the query fails.
	 */
	public static MessageTable getMessageByGid(String gId) {
		MessageTable message = null;
		try {
			message = DbHelper.getInstance().getUserDb()
					.findFirst(MessageTable.class, com.lidroid.xutils.db.sqlite.WhereBuilder.b("gid", "=", gId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return message;
	}

	/**
	 * Fetches all rows with this mid and keeps the first; an empty or failed result gives null.
	 */
	public static MessageTable getMessageByMid(String mId) {
		com.lidroid.xutils.db.sqlite.Selector selector = com.lidroid.xutils.db.sqlite.Selector.from(
				MessageTable.class).where("mid", "=", mId);
		List<MessageTable> messages = null;
		try {
			messages = DbHelper.getInstance().getUserDb().findAll(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (messages != null && messages.size() != 0) {
			return messages.get(0);
		} else {
			return null;
		}
	}

	public static GroupChatMsgTable getGroupChatMsgByMid(String mId) {
		GroupChatMsgTable msgTable = null;
		try {
			// The cast matches the Selector built from GroupChatMsgTable; the result is null when
			// nothing matches.
			msgTable = (GroupChatMsgTable) DbHelper
					.getInstance()
					.getUserDb()
					.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(
							GroupChatMsgTable.class).where("mid",
							"=", mId));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return msgTable;
	}

	public static void removeGroupUserEntities(String gId) {
		// Works in two steps: it loads the members through getGroupUsers, then calls deleteAll on
		// exactly those loaded objects.
		List<GroupUserInfoEntity> entities = getGroupUsers(gId);
		try {
			DbHelper.getInstance().getUserDb().deleteAll(entities);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static void unmarkGroupKicked(String gId) {
		// Only the kicked flag is cleared; unlike the kicked branch of
		// createOrUpdateGroupChatInfo, the display flags are kept.
		GroupChatUtils.chatInfos.remove(gId);
		try {
			GroupChatInfoTable info = DbHelper.getInstance()
					.getUserDb()
					.findById(GroupChatInfoTable.class, gId);
			if (info != null) {
				info.setKicked(false);
				DbHelper.getInstance().getUserDb().saveOrUpdate(info);
				GroupChatUtils.chatInfos.put(gId, info);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static void cacheGroupImage(String gId) {
		try {
			// Deletes the resized cache image for the key built by constructGroupImageByGID,
			// passing 10, 0 and 0 as given; any Exception, not only DbException, is printed and
			// ignored.
			CacheManager.deleteResizedImage(
					GroupChatUtils.constructGroupImageByGID(gId),
					CacheFileType.IMAGE_IMPORTANCE, 10, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
