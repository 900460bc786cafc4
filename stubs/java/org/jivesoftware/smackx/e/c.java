/*
 * Replaces part of Smack (the XMPP client library the app was built with): the obfuscated
 * DeliveryReceiptManager (XEP-0184). It asks for receipts on outgoing messages and, while
 * auto-receipts are on, answers each incoming request with a receipt to the sender.
 */
package org.jivesoftware.smackx.e;

import org.jivesoftware.smack.at;
import org.jivesoftware.smack.o;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

import java.util.Map;
import java.util.WeakHashMap;

public class c implements o {

	private static final Map<at, c> instances = new WeakHashMap<at, c>();

	private final at connection;
	private volatile boolean autoReceipts = false;

	private c(at connection) {
		this.connection = connection;
		connection.a(this, new org.jivesoftware.smack.c.i(Message.class));
	}

	/** The receipt manager of this connection. */
	public static synchronized c a(at connection) {
		c manager = instances.get(connection);
		if (manager == null) {
			manager = new c(connection);
			instances.put(connection, manager);
		}
		return manager;
	}

	/** Adds a receipt request to an outgoing message. */
	public static void a(Message message) {
		message.a(new e());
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
