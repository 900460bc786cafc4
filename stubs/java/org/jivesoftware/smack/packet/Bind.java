/*
 * Replaces part of Smack (the XMPP client library the app was built with): resource binding
 * (urn:ietf:params:xml:ns:xmpp-bind), asking for a resource and answered with the full JID.
 */
package org.jivesoftware.smack.packet;

import org.jivesoftware.smack.util.StringUtils;

/**
 * A new Bind keeps IQ's default type get here; Smack's Bind constructor sets it to set.
 */
public class Bind extends IQ {

	public static final String NAMESPACE = "urn:ietf:params:xml:ns:xmpp-bind";

	private String resource;
	private String jid;

	public void setResource(String resource) {
		this.resource = resource;
	}

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	@Override
	public String getChildElementXML() {
		StringBuilder buf = new StringBuilder();
		buf.append("<bind xmlns=\"").append(NAMESPACE).append("\">");
		if (resource != null) {
			buf.append("<resource>").append(StringUtils.escapeForXML(resource)).append("</resource>");
		}
		if (jid != null) {
			buf.append("<jid>").append(StringUtils.escapeForXML(jid)).append("</jid>");
		}
		buf.append("</bind>");
		return buf.toString();
	}
}
