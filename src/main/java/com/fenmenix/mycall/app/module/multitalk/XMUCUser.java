/*
 * Holds a muc#user extension with any number of invites and items. toXML writes them back in a
 * fixed order: invites first, then status, then items. XMUCUserProvider fills it while parsing,
 * and a sender fills it with addInvite and addItem.
 */
package com.fenmenix.mycall.app.module.multitalk;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.packet.MUCUser;

/**
 * 群成员变动扩展 &lt;x xmlns="http://jabber.org/protocol/muc#user"&gt;：
 * 发出时携带邀请，收到时携带状态码(610加入、601离开、307被踢)和相关成员
 */
public class XMUCUser extends MUCUser {

	/**
	 * Both lists keep insertion order, which is the order toXML writes them in. Duplicates are
	 * kept.
	 */
	private final List<MUCUser.Invite> invites = new ArrayList<MUCUser.Invite>();
	private final List<XItem> items = new ArrayList<XItem>();

	public void addInvite(MUCUser.Invite invite) {
		invites.add(invite);
	}

	public void addItem(XItem item) {
		items.add(item);
	}

	/**
	 * 第一个成员，没有时为null
	 */
	public XItem getItem() {
		return items.isEmpty() ? null : items.get(0);
	}

	public List<XItem> getItems() {
		// Returns the live list, so adding to it changes what toXML writes.
		return items;
	}

	@Override
	public String toXML() {
		StringBuilder buf = new StringBuilder();
		buf.append("<x xmlns=\"").append(NAMESPACE).append("\">");
		for (MUCUser.Invite invite : invites) {
			buf.append(invite.toXML());
		}
		// With no status, invites or items, the result is still an empty x element.
		if (getStatus() != null) {
			buf.append(getStatus().toXML());
		}
		for (XItem item : items) {
			buf.append(item.toXML());
		}
		buf.append("</x>");
		return buf.toString();
	}

	/**
	 * 变动的成员；被踢时还有操作者和原因
	 */
	public static class XItem extends MUCUser.Item {

		private String actor;
		private String actorNick;
		private String reason;

		public String getActor() {
			return actor;
		}

		public void setActor(String actor) {
			this.actor = actor;
		}

		public String getActorNick() {
			return actorNick;
		}

		public void setActorNick(String actorNick) {
			this.actorNick = actorNick;
		}

		public String getReason() {
			return reason;
		}

		public void setReason(String reason) {
			this.reason = reason;
		}

		public String toXML() {
			StringBuilder buf = new StringBuilder();
			buf.append("<item");
			// Each attribute is written only when it is non-null, and it is escaped, so a nick
			// containing quotes or ampersands still gives valid XML.
			if (getJid() != null) {
				buf.append(" jid=\"").append(StringUtils.escapeForXML(getJid())).append("\"");
			}
			if (getNick() != null) {
				buf.append(" nick=\"").append(StringUtils.escapeForXML(getNick())).append("\"");
			}
			buf.append(">");
			// The actor tag appears when either field is set. For example, setting only actorNick
			// writes an actor tag with just a nick attribute.
			if (actor != null || actorNick != null) {
				buf.append("<actor");
				if (actor != null) {
					buf.append(" jid=\"").append(StringUtils.escapeForXML(actor)).append("\"");
				}
				if (actorNick != null) {
					buf.append(" nick=\"").append(StringUtils.escapeForXML(actorNick)).append("\"");
				}
				buf.append("/>");
			}
			if (reason != null) {
				buf.append("<reason>").append(StringUtils.escapeForXML(reason)).append("</reason>");
			}
			// The item is always closed with an explicit end tag, even when it has no actor or
			// reason.
			buf.append("</item>");
			return buf.toString();
		}
	}
}
