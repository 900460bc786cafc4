/*
 * Carries the JID and nickname of whoever performed a group action as an XMPP packet extension,
 * the x element in the jabber:x:actor namespace. toXML writes both values as attributes. The
 * nested ActorProvider reads the same two attributes back into a new instance when Smack parses an
 * incoming packet.
 */
package com.fenmenix.mycall.app.module.multitalk;

import java.io.IOException;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 群操作者信息扩展
 */
public class XMUCActor implements PacketExtension{

	public static final String ELEMENT_NAME = "x";

	public static final String NAMESPACE = "jabber:x:actor";
	
	/**
	 * Either value is null when the provider builds the object from an element lacking that
	 * attribute, since XmlPullParser returns null for an absent attribute.
	 */
	private String actorJID;
	private String actorNick;
	
	public XMUCActor(String actorJID, String actorNick) {
		this.actorJID = actorJID;
		this.actorNick = actorNick;
	}
	
	public String getActorJID() {
		return actorJID;
	}
	
	public String getActorNick() {
		return actorNick;
	}

	@Override
	public String getElementName() {
		return ELEMENT_NAME;
	}

	@Override
	public String getNamespace() {
		return NAMESPACE;
	}

	public void setActorJID(String actorJID) {
		this.actorJID = actorJID;
	}
	
	public void setActorNick(String actorNick) {
		this.actorNick = actorNick;
	}
	
	@Override
	public String toXML() {
		StringBuilder buf = new StringBuilder();
        // e.g. <x xmlns="jabber:x:actor" jid="J"  nick="N" />. Values are escaped for XML.
        buf.append("<").append(ELEMENT_NAME).append(" xmlns=\"").append(NAMESPACE).append("\" jid=\"").append(StringUtils.escapeForXML(actorJID)).append("\" ");
        buf.append(" nick=\"").append(StringUtils.escapeForXML(actorNick)).append("\" />");
        return buf.toString();
	}	

	/**
	 * 解析群操作者信息扩展
	 */
	public static class ActorProvider  implements PacketExtensionProvider {
		public ActorProvider() {
			super();
		}

		@Override
		public PacketExtension parseExtension(XmlPullParser parser)
				throws IOException, XmlPullParserException {
			String jid = parser.getAttributeValue("", "jid");
			String nick = parser.getAttributeValue("", "nick");
			// Steps off the start tag; for the self-closing element that toXML writes, this leaves
			// the parser on its end tag.
			parser.next();
			return new XMUCActor(jid, nick);
		}	
	}
}
