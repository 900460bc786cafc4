/*
 * Lets a component receive XMPP presence packets as they change.
 */
package com.fenmenix.mycall.app.manager;

import org.jivesoftware.smack.packet.Presence;

/**
 * 接收XMPP状态包
 */
public interface PresenceListener {

	void onPresenceChanged(Presence presence);
}
