/*
 * Holds an in-memory view of one group chat keyed by roomid: its name, its fallback temporary
 * name, its picture, its owner, its member count and its member uids. initRoomFromDB fills this
 * view from the local database when the object is built. The join, kick, leave and
 * updateGroupSubject handlers take incoming group events and adjust the in-memory members and
 * count. They also write member and user rows through ChatDbUtils and store a "notice" message
 * text describing the event. updateTempName then rewrites the stored temporary name from the
 * database member rows. saveGroupInfoToDB fetches room details from the XMPP server through
 * service discovery and stores the owner, subject, temporary name and creation date.
 */
package com.fenmenix.mycall.app.module.multitalk;

import android.content.Context;
import android.text.TextUtils;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.ContactSimpleCache;
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.service.XmppConnector;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.entity.GroupUserInfoEntity;
import com.fenmenix.mycall.entity.MemberListEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.NetworkHelper;
import com.fenmenix.mycall.net.UserGroupApi;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.ServiceDiscoveryManager;
import org.jivesoftware.smackx.packet.DiscoverInfo;

/**
 * 群聊类
 * 
 */
public class GroupChatNewRoom {

    /**
     * Group id given to the constructor; initRoomFromDB uses it as the key for both the group-info
     * lookup and the member lookup.
     */
    private String roomid;

    /**
     * When this is empty, getGroupName falls back to mTempGroupName, and every member change
     * recomputes that temporary name only while this stays empty.
     */
    private String mGroupName;// 群聊名字

    /**
     * Built from mGroupers by GroupChatUtils.constructGroupName, or set to the group_tempname
     * resource string when the database holds no member rows.
     */
    private String mTempGroupName;// 群聊临时名字

    private String mGroupPicUri;// 群聊图片网络地址

    /**
     * Set from the database row count on load, raised by join and lowered by kick and leave; it is
     * adjusted on its own and is never recounted from mGroupers.
     */
    private int mGroupPeopleNumber;// 群聊人数

    private String mGroupCreatorUid;// 群聊创建者uid

    /**
     * Each uid appears at most once, because every add in this class is guarded by a contains
     * check.
     */
    private ArrayList<String> mGroupers = new ArrayList<String>();// 群聊成员smack id
    private String mNumberName;
    /**
     * Replaced by the database list only when that list is non-empty; otherwise it keeps its
     * previous contents, which start out as an empty list.
     */
    private List<GroupUserInfoEntity> mGroupUserInfoEntities = new ArrayList<GroupUserInfoEntity>();

    /**
     * Loading in the constructor means a new instance reflects the database at once; if no group
     * row exists yet, the fields stay at their defaults (null and 0).
     */
    public GroupChatNewRoom(String roomid) {
        this.roomid = roomid;
        initRoomFromDB();
    }

    /**
     * 添加用户到群聊中
     */
    public void addUser(ArrayList<String> usersAdded) {
        // Merges without duplicates, for example members [a, b] plus added [b, c] gives [a, b, c];
        // mGroupPeopleNumber is not changed here.
        for (String addUid : usersAdded) {
            if (!mGroupers.contains(addUid)) {
                mGroupers.add(addUid); // to make sure this user does not exist already
            }
        }
        // update room name if the room is nameless
        if (TextUtils.isEmpty(mGroupName)) {
            // The temporary name is rebuilt only for a nameless group, so a group with a real name
            // ignores member changes for naming.
            mTempGroupName = GroupChatUtils.constructGroupName(mGroupers);
        }
    }

    /**
     * Prefers the real name; otherwise builds the temporary name from mGroupers the first time it
     * is empty and keeps it cached for later calls.
     */
    public String getGroupName() {
        String groupName;

        if (TextUtils.isEmpty(mGroupName)) {
            if (TextUtils.isEmpty(mTempGroupName)) {
                mTempGroupName = GroupChatUtils.constructGroupName(mGroupers);

            }
            groupName = mTempGroupName;
        } else {
            groupName = mGroupName;
        }
        return groupName;
    }

    /**
     * 获得群聊创建者uid
     * 
     * @return 群聊创建者uid
     */
    public String getGroupOwnerUid() {
        return mGroupCreatorUid;
    }

    /**
     * 获得群聊图片网络地址
     * 
     * @return 群聊图片网络地址
     */
    public String getGroupPicUri() {
        return mGroupPicUri;
    }

    /**
     * Returns the raw stored name, which may be empty or null, unlike getGroupName, which always
     * falls back to a temporary name.
     */
    public String getName() {
        return mGroupName;
    }

    /**
     * 获得群聊人数
     * 
     * @return 群聊人数
     */
    public int getNumber() {
        // Returns the tracked counter, not mGroupers.size().
        return mGroupPeopleNumber;
    }

    public String getRoomid() {
        return roomid;
    }

    /**
     * 获得群聊成员集合
     * 
     * @return 群聊成员集合
     */
    public List<GroupUserInfoEntity> getUserList() {
        return mGroupUserInfoEntities;
    }

    /**
     * 初始化这个类
     */
    public void initRoomFromDB() {
        // Clearing first makes a reload replace the member list instead of merging into it, even
        // when no group row is found below.
        mGroupers.clear();
        // 查询这个session是否存在
        GroupChatInfoTable session = ChatDbUtils.getGroupChatInfo(roomid);
        // Without a stored group row, the name, owner, count, picture and entity list all keep
        // their previous values; only mGroupers has been emptied.
        if (session != null) {
            // 获得群聊名字以及群聊创建者
            mGroupName = session.getName();
            mGroupCreatorUid = session.getGroupCreatorUid();

            // The count below takes the raw number of rows returned, while mGroupers keeps only
            // distinct uids.
            List<GroupUserInfoEntity> userinfos = ChatDbUtils.getGroupUsers(roomid);// 获得站内群成员
            if (userinfos != null && userinfos.size() > 0) {

                // 获得群聊人数
                mGroupPeopleNumber = userinfos.size();
                // Stores the returned list object itself, so getUserList hands out this same list.
                mGroupUserInfoEntities = userinfos;

                for (GroupUserInfoEntity groupUserInfoTable : userinfos) {
                    if (!mGroupers.contains(groupUserInfoTable.getUid())) {
                        mGroupers.add(groupUserInfoTable.getUid());
                    }
                }
                DebugLog.logInfo((Object) "yxc", (Object) ("mGroupers ==> " + mGroupers.toString()));
                if (TextUtils.isEmpty(mGroupName)) {
                    mTempGroupName = GroupChatUtils.constructGroupName(mGroupers);
                }

                // 获得群聊图片网络地址
                mGroupPicUri = session.getGroupPic();
            } else {// 否则使用默认临时名字
                // With no member rows, mGroupers stays empty, the count keeps its previous value,
                // and the picture becomes an empty string instead of the stored one.
                mTempGroupName = MyCallApplication.getContext().getResources().getString(R.string.group_tempname);
                mGroupPicUri = "";
            }
        }
    }

    /**
     * 收到群邀请时请求并创建群聊
     * 
     * @param conn
     * @param roomJID
     * @param message
     */
    public synchronized void invitReceived(Connection conn, String roomJID, String user,
            String reason, String password, Message message) {
        // 判断roomID是否存在
        if (!TextUtils.isEmpty(roomJID)) {
            // Request failures are only printed; the state is reloaded from the database only when
            // ruquestAndCreatGroup returns true.
            try {
                // 请求创建群聊
                if (GroupChatUtils.ruquestAndCreatGroup(conn, roomJID)) {
                    initRoomFromDB();
                }
            } catch (XMPPException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles a join notice. It first clears any kicked mark and caches the group image. Then, if
     * the fields are present and the inviter is not this user, it saves member and placeholder
     * user rows, requests missing profiles, stores a notice naming the inviter and the joiners,
     * and refreshes the stored temporary name.
     */
    public synchronized void join(String msgId, String toJid, String fromJid, String myName,
            ArrayList<MemberListEntity> userList, String timeStamp) {
        // 获得自己的信息
        UserInfoTable user = UserInfoPrefs.getUserInfo(MyCallApplication.getInstance());
        // 查询这个session是否存在
        GroupChatInfoTable session = ChatDbUtils.getGroupChatInfo(toJid);
        // The kicked mark is cleared and the image is cached before the argument check, so both
        // happen even when the later validation rejects the event.
        if (session != null) {
            if (session.isKicked()) {
                ChatDbUtils.unmarkGroupKicked(toJid);
            }
        }
        // 将对方的头像变成本地缓存
        ChatDbUtils.cacheGroupImage(toJid);

        // 基本群成员信息不能为空
        if (!TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(toJid) && !TextUtils.isEmpty(fromJid) && userList != null) {

            // The node of fromJid is the inviter's uid; an event sent by this user is dropped
            // entirely, with no database writes beyond the two steps above.
            JID jf = new JID(fromJid);
            // 如果自己是自己加入群聊则不显示
            if (!(jf.getNode().equals(UserInfoPrefs.getUserInfo(MyCallApplication.getInstance()).getUid()))) {

                // 进入群聊的用户的信息
                UserInfoTable userTable = ChatDbUtils.getUserInfo(jf.getNode());
                // The inviter's remark name, when set, replaces the passed myName in the notice
                // text.
                if (userTable != null) {
                    if (!TextUtils.isEmpty(userTable.getFriendMark().getRemarkName())) {
                        myName = userTable.getFriendMark().getRemarkName();
                    }
                }

                // Set to 1 when this user's uid is among the joiners; it picks the invite_self
                // wording and skips the in-memory member update.
                int selfInJoinFlag = 0;// 判断自己是否在加入的人里面

                // Collects uids with no stored user row or an empty stored name, plus the inviter
                // if unknown; these are sent in one profile request.
                ArrayList<String> ids = new ArrayList<String>();// 需要更新资料的用户id

                ArrayList<MemberListEntity> memberListEntities = new ArrayList<MemberListEntity>();// 不包含自己的成员集合

                // When this user is the only one invited, only a single notice with fixed text is
                // stored; no member rows, count change or temporary-name refresh happen on this
                // path.
                if (userList.size() == 1 && userList.get(0).getUid().equals(MyCallApplication.getInstance().getUid2())) {
                    // 生成内容
                    ChatDbUtils.sendGroupChatMessage(toJid,
                            user.getUid(), msgId, "notice", timeStamp, 2,
                            myName + "邀请你加入了群聊", "", false);
                } else {
                    // Placeholder user rows gathered in the loop and saved together by
                    // saveUserInfos below.
                    List<UserInfoTable> mUserInfoTables = new ArrayList<UserInfoTable>();
                    for (int i = 0; i < userList.size(); i++) {
                        // 判断这个人是否有建立聊天记录

                        UserInfoTable tempInfoTable = ChatDbUtils
                                .getUserInfo(userList.get(i).getUid());
                        // This user is left out of memberListEntities, which supplies the names in
                        // the notice, but still gets a group member row below.
                        if (!userList.get(i).getUid()
                                .equals(UserInfoPrefs.getUserInfo(MyCallApplication.getInstance())
                                        .getUid())) {
                            memberListEntities.add(userList.get(i));// 从自己的列表中除去

                        } else {
                            selfInJoinFlag = 1;
                        }
                        // One member row is saved per entry in userList, including this user.
                        GroupUserInfoEntity groupuserInfoDb = new GroupUserInfoEntity();
                        groupuserInfoDb.setGroupid(toJid);
                        groupuserInfoDb.setUid(userList.get(i).getUid());

                        ChatDbUtils.saveGroupUserInfo(groupuserInfoDb);

                        // A placeholder is made only for other users with no row or an empty name;
                        // it takes the nick from the member entry and is marked as not a friend.
                        if ((tempInfoTable == null || TextUtils.isEmpty(tempInfoTable.getName()))
                                && !userList.get(i).getUid()
                                        .equals(UserInfoPrefs.getUserInfo(MyCallApplication.getInstance())
                                                .getUid())) {// 自己不需要跟自己建立聊天记录

                            UserInfoTable userInfo = new UserInfoTable();
                            userInfo.setUid(userList.get(i).getUid());
                            userInfo.setName(userList.get(i).getNick());// 昵称
                            userInfo.setMyFriend(false);
                            mUserInfoTables.add(userInfo);
                            ids.add(userList.get(i).getUid());
                        }
                    }
                    // 如果自己不在跳进群里面，则更新群人数以及群成员
                    if (selfInJoinFlag == 0) {
                        // Runs only when this user is not among the joiners; the count grows by
                        // the full userList size, for example 3 plus 2 joiners gives 5.
                        for (int i = 0; i < userList.size(); i++) {
                            if (!mGroupers.contains(userList.get(i).getUid())) {
                                mGroupers.add(userList.get(i).getUid());
                            }
                        }
                        if (TextUtils.isEmpty(mGroupName)) {
                            mTempGroupName = GroupChatUtils.constructGroupName(mGroupers);
                        }
                        mGroupPeopleNumber += userList.size();
                    }

                    // 判断发送给你消息的人的用户表是否已经存在，如果没有则先存下
                    if (userTable == null) {
                        // The inviter's placeholder uses myName as passed, since a remark name can
                        // exist only when a user row was found.
                        UserInfoTable userInfo = new UserInfoTable();
                        userInfo.setUid(jf.getNode());
                        userInfo.setName(myName);// 昵称
                        userInfo.setMyFriend(false);
                        mUserInfoTables.add(userInfo);
                        ids.add(jf.getNode());
                    }
                    // Saving before ContactSimpleCache.load lets the reloaded cache include the
                    // new placeholder users.
                    ChatDbUtils.saveUserInfos(mUserInfoTables);
                    // 更新本地用户缓存
                    ContactSimpleCache.load(MyCallApplication.getInstance());

                    // 发送请求群聊人的资料
                    if (ids.size() > 0) {
                        // The profile request is skipped when every user is already known with a
                        // name.
                        GroupNetRequestUtils.requestGroupFriendInfo(MyCallApplication.getInstance(),
                                ids, toJid);
                    }

                    // 生成内容
                    StringBuffer messageStringBuffer = new StringBuffer();
                    // The notice starts with the inviter's display name followed by the
                    // invite_self or invite resource text, chosen by selfInJoinFlag.
                    if (selfInJoinFlag != 0) {
                        messageStringBuffer.append(myName
                                + MyCallApplication.getContext().getResources()
                                        .getString(R.string.group_msg_invite_self));
                    } else {
                        messageStringBuffer.append(myName
                                + MyCallApplication.getContext().getResources()
                                        .getString(R.string.group_msg_invite));
                    }
                    // 判断进来的人的uid是否存在
                    // 查询该用户在不在用户表中
                    for (int i = 0; i < memberListEntities.size(); i++) {
                        // Each joiner is shown by remark name if set, else by nick; all but the
                        // last are followed by a full-width comma, and the last gets the
                        // group_msg_join text. For example, A, B and C without remarks give
                        // "A，B，C" plus the join text.
                        UserInfoTable memberUser = ChatDbUtils.getUserInfo(memberListEntities.get(i)
                                .getUid());
                        if (i == memberListEntities.size() - 1) {
                            if (memberUser == null) {
                                messageStringBuffer.append(memberListEntities.get(i).getNick()
                                        + MyCallApplication.getContext().getResources()
                                                .getString(R.string.group_msg_join));
                            } else {
                                if (TextUtils.isEmpty(memberUser.getFriendMark().getRemarkName())) {
                                    messageStringBuffer.append(memberListEntities.get(i).getNick()
                                            + MyCallApplication.getContext().getResources()
                                                    .getString(R.string.group_msg_join));
                                } else {
                                    messageStringBuffer.append(memberUser.getFriendMark()
                                            .getRemarkName()
                                            + MyCallApplication.getContext().getResources()
                                                    .getString(R.string.group_msg_join));
                                }
                            }
                        } else {
                            if (memberUser == null) {
                                messageStringBuffer.append(memberListEntities.get(i).getNick() + "，");
                            } else {
                                if (TextUtils.isEmpty(memberUser.getFriendMark().getRemarkName())) {
                                    messageStringBuffer.append(memberListEntities.get(i).getNick() + "，");
                                } else {
                                    messageStringBuffer.append(memberUser.getFriendMark().getRemarkName() + "，");
                                }
                            }
                        }
                    }
                    // 生成内容
                    ChatDbUtils.sendGroupChatMessage(toJid,
                            user.getUid(), msgId, "notice", timeStamp, 2,
                            messageStringBuffer.toString(), "", false);

                    // Recomputes the stored temporary name now that the new member rows are in the
                    // database.
                    updateTempName(toJid);
                }
            }
        }
    }

    /**
     * Handles a removal notice. Events sent by this user are ignored. isSelf chooses between
     * another member being removed and this user being removed from the group.
     */
    public synchronized void kick(String msgId, String toJid, String fromJid, String operator,
            String kickedJid, String userName, boolean isSelf, String timeStamp) {

        UserInfoTable user = UserInfoPrefs.getUserInfo(MyCallApplication.getInstance());

        JID ju = new JID(fromJid);
        // Everything below, including the image cache, runs only when the sender is someone else.
        if (!ju.getNode().equals(user.getUid())) {
            // 将对方的头像变成本地缓存
            ChatDbUtils.cacheGroupImage(toJid);

            StringBuffer messageStringBuffer = new StringBuffer();
            // 查询该用户在不在用户表中
            UserInfoTable userInfoTable = ChatDbUtils.getUserInfo(ju.getNode());
            // The sender's remark name, when set, replaces the passed operator name in the notice.
            if (userInfoTable != null) {
                // 是否具有备注名
                if (!TextUtils.isEmpty(userInfoTable.getFriendMark().getRemarkName())) {
                    operator = userInfoTable.getFriendMark().getRemarkName();
                }
            }
            // 如果为空，发送请求请求
            if (userInfoTable == null) {
                // An unknown sender only triggers a profile request; the notice still uses the
                // operator name as passed.
                ArrayList<String> ids = new ArrayList<String>();
                ids.add(ju.getNode());
                // 发送请求群聊人的资料
                GroupNetRequestUtils.requestGroupFriendInfo(MyCallApplication.getInstance(), ids,
                        toJid);
            }
            // Another member was removed: decrement the count, drop the uid from mGroupers and the
            // database, and store a group_msg_kick notice formatted with the operator and the
            // removed user's name.
            if (!isSelf) {
                mGroupPeopleNumber--;

                // The removed member's uid is the node of kickedJid, not of fromJid.
                JID joperator = new JID(kickedJid);
                // 查询该用户在不在用户表中
                UserInfoTable fromUser = ChatDbUtils.getUserInfo(joperator.getNode());
                if (fromUser != null) {
                    // 是否具有备注名
                    if (!TextUtils.isEmpty(fromUser.getFriendMark().getRemarkName())) {
                        userName = fromUser.getFriendMark().getRemarkName();
                    }
                }
                // 更新群人数以及群成员
                if (mGroupers.contains(joperator.getNode())) {
                    // Removing a uid can change the temporary name only for a nameless group.
                    mGroupers.remove(joperator.getNode());
                    if (TextUtils.isEmpty(mGroupName)) {
                        mTempGroupName = GroupChatUtils.constructGroupName(mGroupers);
                    }
                }
                // 生成内容
                messageStringBuffer.append(MyCallApplication.getContext().getResources()
                        .getString(R.string.group_msg_kick, operator, userName));

                // 生成内容
                ChatDbUtils
                        .sendGroupChatMessage(toJid, user.getUid(), msgId,
                                "notice", timeStamp, 2,
                                messageStringBuffer.toString(), "", false);

                // 将这个人从群成员表中中删除
                ChatDbUtils.removeGroupUser(joperator.getNode(), toJid);
                // Runs after removeGroupUser so the stored temporary name is built without the
                // removed member.
                updateTempName(toJid);
            } else {
                // 生成内容
                messageStringBuffer.append(operator
                        + MyCallApplication.getContext().getResources()
                                .getString(R.string.group_msg_kick_self));

                // 删除缓存
                GroupChatUtils.roomCache.remove(toJid);
                // 生成内容
                ChatDbUtils
                        .sendGroupChatMessage(toJid, user.getUid(), msgId,
                                "notice", timeStamp, 2,
                                messageStringBuffer.toString(), "", false);
                // The kicked mark stops saveGroupInfoToDB from returning early for this group; a
                // later join clears it again. The in-memory members and count are left unchanged
                // on this path.
                ChatDbUtils.markGroupKicked(toJid);
                // 删除地址本上群
                removeGroupFromAddress(MyCallApplication.getInstance(), toJid);

            }
        }
    }

    /**
     * Handles a member leaving. Unlike join and kick, there is no check on whether the sender is
     * this user, and the count is always decremented.
     */
    public synchronized void leave(String msgId, String toJid, String fromJid, String myName,
            String timeStamp) {
        // 获得自己的信息
        UserInfoTable user = UserInfoPrefs.getUserInfo(MyCallApplication.getInstance());
        // 更新群人数以及群成员
        mGroupPeopleNumber--;
        // The notice shows the leaver's remark name if one is set, otherwise the passed myName,
        // followed by the group_msg_leave text.
        StringBuffer messageStringBuffer = new StringBuffer();
        JID jf = new JID(fromJid);
        // The uid is removed from memory here, and its database row is removed further down.
        if (mGroupers.contains(jf.getNode())) {
            mGroupers.remove(jf.getNode());
            if (TextUtils.isEmpty(mGroupName)) {
                mTempGroupName = GroupChatUtils.constructGroupName(mGroupers);
            }
        }
        // 查询该用户在不在用户表中
        UserInfoTable fromUser = ChatDbUtils.getUserInfo(jf.getNode());
        if (fromUser == null) {
            // 生成内容
            messageStringBuffer.append(myName
                    + MyCallApplication.getContext().getResources().getString(R.string.group_msg_leave));
        } else {
            // 是否具有备注名
            if (TextUtils.isEmpty(fromUser.getFriendMark().getRemarkName())) {
                // 生成内容
                messageStringBuffer.append(myName
                        + MyCallApplication.getContext().getResources().getString(R.string.group_msg_leave));
            } else {
                // 生成内容
                messageStringBuffer.append(fromUser.getFriendMark().getRemarkName()
                        + MyCallApplication.getContext().getResources().getString(R.string.group_msg_leave));
            }
        }

        // 将对方的头像变成本地缓存
        ChatDbUtils.cacheGroupImage(toJid);

        // 生成内容
        ChatDbUtils.sendGroupChatMessage(toJid,
                user.getUid(), msgId, "notice", timeStamp, 2,
                messageStringBuffer.toString(), "", false);
        // 将这个人从群成员表中中删除
        ChatDbUtils.removeGroupUser(jf.getNode(), toJid);
        // Runs after removeGroupUser so the stored temporary name excludes the leaver.
        updateTempName(toJid);
    }

    /**
     * Deletes the group from the server-side address list. It does nothing without a network
     * connection, so the saved-to-address flag then stays set.
     */
    public void removeGroupFromAddress(Context context, final String id) {
        if (IUtil.isNetworkAvailable(MyCallApplication.getInstance())) {
            HttpRequest2 request = new HttpRequest2();
            request.setActionId(602);
            request.setUrl(UserGroupApi.deleteUserGroupUrl);
            request.setMethod("post");
            // The request parameters are built from the given context and group id.
            request.setParams(UserGroupApi.buildUserGroupParams(context, id));

            // The callback runs when the response arrives, after this method has returned.
            NetworkHelper.sendRequest(context, request, new ApiCallback() {
                @Override
                public void callBack(int resultCode, HttpRequest2 httpRequest,
                        Object entity) {
                    // Only a zero result code, a non-null entity and a "200" status clear the
                    // flag; every other outcome leaves the flag unchanged.
                    if (resultCode == 0 && entity != null) {
                        String statusCode = ((BaseEntity) entity).getCode();
                        if (!TextUtils.isEmpty(statusCode)) {
                            if (statusCode.equals("200")) {
                                // 删除成功
                                ChatDbUtils.setGroupSaveToAddress(id, false);
                            } else if (statusCode.equals("305")) {

                            } else if (statusCode.equals("312")) {

                            } else if (statusCode.equals("324")) {

                            }
                        }
                    }
                };
            });
        }
    }

    /**
     * 群成员删除某个人
     * 
     * @param uid 用户id
     */
    public void removeUser(String uid) {
        // Changes only the uid list and temporary name; neither the count nor the database is
        // touched.
        if (mGroupers.contains(uid)) {
            mGroupers.remove(uid);
        }
        // The temporary name is recomputed for a nameless group even when the uid was not a
        // member.
        if (TextUtils.isEmpty(mGroupName)) {
            mTempGroupName = GroupChatUtils.constructGroupName(mGroupers);
        }
    }

    /**
     * 保存群信息
     */
    public synchronized boolean saveGroupInfoToDB(String roomJID, String roomId, boolean fromBroadcast) {
        // Returns true at once when a group row exists and is not marked kicked. Otherwise it
        // fetches the room from the server and returns true only after the database write
        // succeeds, and false on any failed step.
        GroupChatInfoTable entity = GroupChatUtils.getGroupChatInfoEntity(roomId);
        if (entity != null && !entity.isKicked()) {
            return true;
        }

        // Drops the resource part, for example "room@conference/nick" becomes "room@conference",
        // before service discovery.
        if (roomJID.contains("/")) {
            roomJID = roomJID.substring(0, roomJID.indexOf("/"));
        }
        // A disconnected connection fails fast, before any database change.
        if (!XmppConnector.getConnection().isConnected()) {
            DebugLog.logInfo((Object) "yxc", "SaveGroupInfoToDB not connect to server!");
            return false;
        }
        // 得到服务发现管理器
        ServiceDiscoveryManager serviceDiscoveryManager = ServiceDiscoveryManager
                .getInstanceFor(XmppConnector.getConnection());
        if (serviceDiscoveryManager == null) {
            DebugLog.logInfo((Object) "yxc", "SaveGroupInfoToDB serviceDiscoveryManager is null");
            return false;
        }
        // 得到对应的服务发现信息
        DiscoverInfo roomInfo = null;
        try {
            // A discovery exception is only printed; the null check below then returns false.
            roomInfo = serviceDiscoveryManager.discoverInfo(roomJID);
        } catch (XMPPException e) {
            e.printStackTrace();
        }
        if (roomInfo == null) {
            DebugLog.logInfo((Object) "yxc", "Can not get the discoverInfo!!!");
            return false;
        }

        XRoomInfo xRoomInfo = new XRoomInfo(roomInfo);

        // An empty roomId is rejected here, after the server round trip.
        if (TextUtils.isEmpty(roomId) || xRoomInfo == null) {
            DebugLog.logInfo((Object) "yxc", "Can not get the group id!!!");
            return false;
        }

        // 更新groupChatTable
        // 清除群成员的表中对应的用户和群id
        GroupChatUtils.clearGroupUserInfo(roomId);

        // 得到群成员的用户id
        String group_member = xRoomInfo.getMemberJson();
        // Both the member data and the owner are required before any group row is written.
        if (TextUtils.isEmpty(group_member) || TextUtils.isEmpty(xRoomInfo.getOwner())) {
            DebugLog.logInfo((Object) "yxc", "Can not get the group member!!!");
            return false;
        }
        try {
            // The parsed member uid list is used below to build the temporary name.
            ArrayList<String> temp_member_list = GroupChatUtils.parseGroupMember(group_member, roomId);
            String groupTempName = "";
            // The temporary name is built only when the server gives no subject; otherwise an
            // empty temporary name is stored.
            if (TextUtils.isEmpty(xRoomInfo.getSubject())) {
                // 没有群聊名称，临时名字按照群成员赋值
                groupTempName = GroupChatUtils.constructGroupName(temp_member_list);
            }
            // 将群聊相信心存入DB中
            ChatDbUtils.createOrUpdateGroupChatInfo(xRoomInfo.getOwner(), roomId, xRoomInfo.getSubject(),
                    groupTempName, xRoomInfo.getCreationdate(), GroupChatUtils.constructGroupImageByGID(roomId), fromBroadcast);
        } catch (Exception e) {
            // Any exception from parsing or the database write makes the method return false, with
            // nothing logged.
            return false;
        }

        DebugLog.logInfo((Object) "yxc", "Save Group DB Success!!!");
        return true;
    }

    /**
     * 更改群聊名字
     * 
     * @param id 消息id
     * @param toJid 群聊id
     * @param fromJid 发件人id
     * @param fromName 发件人名字
     * @param mGroupName2 修改后的群名称
     */
    public void updateGroupSubject(String id, String toJid, String fromJid, String fromName, String mGroupName2, String timeStamp) {
        // The in-memory name changes even for this user's own rename, but the notice and the
        // database rename happen only for renames by others.
        mGroupName = mGroupName2;
        // 从发件人jid中取出uid
        fromJid = StringUtils.parseName(fromJid);
        if (!fromJid.equals(UserInfoPrefs.getUserInfo(MyCallApplication.getInstance()).getUid())) {
            // 查询该用户在不在用户表中
            UserInfoTable fromUser = ChatDbUtils.getUserInfo(fromJid);
            StringBuffer sb = new StringBuffer();
            if (fromUser == null) {
                sb.append(fromName + MyCallApplication.getContext().getResources().getString(R.string.group_msg_changesubject) + mGroupName);
            } else {
                // 是否具有备注名
                if (TextUtils.isEmpty(fromUser.getFriendMark().getRemarkName())) {
                    sb.append(fromName + MyCallApplication.getContext().getResources().getString(R.string.group_msg_changesubject) + mGroupName);
                } else {
                    sb.append(fromUser.getFriendMark().getRemarkName() + MyCallApplication.getContext().getResources().getString(R.string.group_msg_changesubject) + mGroupName);
                }
            }

            // This notice is stored with the renamer's uid as sender, while the join, kick and
            // leave notices use this user's uid.
            ChatDbUtils
                    .sendGroupChatMessage(toJid, fromJid, id, "notice",
                            timeStamp, 2, sb.toString(),
                            "", false);
            // 将群聊的名字修改
            ChatDbUtils.renameGroupChat(toJid, mGroupName2);

        }

    }

    /**
     * 更新临时名称
     */
    public synchronized void updateTempName(String toJid) {
        // 查询群聊表
        GroupChatInfoTable groupChatInfoTable = ChatDbUtils
                .getGroupChatInfo(toJid);
        // Does nothing if no GroupChatInfoTable exists for toJid yet.
        if (groupChatInfoTable != null && TextUtils.isEmpty(groupChatInfoTable.getName())) {
            // 通过群的id查询出群成员
            List<GroupUserInfoEntity> groupusers = ChatDbUtils
                    .getGroupUsers(toJid);
            // Needs at least one member row. It updates only the stored temporary name; this
            // instance's mTempGroupName is not changed here.
            if (groupusers != null && groupusers.size() > 0) {
                ArrayList<String> names = new ArrayList<String>();
                // 得到保存的uid
                for (GroupUserInfoEntity groupUserInfoTable : groupusers) {
                    // Removes duplicate uid rows before building the name.
                    if (!names.contains(groupUserInfoTable.getUid())) {
                        names
                                .add(groupUserInfoTable
                                        .getUid());
                    }
                }
                // 设置群成员名字
                groupChatInfoTable.setTempName(GroupChatUtils
                        .constructGroupName(names));
                // 将群聊的信息存入DB中
                ChatDbUtils.saveGroupChatInfo(groupChatInfoTable);
            }
        }
    }

}
