/*
 * Replaces part of Smack (the XMPP client library the app was built with): PacketTypeFilter
 * (Message.class, Presence.class ...).
 */
package org.jivesoftware.smack.filter;

import org.jivesoftware.smack.packet.Packet;

public class PacketTypeFilter implements PacketFilter {

	private final Class<?> packetType;

	/**
	 * Any class is accepted here; Smack demands a Packet subclass.
	 */
	public PacketTypeFilter(Class<?> packetType) {
		this.packetType = packetType;
	}

	@Override
	public boolean accept(Packet packet) {
		return packetType.isInstance(packet);
	}
}
