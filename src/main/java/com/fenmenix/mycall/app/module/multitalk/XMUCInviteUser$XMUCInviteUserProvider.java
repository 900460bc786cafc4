package com.fenmenix.mycall.app.module.multitalk;

import java.io.IOException;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析邀请用户扩展
 */
public class XMUCInviteUser$XMUCInviteUserProvider implements PacketExtensionProvider {

	@Override
	public PacketExtension parseExtension(XmlPullParser parser)
			throws IOException, XmlPullParserException {
		// Read without a namespace. If the attribute is missing, uid is null.
		String uid = parser.getAttributeValue("", "uid");
		// Steps past the self-closing element to its end tag before returning.
		parser.next();
		return new XMUCInviteUser(uid);
	}		
}
