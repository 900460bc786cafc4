/*
 * Replaces part of Smack (the XMPP client library the app was built with): PingManager
 * (XEP-0199). While the connection is logged in it pings the server every
 * SmackConfiguration's ping interval and tells the listeners when a ping goes unanswered.
 * (The connection itself answers the server's pings.)
 */
package org.jivesoftware.smackx.ping;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.UnparsedIQ;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class PingManager {

	public static final String NAMESPACE = "urn:xmpp:ping";

	private static final Map<XMPPConnection, PingManager> instances = new WeakHashMap<XMPPConnection, PingManager>();

	private final XMPPConnection connection;
	private final Set<PingFailedListener> pingFailedListeners = new CopyOnWriteArraySet<PingFailedListener>();
	private Thread pinger;

	private PingManager(XMPPConnection connection) {
		this.connection = connection;
	}

	public static synchronized PingManager getInstanceFor(XMPPConnection connection) {
		PingManager manager = instances.get(connection);
		if (manager == null) {
			manager = new PingManager(connection);
			instances.put(connection, manager);
		}
		return manager;
	}

	public synchronized void registerPingFailedListener(PingFailedListener listener) {
		pingFailedListeners.add(listener);
		if (pinger == null && SmackConfiguration.getDefaultPingInterval() > 0) {
			pinger = new Thread("Smack Pinger") {
				@Override
				public void run() {
					pingServerRepeatedly();
				}
			};
			pinger.setDaemon(true);
			pinger.start();
		}
	}

	/** Sends a ping to the server and waits for its answer. */
	public boolean pingMyServer() {
		UnparsedIQ ping = new UnparsedIQ(NAMESPACE, "<ping xmlns=\"" + NAMESPACE + "\"/>");
		ping.setType(IQ.Type.GET);
		ping.setTo(connection.getServiceName());
		PacketCollector collector = connection.createPacketCollector(new org.jivesoftware.smack.filter.PacketIDFilter(ping.getPacketID()));
		try {
			connection.sendPacket(ping);
		} catch (IllegalStateException e) {
			collector.cancel();
			return false;
		}
		Packet answer = collector.nextResult(SmackConfiguration.getPacketReplyTimeout());
		collector.cancel();
		return answer != null;
	}

	private void pingServerRepeatedly() {
		try {
			while (true) {
				Thread.sleep(SmackConfiguration.getDefaultPingInterval() * 1000L);
				// Ends with the connection it was made for.
				if (!connection.isConnected()) {
					break;
				}
				if (connection.isAuthenticated() && !pingMyServer() && connection.isConnected()) {
					for (PingFailedListener listener : pingFailedListeners) {
						listener.pingFailed();
					}
				}
			}
		} catch (InterruptedException ignored) {
		}
		synchronized (this) {
			pinger = null;
		}
	}
}
