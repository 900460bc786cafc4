/*
 * Replaces part of Smack (the XMPP client library the app was built with): ConnectionListener,
 * told when the connection closes and how reconnecting goes.
 */
package org.jivesoftware.smack;

public interface ConnectionListener {

	void connectionClosed();

	void connectionClosedOnError(Exception e);

	void reconnectingIn(int seconds);

	void reconnectionSuccessful();

	void reconnectionFailed(Exception e);
}
