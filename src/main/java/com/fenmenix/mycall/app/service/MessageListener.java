/*
 * Logs each incoming packet's XML and forwards it as a chat Message to the core service's
 * primaryManager; nothing is forwarded while primaryManager is null.
 */
package com.fenmenix.mycall.app.service;

import com.fenmenix.mycall.app.manager.DebugLog;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

class MessageListener implements PacketListener {
	final MyCallCoreService service;

	MessageListener(MyCallCoreService service) {
		this.service = service;
	}

	@Override
	public void processPacket(Packet packet) {
		DebugLog.logInfo("yxc", "receive" + packet.toXML());
		// A packet that is not a Message would throw ClassCastException here.
		Message msg = (Message) packet;// 单聊消息
		if (service.primaryManager != null) {
			service.primaryManager.onMessage(msg);
		}
	}

}
