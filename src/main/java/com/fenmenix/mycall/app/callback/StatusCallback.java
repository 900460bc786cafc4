/*
 * Receives a single integer status whenever a message's sending state changes.
 */
package com.fenmenix.mycall.app.callback;

/**
 * 消息发送状态回调
 */
public interface StatusCallback {

	void onStatusChanged(int status);
}
