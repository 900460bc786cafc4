/*
 * Replaces part of Smack (the XMPP client library the app was built with): PacketFilter.
 */
package org.jivesoftware.smack.filter;

import org.jivesoftware.smack.packet.Packet;

public interface PacketFilter {

	boolean accept(Packet packet);
}
