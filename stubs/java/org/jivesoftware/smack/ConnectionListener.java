/*
 * Replaces part of Smack (the XMPP client library the app was built with): ConnectionListener
 * under its readable name; the same type as the obfuscated i.
 */
package org.jivesoftware.smack;

public interface ConnectionListener extends i {
}
