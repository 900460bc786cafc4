/*
 * Routes incoming XMPP messages to handlers chosen by type and property, stores outgoing messages
 * in local tables before they are sent, and tracks delivery results. Most paths call
 * saveChatMessage first, which writes the row inside a conversation, and then saveMessageRecord,
 * which replaces that conversation's single summary row and updates unread counts and
 * notifications. Each send registers a CheckMessageEntity in pendingChecks keyed by mid. A later
 * status push resolves that entry through completePendingCheck, which runs the caller's callback
 * and updates the stored msgState. init must run first because context and currentUser are static
 * state that most handlers read; init also turns rows left in state 1 into state 3 and starts the
 * timeout-check thread. Media uploads are built as HttpRequest2 calls and passed to NetworkHelper
 * with a callback for each kind.
 */
package com.fenmenix.mycall.app.manager;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.ContactSimpleCache;
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.app.SettingPrefs;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.NewContactActivity;
import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.app.callback.StatusCallback;
import com.fenmenix.mycall.app.module.multitalk.GroupChatUtils;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.db.ChatMsgTable;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.db.GroupChatMsgTable;
import com.fenmenix.mycall.db.MessageTable;
import com.fenmenix.mycall.db.MycallPlusItemTable6;
import com.fenmenix.mycall.db.NewFriendMsgTable;
import com.fenmenix.mycall.db.TabCountTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.ChatMsgDao;
import com.fenmenix.mycall.db.dao.MessageDao;
import com.fenmenix.mycall.db.dao.MycallPlusItemDao;
import com.fenmenix.mycall.db.dao.NewFriendMsgDao;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.db.dao.UserInfoDao;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.entity.SocialCircleMessageEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.entity.message.AudioCallMsgEntity;
import com.fenmenix.mycall.entity.message.AudioMsgEntity;
import com.fenmenix.mycall.entity.message.CheckMessageEntity;
import com.fenmenix.mycall.entity.message.ContactMsgEntity;
import com.fenmenix.mycall.entity.message.ExpressMsgEntity;
import com.fenmenix.mycall.entity.message.ImageMsgEntity;
import com.fenmenix.mycall.entity.message.NewsEntity;
import com.fenmenix.mycall.entity.message.TextMsgEntity;
import com.fenmenix.mycall.entity.message.VideoCallMsgEntity;
import com.fenmenix.mycall.entity.message.VideoMsgEntity;
import com.fenmenix.mycall.net.FilePart;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.net.UploadMediaApi;
import com.fenmenix.mycall.net.UserRecommendApi;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import org.jivesoftware.smack.packet.Packet;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理消息的引擎
 * 
 */
public class MessageManager {
	/**
	 * Monitor that guards pendingChecks. addPendingCheck also calls notifyAll on it, so any thread
	 * waiting on this object wakes once a new entry has been added.
	 */
	static Object lock = new Object();
	/**
	 * Sends that still wait for a status push, keyed by mid. A second registration with the same
	 * mid replaces the earlier entry and its callback. This class reads and writes the map only
	 * inside synchronized (lock).
	 */
	static volatile Map<String, CheckMessageEntity> pendingChecks = new HashMap<String, CheckMessageEntity>();

	/**
	 * Set by init and used for string resources and top-activity checks. Handlers that format text
	 * or check screens depend on init having run.
	 */
	private static Context context;
	/**
	 * Holds the thread that restorePendingMessages starts with CheckMessageTimeoutTask. Each call
	 * to restorePendingMessages starts a new thread and overwrites this reference.
	 */
	private static Thread syncThread;
	/**
	 * Receives SIP-type messages through notifyListener. While it is null, those messages go
	 * nowhere.
	 */
	private static SendStatusListener messageListener;
	/**
	 * User snapshot loaded in init. notifyNewMessage reads its uid to look up the newMessage
	 * setting, and it is not refreshed unless init runs again.
	 */
	private static UserInfoTable currentUser;
	/**
	 * System notification service, fetched in init from the stored context.
	 */
	public static NotificationManager notificationManager;
	
	// 存储视频消息的视频管理器，以消息mid为键
	protected static Map<String, MyCallVideoManager> videoManagers = new HashMap<String, MyCallVideoManager>();

	/**
	 * 为视频消息创建视频管理器并开始处理，已有该mid的管理器时跳过
	 * 
	 * @param activity
	 * @param message
	 * @param uploadProgressListener
	 * @param callback
	 */
	public synchronized static void playVideoMessage(Activity activity, MyCallMessage message, UploadProgressListener uploadProgressListener, StatusCallback callback) {
		// The entity is parsed from the JSON content, while the duplicate check below uses the
		// message's mid. If Gson returns null, for example for empty content, no upload starts.
		VideoMsgEntity videoMsg = new Gson().fromJson(message.getContent(), VideoMsgEntity.class);

		// If a manager is already registered for this mid, the call starts no second upload for
		// the same message.
		if (videoMsg != null && !videoManagers.containsKey(message.getMid())) {
			MyCallVideoManager videoManager = new MyCallVideoManager(activity);
			// The callback is attached before prepareUpload and startUpload, so it is already in
			// place when the upload begins.
			videoManager.setUploadCallback(new VideoUploadCallback(message,uploadProgressListener,videoMsg,videoManager,callback));
			videoManager.prepareUpload(videoMsg.getLocalPath(), MyCallConfig.MediaSrcType.MSG);
			videoManager.startUpload();
		}
	}

	/**
	 * 路径中不含.gif时追加.gif后缀
	 * 
	 * @param gifFilePath
	 * @return
	 */
	public static String ensureGifSuffix(String gifFilePath) {
		// A null path is returned unchanged.
		if (gifFilePath != null) {
			// The test finds .gif anywhere in the string, not only at the end: a.png becomes
			// a.png.gif, while a.gif.tmp is returned as it is.
			if (gifFilePath.lastIndexOf(".gif") < 0) {
				gifFilePath += ".gif";
			}
		}
		return gifFilePath;
	}

	/**
	 * 
	 * @param inOrOut
	 * @param mid
	 * @param newVideoMsg
	 * @param isDBNotify
	 */
	protected static void updateMessageContent(int inOrOut, String mid, VideoMsgEntity newVideoMsg, boolean isDBNotify) {
		// Any value other than 1 is treated as a group chat. The single-chat path writes through
		// updateColumns with the notify flag, and the group path saves the whole row again through
		// insertGroupChatMsg. Both paths expect a stored row for this mid in the chosen table.
		if (inOrOut == 1) {// 单聊
			ChatMsgTable originChatMessage = ChatMsgDao.getInstance().findFirstByWhere(com.lidroid.xutils.db.sqlite.WhereBuilder.b("mid", "=", mid));
			// The stored content becomes exactly the JSON of newVideoMsg, so whatever the caller
			// left unset in it is not kept.
			originChatMessage.setContent(new Gson().toJson(newVideoMsg).toString());
			ChatMsgDao.getInstance().updateColumns(originChatMessage, isDBNotify);
		} else {// 群聊
			GroupChatMsgTable originChatMessage = ChatDbUtils.getGroupChatMsgByMid(mid);
			originChatMessage.setContent(new Gson().toJson(newVideoMsg).toString());
			ChatDbUtils.insertGroupChatMsg(originChatMessage, isDBNotify);
		}
	}

	/**
	 * 处理消息发送状态推送
	 * 
	 * @param type
	 * @param uid
	 * @param mid
	 * @param code
	 * @param time
	 */
	public static void dispatchPush(int type, String uid, String mid, String code, String time) {
		// Without a mid or a code there is nothing to match against pendingChecks, so the push is
		// ignored.
		if (TextUtils.isEmpty(mid) || TextUtils.isEmpty(code)) {
			return;
		}

		// A missing time, including the literal text null, is replaced by the current epoch
		// milliseconds written as a string.
		if (TextUtils.isEmpty(time) || time.equals("null")) {
			time = String.valueOf(System.currentTimeMillis());
		}

		// Type 1 goes to handlePushCode, type 2 goes to handleRefusePush, and any other type is
		// ignored.
		switch (type) {
		case 1:
			handlePushCode(uid, mid, code, time);
			break;
		case 2:
			handleRefusePush(uid, mid, code, time);
			break;
		}
	}

	/**
	 * 根据消息性质处理推送过来的消息
	 * 
	 * @param message
	 */
	public static void dispatchMessage(MyCallMessage message) {
		// Switches first on the message type and then on the property string. An unknown type or
		// property does nothing. The property must be non-null, because equals is called on it.
		switch (message.getType()) {
		case 1:// 单聊
		case 2:// 群聊
			// Single and group messages share one chain. Each handler leaves the
			// single-versus-group choice to saveChatMessage, which reads the message type.
			if (message.getProperty().equals("addfriend")) {
				handleAddFriendRequest(message);// 对方向你请求加好友
			} else if (message.getProperty().equals("addfriendok")) {
				handleAddFriendOk(message);// 对方接受你的好友
			} else if (message.getProperty().equals("text")) {
				handleTextMessage(message);// 对方发来的是文字
			} else if (message.getProperty().equals("image")) {
				handleImageMessage(message);// 对方发来的是图片
			} else if (message.getProperty().equals("contact")) {
				handleContactMessage(message);// 对方向你推荐好友
			} else if (message.getProperty().equals("location")) {
				handleLocationMessage(message);// 对方发来的是位置
			} else if (message.getProperty().equals("audio")) {
				handleAudioMessage(message);// 对方发来的是语音
			} else if (message.getProperty().equals("audiocall")) {
				handleAudioCallMessage(message);// 对方发来的是语音通话请求
			} else if (message.getProperty().equals("videocall")) {
				handleVideoCallMessage(message);// 对方发来的是视频通话请求
			} else if (message.getProperty().equals("express")) {
				handleExpressMessage(message);// 对方发来的是动态图片
			} else if (message.getProperty().equals("commentnotice")) {
				handleCommentNotice(message);
			} else if (message.getProperty().equals("news")) {
				handleNewsMessage(message);// 对方发来的是新闻
			} else if (message.getProperty().equals("sips") || message.getProperty().equals("sipvideo") || message.getProperty().equals("sipvoice")) {
				notifyListener(message);// 对方发来的是SIP消息
			} else if (message.getProperty().equals("shortvideo")) {
				handleShortVideoMessage(message);// 对方发来的是短视频
			}

			break;
		case 3:// 社会圈推送
			// Social circle pushes either increase the tab counter or complete a friend
			// acceptance. Other properties are dropped.
			if (message.getProperty().equals("feedupdated")) {
				incrementTabCount(message);// 社会圈有更新内容
			} else if (message.getProperty().equals("addfriendok")) {
				handleAddFriendOk(message);
			}
			break;
		case 4:// 系统推送
			// hasread updates the single-chat row with the pushed mid. frecommend stores a
			// recommended user as a non-friend.
			if (message.getProperty().equals("hasread")) {
				markMessageDelivered(message);// 对方已经阅读了你的消息
			} else if (message.getProperty().equals("frecommend")) {
				handleFriendRecommend(message);
			}
			break;
		}
	}

	/**
	 * 根据消息性质保存并发送一条外发消息
	 * 
	 * @param message
	 * @param callback
	 */
	public static void resendMessageByType(MyCallMessage message, StatusCallback callback) {
		// Unlike resendMessage, the text, contact, location and express paths create a new mid and
		// time and insert new rows before sending. Image, audio and short video send the message
		// with its current mid and no new rows. Audio and video calls are only stored, and their
		// callback is not used.
		if (message.getProperty().equals("text")) {
			sendTextMessage(message, callback);
		} else if (message.getProperty().equals("image")) {
			sendImageMessage(message, callback);
		} else if (message.getProperty().equals("contact")) {
			sendContactMessage(message, callback);
		} else if (message.getProperty().equals("location")) {
			sendLocationMessage(message, callback);
		} else if (message.getProperty().equals("audio")) {
			sendAudioMessage(message, callback);
		} else if (message.getProperty().equals("audiocall")) {
			saveOutgoingAudioCall(message);
		} else if (message.getProperty().equals("videocall")) {
			saveOutgoingVideoCall(message);
		} else if (message.getProperty().equals("express")) {
			sendExpressMessage(message, callback);
		} else if (message.getProperty().equals("shortvideo")) {
			sendShortVideoMessage(message, callback);
		}
	}

	/**
	 * 设置消息监听器
	 * 
	 * @param listener
	 */
	public static void setMessageListener(SendStatusListener listener) {
		// Replaces any earlier listener. Passing null stops SIP delivery.
		messageListener = listener;
	}

	/**
	 * 重新发送消息
	 * 
	 * @param message
	 */
	public static void resendMessage(MyCallMessage message, StatusCallback callback) {
		// Keeps the existing mid, so the pending check for that mid is replaced and later status
		// pushes update the row stored under it.
		sendMessage(message, callback);
	}

	/**
	 * 准备并发送一条全新的消息，该消息经过重新编码处理
	 * 
	 * @param message
	 */
	public static void prepareAndSend(MyCallMessage message, StatusCallback callback) {
		// Each branch rebuilds the content entity from the listed fields plus a new time, so any
		// other fields in the incoming JSON are dropped. Text and contact get their mid inside the
		// send helper. Image and short video first insert a placeholder row, which assigns the mid
		// and time, and then send with that mid. Other properties do nothing.
		if (message.getProperty().equals("text")) {
			TextMsgEntity textMsg = new Gson().fromJson(message.getContent(), TextMsgEntity.class);

			TextMsgEntity newTextMsg = new TextMsgEntity();
			// Text, image and contact entities store time as a string of epoch milliseconds, while
			// the video entity below takes a long.
			newTextMsg.setTime(String.valueOf(System.currentTimeMillis()));
			newTextMsg.setContent(textMsg.getContent());

			message.setContent(new Gson().toJson(newTextMsg));
			sendTextMessage(message, callback);
		} else if (message.getProperty().equals("image")) {
			ImageMsgEntity imageMsg = new Gson().fromJson(message.getContent(), ImageMsgEntity.class);

			ImageMsgEntity newImageMsg = new ImageMsgEntity();
			newImageMsg.setNetPath(imageMsg.getNetPath());
			newImageMsg.setThumbPath(imageMsg.getThumbPath());
			newImageMsg.setTime(String.valueOf(System.currentTimeMillis()));

			message.setContent(new Gson().toJson(newImageMsg));
			// The placeholder has already set mid and time on message and written both the chat
			// row and the summary. The returned mid is that same value.
			String mid = sendImagePlaceholder(message);
			message.setMid(mid);
			sendImageMessage(message, callback);
		} else if (message.getProperty().equals("contact")) {
			ContactMsgEntity contactMsg = new Gson().fromJson(message.getContent(), ContactMsgEntity.class);

			ContactMsgEntity newContactMsg = new ContactMsgEntity();
			newContactMsg.setTime(String.valueOf(System.currentTimeMillis()));
			newContactMsg.setUserInfoJson(contactMsg.getUserInfoJson());

			message.setContent(new Gson().toJson(newContactMsg));
			sendContactMessage(message, callback);

		} else if (message.getProperty().equals("shortvideo")) {
			VideoMsgEntity videoMsg = new Gson().fromJson(message.getContent(), VideoMsgEntity.class);

			VideoMsgEntity newVideoMsg = new VideoMsgEntity();
			newVideoMsg.setVideoid(videoMsg.getVideoid());
			newVideoMsg.setUploadStatus(videoMsg.getUploadStatus());
			newVideoMsg.setUploadProgress(videoMsg.getUploadProgress());
			newVideoMsg.setStatus(videoMsg.getStatus());
			// The sender's own copy of the video is marked as read.
			newVideoMsg.setReaded(true);
			newVideoMsg.setImage(videoMsg.getImage());
			newVideoMsg.setFileSize(videoMsg.getFileSize());
			newVideoMsg.setFileMD5(videoMsg.getFileMD5());
			newVideoMsg.setDuration(videoMsg.getDuration());
			newVideoMsg.setDescription(videoMsg.getDescription());
			newVideoMsg.setTime(System.currentTimeMillis());

			message.setContent(new Gson().toJson(newVideoMsg));
			String mid = sendVideoPlaceholder(message);
			message.setMid(mid);
			sendShortVideoMessage(message, callback);
		}
	}

	/**
	 * 准备并继续发送消息
	 * 
	 * @param message
	 */
	public static void prepareAndResend(MyCallMessage message, StatusCallback callback) {
		// Runs the same steps for each property as prepareAndSend. Every call produces a new mid,
		// a new time and new stored rows.
		if (message.getProperty().equals("text")) {
			TextMsgEntity textMsg = new Gson().fromJson(message.getContent(), TextMsgEntity.class);

			TextMsgEntity newTextMsg = new TextMsgEntity();
			newTextMsg.setTime(String.valueOf(System.currentTimeMillis()));
			newTextMsg.setContent(textMsg.getContent());

			message.setContent(new Gson().toJson(newTextMsg));
			sendTextMessage(message, callback);
		} else if (message.getProperty().equals("image")) {
			ImageMsgEntity imageMsg = new Gson().fromJson(message.getContent(), ImageMsgEntity.class);

			ImageMsgEntity newImageMsg = new ImageMsgEntity();
			newImageMsg.setNetPath(imageMsg.getNetPath());
			newImageMsg.setThumbPath(imageMsg.getThumbPath());
			newImageMsg.setTime(String.valueOf(System.currentTimeMillis()));

			message.setContent(new Gson().toJson(newImageMsg));
			String mid = sendImagePlaceholder(message);
			message.setMid(mid);
			sendImageMessage(message, callback);
		} else if (message.getProperty().equals("contact")) {
			ContactMsgEntity contactMsg = new Gson().fromJson(message.getContent(), ContactMsgEntity.class);

			ContactMsgEntity newContactMsg = new ContactMsgEntity();
			newContactMsg.setTime(String.valueOf(System.currentTimeMillis()));
			newContactMsg.setUserInfoJson(contactMsg.getUserInfoJson());

			message.setContent(new Gson().toJson(newContactMsg));
			sendContactMessage(message, callback);

		} else if (message.getProperty().equals("shortvideo")) {// 发送短视频消息
			VideoMsgEntity videoMsg = new Gson().fromJson(message.getContent(), VideoMsgEntity.class);

			VideoMsgEntity newVideoMsg = new VideoMsgEntity();
			newVideoMsg.setVideoid(videoMsg.getVideoid());
			newVideoMsg.setUploadStatus(videoMsg.getUploadStatus());
			newVideoMsg.setUploadProgress(videoMsg.getUploadProgress());
			newVideoMsg.setStatus(videoMsg.getStatus());
			newVideoMsg.setReaded(true);
			newVideoMsg.setImage(videoMsg.getImage());
			newVideoMsg.setFileSize(videoMsg.getFileSize());
			newVideoMsg.setFileMD5(videoMsg.getFileMD5());
			newVideoMsg.setDuration(videoMsg.getDuration());
			newVideoMsg.setDescription(videoMsg.getDescription());
			newVideoMsg.setTime(System.currentTimeMillis());

			message.setContent(new Gson().toJson(newVideoMsg));
			String mid = sendVideoPlaceholder(message);
			message.setMid(mid);
			sendShortVideoMessage(message, callback);
		}
	}

	/**
	 * 将消息交给监听器
	 * 
	 * @param message
	 */
	public static void notifyListener(MyCallMessage message) {
		// Only time, content and property reach the listener. With no listener set, nothing
		// happens.
		if (messageListener != null) {
			messageListener.onSent(message.getTime(), message.getContent(), message.getProperty());
		}
	}

	/**
	 * 接受一条好友推荐消息
	 * 
	 * @param message
	 */
	public static void handleFriendRecommend(MyCallMessage message) {
		// The content is the recommended user's JSON. That user is cached and saved as a
		// non-friend before any new-friend entry is written.
		UserInfoTable friendInfo = new Gson().fromJson(message.getContent(), UserInfoTable.class);

		friendInfo.setMyFriend(false);
		friendInfo.setHeadPicObj(friendInfo.getHeadPicObj());
		friendInfo.setFriendMark(friendInfo.getFriendMark());
		friendInfo.setRecentPicList(friendInfo.getRecentPicList());
		ContactSimpleCache.cacheUserInfo(friendInfo);

		// The new-friend entry is written only if the user row was saved.
		boolean success = UserInfoDao.getInstance().saveAndSyncFriend(friendInfo, message.isDBNotify());
		if (success) {
			NewFriendMsgTable newFriendMsg = new NewFriendMsgTable();
			newFriendMsg.setUid(friendInfo.getUid());
			newFriendMsg.setTime(message.getTime());
			// Type 4 sets this entry apart from handleAddFriendRequest, which uses 1, and from the
			// update in handleAddFriendOk, which uses 3.
			newFriendMsg.setType(4);
			newFriendMsg.setFriend(friendInfo);
			newFriendMsg.setMsg(context.getResources().getString(R.string.from_contact));

			// If the new-contact screen is on top, the entry starts as read; otherwise it counts
			// as unread.
			if (ActivityStack.getInstance().isTopPage(context, NewContactActivity.class)) {
				newFriendMsg.setReaded(true);
			} else {
				newFriendMsg.setReaded(false);
			}

			NewFriendMsgDao.getInstance().persist(newFriendMsg, message.isDBNotify());
		}
	}

	/**
	 * 用新产生的mid重新发送消息
	 * 
	 * @param message
	 */
	public static void resendMessageWithNewId(MyCallMessage message, StatusCallback callback) {
		// Packet.nextID gives a new packet id, so the pending check and any status push refer to
		// the new mid. Stored rows are not changed here.
		message.setMid(Packet.nextID());
		sendMessage(message, callback);
	}

	/**
	 * 用新产生的mid发送消息
	 * 
	 * @param message
	 */
	public static void sendMessageWithNewId(MyCallMessage message, StatusCallback callback) {
		// Same steps as resendMessageWithNewId: a new mid, then sendMessage.
		message.setMid(Packet.nextID());
		sendMessage(message, callback);
	}

	/**
	 * 通知好友已阅读消息
	 * 
	 * @param to
	 * @param time
	 */
	public static void sendReadReceipt(String to, String time) {
		// Passes the recipient and time straight to XmppMessageManager with the flag set to true.
		XmppMessageManager.sendRawMessage(to, time, true);
	}

	/**
	 * 处理加好友请求
	 * 
	 * @param message
	 */
	public static void handleAddFriendRequest(MyCallMessage message) {
		// The content is a new-friend entry whose userInfoJson holds the requester. The
		// requester's uid becomes the entry's uid and the type is set to 1.
		NewFriendMsgTable newFriendMsg = new Gson().fromJson(message.getContent(), NewFriendMsgTable.class);

		UserInfoTable friendInfo = new Gson().fromJson(newFriendMsg.getUserInfoJson(), UserInfoTable.class);

		newFriendMsg.setUid(friendInfo.getUid());
		newFriendMsg.setTime(message.getTime());
		newFriendMsg.setType(1);

		if (ActivityStack.getInstance().isTopPage(context, NewContactActivity.class)) {
			newFriendMsg.setReaded(true);
		} else {
			newFriendMsg.setReaded(false);
		}

		friendInfo.setMyFriend(false);
		friendInfo.setHeadPicObj(friendInfo.getHeadPicObj());
		friendInfo.setFriendMark(friendInfo.getFriendMark());
		friendInfo.setRecentPicList(friendInfo.getRecentPicList());
		ContactSimpleCache.cacheUserInfo(friendInfo);

		// The request entry is stored only after the requester's user row has been saved.
		boolean success = UserInfoDao.getInstance().saveAndSyncFriend(friendInfo, message.isDBNotify());
		if (success) {
			NewFriendMsgDao.getInstance().persist(newFriendMsg, message.isDBNotify());
		}
	}

	/**
	 * 处理同意加好友
	 * 
	 * @param message
	 */
	public static void handleAddFriendOk(MyCallMessage message) {
		// Only malformed JSON is caught here; any other exception reaches the caller.
		try {
			NewFriendMsgTable newFriendMsg = new Gson().fromJson(message.getContent(), NewFriendMsgTable.class);

			UserInfoTable friendInfo = new Gson().fromJson(newFriendMsg.getUserInfoJson(), UserInfoTable.class);

			friendInfo.setMyFriend(true);
			friendInfo.setHeadPicObj(friendInfo.getHeadPicObj());
			friendInfo.setFriendMark(friendInfo.getFriendMark());
			friendInfo.setRecentPicList(friendInfo.getRecentPicList());

			// An earlier entry for this uid is changed to type 3 with the agreed text, so the user
			// sees one entry instead of two.
			NewFriendMsgTable existingMsg = NewFriendMsgDao.getInstance().findById(friendInfo.getUid()); // 检查是否有未处理的加好友请求
			if (existingMsg != null) {
				existingMsg.setType(3);
				existingMsg.setMsg(context.getResources().getString(R.string.agree_add_you_friend, friendInfo.getName()));
				NewFriendMsgDao.getInstance().updateColumns(existingMsg);
			}

			ContactSimpleCache.cacheUserInfo(friendInfo);
			// Unlike the other handlers, this call saves the friend without passing the message's
			// notify flag.
			UserInfoDao.getInstance().saveAndSyncFriend(friendInfo);

			TextMsgEntity textMsg = new TextMsgEntity();
			textMsg.setContent(context.getString(R.string.agree_add_you_friend_chat));
			textMsg.setTime(String.valueOf(System.currentTimeMillis()));

			// A local greeting is stored as an incoming single-chat text in state 2, with
			// notification on, so the new friend shows in the chat list. The greeting is not sent
			// to anyone.
			MyCallMessage mcMessage = new MyCallMessage(1, null, friendInfo.getUid(), friendInfo.getPhone(), "text", new Gson().toJson(textMsg));
			String mid = Packet.nextID();
			String time = String.valueOf(System.currentTimeMillis());
			mcMessage.setMid(mid);
			mcMessage.setTime(time);

			boolean success = saveChatMessage(mcMessage, 2, textMsg.getContent(), true, true, null);
			if (success) {
				saveMessageRecord(mcMessage, 2, textMsg.getContent(), true, true, true);
			}

		} catch (JsonSyntaxException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 登记待确认的消息并发送
	 * 
	 * @param message
	 */
	public static void sendMessage(MyCallMessage message, StatusCallback callback) {
		// The check is registered before the XMPP send, so a status push that arrives quickly for
		// this mid already finds its entry.
		addPendingCheck(new CheckMessageEntity(message.getMid(), message.getType(), System.currentTimeMillis(), callback));
		XmppMessageManager.sendMessage(message);
	}

	/**
	 * Image, audio and short video sends store nothing here. Their rows are written beforehand by
	 * a placeholder method.
	 */
	static void sendImageMessage(MyCallMessage message, StatusCallback callback) {
		sendMessage(message, callback);
	}

	static void sendAudioMessage(MyCallMessage message, StatusCallback callback) {
		sendMessage(message, callback);// 发送语音消息
	}

	static void sendShortVideoMessage(MyCallMessage message, StatusCallback callback) {
		sendMessage(message, callback);// 发送短视频
	}

	/**
	 * 发送纯文本消息
	 * 
	 * @param message
	 */
	private static void sendTextMessage(MyCallMessage message, StatusCallback callback) {
		// Each call assigns a new mid and time, so the row inserted below is a new message even if
		// this message object was sent before.
		String mid = Packet.nextID();
		String time = String.valueOf(System.currentTimeMillis());

		message.setMid(mid);
		message.setTime(time);

		TextMsgEntity textMsg = new Gson().fromJson(message.getContent(), TextMsgEntity.class);

		// Outgoing rows start in state 1, which restorePendingMessages changes to 3 if the row is
		// still in that state at the next init. The summary write and the network send happen only
		// if the chat row was stored.
		boolean success = saveChatMessage(message, 1, textMsg.getContent(), false, true, null);

		if (success) {
			saveMessageRecord(message, 1, textMsg.getContent(), false, true, false);
			sendMessage(message, callback);
		}
	}

	/**
	 * 发送名片
	 * 
	 * @param message
	 */
	private static void sendContactMessage(MyCallMessage message, StatusCallback callback) {
		String mid = Packet.nextID();
		String time = String.valueOf(System.currentTimeMillis());

		message.setMid(mid);
		message.setTime(time);

		ContactMsgEntity contactMsg = new Gson().fromJson(message.getContent(), ContactMsgEntity.class);
		// Both the chat row and the summary show a line naming the recommended user, not the raw
		// content.
		UserInfoTable userInfo = new Gson().fromJson(contactMsg.getUserInfoJson(), UserInfoTable.class);

		boolean success = saveChatMessage(message, 1, context.getResources().getString(R.string.recommend_contact, userInfo.getName()), false, true, null);

		if (success) {
			saveMessageRecord(message, 1, context.getResources().getString(R.string.recommend_contact, userInfo.getName()), false, true, false);
			sendMessage(message, callback);
		}
	}

	/**
	 * 发送位置消息
	 * 
	 * @param message
	 */
	private static void sendLocationMessage(MyCallMessage message, StatusCallback callback) {
		String mid = Packet.nextID();
		String time = String.valueOf(System.currentTimeMillis());

		message.setMid(mid);
		message.setTime(time);

		// The location content is stored as received; only a fixed label serves as the visible
		// text.
		boolean success = saveChatMessage(message, 1, context.getResources().getString(R.string.my_location), false, true, null);

		if (success) {
			saveMessageRecord(message, 1, context.getResources().getString(R.string.my_location), false, true, false);
			sendMessage(message, callback);
		}
	}

	/**
	 * 发送动态图片消息，消息摘要优先使用图片描述
	 * 
	 * @param message
	 */
	private static void sendExpressMessage(MyCallMessage message, StatusCallback callback) {
		String mid = Packet.nextID();
		String time = String.valueOf(System.currentTimeMillis());

		message.setMid(mid);
		message.setTime(time);

		ExpressMsgEntity expressMsg = new Gson().fromJson(message.getContent(), ExpressMsgEntity.class);

		// The chat row always uses the generic label. The summary uses the description when there
		// is one: description d gives [d], and an empty description gives the bracketed label.
		boolean success = saveChatMessage(message, 1, "[" + context.getResources().getString(R.string.dynamicpicture) + "]", false, true, null);

		if (success) {
			String expDesc = expressMsg.getDescription();

			saveMessageRecord(message, 1, TextUtils.isEmpty(expDesc) ? "[" + context.getResources().getString(R.string.dynamicpicture) + "]" : "[" + expDesc + "]",
					false, true, false);
			sendMessage(message, callback);
		}
	}

	/**
	 * 发送一条消息占位
	 * 
	 * @param message
	 */
	public static String sendImagePlaceholder(MyCallMessage message) {
		// Assigns a new mid and time, stores the outgoing image rows and returns the mid without
		// sending anything. The mid is returned even if the chat row failed to save.
		String mid = Packet.nextID();
		String time = String.valueOf(System.currentTimeMillis());

		message.setMid(mid);
		message.setTime(time);

		boolean success = saveChatMessage(message, 1, "[" + context.getResources().getString(R.string.picture) + "]", false, true, null);

		if (success) {
			saveMessageRecord(message, 1, "[" + context.getResources().getString(R.string.picture) + "]", false, true, false);
		}

		return mid;
	}

	/**
	 * 发送动态图片占位
	 * 
	 * @param message
	 */
	public static String sendExpressPlaceholder(MyCallMessage message) {
		// Same steps as sendImagePlaceholder, with the dynamic picture label.
		String mid = Packet.nextID();
		String time = String.valueOf(System.currentTimeMillis());

		message.setMid(mid);
		message.setTime(time);

		boolean success = saveChatMessage(message, 1, "[" + context.getResources().getString(R.string.dynamicpicture) + "]", false, true, null);

		if (success) {
			saveMessageRecord(message, 1, "[" + context.getResources().getString(R.string.dynamicpicture) + "]", false, true, false);
		}

		return mid;
	}

	/**
	 * 发送语音占位
	 * 
	 * @param message
	 */
	public static String sendAudioPlaceholder(MyCallMessage message) {
		// Same steps as sendImagePlaceholder, with the audio label.
		String mid = Packet.nextID();
		String time = String.valueOf(System.currentTimeMillis());

		message.setMid(mid);
		message.setTime(time);

		boolean success = saveChatMessage(message, 1, "[" + context.getResources().getString(R.string.audio) + "]", false, true, null);

		if (success) {
			saveMessageRecord(message, 1, "[" + context.getResources().getString(R.string.audio) + "]", false, true, false);
		}

		return mid;
	}

	/**
	 * Same steps as sendImagePlaceholder, with the video label. prepareAndSend calls it before
	 * sendShortVideoMessage so the row exists before the send.
	 */
	public static String sendVideoPlaceholder(MyCallMessage message) {
		String mid = Packet.nextID();
		String time = String.valueOf(System.currentTimeMillis());

		message.setMid(mid);
		message.setTime(time);

		boolean success = saveChatMessage(message, 1, "[" + context.getResources().getString(R.string.video) + "]", false, true, null);

		if (success) {
			saveMessageRecord(message, 1, "[" + context.getResources().getString(R.string.video) + "]", false, true, false);
		}

		return mid;
	}

	/**
	 * 保存单聊或群聊消息，供聊天界面显示
	 * 
	 * @param message
	 * @param msgType
	 * @param msg
	 * @param incoming
	 * @param dbNotify
	 * @param parentMid
	 * @return
	 */
	public static boolean saveChatMessage(MyCallMessage message, int msgType, String msg, boolean incoming, boolean dbNotify, String parentMid) {
		// Type 1 writes a ChatMsgTable row keyed by the message's uid, and type 2 writes a
		// GroupChatMsgTable row that also carries the gid. Any other type stores nothing and
		// returns false, which callers use to skip the summary. msgType is stored as the row's
		// msgState.
		if (message.getType() == 1) {// 这是一个单聊消息
			ChatMsgTable chatMessage = new ChatMsgTable();
			chatMessage.setUid(message.getUid());
			chatMessage.setMid(message.getMid());
			chatMessage.setMsgType(message.getProperty());
			chatMessage.setTime(message.getTime());
			chatMessage.setContent(message.getContent());
			chatMessage.setMsgState(msgType);
			// A null or empty text becomes an empty string.
			chatMessage.setMessage(TextUtils.isEmpty(msg) ? "" : msg);
			chatMessage.setInComingMsg(incoming);
			// Only single-chat rows keep parentMid. The notice methods use it to tie a notice to
			// the message it refers to.
			chatMessage.setBindMid(TextUtils.isEmpty(parentMid) ? "" : parentMid);
			return ChatMsgDao.getInstance().persist(chatMessage, dbNotify);
		} else if (message.getType() == 2) {// 这是一个群聊消息
			GroupChatMsgTable groupChatMessage = new GroupChatMsgTable();
			groupChatMessage.setGroupid(message.getGid());
			groupChatMessage.setUid(message.getUid());
			groupChatMessage.setMid(message.getMid());
			groupChatMessage.setMsgType(message.getProperty());
			groupChatMessage.setTime(message.getTime());
			groupChatMessage.setContent(message.getContent());
			groupChatMessage.setMsgState(msgType);
			groupChatMessage.setMessage(TextUtils.isEmpty(msg) ? "" : msg);
			groupChatMessage.setInComingMsg(incoming);
			return ChatDbUtils.trySaveGroupChatMsg(groupChatMessage, dbNotify);
		}
		return false;
	}

	/**
	 * 保存消息摘要，供消息界面显示
	 * 
	 * @param message
	 * @param msgType
	 * @param msg
	 * @param incoming
	 * @param dbNotify
	 * @param showNotify
	 * @return
	 */
	public static boolean saveMessageRecord(MyCallMessage message, int msgType, String msg, boolean incoming, boolean dbNotify, boolean showNotify) {
		// Finds the single summary row for the conversation: by uid among non-group rows for type
		// 1, and by gid among group rows for type 2. For any other type no lookup is made, and a
		// new non-group row is built.
		MessageTable messageRecord = null;
		boolean groupMessage = false;

		if (message.getType() == 1) {
			messageRecord = MessageDao.getInstance().findFirstByWhere(com.lidroid.xutils.db.sqlite.WhereBuilder.b("uid", "=", message.getUid()).and("isGroupMsg", "=", false));
			groupMessage = false;
		} else if (message.getType() == 2) {
			messageRecord = MessageDao.getInstance().findFirstByWhere(com.lidroid.xutils.db.sqlite.WhereBuilder.b("gid", "=", message.getGid()).and("isGroupMsg", "=", true));
			groupMessage = true;
		}

		boolean existing = false;

		if (messageRecord == null) {// 消息摘要表不存在，创建一条
			messageRecord = new MessageTable();
		} else {// 消息摘要表中已有一条
			existing = true;
		}

		// Every field is overwritten from the latest message, and readed is reset to false even
		// for outgoing messages.
		messageRecord.setGid(message.getGid());
		messageRecord.setUid(message.getUid());
		messageRecord.setMid(message.getMid());
		messageRecord.setMsgType(message.getProperty());
		messageRecord.setTime(message.getTime());
		messageRecord.setSendState(msgType);
		messageRecord.setIsInComingMsg(incoming);
		messageRecord.setReaded(false);
		messageRecord.setGroupMsg(groupMessage);

		if (groupMessage) {
			// Only group summaries get a sender prefix, so the list shows who wrote the last line.
			msg = prefixSenderName(message.getUid(), msg);
		}

		messageRecord.setMsg(msg);

		// The unread count rises by one only for an incoming message when its conversation is not
		// the open chat. For example, a count of 2 becomes 3 for an incoming line from another
		// chat, and stays 2 while that chat is open or when the user is sending.
		if (incoming) {
			String chatId = groupMessage ? message.getGid() : message.getUid(); // 如果是群聊，则chatId为gid，否则为uid
			boolean isCurMsgTabOpen = isCurrentChat(message.getType(), chatId); // 当前正在与该会话聊天
			if (isCurMsgTabOpen) { // 正在聊天时不增加未读数
				messageRecord.setNewMsgCount(messageRecord.getNewMsgCount());
			} else {
				messageRecord.setNewMsgCount(messageRecord.getNewMsgCount() + 1);
			}
		} else {
			messageRecord.setNewMsgCount(messageRecord.getNewMsgCount());
		}

		boolean success = false;

		// An existing row is deleted without notifying and then written again by persist, so the
		// summary is replaced rather than updated in place. If the delete fails, nothing is
		// written and false is returned.
		if (existing) {
			success = MessageDao.getInstance().deleteById(messageRecord.getId(), false);
		} else {
			success = true;
		}

		if (success) {
			MessageDao.getInstance().persist(messageRecord, dbNotify);
			// showNotify is passed as the incoming argument of notifyNewMessage, so it alone
			// decides whether a system notification may appear.
			notifyNewMessage(message, msg, showNotify, groupMessage);
			return true;
		}

		return false;
	}

	/**
	 * 判断当前是否正在与该会话聊天
	 * 
	 * @param type
	 * @param chatId
	 * @return
	 */
	private static boolean isCurrentChat(int type, String chatId) {
		// Compares against the chat that XmppMessageManager reports as open. If no chat is open,
		// the result is false.
		ActiveChat sender = XmppMessageManager.getSender();

		return sender != null && sender.getChatType() == type && sender.getChatId().equals(chatId) ? true : false;
	}

	/**
	 * 为某些消息增加发送人
	 * 
	 * @param senderId
	 * @param msg
	 * @return
	 */
	private static String prefixSenderName(String senderId, String msg) {
		// Messages from the current user, or with no sender id, are left unchanged. A remark name
		// is preferred over the name, so remark R turns hi into R:hi. The cache is checked first,
		// then the stored user row; if neither knows the sender, msg stays as it is.
		if (!TextUtils.isEmpty(senderId) && !senderId.equals(UserInfoPrefs.getUserInfo(MyCallApplication.getInstance()).getUid())) {
			UserSimpleteInfoEntity user = ContactSimpleCache.contactCache.get(senderId);
			if (user != null) {
				String senderName = TextUtils.isEmpty(user.getFriendMark().getRemarkName()) ? user.getName() : user.getFriendMark().getRemarkName();
				msg = senderName + ":" + msg;
			} else {
				UserInfoTable userInfo = ChatDbUtils.getUserInfo(senderId);
				if (userInfo != null) {
					String senderName = TextUtils.isEmpty(userInfo.getFriendMark().getRemarkName()) ? userInfo.getName() : userInfo.getFriendMark().getRemarkName();
					msg = senderName + ":" + msg;
				}
			}
		}

		return msg;
	}

	/**
	 * 更新聊天消息表中某记录的状态
	 * 
	 * @param inOrOut
	 * @param mid
	 * @param msgType
	 */
	static void updateMessageStatus(int inOrOut, String mid, int msgType) {
		// A value of 1 selects the single-chat table and anything else the group table. A mid with
		// no row is ignored. The single-chat path writes only the msgState column.
		if (inOrOut == 1) {// 单聊
			ChatMsgTable originChatMessage = ChatMsgDao.getInstance().findFirstByWhere(com.lidroid.xutils.db.sqlite.WhereBuilder.b("mid", "=", mid));
			if (originChatMessage != null) {
				originChatMessage.setMsgState(msgType);
				ChatMsgDao.getInstance().updateColumns(originChatMessage, "msgState");
			}
		} else {// 群聊
			GroupChatMsgTable originChatMessage = ChatDbUtils.getGroupChatMsgByMid(mid);
			if (originChatMessage != null) {
				originChatMessage.setMsgState(msgType);
				ChatDbUtils.saveGroupChatMsg(originChatMessage);
			}
		}
	}

	/**
	 * 从数据库恢复正在发送过程中的消息
	 */
	private static void restorePendingMessages() {
		// 将所有待发送的消息标记为发送失败
		List<ChatMsgTable> pendingChatMessages = ChatMsgDao.getInstance().findAllByWhere(com.lidroid.xutils.db.sqlite.WhereBuilder.b("msgState", "=", 1));
		// Single and group rows still in state 1 are set to 3, so a message left in the middle of
		// sending when the process stopped shows as failed after init.
		List<GroupChatMsgTable> pendingGroupChatMessages = ChatDbUtils.getGroupChatMsgs(com.lidroid.xutils.db.sqlite.WhereBuilder.b("msgState", "=", 1));

		if (pendingChatMessages != null) {
			for (ChatMsgTable message : pendingChatMessages) {
				message.setMsgState(3);
			}

			// One batch update per table, limited to the msgState column.
			ChatMsgDao.getInstance().updateAll(pendingChatMessages, "msgState");
		}

		if (pendingGroupChatMessages != null) {
			for (GroupChatMsgTable message : pendingGroupChatMessages) {
				message.setMsgState(3);
			}

			ChatDbUtils.updateGroupChatMsgs(pendingGroupChatMessages, "msgState");
		}

		// 检查所有待接收回执的消息是否超时
		syncThread = new Thread(new CheckMessageTimeoutTask());
		// Every call starts a new checker thread and replaces the reference held in syncThread.
		syncThread.start();
	}

	/**
	 * 处理已阅消息推送
	 * 
	 * @param message
	 */
	public static void markMessageDelivered(MyCallMessage message) {
		// Looks only in the single-chat table, using the pushed mid.
		ChatMsgTable chatMessage = ChatMsgDao.getInstance().findFirstByWhere(com.lidroid.xutils.db.sqlite.WhereBuilder.b("mid", "=", message.getMid())); // 根据消息的mid（消息标识）查找数据库里的数据

		// Audio and short video rows keep their state, so a read push does not set them to 4.
		if (chatMessage != null && !chatMessage.getMsgType().equals("audio") && !chatMessage.getMsgType().equals("shortvideo")) {
			chatMessage.setMsgState(4);
			ChatMsgDao.getInstance().updateColumns(chatMessage);
		}

	}

	/**
	 * 处理发送失败推送
	 * 
	 * @param uid
	 * @param mid
	 * @param code
	 * @param time
	 */
	private static void handleRefusePush(String uid, String mid, String code, String time) {
		// Passes 2, so updateMessageStatus looks in the group table and sets the row to 3. uid,
		// code and time are not used.
		updateMessageStatus(2, mid, 3);
	}

	/**
	 * 插入拒收通知消息在聊天界面
	 * 
	 * @param uid
	 * @param mid
	 * @param time
	 */
	private static void sendRefuseNotice(String uid, String mid, String time) {
		// A notice is added only if both the original single-chat row and the sender's user row
		// exist.
		ChatMsgTable chatMessage = ChatMsgDao.getInstance().findFirstByWhere(com.lidroid.xutils.db.sqlite.WhereBuilder.b("mid", "=", mid));
		UserInfoTable userInfo = UserInfoDao.getInstance().findById(uid);

		if (userInfo != null && chatMessage != null) {
			String newMid = Packet.nextID();
			String newTime = String.valueOf(System.currentTimeMillis());
			String friendName = userInfo.getName();
			// The remark name is used when it is set; otherwise the user's name is used.
			if (userInfo.getFriendMark() != null && !TextUtils.isEmpty(userInfo.getFriendMark().getRemarkName())) {
				friendName = userInfo.getFriendMark().getRemarkName();
			}
			String content = context.getResources().getString(R.string.refuse_your_message, friendName);

			// Stored as an incoming single-chat row with property notice, in state 2, bound to the
			// refused message's mid. No summary row is written, so the conversation list does not
			// change.
			MyCallMessage notifyMessage = new MyCallMessage(1, null, uid, null, "notice", content);

			notifyMessage.setMid(newMid);
			notifyMessage.setTime(newTime);

			MessageManager.saveChatMessage(notifyMessage, 2, null, true, true, mid);
		}
	}

	/**
	 * 插入好友提示消息在聊天界面
	 * 
	 * @param uid
	 * @param mid
	 * @param time
	 */
	private static void sendFriendActivityNotice(String uid, String mid, String time) {
		// Unlike the other notices, this one needs only the user row, not the original message.
		UserInfoTable userInfo = UserInfoDao.getInstance().findById(uid);

		if (userInfo != null) {
			String newMid = Packet.nextID();
			String newTime = String.valueOf(System.currentTimeMillis());
			String content = context.getResources().getString(R.string.your_friend, userInfo.getName());

			MyCallMessage notifyMessage = new MyCallMessage(1, null, uid, null, "notice", content);

			notifyMessage.setMid(newMid);
			notifyMessage.setTime(newTime);

			MessageManager.saveChatMessage(notifyMessage, 2, null, true, true, mid);
		}
	}

	/**
	 * 插入非好友通知消息在聊天界面
	 * 
	 * @param uid
	 * @param mid
	 * @param time
	 */
	private static void sendNotFriendNotice(String uid, String mid, String time) {
		ChatMsgTable chatMessage = ChatMsgDao.getInstance().findFirstByWhere(com.lidroid.xutils.db.sqlite.WhereBuilder.b("mid", "=", mid));
		UserInfoTable userInfo = UserInfoDao.getInstance().findById(uid);

		if (userInfo != null && chatMessage != null) {
			String newMid = Packet.nextID();
			String newTime = String.valueOf(System.currentTimeMillis());
			String content = context.getResources().getString(R.string.no_friend_refuse_your_message, userInfo.getName());

			// Uses its own property, notfriendnotice, instead of notice. Otherwise it follows the
			// same steps as sendRefuseNotice.
			MyCallMessage notifyMessage = new MyCallMessage(1, null, uid, null, "notfriendnotice", content);

			notifyMessage.setMid(newMid);
			notifyMessage.setTime(newTime);

			MessageManager.saveChatMessage(notifyMessage, 2, null, true, true, mid);
		}
	}

	/**
	 * 处理消息发送反馈
	 * 
	 * @param uid
	 * @param mid
	 * @param code
	 * @param time
	 */
	private static void handlePushCode(String uid, String mid, String code, String time) {
		// Each known code first settles the pending check with the given state and then inserts a
		// notice. Any other code leaves the check pending for the timeout thread.
		if (code.equals("901")) { // 901 对方不是你的好友
			completePendingCheck(mid, 3);
			sendNotFriendNotice(uid, mid, time);
		} else if (code.equals("903")) { // 903 插入好友提示
			// 903 settles with state 6; the other codes all use 3.
			completePendingCheck(mid, 6);
			sendFriendActivityNotice(uid, mid, time);
		} else if (code.equals("900")) { // 拒收
			completePendingCheck(mid, 3);
			sendRefuseNotice(uid, mid, time);
		} else if (code.equals("902")) {
			completePendingCheck(mid, 3);
			sendRefuseNotice(uid, mid, time);
		}
	}

	/**
	 * notifyAll is called while lock is held, so a waiting thread cannot resume until this block
	 * exits. By then the new entry is already in the map.
	 */
	public static void addPendingCheck(CheckMessageEntity checkMessage) {
		synchronized (lock) {
			lock.notifyAll();
			pendingChecks.put(checkMessage.getMid(), checkMessage);
		}
	}

	/**
	 * The entry is removed under the lock, but the callback and the database update run after the
	 * lock is released, so a slow callback does not block other checks. An unknown mid, such as
	 * one already settled, does nothing, and no database change is made.
	 */
	public static void completePendingCheck(String mid, int status) {
		CheckMessageEntity checkMessage = null;

		synchronized (lock) {
			checkMessage = pendingChecks.get(mid);
			pendingChecks.remove(mid);
		}

		if (checkMessage != null) {
			if (checkMessage.getCallBack() != null) {
				checkMessage.getCallBack().onStatusChanged(status);
			}
			// The entry's message type, 1 for single or 2 for group, selects the table in
			// updateMessageStatus.
			MessageManager.updateMessageStatus(checkMessage.getMsgType(), mid, status);
		}
	}

	/**
	 * 插入一条已成为好友的文字消息
	 * 
	 * @param uid
	 * @param phone
	 */
	public static void sendFriendAcceptedMessage(String uid, String phone) {
		// Writes a local incoming text for uid with notification enabled. Nothing is sent over the
		// network.
		String mid = Packet.nextID();
		String time = String.valueOf(System.currentTimeMillis());

		TextMsgEntity textMsg = new TextMsgEntity();
		textMsg.setTime(String.valueOf(System.currentTimeMillis()));
		textMsg.setContent(context.getResources().getString(R.string.add_friend_ok_message));

		MyCallMessage mcMessage = new MyCallMessage(1, null, uid, phone, "text", new Gson().toJson(textMsg));
		mcMessage.setMid(mid);
		mcMessage.setTime(time);

		boolean success = saveChatMessage(mcMessage, 2, textMsg.getContent(), true, true, null);
		if (success) {
			saveMessageRecord(mcMessage, 2, textMsg.getContent(), true, true, true);
		}
	}

	/**
	 * Any exception is caught and printed, so a bad message is dropped instead of stopping
	 * dispatch.
	 */
	public static void handleTextMessage(MyCallMessage message) {
		try {
			TextMsgEntity textMsg = new Gson().fromJson(message.getContent(), TextMsgEntity.class);

			// Incoming rows use state 2 and follow the message's own DB-notify and push-notify
			// flags.
			boolean success = saveChatMessage(message, 2, textMsg.getContent(), true, message.isDBNotify(), null);

			if (success) {
				saveMessageRecord(message, 2, textMsg.getContent(), true, message.isDBNotify(), message.isPushNotify());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void handleImageMessage(MyCallMessage message) {
		try {
			// 解析一次以校验消息内容
			new Gson().fromJson(message.getContent(), ImageMsgEntity.class);

			// If the content is not valid image JSON, the parse above throws and nothing is
			// stored. The visible text is the bracketed picture label.
			boolean success = saveChatMessage(message, 2, "[" + context.getString(R.string.picture) + "]", true, message.isDBNotify(), null);

			if (success) {
				saveMessageRecord(message, 2, "[" + context.getString(R.string.picture) + "]", true, message.isDBNotify(), message.isPushNotify());
			}
		} catch (JsonSyntaxException ex) {
			ex.printStackTrace();
		}
	}

	public static void handleAudioMessage(MyCallMessage message) { // 接收语音消息
		// The content is not parsed, so any content is stored as received.
		boolean success = saveChatMessage(message, 2, "[" + context.getString(R.string.audio) + "]", true, message.isDBNotify(), null);

		if (success) {
			saveMessageRecord(message, 2, "[" + context.getString(R.string.audio) + "]", true, message.isDBNotify(), message.isPushNotify());
		}
	}

	public static void handleContactMessage(MyCallMessage message) {
		// The message is stored only if the sender is a known user. The text uses the sender's
		// remark name, or the name if that is empty, together with the recommended contact's name.
		UserInfoTable userInfo = UserInfoDao.getInstance().findById(message.getUid());

		if (userInfo != null) {
			String senderName = userInfo.getFriendMark().getRemarkName();

			if (TextUtils.isEmpty(senderName)) {
				senderName = userInfo.getName();
			}

			ContactMsgEntity contactMsg = new Gson().fromJson(message.getContent(), ContactMsgEntity.class);
			UserInfoTable contactInfo = new Gson().fromJson(contactMsg.getUserInfoJson(), UserInfoTable.class);

			boolean success = saveChatMessage(message, 2, context.getString(R.string.recommend_for_you, senderName, contactInfo.getName()), true, message.isDBNotify(), null);

			if (success) {
				saveMessageRecord(message, 2, context.getString(R.string.recommend_for_you, senderName, contactInfo.getName()), true, message.isDBNotify(),
						message.isPushNotify());
			}
		}
	}

	public static void handleLocationMessage(MyCallMessage message) {
		// Uses the same sender lookup as handleContactMessage; a location from an unknown sender
		// is dropped.
		UserInfoTable userInfo = UserInfoDao.getInstance().findById(message.getUid());

		if (userInfo != null) {
			String senderName = userInfo.getFriendMark().getRemarkName();

			if (TextUtils.isEmpty(senderName)) {
				senderName = userInfo.getName();
			}

			boolean success = saveChatMessage(message, 2, "[" + context.getString(R.string.contact_location, senderName) + "]", true, message.isDBNotify(), null);

			if (success) {
				saveMessageRecord(message, 2, "[" + context.getString(R.string.contact_location, senderName) + "]", true, message.isDBNotify(),
						message.isPushNotify());
			}
		}
	}

	/**
	 * Call records ignore the message's notify flags: DB notify and push notify are always on, and
	 * the call text taken from the content is shown.
	 */
	public static void handleAudioCallMessage(MyCallMessage message) {
		AudioCallMsgEntity callEntity = new Gson().fromJson(message.getContent(), AudioCallMsgEntity.class);

		boolean success = saveChatMessage(message, 2, callEntity.getCallContent(), true, true, null);

		if (success) {
			saveMessageRecord(message, 2, callEntity.getCallContent(), true, true, true);
		}
	}

	public static void handleVideoCallMessage(MyCallMessage message) {
		VideoCallMsgEntity callEntity = new Gson().fromJson(message.getContent(), VideoCallMsgEntity.class);

		boolean success = saveChatMessage(message, 2, callEntity.getCallContent(), true, true, null);

		if (success) {
			saveMessageRecord(message, 2, callEntity.getCallContent(), true, true, true);
		}
	}

	public static void handleExpressMessage(MyCallMessage message) {
		// The content is parsed only after the chat row is stored. The summary prefers the
		// description, as in sendExpressMessage.
		boolean success = saveChatMessage(message, 2, "[" + context.getString(R.string.dynamicexpression) + "]", true, message.isDBNotify(), null);

		if (success) {
			ExpressMsgEntity expressMsg = new Gson().fromJson(message.getContent(), ExpressMsgEntity.class);
			String expDesc = expressMsg.getDescription();

			saveMessageRecord(message, 2, TextUtils.isEmpty(expDesc) ? "[" + context.getString(R.string.dynamicexpression) + "]" : "[" + expDesc + "]", true,
					message.isDBNotify(), message.isPushNotify());
		}
	}

	/**
	 * 处理短视频
	 * 
	 * @param message
	 */
	private static void handleShortVideoMessage(MyCallMessage message) {
		VideoMsgEntity videoMsg = new Gson().fromJson(message.getContent(), VideoMsgEntity.class);

		// Before storing, the received video is marked unread, given upload status 3 and progress
		// 100, and the content is rewritten with those values.
		videoMsg.setReaded(false);
		videoMsg.setUploadStatus(3);
		videoMsg.setUploadProgress(100);

		message.setContent(new Gson().toJson(videoMsg));

		boolean success = saveChatMessage(message, 2, "[" + context.getResources().getString(R.string.video) + "]", true, message.isDBNotify(), null);

		if (success) {
			saveMessageRecord(message, 2, "[" + context.getResources().getString(R.string.video) + "]", true, message.isDBNotify(), message.isPushNotify());
		}
	}

	/**
	 * 保存本方发起的语音通话记录，没有mid时生成一个
	 * 
	 * @param message
	 */
	private static void saveOutgoingAudioCall(MyCallMessage message) {
		// An existing mid is kept and a new one is made only when it is empty, but the time is
		// always reset. The record is stored as outgoing in state 2, with no notification.
		String time = String.valueOf(System.currentTimeMillis());

		if (TextUtils.isEmpty(message.getMid())) {
			message.setMid(Packet.nextID());
		}
		message.setTime(time);

		AudioCallMsgEntity callEntity = new Gson().fromJson(message.getContent(), AudioCallMsgEntity.class);

		boolean success = saveChatMessage(message, 2, callEntity.getCallContent(), false, true, null);

		if (success) {
			saveMessageRecord(message, 2, callEntity.getCallContent(), false, true, false);
		}
	}

	/**
	 * 保存本方发起的视频通话记录，没有mid时生成一个
	 * 
	 * @param message
	 */
	private static void saveOutgoingVideoCall(MyCallMessage message) {
		// Same steps as saveOutgoingAudioCall, using video call content.
		String time = String.valueOf(System.currentTimeMillis());

		if (TextUtils.isEmpty(message.getMid())) {
			message.setMid(Packet.nextID());
		}
		message.setTime(time);

		VideoCallMsgEntity callEntity = new Gson().fromJson(message.getContent(), VideoCallMsgEntity.class);

		boolean success = saveChatMessage(message, 2, callEntity.getCallContent(), false, true, null);

		if (success) {
			saveMessageRecord(message, 2, callEntity.getCallContent(), false, true, false);
		}
	}

	public static void handleNewsMessage(MyCallMessage message) {
		// The news title is the visible text in both the chat row and the summary.
		NewsEntity newsMsg = new Gson().fromJson(message.getContent(), NewsEntity.class);

		boolean success = saveChatMessage(message, 2, newsMsg.getTitle(), true, message.isDBNotify(), null);

		if (success) {
			saveMessageRecord(message, 2, newsMsg.getTitle(), true, message.isDBNotify(), message.isPushNotify());
		}
	}

	/**
	 * 社会圈有更新时，增加标签3的计数
	 * 
	 * @param message
	 */
	public static void incrementTabCount(MyCallMessage message) {
		try {
			// Reads the row with id 3 from the user database. If it is absent, the count starts at
			// 1; if present, 1 is added; then saveOrUpdate writes it. Database errors are printed
			// and the count stays as it was.
			TabCountTable tabCount = DbHelper.getInstance().getUserDb().findById(TabCountTable.class, 3);

			if (tabCount == null) {
				tabCount = new TabCountTable();
				tabCount.setTag(3);
				tabCount.setCount(1);
			} else {
				tabCount.setCount(tabCount.getCount() + 1);
			}

			DbHelper.getInstance().getUserDb().saveOrUpdate(tabCount);
		} catch (DbException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 增加未读数，并按设置显示消息提示
	 * 
	 * @param message
	 * @param msg
	 * @param incoming
	 * @param isGroup
	 */
	public static void notifyNewMessage(MyCallMessage message, String msg, boolean incoming, boolean isGroup) {
		// The unread counter in MessageNotifier rises on every call, outgoing messages included.
		// The rest runs only when incoming is true and notifications are allowed.
		MessageNotifier.getInstance().addMsgCount(message.getGid(), message.getUid(), message.getType()); // 增加未读消息数
		if (incoming && MessageNotifier.getInstance().isNotificationAllowed()) {
			if (isGroup) {
				GroupChatInfoTable groupInfo = GroupChatUtils.getGroupChatInfoEntity(message.getGid());

				// A group notification needs currentUser's newMessage setting to equal 1, group
				// info with notifications on, a sender other than the current user, and an open
				// chat other than this group.
				if (SettingPrefs.getSetting(MyCallApplication.getInstance(), currentUser.getUid(), "newMessage").equals("1") && groupInfo != null
						&& groupInfo.isShowNotification()
						&& !message.getUid().equals(UserInfoPrefs.getUserInfo(MyCallApplication.getInstance()).getUid())
						&& !XmppMessageManager.getSender().getChatId().equals(message.getGid())) { // 当前不在该群聊天
					MessageNotifier.getInstance().showNotification(message.getGid(),message.getUid(), context.getResources().getString(R.string.app_name), msg, message.getType());
				}
			} else {
				UserInfoTable sender = UserInfoDao.getInstance().findById(message.getUid());
				// A single-chat notification needs a known sender with new-message alerts on, the
				// same newMessage setting, a sender other than the current user, and an open chat
				// other than this sender's.
				if (sender != null && SettingPrefs.getSetting(MyCallApplication.getInstance(), currentUser.getUid(), "newMessage").equals("1")
						&& !message.getUid().equals(UserInfoPrefs.getUserInfo(MyCallApplication.getInstance()).getUid())
						&& !XmppMessageManager.getSender().getChatId().equals(message.getUid()) && sender.isNewMsgAlert()) {
					MessageNotifier.getInstance().showNotification(message.getGid(),message.getUid(), context.getResources().getString(R.string.app_name), msg, message.getType());
				}
			}
		}
	}

	public static void init(Context ctx) {
		// Order matters: context and currentUser must be set before restorePendingMessages and any
		// handler use them.
		context = ctx;
		currentUser = UserInfoPrefs.getUserInfo(context);

		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		restorePendingMessages();
	}

	public static void handleCommentNotice(MyCallMessage message) {
		// Stores the comment notice with -1 as the first argument, then raises a tip on item 3
		// unless the social circle screen is on top.
		SocialCircleMessageEntity scMessage = new Gson().fromJson(message.getContent(), SocialCircleMessageEntity.class);
		DebugLog.logDebug("SocialCircleDBUtils", "receiveCommentMessage() entity =" + scMessage);

		SocialCircleDBUtils.getInstance().saveNewSCMessage2(-1, scMessage);

		// 如果用户没有在"社会圈"页面，则显示新信息tip
		if (!ActivityStack.getInstance().isTopPage(context, SocialCircleActivity.class)) {
			// Each notice received while away adds one to the tip number. If the item is missing,
			// no tip is shown.
			MycallPlusItemTable6 mycallPlusItem = MycallPlusItemDao.getInstance().findById(3);

			if (mycallPlusItem != null) {
				mycallPlusItem.setNewTip(true);
				mycallPlusItem.setNumber(mycallPlusItem.getNumber() + 1);

				MycallPlusItemDao.getInstance().updateColumns(mycallPlusItem, "isNewTip", "number");
			}
		}
	}

	public static void sendGroupMessage(Context context, int type, String data) {
		// One mid is made first and shared by the local rows and the report callback.
		String mid = Packet.nextID();
		String myTime =  String.valueOf(System.currentTimeMillis());
		MyCallMessage msg = null;
		// Type 1 stores data as text; types 2 and 3 treat data as a local file path for an image
		// or audio. Messages are built as single chat to AppConstants.teamId and stored in state
		// 1, but they are not sent over XMPP. Any other type stores nothing yet still reaches
		// uploadMessageReport.
		switch (type) {
		case 1:
			TextMsgEntity myCallTextMessage = new TextMsgEntity();
			myCallTextMessage.setContent(data);
			myCallTextMessage.setTime(String.valueOf(System.currentTimeMillis()));
			msg = new MyCallMessage(1, null, AppConstants.teamId, null, "text", new Gson().toJson(myCallTextMessage));
			msg.setMid(mid);
			msg.setTime(myTime);
			if (saveChatMessage(msg, 1, myCallTextMessage.getContent(), false, true, null)) {
				saveMessageRecord(msg, 1, myCallTextMessage.getContent(), false, true, false);
			}
			break;
		case 2:
			ImageMsgEntity myCallImageMessage = new ImageMsgEntity();
			myCallImageMessage.setTime(String.valueOf(System.currentTimeMillis()));
			myCallImageMessage.setLocalPath(data);
			msg = new MyCallMessage(1, null, AppConstants.teamId, null, "image", new Gson().toJson(myCallImageMessage));
			msg.setMid(mid);
			msg.setTime(myTime);
			if (saveChatMessage(msg, 1, "[" + MessageManager.context.getResources().getString(R.string.picture) + "]", false, true, null)) {
				saveMessageRecord(msg, 1, "[" + MessageManager.context.getResources().getString(R.string.picture) + "]", false, true, false);
			}
			break;
		case 3:
			AudioMsgEntity audioMsgEntity = new AudioMsgEntity();
			audioMsgEntity.setTime(String.valueOf(System.currentTimeMillis()));
			audioMsgEntity.setLocalPath(data);
			// The sender's own audio starts as already read.
			audioMsgEntity.setReaded(true);
			msg = new MyCallMessage(1, null, AppConstants.teamId, null, "audio", new Gson().toJson(audioMsgEntity));
			msg.setMid(mid);
			msg.setTime(myTime);
			if (saveChatMessage(msg, 1, "[" + MessageManager.context.getResources().getString(R.string.audio) + "]", false, true, null)) {
				saveMessageRecord(msg, 1, "[" + MessageManager.context.getResources().getString(R.string.audio) + "]", false, true, false);
			}
			break;
		
		default:
			break;
			
		}
		
		// The report is sent whether or not the local save succeeded.
		uploadMessageReport(context,mid,type,data);

	}

	/**
	 * 上传消息报告
	 * 
	 * @param context
	 * @param mid
	 * @param type
	 * @param data
	 */
	private static void uploadMessageReport(Context context, String mid, int type, String data) {
		// Posts to the recommend URL with the common params plus the uid and phone of the user
		// stored in prefs. Text goes in content, while image and audio upload the file at data in
		// the msgPics field. FeedbackCallback receives the mid.
		UserInfoTable userInfo = UserInfoPrefs.getUserInfo(context);
		HttpRequest2 request = new HttpRequest2();

		request.setActionId(129);
		request.setUrl(UserRecommendApi.userRecommendUrl);
		request.setMethod("post");

		Map<String, Object> params = UserRecommendApi.buildRecommendParams(context);

		params.put("uid", userInfo.getUid());
		params.put("phone", userInfo.getPhone());

		switch (type) {
		case 1:
			params.put("content", data);// 上传文字报告
			break;
		case 2:
			File file = new File(data);
			request.setFiles(new FilePart[] { new FilePart(file.getName(), file, "msgPics", "multipart/form-data") });// 上传图片报告
			break;
		case 3:// 上传音频报告
			File audio = new File(data);
			request.setFiles(new FilePart[] { new FilePart(audio.getName(), audio, "msgPics", "multipart/form-data") });
			break;
		}

		request.setParams(params);

		NetworkHelper.sendRequest(context, request, new FeedbackCallback(mid));
	}

	public static void uploadImageMessage(Context context, MyCallMessage message, StatusCallback feedbackCallback) {

		// Uploads the image at the entity's localPath in the msgPics field with upload params
		// built from 1. ImageUploadCallback receives the message and the caller's callback.
		ImageMsgEntity imageMsg = new Gson().fromJson(message.getContent(), ImageMsgEntity.class);
		HttpRequest2 request = new HttpRequest2();

		request.setActionId(505);
		request.setUrl(UploadMediaApi.uploadMediaUrl);

		File file = new File(imageMsg.getLocalPath());

		request.setFiles(new FilePart[] { new FilePart(file.getName(), file, "msgPics", "multipart/form-data") });
		request.setParams(UploadMediaApi.buildUploadParams(context, "1"));
		request.setMethod("post");

		NetworkHelper.sendRequest(context, request, new ImageUploadCallback(message, feedbackCallback));
	}

	public static void uploadExpressMessage(Context context, MyCallMessage message, StatusCallback feedbackCallback, int expressImgType) {
		ExpressMsgEntity expMsg = new Gson().fromJson(message.getContent(), ExpressMsgEntity.class);
		HttpRequest2 request = new HttpRequest2();

		request.setActionId(505);
		request.setUrl(UploadMediaApi.uploadMediaUrl);

		File file = new File(expMsg.getLocalPath());
		// The uploaded file name gets a .gif suffix if it has none; the file on disk keeps its own
		// name.
		String imgName = ensureGifSuffix(file.getName());

		request.setFiles(new FilePart[] { new FilePart(imgName, file, "msgPics", "multipart/form-data") });
		Map<String, Object> req_map = null;

		// expressImgType为1时额外带上type=1
		if (2 == expressImgType) {
			// Both types build params with 0, and type 1 also adds type=1. Any other value leaves
			// the params null.
			req_map = UploadMediaApi.buildUploadParams(context, "0");
		} else if (1 == expressImgType) {
			req_map = UploadMediaApi.buildUploadParams(context, "0");
			req_map.put("type", "1");
		}
		request.setParams(req_map);
		request.setMethod("post");

		NetworkHelper.sendRequest(context, request, new ExpressUploadCallback(message, feedbackCallback));

	}

	public static void uploadAudioMessage(Context context, MyCallMessage message, StatusCallback feedbackCallback) {
		AudioMsgEntity audioMsg = new Gson().fromJson(message.getContent(), AudioMsgEntity.class);
		HttpRequest2 request = new HttpRequest2();

		request.setActionId(505);
		request.setUrl(UploadMediaApi.uploadMediaUrl);

		File file = new File(audioMsg.getLocalPath());

		// Audio uses the msgVoice field instead of msgPics, with the same upload params as images.
		request.setFiles(new FilePart[] { new FilePart(file.getName(), file, "msgVoice", "multipart/form-data") });
		request.setParams(UploadMediaApi.buildUploadParams(context, "1"));
		request.setMethod("post");

		NetworkHelper.sendRequest(context, request, new AudioUploadCallback(message, feedbackCallback));
	}

}
