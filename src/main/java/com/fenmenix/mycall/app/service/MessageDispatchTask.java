/*
 * Runnable that sends one prepared XMPP message over the core service's connection; a failure is
 * printed and the message is not resent.
 */
package com.fenmenix.mycall.app.service;

import org.jivesoftware.smack.packet.Message;

class MessageDispatchTask implements Runnable {
	final MyCallCoreService service;
	final Message message;

	MessageDispatchTask(MyCallCoreService service, Message message) {
		this.service = service;
		this.message = message;
	}

	@Override
	public void run() {
		try {
			service.getConnection().sendPacket(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
