/*
 * Replaces part of Smack (the XMPP client library the app was built with): the obfuscated
 * PacketCollector, which queues the incoming packets its filter accepts until they are taken.
 */
package org.jivesoftware.smack;

import org.jivesoftware.smack.c.g;
import org.jivesoftware.smack.packet.k;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class m {

	private static final int MAX_SIZE = 5000;

	private final e_2 connection;
	private final g filter;
	private final LinkedBlockingQueue<k> resultQueue = new LinkedBlockingQueue<k>(MAX_SIZE);
	private volatile boolean cancelled = false;

	m(e_2 connection, g filter) {
		this.connection = connection;
		this.filter = filter;
	}

	/** Stops collecting and leaves the connection. */
	public void a() {
		if (!cancelled) {
			cancelled = true;
			connection.removePacketCollector(this);
		}
	}

	/** The next collected packet, waiting at most timeout ms; null when none came. */
	public k a(long timeout) {
		try {
			return resultQueue.poll(timeout, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		}
	}

	void processPacket(k packet) {
		if (cancelled || (filter != null && !filter.accept(packet))) {
			return;
		}
		// When full, the oldest packet makes room.
		while (!resultQueue.offer(packet)) {
			resultQueue.poll();
		}
	}
}
