/*
 * Replaces part of Smack (the XMPP client library the app was built with): the obfuscated
 * PacketTypeFilter (Message.class, Presence.class ...).
 */
package org.jivesoftware.smack.c;

import org.jivesoftware.smack.packet.k;

public class i implements g {

	private final Class<?> packetType;

	public i(Class<?> packetType) {
		this.packetType = packetType;
	}

	@Override
	public boolean accept(k packet) {
		return packetType.isInstance(packet);
	}
}
