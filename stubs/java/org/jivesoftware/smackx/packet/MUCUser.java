/*
 * Replaces part of Smack (the XMPP client library the app was built with): MUCUser, the <x
 * xmlns="http://jabber.org/protocol/muc#user"/> extension as sent (leaving a room with a status),
 * with its Invite, Item and Status elements; the app's XMUCUser adds the invites and items it
 * carries.
 */
package org.jivesoftware.smackx.packet;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.util.StringUtils;

public class MUCUser implements PacketExtension {

	public static final String NAMESPACE = "http://jabber.org/protocol/muc#user";

	private Status status;

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	@Override
	public String getElementName() {
		return "x";
	}

	@Override
	public String getNamespace() {
		return NAMESPACE;
	}

	@Override
	public String toXML() {
		// Only the status is written. Smack's MUCUser also writes its invite, decline, item,
		// password and destroy children, none of which this stub can hold.
		StringBuilder buf = new StringBuilder();
		buf.append("<x xmlns=\"").append(NAMESPACE).append("\">");
		if (status != null) {
			buf.append(status.toXML());
		}
		buf.append("</x>");
		return buf.toString();
	}

	public static class Invite {

		private String to;
		private String reason;

		/** The invitee's JID. */
		public void setTo(String to) {
			this.to = to;
		}

		public void setReason(String reason) {
			this.reason = reason;
		}

		public String toXML() {
			StringBuilder buf = new StringBuilder();
			buf.append("<invite");
			if (to != null) {
				buf.append(" to=\"").append(StringUtils.escapeForXML(to)).append("\"");
			}
			buf.append(">");
			if (reason != null) {
				buf.append("<reason>").append(StringUtils.escapeForXML(reason)).append("</reason>");
			}
			buf.append("</invite>");
			return buf.toString();
		}
	}

	public static class Item {

		private String jid;
		private String nick;

		public String getJid() {
			return jid;
		}

		public void setJid(String jid) {
			this.jid = jid;
		}

		public String getNick() {
			return nick;
		}

		public void setNick(String nick) {
			this.nick = nick;
		}
	}

	public static class Status {

		private final String code;

		public Status(String code) {
			this.code = code;
		}

		/** The status code ("601", "610", "307" ...). */
		public String getCode() {
			return code;
		}

		public String toXML() {
			return "<status code=\"" + StringUtils.escapeForXML(code) + "\"/>";
		}
	}
}
