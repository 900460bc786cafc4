/*
 * Replaces part of Smack (the XMPP client library the app was built with): PacketExtensionProvider.
 * Called with the parser on the extension's start tag; it returns with the parser on the
 * extension's end tag.
 */
package org.jivesoftware.smack.provider;

import org.jivesoftware.smack.packet.PacketExtension;
import org.xmlpull.v1.XmlPullParser;

public interface PacketExtensionProvider {

	PacketExtension parseExtension(XmlPullParser parser) throws Exception;
}
