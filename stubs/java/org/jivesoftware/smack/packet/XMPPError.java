/*
 * Replaces part of Smack (the XMPP client library the app was built with): XMPPError, the
 * <error/> of a stanza with its legacy numeric code, condition, text and extension elements.
 */
package org.jivesoftware.smack.packet;

import org.jivesoftware.smack.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XMPPError {

	public static final String NAMESPACE = "urn:ietf:params:xml:ns:xmpp-stanzas";

	/** Legacy codes of the stanza conditions (XEP-0086), used when an error carries no code. */
	private static final Map<String, Integer> CODES = new HashMap<String, Integer>();
	static {
		CODES.put("bad-request", 400);
		CODES.put("not-authorized", 401);
		CODES.put("payment-required", 402);
		CODES.put("forbidden", 403);
		CODES.put("item-not-found", 404);
		CODES.put("recipient-unavailable", 404);
		CODES.put("remote-server-not-found", 404);
		CODES.put("not-allowed", 405);
		CODES.put("not-acceptable", 406);
		CODES.put("registration-required", 407);
		CODES.put("subscription-required", 407);
		CODES.put("conflict", 409);
		CODES.put("internal-server-error", 500);
		CODES.put("resource-constraint", 500);
		CODES.put("undefined-condition", 500);
		CODES.put("feature-not-implemented", 501);
		CODES.put("service-unavailable", 503);
		CODES.put("remote-server-timeout", 504);
		CODES.put("jid-malformed", 400);
		CODES.put("unexpected-request", 400);
		CODES.put("gone", 302);
		CODES.put("redirect", 302);
	}

	private final int code;
	private final String type;
	private final String condition;
	private final String message;
	private final List<PacketExtension> extensions;

	public XMPPError(int code, String type, String condition, String message, List<PacketExtension> extensions) {
		// Code 0 with a condition in the table takes that condition's code here; Smack's
		// five-argument constructor keeps the code it is given.
		if (code == 0 && condition != null && CODES.containsKey(condition)) {
			code = CODES.get(condition);
		}
		this.code = code;
		this.type = type;
		this.condition = condition;
		this.message = message;
		this.extensions = extensions == null ? new ArrayList<PacketExtension>() : extensions;
	}

	public XMPPError(String type, String condition) {
		this(0, type, condition, null, null);
	}

	/** The numeric code (401, 409, 900 ...). */
	public int getCode() {
		return code;
	}

	/** The extension element with this name and namespace, or null. */
	public PacketExtension getExtension(String elementName, String namespace) {
		for (PacketExtension ext : extensions) {
			if (ext.getElementName().equals(elementName) && ext.getNamespace().equals(namespace)) {
				return ext;
			}
		}
		return null;
	}

	public String toXML() {
		StringBuilder buf = new StringBuilder();
		buf.append("<error");
		if (code != 0) {
			buf.append(" code=\"").append(code).append("\"");
		}
		if (type != null) {
			buf.append(" type=\"").append(StringUtils.escapeForXML(type)).append("\"");
		}
		buf.append(">");
		if (condition != null) {
			buf.append("<").append(condition).append(" xmlns=\"").append(NAMESPACE).append("\"/>");
		}
		if (message != null) {
			buf.append("<text xml:lang=\"en\" xmlns=\"").append(NAMESPACE).append("\">");
			buf.append(StringUtils.escapeForXML(message)).append("</text>");
		}
		for (PacketExtension ext : extensions) {
			buf.append(ext.toXML());
		}
		buf.append("</error>");
		return buf.toString();
	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();
		if (condition != null) {
			buf.append(condition);
		}
		buf.append("(").append(code).append(")");
		if (message != null) {
			buf.append(" ").append(message);
		}
		return buf.toString();
	}
}
