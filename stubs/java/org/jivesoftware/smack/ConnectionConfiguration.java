/*
 * Replaces part of Smack (the XMPP client library the app was built with):
 * ConnectionConfiguration, where to connect and how; the obfuscated c_2 sets it.
 */
package org.jivesoftware.smack;

public class ConnectionConfiguration {

	public enum SecurityMode {
		required, enabled, disabled
	}

	String host;
	int port;
	String serviceName;
	SecurityMode securityMode = SecurityMode.enabled;
	boolean compressionEnabled = false;
	boolean reconnectionAllowed = true;
	boolean debuggerEnabled = false;
	boolean rosterLoadedAtLogin = true;
	boolean sendPresence = true;

	// What the last login used, so that a reconnect can log in again.
	String username;
	String password;
	String resource;

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getServiceName() {
		return serviceName;
	}

	public boolean isReconnectionAllowed() {
		return reconnectionAllowed;
	}
}
