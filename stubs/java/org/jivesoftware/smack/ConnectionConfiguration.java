/*
 * Replaces part of Smack (the XMPP client library the app was built with):
 * ConnectionConfiguration, where to connect (host, port, service name) and how (the connection's
 * options).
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

	public ConnectionConfiguration(String host, int port, String serviceName) {
		this.host = host;
		this.port = port;
		this.serviceName = serviceName;
	}

	/** The domain sent as the stream's "to". */
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	/** TLS: this client does not negotiate it, so "required" fails and the others go plain. */
	public void setSecurityMode(SecurityMode securityMode) {
		this.securityMode = securityMode;
	}

	/** Whether the roster is asked for at login; this client keeps no roster. */
	public void setRosterLoadedAtLogin(boolean rosterLoadedAtLogin) {
		this.rosterLoadedAtLogin = rosterLoadedAtLogin;
	}

	/** Whether the stanzas sent and received are written to the log. */
	public void setDebuggerEnabled(boolean debuggerEnabled) {
		this.debuggerEnabled = debuggerEnabled;
	}

	/** Stream compression; this client has none, so the stream stays uncompressed. */
	public void setCompressionEnabled(boolean compressionEnabled) {
		this.compressionEnabled = compressionEnabled;
	}

	/** Whether a connection closed on error may be opened again (see MyCallReconnectionManager). */
	public void setReconnectionAllowed(boolean reconnectionAllowed) {
		this.reconnectionAllowed = reconnectionAllowed;
	}

	/** Whether an available presence is sent after login. */
	public void setSendPresence(boolean sendPresence) {
		this.sendPresence = sendPresence;
	}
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
