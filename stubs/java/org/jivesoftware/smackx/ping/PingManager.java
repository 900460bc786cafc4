/*
 * Replaces part of Smack (the XMPP client library the app was built with): PingManager
 * (XEP-0199). While the connection is logged in it pings the server every
 * SmackConfiguration (as) ping interval and tells the listeners when a ping goes unanswered.
 * (The connection itself answers the server's pings.)
 */
package org.jivesoftware.smackx.ping;

import org.jivesoftware.smack.as;
import org.jivesoftware.smack.at;
import org.jivesoftware.smack.m;
import org.jivesoftware.smack.packet.UnparsedIQ;
import org.jivesoftware.smack.packet.g;
import org.jivesoftware.smack.packet.k;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class PingManager {

	public static final String NAMESPACE = "urn:xmpp:ping";

	private static final Map<at, PingManager> instances = new WeakHashMap<at, PingManager>();

	private final at connection;
	private final Set<a_2> pingFailedListeners = new CopyOnWriteArraySet<a_2>();
	private Thread pinger;

	private PingManager(at connection) {
		this.connection = connection;
	}

	public static synchronized PingManager getInstanceFor(at connection) {
		PingManager manager = instances.get(connection);
		if (manager == null) {
			manager = new PingManager(connection);
			instances.put(connection, manager);
		}
		return manager;
	}

	public synchronized void registerPingFailedListener(a_2 listener) {
		pingFailedListeners.add(listener);
		if (pinger == null && as.getDefaultPingInterval() > 0) {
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
		ping.a(g.a);
		ping.j(connection.getServiceName());
		m collector = connection.a(new org.jivesoftware.smack.c.h(ping.i()));
		try {
			connection.a(ping);
		} catch (IllegalStateException e) {
			collector.a();
			return false;
		}
		k answer = collector.a(as.b());
		collector.a();
		return answer != null;
	}

	private void pingServerRepeatedly() {
		try {
			while (true) {
				Thread.sleep(as.getDefaultPingInterval() * 1000L);
				// Ends with the connection it was made for.
				if (!connection.g()) {
					break;
				}
				if (connection.h() && !pingMyServer() && connection.g()) {
					for (a_2 listener : pingFailedListeners) {
						listener.a();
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
