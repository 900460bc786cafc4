/*
 * Replaces part of Smack (the XMPP client library the app was built with): the presence stanza.
 */
package org.jivesoftware.smack.packet;

public class Presence extends Packet {

	public enum Type {
		available, unavailable, subscribe, subscribed, unsubscribe, unsubscribed, error;

		public static Type fromString(String name) {
			if (name == null) {
				return available;
			}
			try {
				return Type.valueOf(name);
			} catch (Exception e) {
				return available;
			}
		}
	}

	private Type type;

	public Presence(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	/**
	 * Status, priority and mode, which Smack's Presence keeps and writes, are not kept here.
	 */
	@Override
	public String toXML() {
		StringBuilder buf = new StringBuilder();
		buf.append("<presence").append(attributesXML());
		if (type != Type.available) {
			buf.append(" type=\"").append(type).append("\"");
		}
		buf.append(">");
		buf.append(extensionsXML());
		buf.append("</presence>");
		return buf.toString();
	}
}
