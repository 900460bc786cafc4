/*
 * Static hub for XMPP messaging, shared across the process. It holds the member status listeners,
 * the random-call status callback, the incoming message and presence handlers, and the currently
 * active chat. It converts Smack messages to MyCallMessage, sends outgoing messages with
 * delivery-receipt requests, and reports send status through MessageManager.completePendingCheck.
 * IncomingMessageHandler reads memberListeners and statusCallback directly, and init must run
 * before ChatRoomStatusRelay receives member events.
 */
package com.fenmenix.mycall.app.manager;

import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.activity.ChatMessageActivity;
import com.fenmenix.mycall.app.module.multitalk.GroupChatUtils;
import com.fenmenix.mycall.app.module.multitalk.JID;
import com.fenmenix.mycall.app.module.multitalk.MemberStatusListener;
import com.fenmenix.mycall.app.service.MyCallCoreService;
import com.fenmenix.mycall.app.service.XmppConnector;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.net.ImServerConfig;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Message.Type;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmppMessageManager {
    static final String logTag = XmppMessageManager.class.getSimpleName();

    /**
     * IncomingMessageHandler iterates this list with for-each, so adding or removing a listener
     * from inside a callback throws ConcurrentModificationException; duplicates are kept.
     */
    static ArrayList<MemberStatusListener> memberListeners = new ArrayList<MemberStatusListener>();
    /**
     * Stays null until setStatusCallback; callers check for null before use.
     */
    static RandomCallListener statusCallback;

    public static MessageListener messageHandler;

    /**
     * Starts as a DEFAULT chat of type 4, and resetSender restores that value; isActiveChatSender
     * compares against it.
     */
    private static ActiveChat currentSender;

    static {
        currentSender = new ActiveChat("DEFAULT", 4);
        messageHandler = new IncomingMessageHandler();
    }

    /**
     * Added to memberListeners only by init.
     */
    private static MemberStatusListener memberListener = new ChatRoomStatusRelay();
    public static PresenceListener packetHandler = new RandomChatPresenceListener();


    /**
     * A null message gives null. Type mapping: chat becomes 1 with the uid from the JID node;
     * groupchat becomes 2 with the gid from the node and the uid from the resource, so
     * "g1@host/u2" gives gid g1 and uid u2; headline becomes 3 and normal becomes 4, both with the
     * uid from the node; error becomes 5 with no uid. Both notify flags are always set.
     */
    protected static MyCallMessage toMyCallMessage(Message paramMessage) {

        if (paramMessage == null) {
            return null;
        }
        MyCallMessage localMessage = new MyCallMessage();
        localMessage.setMid(paramMessage.getPacketID());
        localMessage.setContent(paramMessage.getBody());
        localMessage.setProperty((String) paramMessage.getProperty("messagetype"));

        // A missing timestamp becomes "null" here and falls back to the current millis.
        String time = String.valueOf(paramMessage.getProperty("timestamp"));

        if(TextUtils.isEmpty(time)||time.equals("null")){
            time = String.valueOf(System.currentTimeMillis());
        }

        localMessage.setTime(time);

        JID localJID = new JID(paramMessage.getFrom());
        Message.Type localType = paramMessage.getType();

        if (localType.equals(Message.Type.chat)) {
            localMessage.setType(1);
            localMessage.setUid(localJID.getNode());
        } else if (localType.equals(Message.Type.groupchat)) {
            localMessage.setType(2);
            localMessage.setGid(localJID.getNode());
            localMessage.setUid(localJID.getResource());

        } else if (localType.equals(Message.Type.headline)) {
            localMessage.setUid(localJID.getNode());
            localMessage.setType(3);
        } else if (localType.equals(Message.Type.normal)) {
            localMessage.setUid(localJID.getNode());
            localMessage.setType(4);
        } else if (localType.equals(Message.Type.error)) {
            localMessage.setType(5);
        }
        localMessage.setDBNotify(true);
        localMessage.setPushNotify(true);
        DebugLog.logInfo((Object) "yxc", (Object) localMessage.toString());
        return localMessage;
    }

    /**
     * Returns the code attribute of the first error start tag, for example "401" from <error
     * code='401'/>. It returns null when there is no such tag, when the tag has no code, or when
     * parsing fails; a null input also ends in the catch and gives null.
     */
    protected static String parseErrorCode(String paramString) {
        String result = null;
        try {
            XmlPullParser localXmlPullParser = Xml.newPullParser();
            localXmlPullParser.setInput(new ByteArrayInputStream(paramString.getBytes()), "UTF-8");
            for (int i = localXmlPullParser.getEventType(); i != XmlPullParser.END_DOCUMENT; i = localXmlPullParser
                    .next()) {
                if ((i == XmlPullParser.START_TAG) && (localXmlPullParser.getName().equals("error"))) {
                    result = localXmlPullParser.getAttributeValue(null, "code");
                    return result;
                }
            }

        } catch (XmlPullParserException localXmlPullParserException) {
            localXmlPullParserException.printStackTrace();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return result;

    }

    /**
     * Each call adds the relay again, so calling init twice delivers member events to it twice.
     */
    public static void init() {
        addMemberListener(memberListener);
        DebugLog.logInfo((Object) logTag, "init is running!!!");
        resetSender();
    }

    public static void setSender(ActiveChat paramActiveChat) {
        currentSender = paramActiveChat;
    }

    public static void setStatusCallback(RandomCallListener paramRandomCallListener) {
        statusCallback = paramRandomCallListener;
    }

    public static void addMemberListener(MemberStatusListener paramMemberStatusListener) {
        memberListeners.add(paramMemberStatusListener);
    }

    public static void sendMessage(MyCallMessage paramMessage) {
        sendMessage2(paramMessage);
    }

    /**
     * Passes the message id and status to MessageManager.completePendingCheck; this class uses 2
     * and 3, and receipts in IncomingMessageHandler use 2.
     */
    protected static void updateMessageStatus(String paramString, int paramInt) {
        MessageManager.completePendingCheck(paramString, paramInt);
    }


    /**
     * Does nothing when the core service is not running.
     */
    public static void sendRawMessage(String paramString1, String paramString2, boolean paramBoolean) {
        if (MyCallCoreService.isRunning())
            MyCallCoreService.getInstance().sendMessage(paramString1, paramString2, paramBoolean, true);
    }

    public static void resetSender() {
        currentSender = new ActiveChat("DEFAULT", 4);
    }

    public static void removeMemberListener(
            MemberStatusListener paramMemberStatusListener) {
        memberListeners.remove(paramMemberStatusListener);
    }

    /**
     * Synchronized on the class, so only one send runs at a time.
     */
    public static synchronized void sendMessage2(MyCallMessage paramMessage) {
        Log.d("lhc", "message = " + paramMessage.toString());
        // When disconnected, the message is marked status 3 without any send attempt.
        if (!XmppConnector.getConnection().isConnected()) {
            updateMessageStatus(paramMessage.getMid(), 3);
        } else {
            Message localMessage = new Message();
            localMessage.setBody(paramMessage.getContent());
            localMessage.setPacketID(paramMessage.getMid());
            localMessage.setProperty("messagetype", (Object) paramMessage.getProperty());
            // Type 1 is sent as chat to a JID built from uid and phone, and type 2 as groupchat to
            // a JID built from the gid. Type 4 becomes normal with no recipient set, and other
            // types get neither a recipient nor a type.
            switch (paramMessage.getType()) {
                default:
                    break;
                case 1:
                    localMessage.setTo(GroupChatUtils.constructJID(paramMessage.getUid(),
                            paramMessage.getPhone(), 1));
                    localMessage.setType(Type.chat);
                    break;
                case 2:
                    localMessage.setTo(GroupChatUtils.constructJID(paramMessage.getGid(), "",
                            2));
                    localMessage.setType(Type.groupchat);
                    break;
                case 4:
                    localMessage.setType(Type.normal);

            }

            // Group messages get no receipt request; all others wait for the receipt that
            // IncomingMessageHandler turns into status 2.
            if (paramMessage.getType() != 2) {
                org.jivesoftware.smackx.receipts.DeliveryReceiptManager.addDeliveryReceiptRequest(localMessage);
            }
            try {

                DebugLog.logInfo((Object) logTag, (Object) ("I am going to send packet is " + localMessage.toXML()));
                XmppConnector.getConnection().sendPacket(localMessage);
                // With no receipt coming, a group message is marked status 2 as soon as sendPacket
                // returns.
                if (paramMessage.getType() == 2) {
                    updateMessageStatus(paramMessage.getMid(), 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any send failure marks the message status 3.
                updateMessageStatus(paramMessage.getMid(), 3);
            }
        }
    }

    /**
     * IncomingMessageHandler calls this with the packet id, the full sender JID and the sender's
     * node. For chat, the node becomes an ActiveChat of type 1, and whether it is the open chat
     * goes as the third argument; other types pass false. Nothing happens when the service is not
     * running.
     */
    static void forwardMessage(String mid, String gid, String content,
                               Message.Type type) {
        if (MyCallCoreService.isRunning()) {
            if (type.equals(Message.Type.chat)) {
                ActiveChat localActiveChat = new ActiveChat(content, 1);
                MyCallCoreService.getInstance().sendMessage(
                        mid, gid, isActiveChatSender(localActiveChat), true);
                return;
            }
            MyCallCoreService.getInstance().sendMessage(mid, gid, false, true);
        }
    }


    /**
     * Messages that are null or have empty XML are ignored.
     */
    protected static void handleIncomingMessage(Message message) {
        if (message != null && !TextUtils.isEmpty(message.toXML())) {
            String errorCode = parseErrorCode(message.toXML());
            JID localJID = new JID(message.getFrom());
            // 1 when the sender's domain equals ImServerConfig.imBackupHost, otherwise 2.
            int eventType = localJID.getDomain().equals(ImServerConfig.imBackupHost) ? 1 : 2;

            // A 401 code marks the message status 3 and restarts login; any other code, including
            // null, is dispatched as a push with a timestamp that falls back to the current
            // millis.
            if ("401".equals(errorCode)) {
                updateMessageStatus(message.getPacketID(), 3);

                if (MyCallCoreService.isRunning()) {
                    MyCallCoreService.getInstance().startLogin();
                }
            } else {
                String time = String.valueOf(message.getProperty("timestamp"));

                if (TextUtils.isEmpty(time) || time.equals("null")) {
                    time = String.valueOf(System.currentTimeMillis());
                }

                MessageManager.dispatchPush(eventType, localJID.getNode(), message.getPacketID(), errorCode, time);
            }
        }
    }

    /**
     * True only for a type-1 chat equal to currentSender while ChatMessageActivity is the top
     * page.
     */
    private static boolean isActiveChatSender(ActiveChat paramActiveChat) {
        return (currentSender != null)
                && (paramActiveChat != null)
                && (paramActiveChat.getType() == 1)
                && ((isChatActivityVisible()) && (currentSender.equals(paramActiveChat)));
    }


    public static ActiveChat getSender() {
        return currentSender;
    }

    /**
     * Each call returns a fresh packet id from Smack's Packet.nextID.
     */
    public static String getResourceId() {
        return org.jivesoftware.smack.packet.Packet.nextID();
    }

    private static boolean isChatActivityVisible() {
        return ActivityStack.getInstance().isTopPage(MyCallApplication.getInstance(), ChatMessageActivity.class);
    }
}
