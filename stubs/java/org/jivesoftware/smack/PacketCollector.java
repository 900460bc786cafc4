/*
 * Replaces part of Smack (the XMPP client library the app was built with): PacketCollector,
 * which queues the incoming packets its filter accepts until they are taken.
 */
package org.jivesoftware.smack;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class PacketCollector {

	private static final int MAX_SIZE = 5000;

	private final Connection connection;
	private final PacketFilter filter;
	private final LinkedBlockingQueue<Packet> resultQueue = new LinkedBlockingQueue<Packet>(MAX_SIZE);
	private volatile boolean cancelled = false;

	PacketCollector(Connection connection, PacketFilter filter) {
		this.connection = connection;
		this.filter = filter;
	}

	/** Stops collecting and leaves the connection. */
	public void cancel() {
		if (!cancelled) {
			cancelled = true;
			connection.removePacketCollector(this);
		}
	}

	/** The next collected packet, waiting at most timeout ms; null when none came. */
	public Packet nextResult(long timeout) {
		try {
			return resultQueue.poll(timeout, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		}
	}

	void processPacket(Packet packet) {
		if (cancelled || (filter != null && !filter.accept(packet))) {
			return;
		}
		// When full, the oldest packet makes room.
		while (!resultQueue.offer(packet)) {
			resultQueue.poll();
		}
	}
}
