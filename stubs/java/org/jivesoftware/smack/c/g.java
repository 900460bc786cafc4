/*
 * Replaces part of Smack (the XMPP client library the app was built with): the obfuscated
 * PacketFilter.
 */
package org.jivesoftware.smack.c;

import org.jivesoftware.smack.packet.k;

public interface g {

	boolean accept(k packet);
}
