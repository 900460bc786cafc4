/*
 * Replaces part of Smack (the XMPP client library the app was built with): an extension element
 * no provider is registered for, kept as the XML it came in as.
 */
package org.jivesoftware.smack.packet;

public class DefaultPacketExtension implements PacketExtension {

	private final String elementName;
	private final String namespace;
	private final String xml;

	/**
	 * Smack's DefaultPacketExtension builds toXML() from stored child values; here the given XML
	 * comes back unchanged.
	 */
	public DefaultPacketExtension(String elementName, String namespace, String xml) {
		this.elementName = elementName;
		this.namespace = namespace;
		this.xml = xml;
	}

	@Override
	public String getElementName() {
		return elementName;
	}

	@Override
	public String getNamespace() {
		return namespace;
	}

	@Override
	public String toXML() {
		return xml;
	}
}
