/*
 * Packet extension carrying one invited user id as an x element in the mycall:x:user namespace
 * with a uid attribute. Its nested provider rebuilds the extension from that attribute.
 */
package com.fenmenix.mycall.app.module.multitalk;

import java.io.IOException;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 邀请用户扩展
 */
public class XMUCInviteUser implements PacketExtension {
	
	public static final String ELEMENT_NAME = "x";
	
	public static final String NAMESPACE = "mycall:x:user";
	
	private String uid;

	public XMUCInviteUser(String uid) {
		this.uid = uid;
	}

	@Override
	public String getElementName() {
		return ELEMENT_NAME;
	}

	@Override
	public String getNamespace() {
		return NAMESPACE;
	}

	@Override
	public String toXML() {
		StringBuilder buf = new StringBuilder();
        buf.append("<").append(ELEMENT_NAME).append(" xmlns=\"").append(NAMESPACE).append("\" ");
        buf.append("uid=\"").append(uid).append("\" />");
        return buf.toString();
	}

	public String getUid() {
		return uid;
	}
	
	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * 解析邀请用户扩展
	 */
	public static class XMUCInviteUserProvider implements PacketExtensionProvider {

		@Override
		public PacketExtension parseExtension(XmlPullParser parser)
				throws IOException, XmlPullParserException {
			// Reads only the uid attribute, which is null when absent, then steps past the start
			// tag as XMUCActor's provider does.
			String uid = parser.getAttributeValue("", "uid");
			parser.next();
			return new XMUCInviteUser(uid);
		}		
	}
}
