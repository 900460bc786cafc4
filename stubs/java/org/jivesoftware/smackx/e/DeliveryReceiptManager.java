/*
 * Replaces part of Smack (the XMPP client library the app was built with): DeliveryReceiptManager
 * (XEP-0184). It asks for receipts on outgoing messages and, while
 * auto-receipts are on, answers each incoming request with a receipt to the sender.
 */
package org.jivesoftware.smackx.e;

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
		connection.a(this, new org.jivesoftware.smack.filter.PacketTypeFilter(Message.class));
	}

	/** The receipt manager of this connection. */
	public static synchronized DeliveryReceiptManager a(XMPPConnection connection) {
		DeliveryReceiptManager manager = instances.get(connection);
		if (manager == null) {
			manager = new DeliveryReceiptManager(connection);
			instances.put(connection, manager);
		}
		return manager;
	}

	/** Adds a receipt request to an outgoing message. */
	public static void a(Message message) {
		message.a(new DeliveryReceiptRequest());
	}

	/** Whether incoming receipt requests are answered here. */
	public void a(boolean enabled) {
		autoReceipts = enabled;
	}

	@Override
	public void a(Packet packet) {
		Message message = (Message) packet;
		if (!autoReceipts || message.c("request", a_2.NAMESPACE) == null) {
			return;
		}
		Message receipt = new Message(message.k(), Message.Type.normal);
		receipt.a(new a_2(message.i()));
		if (connection.g()) {
			connection.a(receipt);
		}
	}
}
