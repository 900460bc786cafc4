/*
 * Turns offline records and friend, comment and one-to-one chat events into local database rows
 * and app messages. For group-chat records, dealWithItemOfflineMessage first makes sure the
 * group's info is stored and its room object is loaded. When that cannot be done, it buffers the
 * message through saveTempMessage. It then applies membership or subject events to the room. Every
 * record that does not return early is wrapped in a MyCallMessage and handed to MessageManager.
 * The chat receive methods build a display summary for each kind of content and store it through
 * saveChatMsg, paired with a saveMessage call that reuses the same message id.
 */
package com.fenmenix.mycall.app.module.multitalk;

import android.text.TextUtils;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.ContactSimpleCache;
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.activity.NewContactActivity;
import com.fenmenix.mycall.app.manager.ActivityStack;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.manager.MessageManager;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.db.ChatMsgTable;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.db.GroupChatMsgTable;
import com.fenmenix.mycall.db.NewFriendMsgTable;
import com.fenmenix.mycall.db.TabCountTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.MemberListEntity;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.entity.NewOffLineMessageEntity;
import com.fenmenix.mycall.entity.SocialCircleMessageEntity;
import com.fenmenix.mycall.entity.message.ContactMsgEntity;
import com.fenmenix.mycall.entity.message.TextMsgEntity;
import com.fenmenix.mycall.net.ImServerConfig;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;

import org.jivesoftware.smack.packet.Packet;

/**
 * 离线聊天管理
 */
@SuppressWarnings("deprecation")
public class OffLineChatManager {

    /**
     * Category strings compared against NewOffLineMessageEntity.getCategory(); chat, groupchat and
     * normal map to MyCallMessage types 1, 2 and 4 near the end of dealWithItemOfflineMessage.
     */
    private static final String CATERGORY_CHAT = "chat";
    private static final String CATERGORY_GROUPCHAT = "groupchat";
    private static final String CATERGORY_NORMAL = "normal";

    /**
     * Handles one offline record. Category and type must be non-null, since equals is called on
     * both. A group-chat record may stop here, buffered or dropped, before dispatch; other
     * categories go straight to building the MyCallMessage. Example: a groupchat record of type
     * leave for a known, not-kicked group skips both save blocks, calls r.leave and is then
     * dispatched with type 2.
     */
    public static void dealWithItemOfflineMessage(NewOffLineMessageEntity offLineEntity) {
        String property = offLineEntity.getType();
        String category = offLineEntity.getCategory();
        String time = offLineEntity.getTime();
        DebugLog.logInfo((Object) "offline",
                "dealWithItemOfflineMessage receive offline message");
        if (category.equals(CATERGORY_GROUPCHAT)) { // 群聊
            // Group JID used when storing the group info: the bare group id plus the group IM
            // host.
            String gid = offLineEntity.getGid() + "@"
                    + ImServerConfig.groupImHost;
            GroupChatInfoTable info = GroupChatUtils
                    .getGroupChatInfoEntity(offLineEntity.getGid());

            // Room object used by both save branches and by every event handler below.
            GroupChatNewRoom r = GroupChatUtils.getChatRoom(offLineEntity
                    .getGid());
            // Result of the save attempt; any exception thrown while saving counts as a failed
            // save.
            boolean q = false;
            // Group unknown locally: try to store its info. On failure the message is kept as a
            // temporary group row so it is not lost, and processing stops before dispatch.
            if (info == null) {
                try {

                    q = r.saveGroupInfoToDB(gid, offLineEntity.getGid(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                    q = false;
                }

                if (!q) {
                    saveTempMessage(offLineEntity.getMid(),
                            offLineEntity.getGid(), offLineEntity.getFuid(),
                            time, property, offLineEntity.getContent());
                    return;
                }

                // Reload the room from the freshly stored info so the event handlers below work on
                // current state.
                r.initRoomFromDB();
            } else if (info.isKicked()) {
                try {

                    q = r.saveGroupInfoToDB(gid, offLineEntity.getGid(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                    q = false;
                }

                if (!q) {
                    return;
                }
                r.initRoomFromDB();
            }

            // Re-read the info after any save; if it is still missing, the message is buffered and
            // not dispatched.
            GroupChatInfoTable groupChatInfo = ChatDbUtils
                    .getGroupChatInfo(offLineEntity.getGid());
            if (groupChatInfo == null) {
                saveTempMessage(offLineEntity.getMid(), offLineEntity.getGid(),
                        offLineEntity.getFuid(), time, property,
                        offLineEntity.getContent());
                return;
            }

            // Only these four types change room state; any other type, such as text, goes straight
            // to dispatch.
            if (property.equals("changesubject")) {
                r.updateGroupSubject(offLineEntity.getMid(),
                        offLineEntity.getGid(), offLineEntity.getActor(),
                        offLineEntity.getActorName(),
                        offLineEntity.getSubject(), time);
            } else if (property.equals("join")) { // 有人加入群聊
                ArrayList<MemberListEntity> reInviteEntities = offLineEntity
                        .getEntities();
                // A join without a member list stops here and is never dispatched.
                if (reInviteEntities == null)
                    return;
                r.join(offLineEntity.getMid(), offLineEntity.getGid(),
                        offLineEntity.getActor(), offLineEntity.getActorName(),
                        reInviteEntities, time);
            } else if (property.equals("kicked")) { // 有人被踢
                // imKicked is true when the kicked user id equals the current user's id, so the
                // room can tell when the local user is the one removed.
                boolean imKicked = offLineEntity.getFuid().equals(
                        MyCallApplication.getInstance().getUid2());
                // The kicked user's full JID in uid@imHost/phone form; for example uid 42 and
                // phone 555 give 42@ plus the IM host plus /555.
                String banedGid = offLineEntity.getFuid() + "@"
                        + ImServerConfig.imHost + "/"
                        + offLineEntity.getFphone();
                r.kick(offLineEntity.getMid(), offLineEntity.getGid(),
                        offLineEntity.getActor(), offLineEntity.getActorName(),
                        banedGid, offLineEntity.getKickerName(), imKicked, time);
            } else if (property.equals("leave")) {
                // Same uid@imHost/phone form, built for the member who left.
                String leavedGid = offLineEntity.getFuid() + "@"
                        + ImServerConfig.imHost + "/"
                        + offLineEntity.getFphone();
                r.leave(offLineEntity.getMid(), offLineEntity.getGid(),
                        leavedGid, offLineEntity.getLeaveName(), time);
            }

        }
        // 群聊结束
        MyCallMessage myCallMessage = new MyCallMessage();
        // Content differs only when the sender is the team account and the type is news: that case
        // uses the news entity, and every other combination uses the raw content.
        if (offLineEntity.getFuid().equals(AppConstants.teamId)
                && property.equals("text")) {
            myCallMessage.setContent(offLineEntity.getContent());
        } else if (offLineEntity.getFuid().equals(AppConstants.teamId)
                && property.equals("image")) {
            myCallMessage.setContent(offLineEntity.getContent());
        } else if (offLineEntity.getFuid().equals(AppConstants.teamId)
                && property.equals("news")) {
            myCallMessage.setContent(offLineEntity.getNewsEntity());
        } else {
            myCallMessage.setContent(offLineEntity.getContent());
        }
        myCallMessage.setTime(time);
        // Both notify flags are cleared for every offline record before dispatch.
        myCallMessage.setDBNotify(false);
        myCallMessage.setPushNotify(false);
        myCallMessage.setGid(offLineEntity.getGid());
        myCallMessage.setMid(offLineEntity.getMid());
        myCallMessage.setUid(offLineEntity.getFuid());
        myCallMessage.setProperty(property);
        myCallMessage.setPhone(offLineEntity.getFphone());
        // An unknown category leaves the type unset, and the message is still dispatched.
        if (category.equals(CATERGORY_CHAT)) {
            myCallMessage.setType(1);
        } else if (category.equals(CATERGORY_GROUPCHAT)) {
            myCallMessage.setType(2);
        } else if (category.equals(CATERGORY_NORMAL)) {
            myCallMessage.setType(4);
        }
        // Group-chat records reach this point only after their room events were applied, so
        // listeners see the updated room.
        MessageManager.dispatchMessage(myCallMessage);
    }

    /**
     * Buffers a group message that could not be attached to a stored group: an incoming
     * GroupChatMsgTable row with state 2 and the record's type as message type, saved through
     * ChatDbUtils.trySaveGroupChatMsg.
     */
    private static void saveTempMessage(String mid, String gid, String fuid,
                                        String time, String property, String content) {
        GroupChatMsgTable msg = new GroupChatMsgTable();
        msg.setInComingMsg(true);
        msg.setMid(mid);
        msg.setGroupid(gid);
        msg.setUid(fuid);
        // String.valueOf on a String keeps its value but turns null into the text "null".
        msg.setTime(String.valueOf(time));
        msg.setContent(content);
        msg.setMsgState(2);
        msg.setMsgType(property);
        ChatDbUtils.trySaveGroupChatMsg(msg, false);
    }

    /**
     * 离线添加好友消息
     *
     * @param uid
     * @param message
     */
    public static void receiveAddNewFriendMessage(String uid, String message) {
        // Only DbException is caught; a malformed JSON payload throws JsonSyntaxException out of
        // this method before anything is saved.
        try {
            NewFriendMsgTable msg = new Gson().fromJson(message,
                    NewFriendMsgTable.class);
            // 赋值
            msg.setUid(uid);
            // Type 1 marks a newly received request row; receiveAddNewFriendResuleMessage later
            // looks a row up by the user's uid and sets it to type 3.
            msg.setType(1);
            // The read flag follows whether NewContactActivity is the top page right now, because
            // the user is then already looking at the list.
            boolean isTopNewContactPage = ActivityStack.getInstance()
                    .isTopPage(MyCallApplication.getInstance(),
                            NewContactActivity.class);
            if (isTopNewContactPage) {
                // 已经读过了
                msg.setReaded(true);
            } else {
                // 没读过的
                msg.setReaded(false);
            }
            // The sender's profile is nested JSON inside the message, and it is stored as not yet
            // a friend.
            UserInfoTable mUserInfo = new Gson().fromJson(
                    msg.getUserInfoJson(), UserInfoTable.class);
            // The user is cached and saved before the friend message row, so a failure while
            // saving the message still leaves the profile stored.
            mUserInfo.setMyFriend(false);
            // 保存用户信息到ContactSimple缓存
            ContactSimpleCache.cacheUserInfo(mUserInfo);
            // 保存用户到数据库

            DbHelper
                    .getInstance()
                    .getUserDb()
                    .saveOrUpdate(mUserInfo);
            // 保存新朋友消息到数据库
            DbHelper.getInstance().getUserDb().saveOrUpdate(msg);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 接受接受添加朋友消息
     *
     * @param mid
     * @param content
     * @param time
     */
    public static void receiveAddNewFriendResuleMessage(String mid,
                                                        String content, String time) {
        // 修改状态
        try {
            // Parses the accepted-request payload and its nested user profile; JSON errors and
            // database errors are both caught and end the method.
            NewFriendMsgTable msg = new Gson().fromJson(content,
                    NewFriendMsgTable.class);
            UserInfoTable userInfo = new Gson().fromJson(
                    msg.getUserInfoJson(), UserInfoTable.class);

            // The existing request row is found by the accepting user's uid. When present it is
            // set to type 3; otherwise only the user and chat rows are written.
            NewFriendMsgTable netxmsg = DbHelper.getInstance()
                    .getUserDb().findById(NewFriendMsgTable.class, userInfo.getUid());
            if (netxmsg != null) {
                netxmsg.setType(3);
                DbHelper.getInstance()
                        .getUserDb().update(netxmsg, new String[0]);
            }

            // The user is now marked as a friend in both the contact cache and the user database.
            userInfo.setMyFriend(true);
            // 保存用户信息到ContactSimple缓存
            ContactSimpleCache.cacheUserInfo(userInfo);
            // 保存用户到数据库
            DbHelper
                    .getInstance()
                    .getUserDb()
                    .saveOrUpdate(userInfo);
            // A local text message announcing the acceptance is built here. Its JSON time is the
            // current clock, while the stored row uses the time argument.
            TextMsgEntity textMsgEntity = new TextMsgEntity();
            textMsgEntity.setContent(MyCallApplication.getContext()
                    .getResources().getString(R.string.agree_add_you_friend_chat));
            textMsgEntity.setTime(String.valueOf(System.currentTimeMillis()));
            // One generated id links the chat row and the saveMessage call.
            String onlyid=Packet.nextID();
            // Saved as incoming with state 1, where the other receive methods use state 2.
            saveChatMsg(onlyid, userInfo.getUid(), "text",
                    new Gson().toJson(textMsgEntity), textMsgEntity.getContent(),
                    time, 1,
                    true, true);
            saveMessage(onlyid, userInfo.getUid(), "text",
                    textMsgEntity.getContent(), time, true, true);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收到音频消息
     */

    public static void receiveAudioMessage(String onlyid,String uid, String content,
                                           String time) {
        // Raw content is stored unchanged; the summary is the localized audio label in square
        // brackets.
        saveChatMsg(onlyid, uid, "audio", content,
                "["
                        + MyCallApplication.getContext().getResources()
                        .getString(R.string.audio) + "]", time,
                2, true,
                true);
        saveMessage(onlyid, uid, "audio",
                "["
                        + MyCallApplication.getContext().getResources()
                        .getString(R.string.audio) + "]", time,
                true, true);
    }

    /**
     * 接受到表情消息
     */
    public static void receiveExpressMessage(String onlyid,String uid, String content,
                                             String time) {
        // Same pattern as audio, with the dynamic expression label as summary.
        saveChatMsg(onlyid, uid, "express", content,
                "["
                        + MyCallApplication.getContext().getResources()
                        .getString(R.string.dynamicexpression)
                        + "]", time,
                2, true,
                true);
        saveMessage(onlyid, uid, "express",
                "["
                        + MyCallApplication.getContext().getResources()
                        .getString(R.string.dynamicexpression)
                        + "]", time, true, true);
    }

    /**
     * 接受到评论消息
     */
    public static void receiveCommentMessage(String message, String uid,
                                             String data) {
        try {
            // The comment counter lives in the TabCountTable row with id 3. It is created with
            // count 1 when missing and otherwise incremented, so 4 becomes 5.
            TabCountTable tct = DbHelper.getInstance().getUserDb().findById(TabCountTable.class, 3);
            if (null == tct) {
                tct = new TabCountTable();
                tct.setTag(3);
                tct.setCount(1);
            } else {
                int num = tct.getCount();
                tct.setCount(num + 1);
            }
            DbHelper.getInstance().getUserDb().saveOrUpdate(tct);
        } catch (DbException e) {
            // A counter failure is only logged; the comment itself is still saved below.
            e.printStackTrace();
        }
        // The payload JSON is parsed without a catch, so malformed data throws to the caller after
        // the counter was already raised.
        SocialCircleMessageEntity entity = new Gson().fromJson(data,
                SocialCircleMessageEntity.class);
        SocialCircleDBUtils.getInstance().saveNewSCMessage2(-1, entity);
    }

    /**
     * 接受到了名片消息
     *
     * @param uid
     * @param content
     * @param time
     */
    public static void receiveContactMessage(String onlyid,String uid, String content,
                                             String time) {
        // The sender must already exist in the local user table. Otherwise, including after a
        // database error, the card message is dropped without saving.
        UserInfoTable userInfoTable = null;
        try {
            userInfoTable = DbHelper.getInstance()
                    .getUserDb().findById(UserInfoTable.class, uid);
        } catch (DbException e) {

            e.printStackTrace();
        }
        if (userInfoTable != null) {
            // The card payload nests the recommended user's profile as JSON. The summary names
            // both the sender and that user through the recommend_for_you format string.
            ContactMsgEntity cm = new Gson().fromJson(content,
                    ContactMsgEntity.class);
            UserInfoTable user = new Gson().fromJson(cm.getUserInfoJson(),
                    UserInfoTable.class);
            saveChatMsg(onlyid, uid, "contact", content, MyCallApplication
                            .getContext()
                            .getResources()
                            .getString(R.string.recommend_for_you,
                                    userInfoTable.getName(), user.getName()), time,
                    2, true, true);
            saveMessage(onlyid, uid, "contact", MyCallApplication.getContext()
                            .getResources()
                            .getString(R.string.recommend_for_you,
                                    userInfoTable.getName(), user.getName()), time, true,
                    true);
        }

    }

    /**
     * 接受到了地图位置
     *
     * @param uid
     * @param content
     * @param time
     */
    public static void receiveLocationMessage(String onlyid,String uid, String content,
                                              String time) {
        // Same sender lookup as for contact cards: a location from an unknown sender is dropped.
        UserInfoTable userInfoTable = null;
        try {
            userInfoTable = DbHelper.getInstance()
                    .getUserDb().findById(UserInfoTable.class, uid);
        } catch (DbException e) {

            e.printStackTrace();
        }
        if (userInfoTable != null) {
            // The summary is the contact_location string formatted with the sender's name, in
            // square brackets.
            saveChatMsg(onlyid, uid, "location", content, "["
                            + MyCallApplication
                            .getContext()
                            .getResources()
                            .getString(R.string.contact_location,
                                    userInfoTable.getName()) + "]", time,
                    2, true, true);
            saveMessage(onlyid, uid, "location", "["
                            + MyCallApplication
                            .getContext()
                            .getResources()
                            .getString(R.string.contact_location,
                                    userInfoTable.getName()) + "]", time, true,
                    true);
        }
    }

    /**
     * 收取到了图片消息
     */
    public static void receiveImageMessage(String onlyid,String uid, String content,
                                           String time) {
        // The picture label in square brackets becomes the summary, and the raw content is kept.
        saveChatMsg(onlyid, uid, "image", content,
                "["
                        + MyCallApplication.getContext().getResources()
                        .getString(R.string.picture) + "]", time,
                2, true,
                true);
        saveMessage(onlyid, uid, "image",
                "["
                        + MyCallApplication.getContext().getResources()
                        .getString(R.string.picture) + "]", time,
                true, true);
    }

    /**
     * 收取到了文字消息
     *
     * @param uid
     * @param content
     * @param time
     */
    public static void receiveTextMessage(String onlyid,String uid, String content,
                                          String time) {
        // Text content arrives as JSON. Only its inner content field becomes the summary, while
        // the full JSON is stored as content.
        TextMsgEntity textMsgEntity = new Gson().fromJson(content,
                TextMsgEntity.class);
        saveChatMsg(onlyid, uid, "text", content, textMsgEntity.getContent(), time,
                2, true,
                true);
        saveMessage(onlyid, uid, "text", textMsgEntity.getContent(), time, true, true);
    }

    /**
     * Builds one ChatMsgTable row from the arguments and saves it to the user database. A database
     * error is printed and swallowed, so callers cannot tell whether the row was written.
     */
    public static void saveChatMsg(String onlyid,String uid, String msgType,
                                   String content, String message, String time,
                                   int msgState, boolean isImcoming, boolean offsetTime) {
        ChatMsgTable msgTable = new ChatMsgTable();
        msgTable.setMsgState(msgState);
        msgTable.setMid(onlyid);
        msgTable.setUid(uid);
        msgTable.setMsgType(msgType);
        msgTable.setInComingMsg(isImcoming);
        msgTable.setTime(time);
        msgTable.setContent(content);
        // A null or empty summary is stored as an empty string.
        msgTable.setMessage(TextUtils.isEmpty(message) ? "" : message);
        try {
            DbHelper.getInstance()
                    .getUserDb().save(msgTable, -1);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    public static void saveMessage(String onlyid,String uid, String msgType,
                                   String message, String time, boolean isImcoming,
                                   boolean addTime) {
    }
}
