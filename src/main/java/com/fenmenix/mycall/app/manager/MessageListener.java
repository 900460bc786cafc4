/*
 * Callback for each incoming Smack Message packet, handed over whole.
 */
package com.fenmenix.mycall.app.manager;

import org.jivesoftware.smack.packet.Message;

/**
 * 接收XMPP消息包
 */
public interface MessageListener {

	void onMessage(Message message);
}
