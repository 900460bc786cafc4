/*
 * Replaces part of Smack (the XMPP client library the app was built with): the obfuscated
 * MUCUser.Status, <status code="..."/> of a muc#user element.
 */
package org.jivesoftware.smackx.packet;

import org.jivesoftware.smack.util.StringUtils;

public class ak {

	private final String code;

	public ak(String code) {
		this.code = code;
	}

	/** The status code ("601", "610", "307" ...). */
	public String a() {
		return code;
	}

	public String toXML() {
		return "<status code=\"" + StringUtils.escapeForXML(code) + "\"/>";
	}
}
