/*
 * Replaces part of Smack (the XMPP client library the app was built with): the obfuscated
 * FromMatchesFilter. A bare address matches every resource of it; a full address matches itself.
 */
package org.jivesoftware.smack.c;

import org.jivesoftware.smack.packet.k;
import org.jivesoftware.smack.util.StringUtils;

public class b implements g {

	private final String address;
	private final boolean matchBare;

	public b(String address) {
		this.address = address == null ? null : address.toLowerCase();
		this.matchBare = address != null && "".equals(StringUtils.parseResource(address));
	}

	@Override
	public boolean accept(k packet) {
		String from = packet.k();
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
