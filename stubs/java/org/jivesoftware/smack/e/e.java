/*
 * Replaces part of Smack (the XMPP client library the app was built with): the obfuscated
 * ProviderManager, which maps an extension's element name and namespace to the provider that
 * parses it. The delivery receipt elements (urn:xmpp:receipts) are known from the start.
 */
package org.jivesoftware.smack.e;

import org.jivesoftware.smack.packet.l;
import org.xmlpull.v1.XmlPullParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class e {

	private static final e instance = new e();

	private final Map<String, c> extensionProviders = new ConcurrentHashMap<String, c>();

	private e() {
		b("received", "urn:xmpp:receipts", new c() {
			@Override
			public l parseExtension(XmlPullParser parser) throws Exception {
				String id = parser.getAttributeValue("", "id");
				skipToEnd(parser);
				return new org.jivesoftware.smackx.e.a_2(id);
			}
		});
		b("request", "urn:xmpp:receipts", new c() {
			@Override
			public l parseExtension(XmlPullParser parser) throws Exception {
				skipToEnd(parser);
				return new org.jivesoftware.smackx.e.e();
			}
		});
	}

	/** The one provider manager. */
	public static e a() {
		return instance;
	}

	/** Registers the provider for this element name and namespace, replacing any earlier one. */
	public void b(String elementName, String namespace, c provider) {
		extensionProviders.put(key(elementName, namespace), provider);
	}

	public c getExtensionProvider(String elementName, String namespace) {
		return extensionProviders.get(key(elementName, namespace));
	}

	private static String key(String elementName, String namespace) {
		return "<" + elementName + "/><" + namespace + "/>";
	}

	/** Moves the parser from an element's start tag to its end tag. */
	static void skipToEnd(XmlPullParser parser) throws Exception {
		int depth = parser.getDepth();
		while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
			parser.next();
		}
	}
}
