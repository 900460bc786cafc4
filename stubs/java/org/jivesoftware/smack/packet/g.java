/*
 * Replaces part of Smack (the XMPP client library the app was built with): the obfuscated IQ.Type
 * (a = get, b = set, c = result, d = error).
 */
package org.jivesoftware.smack.packet;

public class g {

	public static final g a = new g("get");
	public static final g b = new g("set");
	public static final g c = new g("result");
	public static final g d = new g("error");

	private final String value;

	private g(String value) {
		this.value = value;
	}

	public static g fromString(String type) {
		if ("set".equals(type)) {
			return b;
		} else if ("result".equals(type)) {
			return c;
		} else if ("error".equals(type)) {
			return d;
		}
		return a;
	}

	@Override
	public String toString() {
		return value;
	}
}
