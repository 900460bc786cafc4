package com.fenmenix.mycall.app.module.multitalk;

import java.io.IOException;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析群操作者信息扩展
 */
public class XMUCActor$ActorProvider  implements PacketExtensionProvider {
	public XMUCActor$ActorProvider() {
		super();
	}

	@Override
	public PacketExtension parseExtension(XmlPullParser parser)
			throws IOException, XmlPullParserException {
		// Attributes are read without a namespace. A missing one gives null.
		String jid = parser.getAttributeValue("", "jid");
		String nick = parser.getAttributeValue("", "nick");
		// For the self-closing element written by toXML, this moves to its end tag, where Smack
		// expects the provider to stop.
		parser.next();
		return new XMUCActor(jid, nick);
	}	
}
