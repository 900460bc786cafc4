/*
 * Replaces part of Smack (the XMPP client library the app was built with): the obfuscated IQ
 * stanza; subclasses give the child element through a().
 */
package org.jivesoftware.smack.packet;

public abstract class d extends k {

	private g type = g.a;

	public g getType() {
		return type;
	}

	public void a(g type) {
		this.type = type == null ? g.a : type;
	}

	/** The child element's XML, or null. */
	public abstract String a();

	@Override
	public String d() {
		StringBuilder buf = new StringBuilder();
		buf.append("<iq").append(attributesXML());
		buf.append(" type=\"").append(type).append("\">");
		String child = a();
		if (child != null) {
			buf.append(child);
		}
		buf.append(extensionsXML());
		buf.append("</iq>");
		return buf.toString();
	}
}
