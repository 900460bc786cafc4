/*
 * Replaces part of Smack (the XMPP client library the app was built with): Packet, the base of
 * message, presence and IQ stanzas: id (nextID() makes new ones), to, from, error, extension elements
 * and the Jive properties (<properties xmlns="http://www.jivesoftware.com/xmlns/xmpp/properties">).
 */
package org.jivesoftware.smack.packet;

import org.jivesoftware.smack.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Packet {

	public static final String PROPERTIES_NAMESPACE = "http://www.jivesoftware.com/xmlns/xmpp/properties";

	private static final String PREFIX;
	private static long id = 0;

	static {
		String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		Random random = new Random();
		StringBuilder buf = new StringBuilder();
		for (int n = 0; n < 5; n++) {
			buf.append(chars.charAt(random.nextInt(chars.length())));
		}
		PREFIX = buf.toString() + "-";
	}

	private String packetID;
	private String to;
	private String from;
	private XMPPError error;
	private final List<PacketExtension> extensions = new CopyOnWriteArrayList<PacketExtension>();
	private final Map<String, Object> properties = Collections.synchronizedMap(new LinkedHashMap<String, Object>());

	/** A new packet id, unique in this process. */
	public static synchronized String nextID() {
		return PREFIX + (id++);
	}

	/** The packet id; one is made on first use when none was set. */
	public String getPacketID() {
		if (packetID == null) {
			packetID = nextID();
		}
		return packetID;
	}

	public void setPacketID(String packetID) {
		this.packetID = packetID;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	/** The sender's address. */
	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	/** The error this stanza carries, or null. */
	public XMPPError getError() {
		return error;
	}

	public void setError(XMPPError error) {
		this.error = error;
	}

	/** A Jive property, or null. */
	public Object getProperty(String name) {
		return properties.get(name);
	}

	/** Sets a Jive property (String, Integer, Long, Float, Double or Boolean). */
	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}

	public void addExtension(PacketExtension extension) {
		extensions.add(extension);
	}

	/** The extension element with this name and namespace, or null. */
	public PacketExtension getExtension(String elementName, String namespace) {
		for (PacketExtension ext : extensions) {
			if (elementName.equals(ext.getElementName()) && namespace.equals(ext.getNamespace())) {
				return ext;
			}
		}
		return null;
	}

	/** The stanza as XML. */
	public abstract String toXML();

	/** id, to and from as attributes. */
	protected String attributesXML() {
		StringBuilder buf = new StringBuilder();
		// The stored field is read, so a packet whose id was never asked for is written with no
		// id; Smack's toXML calls getPacketID(), which always makes one.
		if (packetID != null) {
			buf.append(" id=\"").append(StringUtils.escapeForXML(packetID)).append("\"");
		}
		if (to != null) {
			buf.append(" to=\"").append(StringUtils.escapeForXML(to)).append("\"");
		}
		if (from != null) {
			buf.append(" from=\"").append(StringUtils.escapeForXML(from)).append("\"");
		}
		return buf.toString();
	}

	/** The extensions, the properties and the error as XML. */
	protected String extensionsXML() {
		StringBuilder buf = new StringBuilder();
		for (PacketExtension ext : extensions) {
			buf.append(ext.toXML());
		}
		List<Map.Entry<String, Object>> props;
		synchronized (properties) {
			props = new ArrayList<Map.Entry<String, Object>>(properties.entrySet());
		}
		if (!props.isEmpty()) {
			buf.append("<properties xmlns=\"").append(PROPERTIES_NAMESPACE).append("\">");
			for (Map.Entry<String, Object> e : props) {
				Object value = e.getValue();
				String type;
				if (value instanceof Integer) {
					type = "integer";
				} else if (value instanceof Long) {
					type = "long";
				} else if (value instanceof Float) {
					type = "float";
				} else if (value instanceof Double) {
					type = "double";
				} else if (value instanceof Boolean) {
					type = "boolean";
				} else {
					type = "string";
				}
				buf.append("<property><name>").append(StringUtils.escapeForXML(e.getKey())).append("</name>");
				buf.append("<value type=\"").append(type).append("\">");
				buf.append(StringUtils.escapeForXML(String.valueOf(value))).append("</value></property>");
			}
			buf.append("</properties>");
		}
		if (error != null) {
			buf.append(error.toXML());
		}
		return buf.toString();
	}
}
