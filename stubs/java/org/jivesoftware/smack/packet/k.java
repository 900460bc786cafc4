/*
 * Replaces part of Smack (the XMPP client library the app was built with): the obfuscated twin of
 * Packet that Message, Presence and IQ extend; h() makes packet ids.
 */
package org.jivesoftware.smack.packet;

import java.util.Random;

public abstract class k extends Packet {

	private static final String PREFIX;
	private static long id = 0;

	static {
		String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		Random random = new Random();
		StringBuilder buf = new StringBuilder();
		for (int n = 0; n < 5; n++) {
			buf.append(chars.charAt(random.nextInt(chars.length())));
		}
		PREFIX = buf.toString() + "-";
	}

	/** A new packet id, unique in this process. */
	public static synchronized String h() {
		return PREFIX + (id++);
	}
}
