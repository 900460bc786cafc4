/*
 * Replaces part of Smack (the XMPP client library the app was built with): the obfuscated
 * PacketListener.
 */
package org.jivesoftware.smack;

import org.jivesoftware.smack.packet.Packet;

public interface o {

	void a(Packet packet);
}
