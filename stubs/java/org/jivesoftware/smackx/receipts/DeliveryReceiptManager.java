/*
 * Replaces part of Smack (the XMPP client library the app was built with): DeliveryReceiptManager
 * (XEP-0184). It asks for receipts on outgoing messages and, while auto-receipts are on, answers
 * each incoming request with a receipt to the sender.
 */
package org.jivesoftware.smackx.receipts;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

import java.util.Map;
import java.util.WeakHashMap;

public class DeliveryReceiptManager implements PacketListener {

	private static final Map<XMPPConnection, DeliveryReceiptManager> instances = new WeakHashMap<XMPPConnection, DeliveryReceiptManager>();

	private final XMPPConnection connection;
	private volatile boolean autoReceipts = false;

	private DeliveryReceiptManager(XMPPConnection connection) {
		this.connection = connection;
		connection.addPacketListener(this, new org.jivesoftware.smack.filter.PacketTypeFilter(Message.class));
	}

	/** The receipt manager of this connection. */
	public static synchronized DeliveryReceiptManager getInstanceFor(XMPPConnection connection) {
		DeliveryReceiptManager manager = instances.get(connection);
		if (manager == null) {
			manager = new DeliveryReceiptManager(connection);
			instances.put(connection, manager);
		}
		return manager;
	}

	/** Adds a receipt request to an outgoing message. */
	public static void addDeliveryReceiptRequest(Message message) {
		message.addExtension(new DeliveryReceiptRequest());
	}

	/** Whether incoming receipt requests are answered here. */
	public void setAutoReceiptsEnabled(boolean enabled) {
		autoReceipts = enabled;
	}

	@Override
	public void processPacket(Packet packet) {
		Message message = (Message) packet;
		// Only receipt requests are acted on, and a <received/> receipt is ignored. Smack's
		// manager hands a receipt to its ReceiptReceivedListeners, which this stub has no way to
		// register.
		if (!autoReceipts || message.getExtension("request", DeliveryReceipt.NAMESPACE) == null) {
			return;
		}
		Message receipt = new Message(message.getFrom(), Message.Type.normal);
		receipt.addExtension(new DeliveryReceipt(message.getPacketID()));
		if (connection.isConnected()) {
			connection.sendPacket(receipt);
		}
	}
}
