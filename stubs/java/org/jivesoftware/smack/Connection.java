/*
 * Replaces part of Smack (the XMPP client library the app was built with): Connection, the part of
 * an XMPP connection that does not depend on the transport: sending, packet collectors, packet
 * listeners with their filters and connection listeners.
 */
package org.jivesoftware.smack;

import android.util.Log;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public abstract class Connection {

	protected final ConnectionConfiguration config;

	/** Reached by MyCallReconnectionManager (same package) to report reconnection. */
	protected final Collection<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<ConnectionListener>();

	private final Collection<PacketCollector> collectors = new CopyOnWriteArrayList<PacketCollector>();
	private final Map<PacketListener, PacketFilter> packetListeners = new ConcurrentHashMap<PacketListener, PacketFilter>();

	/** Packet listeners run here, one after the other, never on the reading thread. */
	private ExecutorService listenerExecutor;

	protected Connection(ConnectionConfiguration config) {
		this.config = config;
	}

	public String getServiceName() {
		return config.getServiceName();
	}

	/** Whether the socket is open. */
	public abstract boolean isConnected();

	/** Whether the user has logged in. */
	public abstract boolean isAuthenticated();

	/** The full JID the server bound, or null before login. */
	public abstract String getUser();

	/** Sends a message, presence or IQ. */
	public abstract void sendPacket(Packet packet);

	/**
	 * Listeners are added even while not connected, where Smack 3 throws IllegalStateException.
	 */
	public void addConnectionListener(ConnectionListener listener) {
		if (listener != null && !connectionListeners.contains(listener)) {
			connectionListeners.add(listener);
		}
	}

	/** Adds a listener for the incoming packets the filter (null: all) accepts. */
	public void addPacketListener(PacketListener listener, PacketFilter filter) {
		packetListeners.put(listener, filter == null ? ACCEPT_ALL : filter);
	}

	/** A collector for the incoming packets the filter accepts. */
	public PacketCollector createPacketCollector(PacketFilter filter) {
		PacketCollector collector = new PacketCollector(this, filter);
		collectors.add(collector);
		return collector;
	}

	void removePacketCollector(PacketCollector collector) {
		collectors.remove(collector);
	}

	/** Hands an incoming packet to the collectors at once and to the listeners on their thread. */
	protected void processPacket(final Packet packet) {
		for (PacketCollector collector : collectors) {
			collector.processPacket(packet);
		}
		ExecutorService executor = listenerExecutor;
		if (executor == null) {
			return;
		}
		try {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					for (Map.Entry<PacketListener, PacketFilter> e : packetListeners.entrySet()) {
						if (e.getValue().accept(packet)) {
							try {
								e.getKey().processPacket(packet);
							} catch (Exception ex) {
								Log.w("SMACK", "packet listener failed", ex);
							}
						}
					}
				}
			});
		} catch (java.util.concurrent.RejectedExecutionException ignored) {
			// The connection is closing; the packet goes to no listener.
		}
	}

	protected void startListenerExecutor() {
		listenerExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable runnable) {
				Thread thread = new Thread(runnable, "Smack Listener Processor");
				thread.setDaemon(true);
				return thread;
			}
		});
	}

	protected void stopListenerExecutor() {
		if (listenerExecutor != null) {
			listenerExecutor.shutdown();
			listenerExecutor = null;
		}
	}

	private static final PacketFilter ACCEPT_ALL = new PacketFilter() {
		@Override
		public boolean accept(Packet packet) {
			return true;
		}
	};
}
