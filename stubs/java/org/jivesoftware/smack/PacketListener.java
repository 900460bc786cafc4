/*
 * Replaces part of Smack (the XMPP client library the app was built with): PacketListener.
 */
package org.jivesoftware.smack;

import org.jivesoftware.smack.packet.Packet;

public interface PacketListener {

	void processPacket(Packet packet);
}
