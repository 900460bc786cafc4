/*
 * Replaces part of Smack (the XMPP client library the app was built with): the obfuscated
 * PacketExtensionProvider. Called with the parser on the extension's start tag; it returns with
 * the parser on the extension's end tag.
 */
package org.jivesoftware.smack.e;

import org.jivesoftware.smack.packet.l;
import org.xmlpull.v1.XmlPullParser;

public interface c {

	l parseExtension(XmlPullParser parser) throws Exception;
}
