/*
 * Replaces part of Smack (the XMPP client library the app was built with): DeliveryReceipt,
 * <received xmlns="urn:xmpp:receipts" id="..."/> (XEP-0184).
 */
package org.jivesoftware.smackx.receipts;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.util.StringUtils;

public class DeliveryReceipt implements PacketExtension {

	public static final String NAMESPACE = "urn:xmpp:receipts";

	private final String id;

	public DeliveryReceipt(String id) {
		this.id = id;
	}

	/** The id of the message this receipt is for. */
	public String getId() {
		return id;
	}

	@Override
	public String getElementName() {
		return "received";
	}

	@Override
	public String getNamespace() {
		return NAMESPACE;
	}

	@Override
	public String toXML() {
		return "<received xmlns=\"" + NAMESPACE + "\" id=\"" + StringUtils.escapeForXML(id) + "\"/>";
	}
}
