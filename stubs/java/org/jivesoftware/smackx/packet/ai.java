/*
 * Replaces part of Smack (the XMPP client library the app was built with): the obfuscated
 * MUCUser.Invite, <invite to="..."><reason>...</reason></invite> of a muc#user element.
 */
package org.jivesoftware.smackx.packet;

import org.jivesoftware.smack.util.StringUtils;

public class ai {

	private String to;
	private String reason;

	/** The invitee's JID. */
	public void c(String to) {
		this.to = to;
	}

	public void b(String reason) {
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
