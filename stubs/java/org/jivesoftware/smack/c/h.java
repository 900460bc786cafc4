/*
 * Replaces part of Smack (the XMPP client library the app was built with): the obfuscated
 * PacketIDFilter.
 */
package org.jivesoftware.smack.c;

import org.jivesoftware.smack.packet.k;

public class h implements g {

	private final String packetID;

	public h(String packetID) {
		this.packetID = packetID;
	}

	@Override
	public boolean accept(k packet) {
		return packetID.equals(packet.i());
	}
}
