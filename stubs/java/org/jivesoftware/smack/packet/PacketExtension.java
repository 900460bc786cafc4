/*
 * Replaces part of Smack (the XMPP client library the app was built with): PacketExtension,
 * an XML element carried inside a stanza and found by element name and namespace.
 */
package org.jivesoftware.smack.packet;

public interface PacketExtension {

	String getElementName();

	String getNamespace();

	String toXML();
}
