/*
 * Forwards chat-room member events to the room object that GroupChatUtils.getChatRoom returns for
 * the admin JID. Each join, leave or kick notification reaches the matching method on that room
 * with its arguments unchanged, so the relay keeps no state of its own.
 */
package com.fenmenix.mycall.app.manager;

import com.fenmenix.mycall.app.module.multitalk.GroupChatUtils;
import com.fenmenix.mycall.app.module.multitalk.MemberStatusListener;
import com.fenmenix.mycall.entity.MemberListEntity;

import java.util.ArrayList;

final class ChatRoomStatusRelay implements MemberStatusListener {

    ChatRoomStatusRelay() {
    }

    @Override
    public void join(String chatroomJid, String adminJid, String adminName, String roomId, ArrayList<MemberListEntity> memberList, String joinTime) {
        GroupChatUtils.getChatRoom(adminJid).join(chatroomJid, adminJid, adminName, roomId, memberList, joinTime);
    }

    @Override
    public void leave(String chatroomJid, String adminJid, String adminName, String roomId, String leaveTime) {
        GroupChatUtils.getChatRoom(adminJid).leave(chatroomJid, adminJid, adminName, roomId, leaveTime);
    }

    @Override
    public void kicked(String chatroomJid, String adminJid, String adminName, String roomId, String adminId, String kickTime, boolean isAdmin, String adminJidName, String adminNameName) {
        // Of the two trailing name parameters, only adminNameName is passed on. It goes through
        // String.valueOf, so a null value arrives at the room as the text "null".
        GroupChatUtils.getChatRoom(adminJid).kick(chatroomJid, adminJid, adminName, roomId, adminId, kickTime, isAdmin, String.valueOf(adminNameName));
    }
}
