/*
 * Replaces part of Smack (the XMPP client library the app was built with): the obfuscated
 * PacketExtension, an XML element carried inside a stanza and found by element name and namespace.
 */
package org.jivesoftware.smack.packet;

public interface l {

	String getElementName();

	String getNamespace();

	String toXML();
}
