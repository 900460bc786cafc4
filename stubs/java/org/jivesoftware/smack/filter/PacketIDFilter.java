/*
 * Replaces part of Smack (the XMPP client library the app was built with): PacketIDFilter.
 */
package org.jivesoftware.smack.filter;

import org.jivesoftware.smack.packet.Packet;

public class PacketIDFilter implements PacketFilter {

	private final String packetID;

	/**
	 * A null id is not rejected here; Smack throws IllegalArgumentException.
	 */
	public PacketIDFilter(String packetID) {
		this.packetID = packetID;
	}

	@Override
	public boolean accept(Packet packet) {
		return packetID.equals(packet.getPacketID());
	}
}
