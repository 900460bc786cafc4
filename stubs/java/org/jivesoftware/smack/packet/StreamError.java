/*
 * Replaces part of Smack (the XMPP client library the app was built with): StreamError, the
 * condition of a <stream:error> that ends the stream ("conflict" when the account logs in
 * elsewhere).
 */
package org.jivesoftware.smack.packet;

public class StreamError {

	private final String code;
	private final String text;

	public StreamError(String code, String text) {
		this.code = code;
		this.text = text;
	}

	/** The condition element's name, e.g. "conflict". */
	public String getCode() {
		return code;
	}

	@Override
	public String toString() {
		return text == null ? code : code + " (" + text + ")";
	}
}
