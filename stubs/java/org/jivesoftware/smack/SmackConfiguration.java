/*
 * Replaces part of Smack (the XMPP client library the app was built with): SmackConfiguration,
 * settings shared by all connections.
 */
package org.jivesoftware.smack;

public final class SmackConfiguration {

	private static int packetReplyTimeout = 5000;
	private static int keepAliveInterval = 30000;
	private static int defaultPingInterval = 30 * 60;
	private static boolean autoEnableEntityCaps = false;
	private static boolean localSocks5ProxyEnabled = false;

	private SmackConfiguration() {
	}

	/** How long (ms) a request waits for its answer. */
	public static int getPacketReplyTimeout() {
		return packetReplyTimeout;
	}

	public static void setPacketReplyTimeout(int timeout) {
		// Zero or negative values are stored as given, where Smack throws IllegalArgumentException
		// for them.
		packetReplyTimeout = timeout;
	}

	/**
	 * Interval (ms) of whitespace keep-alives. This client sends none: the app turns them off
	 * (a negative value) and keeps the connection checked with pings instead.
	 */
	public static void setKeepAliveInterval(int interval) {
		keepAliveInterval = interval;
	}

	/** Seconds between the pings PingManager sends to the server (0 or less: none). */
	public static void setDefaultPingInterval(int seconds) {
		defaultPingInterval = seconds;
	}

	public static int getDefaultPingInterval() {
		return defaultPingInterval;
	}

	/** Entity capabilities (XEP-0115); this client announces none, the flag is only kept. */
	public static void setAutoEnableEntityCaps(boolean enabled) {
		autoEnableEntityCaps = enabled;
	}

	/** SOCKS5 file-transfer proxy; this client has no file transfer, the flag is only kept. */
	public static void setLocalSocks5ProxyEnabled(boolean enabled) {
		localSocks5ProxyEnabled = enabled;
	}
}
