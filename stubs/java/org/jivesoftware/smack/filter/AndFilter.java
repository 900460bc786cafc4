/*
 * Replaces part of Smack (the XMPP client library the app was built with): AndFilter,
 * which accepts a packet every one of its filters accepts.
 */
package org.jivesoftware.smack.filter;

import org.jivesoftware.smack.packet.Packet;

public class AndFilter implements PacketFilter {

	private final PacketFilter[] filters;

	/**
	 * Null filters are not rejected here; Smack's AndFilter throws IllegalArgumentException.
	 */
	public AndFilter(PacketFilter... filters) {
		this.filters = filters;
	}

	@Override
	public boolean accept(Packet packet) {
		for (PacketFilter filter : filters) {
			if (!filter.accept(packet)) {
				return false;
			}
		}
		return true;
	}
}
