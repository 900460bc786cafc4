/*
 * Routes each incoming XMPP message. Error messages go to
 * XmppMessageManager.handleIncomingMessage, delivery receipts update a sent message's status or
 * dispatch a read notice, and receipt requests are answered through forwardMessage. For group
 * chat, the message is first checked against local group info; member join, leave and kick events
 * then go to XmppMessageManager.memberListeners, and subject changes go to the room. Anything left
 * is converted by XmppMessageManager.toMyCallMessage and passed to MessageManager.dispatchMessage.
 * Receipts and subject changes return early, so they are never dispatched as chat messages.
 */
package com.fenmenix.mycall.app.manager;

import android.text.TextUtils;

import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.module.multitalk.GroupChatNewRoom;
import com.fenmenix.mycall.app.module.multitalk.GroupChatUtils;
import com.fenmenix.mycall.app.module.multitalk.JID;
import com.fenmenix.mycall.app.module.multitalk.MemberStatusListener;
import com.fenmenix.mycall.app.module.multitalk.XMUCActor;
import com.fenmenix.mycall.app.module.multitalk.XMUCUser;
import com.fenmenix.mycall.app.module.multitalk.XMUCUser.XItem;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.db.GroupChatInfoTable;
import com.fenmenix.mycall.entity.MemberListEntity;
import com.fenmenix.mycall.entity.MyCallMessage;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Message.Type;

final class IncomingMessageHandler implements MessageListener {
    public void onMessage(Message paramMessage) {
        Type localType = paramMessage.getType();
        if ((localType == null) || (localType.equals("null"))) {
            DebugLog.logInfo((Object) XmppMessageManager.logTag, "I can not understand the type!");
        } else {
            // For group chat, the node of the sender JID is the group id and the resource is the
            // member, matching toMyCallMessage.
            JID jID = new JID(paramMessage.getFrom());
            String node = jID.getNode();
            jID.getDomain();
            // Error messages skip receipt handling and dispatch entirely.
            if (localType.equals(Type.error)) {
                XmppMessageManager.handleIncomingMessage(paramMessage);
                return;
            }

            // 回执
            org.jivesoftware.smack.packet.PacketExtension receiptExt = paramMessage.getExtension("received", "urn:xmpp:receipts");
            // A receipt with no messagetype property marks the message named by the receipt id
            // with status 2; a "hasread" receipt becomes a type-4 MyCallMessage that is
            // dispatched; any other messagetype value is dropped.
            if (receiptExt != null && receiptExt instanceof org.jivesoftware.smackx.receipts.DeliveryReceipt) {
                org.jivesoftware.smackx.receipts.DeliveryReceipt returnReceipt = (org.jivesoftware.smackx.receipts.DeliveryReceipt) receiptExt;
                if (paramMessage.getProperty("messagetype") == null) {
                    XmppMessageManager.updateMessageStatus(returnReceipt.getId(), 2);
                } else if (paramMessage.getProperty("messagetype").equals("hasread")) {
                    MyCallMessage localMyCallMessage = new MyCallMessage();
                    localMyCallMessage.setMid(returnReceipt.getId());
                    localMyCallMessage.setContent(paramMessage.getBody());
                    localMyCallMessage.setProperty((String) paramMessage.getProperty("messagetype"));
                    localMyCallMessage.setType(4);
                    MessageManager.dispatchMessage(localMyCallMessage);
                }
                return;
            }

            // The receipt request is answered before the group checks below, so the reply goes out
            // even if those checks later drop the message. The full sender JID and its node are
            // passed as the second and third arguments.
            org.jivesoftware.smack.packet.PacketExtension requestExt = paramMessage.getExtension("request", "urn:xmpp:receipts");
            if ((requestExt != null)
                    && ((requestExt instanceof org.jivesoftware.smackx.receipts.DeliveryReceiptRequest))) {
                XmppMessageManager.forwardMessage(paramMessage.getPacketID(), paramMessage.getFrom(), jID.getNode(), paramMessage.getType());
            }

            if (paramMessage.getType().equals(Message.Type.groupchat)) {

                String time = null;
                // String.valueOf turns a missing property into "null", so both that text and an
                // empty value fall back to the current millis.
                time = String.valueOf(paramMessage.getProperty("timestamp"));
                if (TextUtils.isEmpty(time) || time.equals("null")) {
                    time = String.valueOf(System.currentTimeMillis());
                }

                // The room is used both for fetching group info and for subject updates below.
                final GroupChatNewRoom localClubMultiUserChatRoom = GroupChatUtils.getChatRoom(node);

                GroupChatInfoTable groupEntity = GroupChatUtils.getGroupChatInfoEntity(node);
                if (groupEntity == null) {
                    // 本地还没有该群的信息
                    if (!GroupChatUtils.getGroupInfo(paramMessage, node, localClubMultiUserChatRoom)) {
                        return;
                    }

                } else if (groupEntity.isKicked()) {
                    //用户曾在此群中被踢出过
                    if (!GroupChatUtils.getGroupInfo(paramMessage, node, localClubMultiUserChatRoom)) {
                        return;
                    }
                }

                // True when the member resource of the group JID, for example "u2" in
                // "g1@host/u2", equals the logged-in user's uid; only the kick callback receives
                // it.
                boolean isSelfSaid = org.jivesoftware.smack.util.StringUtils.parseResource(paramMessage.getFrom())
                        .equals(UserInfoPrefs.getUserInfo(MyCallApplication.getInstance())
                                .getUid());

                XMUCUser localXMUCUser = (XMUCUser) paramMessage.getExtension("x",
                        "http://jabber.org/protocol/muc#user");


                if (localXMUCUser != null) {
                    //有人加群、离开群或被踢出，通知成员监听器。
                    String status = "";
                    if (localXMUCUser.getStatus() != null) {
                        status = localXMUCUser.getStatus().getCode();
                    }

                    // status为610表示有新成员加入群聊
                    if (status.equals("610")) {

                        List<XMUCUser.XItem> localItems = localXMUCUser.getItems();
                        ArrayList<MemberListEntity> users = new ArrayList<MemberListEntity>();
                        // A null item list ends onMessage, so the message is not dispatched
                        // either.
                        if (localItems == null) return;

                        // Each member's uid is the node of its JID; the nick is taken as given.
                        for (org.jivesoftware.smackx.packet.MUCUser.Item localItem : localItems) {
                            JID localJID = new JID(localItem.getJid());
                            MemberListEntity localMemberFromServer = new MemberListEntity();
                            String nick = localItem.getNick();

                            localMemberFromServer.setNick(nick);
                            localMemberFromServer.setUid(localJID.getNode());
                            users.add(localMemberFromServer);
                        }
                        XMUCActor localActor = (XMUCActor) paramMessage
                                .getExtension("x", "jabber:x:actor");

                        // Every registered listener is called, so a listener added twice sees the
                        // event twice.
                        for (MemberStatusListener localMemberStatusListener : XmppMessageManager.memberListeners) {
                            // A join without an actor element passes a null actor JID and nick.
                            localMemberStatusListener.join(paramMessage.getPacketID(), node,
                                    localActor != null ? localActor.getActorJID() : null,
                                    localActor != null ? localActor.getActorNick() : null, users, time);
                        }
                    } else if (status.equals("601")) {

                        // A missing item ends onMessage without dispatching the message.
                        XMUCUser.XItem item = (XMUCUser.XItem) localXMUCUser.getItem();
                        if (item == null) return;

                        for (MemberStatusListener localMemberStatusListener : XmppMessageManager.memberListeners) {
                            localMemberStatusListener.leave(paramMessage.getPacketID(), node, item.getJid(),
                                    item.getNick(), time);
                        }
                    } else if (status.equals("307")) {
                        XItem item = (XItem) localXMUCUser.getItem();
                        if (item == null) return;
                        for (MemberStatusListener localMemberStatusListener : XmppMessageManager.memberListeners) {
                            // The actor comes from the item, and the kicked member's JID, nick and
                            // reason come from getItem again.
                            localMemberStatusListener.kicked(paramMessage.getPacketID(), node, item.getActor(),
                                    item.getActorNick(), localXMUCUser.getItem().getJid(),
                                    localXMUCUser.getItem().getNick(), isSelfSaid,
                                    localXMUCUser.getItem().getReason(), time);
                        }
                    }
                }

                // A non-empty subject updates the room and ends handling, so the message is not
                // dispatched.
                if (!TextUtils.isEmpty(paramMessage.getSubject())) {
                    XMUCActor localActor = (XMUCActor) paramMessage
                            .getExtension("x", "jabber:x:actor");
                    final String finalTime = time;
                    // A change without an actor element passes an empty actor JID and nick.
                    localClubMultiUserChatRoom.updateGroupSubject(paramMessage.getPacketID(), node,
                            localActor != null ? localActor.getActorJID() : "",
                            localActor != null ? localActor.getActorNick() : "",
                            paramMessage.getSubject(),String.valueOf(finalTime));
                    return;
                }
            }

            String sipData = (String) paramMessage.getProperty("messagetype");
            // Only the exact value "sip" triggers the callback; handling then continues, so the
            // same message is still dispatched.
            if (!TextUtils.isEmpty(sipData)
                    && !sipData.equals("null")
                    && sipData.equals("sip")
                    && XmppMessageManager.statusCallback != null) {
                XmppMessageManager.statusCallback.onError(paramMessage.getBody());
            }

            // 本地没有群信息的群消息不再分发
            if (paramMessage.getType().equals(Type.groupchat)&&ChatDbUtils.getGroupChatInfo(node)==null) return;

            MyCallMessage localMessage = XmppMessageManager.toMyCallMessage(paramMessage);

            MessageManager.dispatchMessage(localMessage);
        }
    }
}
