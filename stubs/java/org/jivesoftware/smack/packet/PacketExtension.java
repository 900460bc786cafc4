/*
 * Replaces part of Smack (the XMPP client library the app was built with): PacketExtension under
 * its readable name; the same type as the obfuscated l.
 */
package org.jivesoftware.smack.packet;

public interface PacketExtension extends l {
}
