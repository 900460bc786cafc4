/*
 * Replaces part of Smack (the XMPP client library the app was built with): PingFailedListener.
 */
package org.jivesoftware.smackx.ping;

public interface PingFailedListener {

	/** The server did not answer a ping. */
	void pingFailed();
}
