/*
 * Group chat helpers that combine Smack XMPP calls with the local chat database: discovering room
 * members and room info, changing a room subject, inviting, kicking and leaving, and building
 * display names, JIDs and group image URLs. Three static caches (rooms, user rows, group info
 * rows) are shared across callers and emptied together by clear(). Loading a group follows one
 * path: discovery info is read from the server, stale member rows are dropped, the member JSON is
 * written back as group user and user rows, and then the group info row is created or updated. The
 * background tasks at the end run that loading off the calling thread.
 */
package com.fenmenix.mycall.app.module.multitalk;

import android.os.Build;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.ContactSimpleCache;
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.ContactActivity;
import com.fenmenix.mycall.app.activity.MessageActivity;
import com.fenmenix.mycall.app.activity.TabsActivity;
import com.fenmenix.mycall.app.activity.settings.MycallPlusActivity;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.app.manager.ActivityStack;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.service.XmppConnector;
import com.fenmenix.mycall.common.tools.AsyncTask;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.common.tools.ChatKeyUtils;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.db.GroupChatMsgTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.GroupUserInfoEntity;
import com.fenmenix.mycall.entity.MemberListEntity;
import com.fenmenix.mycall.net.GroupImageApi;
import com.fenmenix.mycall.net.ImServerConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.FromMatchesFilter;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.ServiceDiscoveryManager;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.packet.DiscoverInfo;
import org.jivesoftware.smackx.packet.MUCUser;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupChatUtils {

	public static final String EXTRA_DATA_GROUPID = "groupid";
	public static final int MAX_CACHE_SIZE = 30;
	public static final int MAX_USER_CACHE_SIZE = 50;

	public static boolean isNeedRefresh = false;
	public static boolean isClearMsg = false;

	/**
	 * Least recently used rooms are evicted once 30 are held; getChatRoom is the only shown method
	 * that fills this cache.
	 */
	public static final LruCache<String, GroupChatNewRoom> roomCache = new LruCache<String, GroupChatNewRoom>(
			MAX_CACHE_SIZE);
	/**
	 * Holds at most 50 user rows; getUserInfoEntity puts only non-null rows, so an unknown account
	 * is looked up in the database again on every call.
	 */
	public static final LruCache<String, UserInfoTable> mUsers = new LruCache<String, UserInfoTable>(
			MAX_USER_CACHE_SIZE);
	/**
	 * Entries can vanish once their key string is no longer strongly referenced elsewhere, so
	 * callers must expect a fresh database read after a cache hit has been lost.
	 */
	public static Map<String, GroupChatInfoTable> chatInfos = new WeakHashMap<String, GroupChatInfoTable>();
	/**
	 * Key names read from each element of the member JSON array in parseGroupMember.
	 */
	private static final String JID = "jid";
	private static final String NAME = "name";
	private static final String HEADPICOBJ = "headPicObj";
	/**
	 * Milliseconds that invite waits for a reply packet.
	 */
	public static final long TIME_OUT = 15000;

	/**
	 * Asks the room for its disco items and turns each item into a member: the node of the item's
	 * entity ID becomes the uid and the item name becomes the nick. A discovery failure is only
	 * printed, and the list built so far (empty if discovery itself failed) is returned.
	 */
	public static List<MemberListEntity> getGroupMembers(Connection connection,
			String roomName) {
		List<MemberListEntity> list = new ArrayList<MemberListEntity>();
		try {
			ServiceDiscoveryManager mcc = ServiceDiscoveryManager
					.getInstanceFor(connection);
			Iterator<org.jivesoftware.smackx.packet.DiscoverItems.Item> iter = mcc.discoverItems(roomName, null)
					.getItems();
			while (iter.hasNext()) {
				org.jivesoftware.smackx.packet.DiscoverItems.Item entity = iter.next();
				JID jid = new JID(entity.getEntityID());
				String nick = entity.getName();
				MemberListEntity memberEntity = new MemberListEntity();
				memberEntity.setNick(nick);
				memberEntity.setUid(jid.getNode());
				list.add(memberEntity);
			}
		} catch (XMPPException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Sets the room subject by sending a groupchat message, then blocks until the room echoes a
	 * message whose subject equals the new name. When the connection is down nothing is sent and
	 * the method returns without error.
	 */
	public static void changeGroupName(Connection connection,
			String mRoomJID, String groupNick) throws XMPPException {
		
		if (connection.isConnected()) {
			final String nick = groupNick;
			org.jivesoftware.smack.packet.Message message = new org.jivesoftware.smack.packet.Message(
					mRoomJID, Message.Type.groupchat);
			message.setSubject(nick);
			AndFilter packetFilter = new AndFilter(
					new FromMatchesFilter(mRoomJID),
					new PacketTypeFilter(
							org.jivesoftware.smack.packet.Message.class));
			// Only accept the room's echo that carries the new subject
			AndFilter messageFilter = new AndFilter(packetFilter,
					new PacketFilter() {
						@Override
						public boolean accept(Packet packet) {
							org.jivesoftware.smack.packet.Message msg = (org.jivesoftware.smack.packet.Message) packet;
							return nick.equals(msg.getSubject());
						}
					});

			// The collector is registered before sending so that a fast echo from the room cannot
			// arrive before anyone is listening.
			PacketCollector  collector = connection.createPacketCollector(messageFilter);
			connection.sendPacket(message);
			org.jivesoftware.smack.packet.Message response = (org.jivesoftware.smack.packet.Message) collector
					.nextResult(SmackConfiguration.getPacketReplyTimeout());
			// Cancelling unregisters the collector; otherwise it would keep queuing matching
			// packets on the connection.
			collector.cancel();
			// A null result means Smack's reply timeout expired before a matching echo arrived.
			if (response == null) {
				throw new XMPPException("No response from server.");
			} else if (response.getError() != null) {
				throw new XMPPException(response.getError());
			}
		}
	}

	public static void removeGroupChatUser(Connection connection,
			String mRoomJID, String user) throws XMPPException {
		// Kicks the user with an empty reason; errors from the room come back as XMPPException.
		MultiUserChat muc = new MultiUserChat(connection, mRoomJID);
		muc.kickParticipant(user, "");
	}

	public static void leaveGroupChat(Connection connection,
			String mRoomJID, String nickName) throws XMPPException {
		// Connectivity is checked on XmppConnector's global connection, while the presence goes
		// out on the connection passed in.
		if (XmppConnector.getConnection().isConnected()) {
			Presence presence = new Presence(Presence.Type.unavailable);
			// An unavailable presence sent to the occupant address room/nick is how an occupant
			// leaves a multi-user chat room.
			presence.setTo(mRoomJID + "/" + nickName);
			// Leave with status code 601 attached
			org.jivesoftware.smackx.packet.MUCUser packetExtension = new org.jivesoftware.smackx.packet.MUCUser();
			packetExtension.setStatus(new MUCUser.Status("601"));
			presence.addExtension(packetExtension);
			connection.sendPacket(presence);
		}
	}

	public static void createGroupChat(Connection connection, String roomname,
			String host, String reason, String nickName,
			List<String> mSelectedContacts) throws XMPPException {
		// The room name is escaped so characters that are not allowed in a JID node can be used;
		// invite escapes the raw roomname the same way, so both build the same room JID.
		String room = StringUtils.escapeNode(roomname);
		String mRoomJID = room + "@" + host;
		MultiUserChat muc = new MultiUserChat(connection, mRoomJID);
		// The creator joins first, and only then are the selected contacts invited.
		muc.join(nickName);
		invite(connection, roomname, host, mSelectedContacts, reason);
	}

	/**
	 * Sends a single message carrying one invite element per contact, all with the same reason,
	 * and returns the first packet with the same packet ID, or null if none arrives within
	 * TIME_OUT. The second parameter is used as the room host.
	 */
	public static Message invite(Connection connection, String room,
			String nickname, List<String> mSelectedContacts, String reason) {
		Message message = new Message();
		// For room "abc" and nickname "conf.example", the target is StringUtils.escapeNode("abc") + "@conf.example".
		message.setTo(StringUtils.escapeNode(room) + "@" + nickname);
		XMUCUser xInvite = new XMUCUser();

		for (String invitee : mSelectedContacts) {
			MUCUser.Invite inviteExtension2 = new MUCUser.Invite();
			inviteExtension2.setTo(invitee);
			inviteExtension2.setReason(reason);
			xInvite.addInvite(inviteExtension2);
		}
		message.addExtension(xInvite);
		
        // Matching on packet ID means only a reply to this exact message is collected.
        PacketCollector  responseFilter = connection.createPacketCollector(new org.jivesoftware.smack.filter.PacketIDFilter(message.getPacketID()));
		connection.sendPacket(message);
		Message callBackMessage = (Message) responseFilter.nextResult(TIME_OUT);
		responseFilter.cancel();
		return callBackMessage;
	}

	/**
	 * Collects the uids of the group's stored members; a group with no stored members yields an
	 * empty name instead of the placeholder.
	 */
	public static String constructGroupName(String groupID) {
		List<GroupUserInfoEntity> users = ChatDbUtils
				.getGroupUsers(groupID);
		ArrayList<String> uids = new ArrayList<String>();
		for (GroupUserInfoEntity user : users) {
			uids.add(user.getUid());
		}
		if (uids.size() == 0) {
			return "";
		}
		return constructGroupName(uids);
	}

	/**
	 * With one uid or none, the placeholder string resource is returned. Otherwise the current
	 * user's uid is removed from the list passed in (the caller's list is changed), and the other
	 * members' names are joined with commas, using the friend remark name when set and the plain
	 * name otherwise. For example, uids [me, a, b] with a remarked "Ann" and b named "Bob" gives
	 * "Ann,Bob"; a uid with no stored user still adds its comma, so [me, a, x] gives "Ann,".
	 */
	public static String constructGroupName(ArrayList<String> uids) {
		StringBuilder buidler = new StringBuilder();
		if (uids.size() <= 1) {
			return MyCallApplication.getContext().getResources()
					.getString(R.string.group_tempname);
		} else {
			uids.remove(UserInfoPrefs.getUserInfo(
					MyCallApplication.getInstance()).getUid());
			for (int i = 0, len = uids.size(); i < len; i++) {
				if (i != 0) {
					buidler.append(",");
				}
				UserInfoTable mUser = null;
				if (uids.get(i).equals(
						UserInfoPrefs.getUserInfo(
								MyCallApplication.getInstance()).getUid())) {
					mUser = UserInfoPrefs.getUserInfo(
							MyCallApplication.getInstance());
				} else {
					mUser = ChatDbUtils.getUserInfo(uids.get(i));
				}
				if (mUser != null) {
					String remarkName = mUser.getFriendMark().getRemarkName();
					if (TextUtils.isEmpty(remarkName)) {
						buidler.append(mUser.getName());
					} else {
						buidler.append(remarkName);
					}
				}
			}
		}
		return buidler.toString();
	}

	/**
	 * Appends the user's uid and phone, the OS release, device model, device name and group id to
	 * the base image URL as query parameters, without URL encoding. For group "g1" and release "9"
	 * the tail is "...&osVersion=android_9...&groupId=g1".
	 */
	public static String constructGroupImageByGID(String groupID) {
		if (TextUtils.isEmpty(groupID)) {
			return "";
		}
		String basePictureUrl = GroupImageApi.groupImageUrl;
		String uid = UserInfoPrefs.getUserInfo(
				MyCallApplication.getInstance()).getUid();
		String phone = UserInfoPrefs.getUserInfo(
				MyCallApplication.getInstance()).getPhone();
		String osVersion = "android_" + android.os.Build.VERSION.RELEASE;
		basePictureUrl += "?uid=" + uid + "&phone=" + phone + "&osVersion="
				+ osVersion + "&deviceBrand=" + android.os.Build.MODEL
				+ "&deviceid=" + android.os.Build.DEVICE + "&groupId="
				+ groupID;

		return basePictureUrl;
	}

	/**
	 * Type 1 builds a user JID with a resource, id@imHost/host; type 2 builds a group JID,
	 * id@groupImHost, ignoring host; any other type returns just "id@".
	 */
	public static String constructJID(String id, String host, int type) {
		StringBuilder sb = new StringBuilder();
		sb.append(id).append("@");
		if (type == 1) {
			sb.append(ImServerConfig.imHost);
			sb.append("/");
			sb.append(host);
		} else if (type == 2) {
			sb.append(ImServerConfig.groupImHost);
		}
		return sb.toString();
	}

	/**
	 * Empties all three static caches together, so no stale room, user or group info survives.
	 */
	public static void clear() {
		chatInfos.clear();
		roomCache.evictAll();
		mUsers.evictAll();
	}

	public static int constructGroupNum(String groupID) {
		List<GroupUserInfoEntity> users = ChatDbUtils
				.getGroupUsers(groupID);
		// A null member list from the database is counted as zero members.
		return users == null ? 0 : users.size();
	}

	public static void jumpToTab() {
		List<Class<?>> classes = new ArrayList<Class<?>>();
		classes.add(TabsActivity.class);
		classes.add(MessageActivity.class);
		classes.add(ContactActivity.class);
		classes.add(SocialCircleActivity.class);
		classes.add(MycallPlusActivity.class);
		// Closes every open page whose class is not one of the listed main tab pages.
		ActivityStack.getInstance().closePagesNotIn(classes);
	}

	public static void clearGroupUserInfo(String groupid) {
		ChatDbUtils.removeGroupUserEntities(groupid);
	}

	public static GroupChatNewRoom getChatRoom(String roomId) {
		// Returns the cached room or creates and caches one, so repeated calls with the same id
		// share a single room object until it is evicted.
		GroupChatNewRoom NewRoom = roomCache.get(roomId);
		if (NewRoom == null) {
			NewRoom = new GroupChatNewRoom(roomId);
			roomCache.put(roomId, NewRoom);
		}
		return NewRoom;
	}

	public static GroupChatInfoTable getGroupChatInfoEntity(
			String roomId) {
		// On a miss the database row is loaded and cached, including a null result, which the next
		// get again treats as a miss.
		GroupChatInfoTable groupChatInfo = chatInfos.get(roomId);
		if (groupChatInfo == null) {
			groupChatInfo = ChatDbUtils
					.getGroupChatInfo(roomId);
			chatInfos.put(roomId, groupChatInfo);
		}
		return groupChatInfo;
	}

	public static void updateGroupChatInfoEntity(String roomId) {
		// Only an id that is already cached is reloaded; ids not yet cached stay unloaded until
		// getGroupChatInfoEntity asks for them.
		if (chatInfos.get(roomId) != null) {
			chatInfos.remove(roomId);
			GroupChatInfoTable groupChatInfo = ChatDbUtils
					.getGroupChatInfo(roomId);
			chatInfos.put(roomId, groupChatInfo);
		}
	}

	public static UserInfoTable getUserInfoEntity(String
			accountName) {
		// A cache hit skips the database, so the cached row stays as it was until it is evicted or
		// clear() runs.
		UserInfoTable userinfo = mUsers.get(accountName);
		if (userinfo == null) {
			userinfo = ChatDbUtils.getUserInfo(accountName);
			if (userinfo != null) {
				mUsers.put(accountName, userinfo);
			}
		}
		return userinfo;
	}

	/**
	 * Resolves a display name: empty for an empty account, the team name string for the team id,
	 * empty for an unknown user, otherwise the remark name if set or else the user's name. It
	 * reads the database directly rather than going through the mUsers cache.
	 */
	public static String getUserName(String accountName) {
		if (TextUtils.isEmpty(accountName)) {
			return "";
		} else if (accountName.equals(AppConstants.teamId)) {
			return MyCallApplication.getContext().getResources()
					.getString(R.string.MYCALL_TEAM_NAME);
		} else {
			UserInfoTable userinfo = ChatDbUtils.getUserInfo(accountName);
			if (userinfo == null) {
				return "";
			} else {
				if (!TextUtils.isEmpty(userinfo.getFriendMark().getRemarkName())) {
					return userinfo.getFriendMark().getRemarkName();
				} else {
					return userinfo.getName();
				}
			}
		}
	}

	/**
	 * Loads a room from the server into the database. It returns false when disconnected, when
	 * discovery info or the group id is missing, when the member JSON is empty, or when parsing or
	 * saving throws; it returns true only after the group info row is written.
	 */
	public static boolean ruquestAndCreatGroup(Connection connection,
			String roomJid) throws XMPPException {
		if (connection.isConnected()) {
			ServiceDiscoveryManager disco = ServiceDiscoveryManager
					.getInstanceFor(connection);
			DiscoverInfo info = disco.discoverInfo(roomJid);
			if (info == null) {
				DebugLog.logInfo("yxc", "Can not get the discoverInfo!!!");
				return false;
			}
			XRoomInfo roomInfo = new XRoomInfo(info);
			String jid = roomInfo.getRoom();
			JID jidObj = new JID(jid);
			String mGroupId = jidObj.getNode();
			if (TextUtils.isEmpty(mGroupId)) {
				DebugLog.logInfo("yxc", "Can not get the group id!!!");
				return false;
			}
			// Old member rows are deleted before the member JSON is checked, so a room without
			// member JSON ends up with no stored members.
			clearGroupUserInfo(mGroupId);
			String memberJson = roomInfo.getMemberJson();
			if (TextUtils.isEmpty(memberJson)) {
				DebugLog.logInfo("yxc", "Can not get the group member!!!");
				return false;
			}
			try {
				ArrayList<String> uids = parseGroupMember(memberJson, mGroupId);
				// A generated name from the member list is kept only when the room has no subject;
				// with a subject the generated name is an empty string.
				String groupName = TextUtils.isEmpty(roomInfo.getSubject()) ? constructGroupName(uids)
						: "";
				ChatDbUtils
						.createOrUpdateGroupChatInfo(roomInfo.getOwner(),
								mGroupId, roomInfo.getSubject(), groupName,
								roomInfo.getCreationdate(),
								constructGroupImageByGID(mGroupId), false);
			} catch (Exception e) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * For each JSON element, takes the node of its jid as the uid, saves a group user row and adds
	 * the uid to the returned list in JSON order. Members with no stored user row, except the
	 * current user, get a new non-friend row from the name and head picture fields; these rows are
	 * saved together after the loop, and the contact cache is then reloaded. Invalid JSON throws
	 * JSONException, and an element that is not an object fails the cast.
	 */
	public static ArrayList<String> parseGroupMember(String memberJson,
			String groupid) throws JSONException {
		ArrayList<String> usersNeedGetNetUrl = new ArrayList<String>();
		ArrayList<String> uids = new ArrayList<String>();
		ArrayList<UserInfoTable> userEntities = new ArrayList<UserInfoTable>();
		JSONArray array = new JSONArray(memberJson);
		JSONObject object = null;
		int size = array.length();
		for (int i = 0; i < size; i++) {
			object = (JSONObject) array.get(i);
			JID jid = new JID(object.optString(JID));
			DebugLog.logInfo("yxc", "parseGroupMember:" + object.toString()
					+ " jid = " + object.optString(JID) + ", name = "
					+ object.optString(NAME));
			GroupUserInfoEntity mEntity = new GroupUserInfoEntity();
			mEntity.setGroupid(groupid);
			mEntity.setUid(jid.getNode());
			ChatDbUtils.saveGroupUserInfo(mEntity);
			uids.add(jid.getNode());
			if (ChatDbUtils.getUserInfo(jid.getNode()) == null) {
				if (jid.getNode().equals(
						UserInfoPrefs.getUserInfo(
								MyCallApplication.getInstance()).getUid())) {
					continue;
				}
				UserInfoTable user = new UserInfoTable();
				user.setUid(jid.getNode());
				user.setName(object.optString(NAME));
				user.setHeadPicObjJson(object.optString(HEADPICOBJ));
				user.setMyFriend(false);
				usersNeedGetNetUrl.add(jid.getNode());
				userEntities.add(user);
			}
		}
		ChatDbUtils.saveUserInfos(userEntities);
		ContactSimpleCache.load(MyCallApplication.getInstance());
		return uids;
	}

	/**
	 * Wraps the room's discovery info without checking it for null.
	 */
	public static XRoomInfo getRoomInfo(Connection connection, String room)
			throws XMPPException {
		ServiceDiscoveryManager disco = ServiceDiscoveryManager
				.getInstanceFor(connection);
		DiscoverInfo info = disco.discoverInfo(room);

		XRoomInfo roomInfo = new XRoomInfo(info);
		return roomInfo;
	}

	/**
	 * Tries to save the group info named by the message's sender. On success the room is reloaded
	 * from the database; on failure or an exception the message is stored so it is not lost.
	 * Returns whether the save worked.
	 */
	public static boolean getGroupInfo(Message message, String roomId,
			GroupChatNewRoom newRoom) {
		boolean mIsSuccess = false;
		try {
			mIsSuccess = newRoom.saveGroupInfoToDB(message.getFrom(),
					roomId, false);
		} catch (Exception e) {
			DebugLog.logInfo("yxc", "saveGroupInfoToDB exception "
					+ e.getMessage(), true);
		}
		DebugLog.logInfo("yxc", "getGroupInfo is " + mIsSuccess, true);
		if (!mIsSuccess) {
			// Keep the message until the group info can be loaded
			saveMessageTemp((Message) message);
			DebugLog.logInfo("yxc",
					"The message departed by not have this group info!!");
		} else {
			newRoom.initRoomFromDB();
		}
		return mIsSuccess;
	}

	/**
	 * Stores an incoming group message: the group id comes from the node of the sender JID and the
	 * uid from its resource. The message must carry a Long "timestamp" property, because unboxing
	 * a missing one throws.
	 */
	protected static void saveMessageTemp(Message message) {
		JID jidFrom = new JID(message.getFrom());
		String groudId = jidFrom.getNode();
		String uid = StringUtils.parseResource(message
				.getFrom());
		String messageType = (String) message.getProperty("messagetype");
		long timeStamp = (Long) message.getProperty("timestamp");
		GroupChatMsgTable msg = new GroupChatMsgTable();
		msg.setInComingMsg(true);
		msg.setMid(message.getPacketID());
		msg.setGroupid(groudId);
		msg.setUid(uid);
		msg.setTime(String.valueOf(timeStamp));
		msg.setContent(message.getBody());
		msg.setMsgState(2);
		msg.setMsgType(messageType);
		ChatDbUtils.trySaveGroupChatMsg(msg, false);
	}

	static void getGroupInfoByGID(String groupChatGID) {
		// The group is marked as kicked before its info is fetched again.
		ChatDbUtils.markGroupKicked(groupChatGID);
		GroupChatNewRoom mGroupChatNewRoom = getChatRoom(groupChatGID);
		boolean mIsSuccess = false;
		try {
			// On success the room is reloaded from the database and the group is flagged as saved
			// to the address book; a failure leaves both unchanged.
			mIsSuccess = mGroupChatNewRoom.saveGroupInfoToDB(ChatKeyUtils
					.getChatKey(groupChatGID), groupChatGID, true);
		} catch (Exception e) {
			mIsSuccess = false;
			e.printStackTrace();
		}
		if (mIsSuccess) {
			mGroupChatNewRoom.initRoomFromDB();
			ChatDbUtils.setGroupSaveToAddress(
					groupChatGID, true);
		}
	}
	
	/**
	 * Same fetch as getGroupInfoByGID, without marking the group kicked or flagging it saved to
	 * the address book. Exceptions from the save are not caught here.
	 */
	static void getNormalGroupInfoByGID(String groupChatGID) {
		GroupChatNewRoom mGroupChatNewRoom = getChatRoom(groupChatGID);
		if(null == mGroupChatNewRoom){
			return;
		}
		boolean mIsSuccess = false;
		mIsSuccess = mGroupChatNewRoom.saveGroupInfoToDB(ChatKeyUtils
				.getChatKey(groupChatGID), groupChatGID, true);
		if (mIsSuccess) {
			mGroupChatNewRoom.initRoomFromDB();
		}
	}

	/**
	 * Runs getGroupInfoByGID off the calling thread; the first parameter must be the group id.
	 */
	public static class GetGroupInfoTask extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... params) {
			getGroupInfoByGID(params[0]);
			return null;
		}
	}
	/**
	 * Runs getNormalGroupInfoByGID off the calling thread; the first parameter must be the group
	 * id.
	 */
	public static class GetNormalGroupInfoTask extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... params) {
			getNormalGroupInfoByGID(params[0]);
			return null;
		}
	}

}
