/*
 * Replaces part of Smack (the XMPP client library the app was built with): the obfuscated
 * DiscoverItems.Item, one <item jid="" name=""/> of a disco#items answer.
 */
package org.jivesoftware.smackx.packet;

public class t {

	private final String entityID;
	private final String name;

	public t(String entityID, String name) {
		this.entityID = entityID;
		this.name = name;
	}

	/** The item's JID. */
	public String a() {
		return entityID;
	}

	/** The item's name. */
	public String b() {
		return name;
	}
}
