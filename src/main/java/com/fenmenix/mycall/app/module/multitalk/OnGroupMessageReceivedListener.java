/*
 * Callback contract for receiving a group chat Smack Message.
 */
package com.fenmenix.mycall.app.module.multitalk;

import org.jivesoftware.smack.packet.Message;

/**
 * 群消息接收监听
 */
public interface OnGroupMessageReceivedListener {

	public void onGroupMessageReceived(Message message);
	
}
