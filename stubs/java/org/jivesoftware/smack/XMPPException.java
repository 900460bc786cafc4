/*
 * Replaces part of Smack (the XMPP client library the app was built with): XMPPException, with the
 * stanza error or stream error that caused it.
 */
package org.jivesoftware.smack;

import org.jivesoftware.smack.packet.StreamError;
import org.jivesoftware.smack.packet.XMPPError;

public class XMPPException extends Exception {

	private XMPPError error;
	private StreamError streamError;

	public XMPPException(String message) {
		super(message);
	}

	public XMPPException(String message, Throwable cause) {
		super(message, cause);
	}

	public XMPPException(XMPPError error) {
		super(error.toString());
		this.error = error;
	}

	public XMPPException(String message, XMPPError error) {
		// The error is added to the message text here, so getMessage() shows both; Smack's
		// constructor keeps only the given text as the message.
		super(message + ": " + error);
		this.error = error;
	}

	public XMPPException(StreamError streamError) {
		super(streamError.toString());
		this.streamError = streamError;
	}

	public XMPPError getXMPPError() {
		return error;
	}

	public StreamError getStreamError() {
		return streamError;
	}
}
