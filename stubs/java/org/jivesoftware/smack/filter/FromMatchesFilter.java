/*
 * Replaces part of Smack (the XMPP client library the app was built with): FromMatchesFilter.
 * A bare address matches every resource of it; a full address matches itself.
 */
package org.jivesoftware.smack.filter;

import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;

public class FromMatchesFilter implements PacketFilter {

	private final String address;
	private final boolean matchBare;

	public FromMatchesFilter(String address) {
		this.address = address == null ? null : address.toLowerCase();
		this.matchBare = address != null && "".equals(StringUtils.parseResource(address));
	}

	@Override
	public boolean accept(Packet packet) {
		String from = packet.getFrom();
		if (from == null) {
			return address == null;
		}
		from = from.toLowerCase();
		if (matchBare) {
			from = StringUtils.parseBareAddress(from);
		}
		return from.equals(address);
	}
}
