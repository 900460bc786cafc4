/*
 * Replaces part of Smack (the XMPP client library the app was built with): an IQ whose child
 * element this client has no class for, kept as XML (and the IQs it builds itself from XML).
 */
package org.jivesoftware.smack.packet;

public class UnparsedIQ extends IQ {

	private final String childNamespace;
	private final String childXML;

	public UnparsedIQ(String childNamespace, String childXML) {
		this.childNamespace = childNamespace;
		this.childXML = childXML;
	}

	public String getChildNamespace() {
		return childNamespace;
	}

	@Override
	public String getChildElementXML() {
		return childXML;
	}
}
