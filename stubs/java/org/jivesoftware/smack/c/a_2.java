/*
 * Replaces part of Smack (the XMPP client library the app was built with): the obfuscated
 * AndFilter, which accepts a packet every one of its filters accepts.
 */
package org.jivesoftware.smack.c;

import org.jivesoftware.smack.packet.k;

public class a_2 implements g {

	private final g[] filters;

	public a_2(g... filters) {
		this.filters = filters;
	}

	@Override
	public boolean accept(k packet) {
		for (g filter : filters) {
			if (!filter.accept(packet)) {
				return false;
			}
		}
		return true;
	}
}
