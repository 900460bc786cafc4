/*
 * Replaces part of Smack (the XMPP client library the app was built with): the listener a
 * connection calls when it is shut down by disconnecting (a(false)).
 */
package org.jivesoftware.smack;

public interface au {

	void a(boolean onError);
}
