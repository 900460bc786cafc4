/*
 * Replaces part of Smack (the XMPP client library the app was built with): DeliveryReceiptRequest,
 * <request xmlns="urn:xmpp:receipts"/> (XEP-0184).
 */
package org.jivesoftware.smackx.receipts;

import org.jivesoftware.smack.packet.PacketExtension;

public class DeliveryReceiptRequest implements PacketExtension {

	@Override
	public String getElementName() {
		return "request";
	}

	@Override
	public String getNamespace() {
		return DeliveryReceipt.NAMESPACE;
	}

	@Override
	public String toXML() {
		return "<request xmlns=\"" + DeliveryReceipt.NAMESPACE + "\"/>";
	}
}
