/*
 * Replaces part of Smack (the XMPP client library the app was built with): IQ, the iq stanza;
 * subclasses give the child element through getChildElementXML(). Its Type is get, set, result or error.
 */
package org.jivesoftware.smack.packet;

public abstract class IQ extends Packet {

	private Type type = Type.GET;

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type == null ? Type.GET : type;
	}

	/** The child element's XML, or null. */
	public abstract String getChildElementXML();

	@Override
	public String toXML() {
		StringBuilder buf = new StringBuilder();
		buf.append("<iq").append(attributesXML());
		buf.append(" type=\"").append(type).append("\">");
		String child = getChildElementXML();
		if (child != null) {
			buf.append(child);
		}
		buf.append(extensionsXML());
		buf.append("</iq>");
		return buf.toString();
	}

	public static class Type {

		public static final Type GET = new Type("get");
		public static final Type SET = new Type("set");
		public static final Type RESULT = new Type("result");
		public static final Type ERROR = new Type("error");

		private final String value;

		private Type(String value) {
			this.value = value;
		}

		public static Type fromString(String type) {
			if ("set".equals(type)) {
				return SET;
			} else if ("result".equals(type)) {
				return RESULT;
			} else if ("error".equals(type)) {
				return ERROR;
			}
			// Null or unknown names give GET here; Smack's fromString returns null for them.
			return GET;
		}

		@Override
		public String toString() {
			return value;
		}
	}
}
