/*
 * Casts each incoming packet to Presence and passes it to the core service's secondaryManager if
 * one is set; a non-Presence packet would throw ClassCastException.
 */
package com.fenmenix.mycall.app.service;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

class PresenceListener implements PacketListener {
	final MyCallCoreService service;

	PresenceListener(MyCallCoreService service) {
		this.service = service;
	}

	@Override
	public void processPacket(Packet packet) {
		Presence msg = (Presence) packet;
		if (service.secondaryManager != null) {
			service.secondaryManager.onPresenceChanged(msg);
		}
	}

}
