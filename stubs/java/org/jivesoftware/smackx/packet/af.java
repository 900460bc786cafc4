/*
 * Replaces part of Smack (the XMPP client library the app was built with): the obfuscated
 * MUCUser, the <x xmlns="http://jabber.org/protocol/muc#user"/> extension as sent (leaving a
 * room with a status); the app's XMUCUser adds the invites and items it carries.
 */
package org.jivesoftware.smackx.packet;

import org.jivesoftware.smack.packet.PacketExtension;

public class af implements PacketExtension {

	public static final String NAMESPACE = "http://jabber.org/protocol/muc#user";

	private ak status;

	public ak getStatus() {
		return status;
	}

	public void setStatus(ak status) {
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
		StringBuilder buf = new StringBuilder();
		buf.append("<x xmlns=\"").append(NAMESPACE).append("\">");
		if (status != null) {
			buf.append(status.toXML());
		}
		buf.append("</x>");
		return buf.toString();
	}
}
