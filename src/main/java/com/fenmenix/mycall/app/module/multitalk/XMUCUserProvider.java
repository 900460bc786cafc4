/*
 * Reads the x extension into an XMUCUser, one pull-parser event at a time. It tracks the item and
 * invite currently open, so nested actor and reason tags attach to the right parent. It stops at
 * the end tag at the starting depth.
 */
package com.fenmenix.mycall.app.module.multitalk;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.jivesoftware.smackx.packet.MUCUser;
import org.xmlpull.v1.XmlPullParser;

/**
 * 解析群成员变动扩展 &lt;x xmlns="http://jabber.org/protocol/muc#user"&gt;：
 * &lt;status code=""/&gt;、&lt;item jid="" nick=""&gt;&lt;actor jid="" nick=""/&gt;&lt;reason/&gt;&lt;/item&gt;
 * 和 &lt;invite to=""&gt;&lt;reason/&gt;&lt;/invite&gt;
 */
public class XMUCUserProvider implements PacketExtensionProvider {

	public XMUCUserProvider() {
		super();
	}

	@Override
	public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
		XMUCUser user = new XMUCUser();
		// Depth of the x element itself, so the END_TAG seen at this same depth is its close.
		int depth = parser.getDepth();
		XMUCUser.XItem item = null;
		MUCUser.Invite invite = null;
		while (true) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				String name = parser.getName();
				if ("status".equals(name)) {
					// Each status tag replaces the previous one, so when there are several, the
					// last code wins.
					user.setStatus(new MUCUser.Status(parser.getAttributeValue("", "code")));
				} else if ("item".equals(name)) {
					item = new XMUCUser.XItem();
					item.setJid(parser.getAttributeValue("", "jid"));
					item.setNick(parser.getAttributeValue("", "nick"));
					user.addItem(item);
				} else if ("actor".equals(name) && item != null) {
					item.setActor(parser.getAttributeValue("", "jid"));
					item.setActorNick(parser.getAttributeValue("", "nick"));
				} else if ("invite".equals(name)) {
					invite = new MUCUser.Invite();
					invite.setTo(parser.getAttributeValue("", "to"));
					user.addInvite(invite);
				} else if ("reason".equals(name)) {
					// nextText consumes the text and the reason's end tag, so the END_TAG branch
					// never sees reason. The reason goes to an open item first, otherwise to an
					// open invite, and is dropped when neither is open.
					String reason = parser.nextText();
					if (item != null) {
						item.setReason(reason);
					} else if (invite != null) {
						invite.setReason(reason);
					}
				}
			} else if (event == XmlPullParser.END_TAG) {
				if (parser.getDepth() == depth) {
					break;
				}
				if ("item".equals(parser.getName())) {
					// Clearing the current parent keeps a later reason from attaching to an item
					// or invite that is already closed.
					item = null;
				} else if ("invite".equals(parser.getName())) {
					invite = null;
				}
			} else if (event == XmlPullParser.END_DOCUMENT) {
				// If the input ends before the closing tag, whatever was parsed so far is
				// returned.
				break;
			}
		}
		return user;
	}
}
