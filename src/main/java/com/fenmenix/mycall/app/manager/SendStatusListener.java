/*
 * Listener called with a topic, command and ID once something has been sent.
 */
package com.fenmenix.mycall.app.manager;

/**
 * 消息状态
 * */
public interface SendStatusListener {
	public void onSent(String Topic, String cmd, String id);
}
