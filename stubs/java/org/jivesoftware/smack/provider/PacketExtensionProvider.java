/*
 * Replaces part of Smack (the XMPP client library the app was built with): PacketExtensionProvider
 * under its readable name; the same type as the obfuscated e.c.
 */
package org.jivesoftware.smack.provider;

import org.jivesoftware.smack.packet.PacketExtension;
import org.xmlpull.v1.XmlPullParser;

public interface PacketExtensionProvider extends org.jivesoftware.smack.e.c {

	@Override
	PacketExtension parseExtension(XmlPullParser parser) throws Exception;
}
