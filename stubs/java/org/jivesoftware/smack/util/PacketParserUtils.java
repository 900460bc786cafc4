/*
 * Replaces part of Smack (the XMPP client library the app was built with): PacketParserUtils,
 * which turns the XML of incoming stanzas into Message, Presence and IQ objects. Each extension
 * element goes to the provider registered for its element name and namespace (e.e); one without
 * a provider is kept as its XML.
 */
package org.jivesoftware.smack.util;

import android.util.Xml;

import org.jivesoftware.smack.packet.Bind;
import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.StreamError;
import org.jivesoftware.smack.packet.UnparsedIQ;
import org.jivesoftware.smack.packet.XMPPError;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class PacketParserUtils {

	public static final String DISCO_INFO = "http://jabber.org/protocol/disco#info";
	public static final String DISCO_ITEMS = "http://jabber.org/protocol/disco#items";

	/** A namespace-aware parser on this XML, moved to its first start tag. */
	public static XmlPullParser newParser(String xml) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));
		while (parser.next() != XmlPullParser.START_TAG) {
		}
		return parser;
	}

	/** Reads the message the parser is on; returns on its end tag. */
	public static Message parseMessage(XmlPullParser parser) throws Exception {
		Message message = new Message();
		readAttributes(parser, message);
		message.setType(Message.Type.fromString(parser.getAttributeValue("", "type")));
		int depth = parser.getDepth();
		while (true) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				String name = parser.getName();
				String namespace = parser.getNamespace();
				if ("subject".equals(name)) {
					String subject = parser.nextText();
					if (message.getSubject() == null) {
						message.setSubject(subject);
					}
				} else if ("body".equals(name)) {
					String body = parser.nextText();
					if (message.getBody() == null) {
						message.setBody(body);
					}
				} else if ("thread".equals(name)) {
					// The thread is read and dropped here; Smack stores it on the message.
					parser.nextText();
				} else if (!readCommonElement(parser, message, name, namespace)) {
					message.addExtension(parseExtension(name, namespace, parser));
				}
			} else if (event == XmlPullParser.END_TAG && parser.getDepth() == depth) {
				return message;
			}
		}
	}

	/** Reads the presence the parser is on; returns on its end tag. */
	public static Presence parsePresence(XmlPullParser parser) throws Exception {
		Presence presence = new Presence(Presence.Type.fromString(parser.getAttributeValue("", "type")));
		readAttributes(parser, presence);
		int depth = parser.getDepth();
		while (true) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				String name = parser.getName();
				String namespace = parser.getNamespace();
				if ("status".equals(name) || "priority".equals(name) || "show".equals(name)) {
					// Status, priority and show are read and dropped here; Smack stores them on
					// the presence.
					parser.nextText();
				} else if (!readCommonElement(parser, presence, name, namespace)) {
					presence.addExtension(parseExtension(name, namespace, parser));
				}
			} else if (event == XmlPullParser.END_TAG && parser.getDepth() == depth) {
				return presence;
			}
		}
	}

	/**
	 * Reads the IQ the parser is on; returns on its end tag. Resource binding and service
	 * discovery answers become their classes, any other child element is kept as XML.
	 */
	public static IQ parseIQ(XmlPullParser parser) throws Exception {
		String id = parser.getAttributeValue("", "id");
		String to = parser.getAttributeValue("", "to");
		String from = parser.getAttributeValue("", "from");
		IQ.Type type = IQ.Type.fromString(parser.getAttributeValue("", "type"));
		IQ iq = null;
		XMPPError error = null;
		int depth = parser.getDepth();
		while (true) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				String name = parser.getName();
				String namespace = parser.getNamespace();
				if ("error".equals(name)) {
					error = parseError(parser);
				} else if (iq == null) {
					String xml = readElementXML(parser);
					if (Bind.NAMESPACE.equals(namespace)) {
						Bind bind = new Bind();
						bind.setJid(childText(xml, "jid"));
						iq = bind;
					} else if (DISCO_INFO.equals(namespace)) {
						iq = new org.jivesoftware.smackx.packet.DiscoverInfo(xml);
					} else if (DISCO_ITEMS.equals(namespace)) {
						iq = new org.jivesoftware.smackx.packet.DiscoverItems(xml);
					} else {
						iq = new UnparsedIQ(namespace, xml);
					}
				} else {
					readElementXML(parser);
				}
			} else if (event == XmlPullParser.END_TAG && parser.getDepth() == depth) {
				break;
			}
		}
		// No error reply is sent here for a get or set whose child is not understood; Smack's
		// parseIQ sends a feature-not-implemented error itself and returns null.
		if (iq == null) {
			iq = new UnparsedIQ(null, null);
		}
		iq.setPacketID(id);
		iq.setTo(to);
		iq.setFrom(from);
		iq.setType(type);
		iq.setError(error);
		return iq;
	}

	/** Reads the <error/> the parser is on; returns on its end tag. */
	public static XMPPError parseError(XmlPullParser parser) throws Exception {
		int code = 0;
		try {
			String codeValue = parser.getAttributeValue("", "code");
			if (codeValue != null) {
				code = Integer.parseInt(codeValue.trim());
			}
		} catch (NumberFormatException ignored) {
		}
		String type = parser.getAttributeValue("", "type");
		String condition = null;
		String message = null;
		List<PacketExtension> extensions = new ArrayList<PacketExtension>();
		int depth = parser.getDepth();
		while (true) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				String name = parser.getName();
				String namespace = parser.getNamespace();
				if (XMPPError.NAMESPACE.equals(namespace)) {
					if ("text".equals(name)) {
						message = parser.nextText();
					} else {
						condition = name;
						readElementXML(parser);
					}
				} else {
					extensions.add(parseExtension(name, namespace, parser));
				}
			} else if (event == XmlPullParser.END_TAG && parser.getDepth() == depth) {
				return new XMPPError(code, type, condition, message, extensions);
			}
		}
	}

	/** Reads the <stream:error/> the parser is on; returns on its end tag. */
	public static StreamError parseStreamError(XmlPullParser parser) throws Exception {
		String code = null;
		String text = null;
		int depth = parser.getDepth();
		while (true) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				if ("text".equals(parser.getName())) {
					text = parser.nextText();
				} else {
					if (code == null) {
						code = parser.getName();
					}
					readElementXML(parser);
				}
			} else if (event == XmlPullParser.END_TAG && parser.getDepth() == depth) {
				return new StreamError(code, text);
			}
		}
	}

	/** Hands the element the parser is on to its provider; without one it is kept as XML. */
	public static PacketExtension parseExtension(String elementName, String namespace, XmlPullParser parser)
			throws Exception {
		PacketExtensionProvider provider = org.jivesoftware.smack.provider.ProviderManager.getInstance().getExtensionProvider(elementName, namespace);
		if (provider != null) {
			return provider.parseExtension(parser);
		}
		// The whole XML is kept here; Smack's fallback keeps only the text of the element's leaf
		// children as name/value pairs.
		return new DefaultPacketExtension(elementName, namespace, readElementXML(parser));
	}

	/** Writes out the element the parser is on with all it holds; returns on its end tag. */
	public static String readElementXML(XmlPullParser parser) throws Exception {
		StringBuilder buf = new StringBuilder();
		int depth = parser.getDepth();
		List<String> namespaces = new ArrayList<String>();
		namespaces.add(null);
		int event = parser.getEventType();
		while (true) {
			if (event == XmlPullParser.START_TAG) {
				String namespace = parser.getNamespace();
				buf.append("<").append(parser.getName());
				if (!namespace.equals(namespaces.get(namespaces.size() - 1))) {
					buf.append(" xmlns=\"").append(StringUtils.escapeForXML(namespace)).append("\"");
				}
				namespaces.add(namespace);
				for (int n = 0; n < parser.getAttributeCount(); n++) {
					String prefix = parser.getAttributePrefix(n);
					buf.append(" ");
					if (prefix != null && prefix.length() > 0) {
						buf.append(prefix).append(":");
					}
					buf.append(parser.getAttributeName(n)).append("=\"");
					buf.append(StringUtils.escapeForXML(parser.getAttributeValue(n))).append("\"");
				}
				buf.append(">");
			} else if (event == XmlPullParser.END_TAG) {
				buf.append("</").append(parser.getName()).append(">");
				namespaces.remove(namespaces.size() - 1);
				if (parser.getDepth() == depth) {
					return buf.toString();
				}
			} else if (event == XmlPullParser.TEXT) {
				buf.append(StringUtils.escapeForXML(parser.getText()));
			}
			event = parser.next();
		}
	}

	/** The text of the first element with this name in the XML, or null. */
	public static String childText(String xml, String elementName) throws Exception {
		XmlPullParser parser = newParser(xml);
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_TAG && elementName.equals(parser.getName())) {
				return parser.nextText();
			}
			event = parser.next();
		}
		return null;
	}

	private static void readAttributes(XmlPullParser parser, Packet packet) {
		packet.setPacketID(parser.getAttributeValue("", "id"));
		packet.setTo(parser.getAttributeValue("", "to"));
		packet.setFrom(parser.getAttributeValue("", "from"));
	}

	/** Reads an <error/> or the Jive properties into the packet; false for any other element. */
	private static boolean readCommonElement(XmlPullParser parser, Packet packet, String name,
			String namespace) throws Exception {
		if ("error".equals(name)) {
			packet.setError(parseError(parser));
			return true;
		}
		if ("properties".equals(name) && Packet.PROPERTIES_NAMESPACE.equals(namespace)) {
			int depth = parser.getDepth();
			String propertyName = null;
			String type = null;
			String value = null;
			while (true) {
				int event = parser.next();
				if (event == XmlPullParser.START_TAG) {
					if ("name".equals(parser.getName())) {
						propertyName = parser.nextText();
					} else if ("value".equals(parser.getName())) {
						type = parser.getAttributeValue("", "type");
						value = parser.nextText();
					}
				} else if (event == XmlPullParser.END_TAG) {
					if ("property".equals(parser.getName())) {
						if (propertyName != null && value != null) {
							packet.setProperty(propertyName, propertyValue(type, value));
						}
						propertyName = null;
						type = null;
						value = null;
					} else if (parser.getDepth() == depth) {
						return true;
					}
				}
			}
		}
		return false;
	}

	private static Object propertyValue(String type, String value) {
		try {
			if ("integer".equals(type)) {
				return Integer.valueOf(value.trim());
			} else if ("long".equals(type)) {
				return Long.valueOf(value.trim());
			} else if ("float".equals(type)) {
				return Float.valueOf(value.trim());
			} else if ("double".equals(type)) {
				return Double.valueOf(value.trim());
			} else if ("boolean".equals(type)) {
				return Boolean.valueOf(value.trim());
			}
		} catch (NumberFormatException e) {
			return value;
		}
		// Any other type, java-object included, stays as the raw text; Smack decodes and
		// deserializes java-object values.
		return value;
	}
}
