/*
 * Replaces part of Smack (the XMPP client library the app was built with): ProviderManager, which
 * maps an extension's element name and namespace to the provider that parses it. The delivery
 * receipt elements (urn:xmpp:receipts) are known from the start.
 */
package org.jivesoftware.smack.provider;

import org.jivesoftware.smack.packet.PacketExtension;
import org.xmlpull.v1.XmlPullParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProviderManager {

	private static final ProviderManager instance = new ProviderManager();

	private final Map<String, PacketExtensionProvider> extensionProviders = new ConcurrentHashMap<String, PacketExtensionProvider>();

	/**
	 * Only the two receipt providers are registered from the start; Smack's ProviderManager reads
	 * its providers from smack.providers files on the classpath.
	 */
	private ProviderManager() {
		addExtensionProvider("received", "urn:xmpp:receipts", new PacketExtensionProvider() {
			@Override
			public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
				String id = parser.getAttributeValue("", "id");
				skipToEnd(parser);
				return new org.jivesoftware.smackx.receipts.DeliveryReceipt(id);
			}
		});
		addExtensionProvider("request", "urn:xmpp:receipts", new PacketExtensionProvider() {
			@Override
			public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
				skipToEnd(parser);
				return new org.jivesoftware.smackx.receipts.DeliveryReceiptRequest();
			}
		});
	}

	/** The one provider manager. */
	public static ProviderManager getInstance() {
		return instance;
	}

	/** Registers the provider for this element name and namespace, replacing any earlier one. */
	public void addExtensionProvider(String elementName, String namespace, PacketExtensionProvider provider) {
		extensionProviders.put(key(elementName, namespace), provider);
	}

	public PacketExtensionProvider getExtensionProvider(String elementName, String namespace) {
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
