/*
 * Handles presence packets whose sender domain is the random-chat service and reports them to
 * XmppMessageManager's shared statusCallback. An error presence is reduced to an error code and
 * passed to onError. Any other presence that carries the random-chat user extension is passed to
 * onUserMatched. Presences from other domains, or with an empty sender domain, are ignored.
 */
package com.fenmenix.mycall.app.manager;

import android.text.TextUtils;
import android.util.Log;

import com.fenmenix.mycall.app.module.multitalk.JID;
import com.fenmenix.mycall.app.randomcall.RandomCallUser;

import org.jivesoftware.smack.packet.Presence;

final class RandomChatPresenceListener implements PresenceListener {

    @Override
    public void onPresenceChanged(Presence presence) {
        JID jid = new JID(presence.getFrom());
        jid.getNode();

        String from = jid.getDomain();
        Presence.Type type = presence.getType();
        if (!TextUtils.isEmpty(from)) {
            // Only the domain part of the sender is compared, so any node or resource on that
            // domain is handled here.
            if (from.equals("randomchat.im.voiceapp.example")) {
                //开启随机聊天返回出来的结果
                if (type.equals(Presence.Type.error)) {
                    String errorCode = XmppMessageManager.parseErrorCode(presence.toXML());
                    if (XmppMessageManager.statusCallback != null) {
                        XmppMessageManager.statusCallback.onError(errorCode);
                    }
                } else {
                    RandomCallUser user = (RandomCallUser) presence.getExtension("x",
                            "http://im.voiceapp.example/randomchat#user");
                    // A non-error presence without the user extension carries no match and is
                    // dropped without notifying anyone.
                    if (user == null) {
                        return;
                    }
                    if (XmppMessageManager.statusCallback != null) {
                        XmppMessageManager.statusCallback.onUserMatched(user);
                    }
                    // This log call dereferences user, which is known to be non-null here.
                    Log.e("yxc", "random result" + user.toString());
                }
            }
        }
    }
}
