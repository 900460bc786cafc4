/*
 * Replaces part of Smack (the XMPP client library the app was built with): the obfuscated
 * PingFailedListener.
 */
package org.jivesoftware.smackx.ping;

public interface a_2 {

	/** The server did not answer a ping. */
	void a();
}
