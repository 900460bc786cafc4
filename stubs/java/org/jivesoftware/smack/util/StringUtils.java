/*
 * Replaces part of Smack (the XMPP client library the app was built with): StringUtils, JID parts
 * and XML escaping.
 */
package org.jivesoftware.smack.util;

public class StringUtils {

	/** The node of "node@domain/resource", or "" when there is none. */
	public static String parseName(String address) {
		if (address == null) {
			return null;
		}
		int at = address.lastIndexOf('@');
		if (at <= 0) {
			return "";
		}
		return address.substring(0, at);
	}

	/** The resource of "node@domain/resource", or "" when there is none. */
	public static String parseResource(String address) {
		if (address == null) {
			return null;
		}
		int slash = address.indexOf('/');
		if (slash + 1 > address.length() || slash < 0) {
			return "";
		}
		return address.substring(slash + 1);
	}

	/** "node@domain" without the resource. */
	public static String parseBareAddress(String address) {
		if (address == null) {
			return null;
		}
		int slash = address.indexOf('/');
		if (slash < 0) {
			return address;
		} else if (slash == 0) {
			return "";
		}
		return address.substring(0, slash);
	}

	/** Escapes a node the way XEP-0106 does (space, quote, &, ', /, :, <, >, @, \). */
	public static String escapeNode(String node) {
		if (node == null) {
			return null;
		}
		StringBuilder buf = new StringBuilder(node.length() + 8);
		for (int n = 0; n < node.length(); n++) {
			char ch = node.charAt(n);
			switch (ch) {
			case '"':
				buf.append("\\22");
				break;
			case '&':
				buf.append("\\26");
				break;
			case '\'':
				buf.append("\\27");
				break;
			case '/':
				buf.append("\\2f");
				break;
			case ':':
				buf.append("\\3a");
				break;
			case '<':
				buf.append("\\3c");
				break;
			case '>':
				buf.append("\\3e");
				break;
			case '@':
				buf.append("\\40");
				break;
			case '\\':
				buf.append("\\5c");
				break;
			default:
				if (Character.isWhitespace(ch)) {
					buf.append("\\20");
				} else {
					buf.append(ch);
				}
			}
		}
		return buf.toString();
	}

	public static String escapeForXML(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder buf = new StringBuilder(text.length() + 16);
		for (int n = 0; n < text.length(); n++) {
			char ch = text.charAt(n);
			switch (ch) {
			case '<':
				buf.append("&lt;");
				break;
			case '>':
				buf.append("&gt;");
				break;
			// Every '&' is escaped here, even one that opens a numeric reference such as &#235;.
			// Smack's escapeForXML leaves such a reference as it is.
			case '&':
				buf.append("&amp;");
				break;
			case '"':
				buf.append("&quot;");
				break;
			case '\'':
				buf.append("&apos;");
				break;
			default:
				buf.append(ch);
			}
		}
		return buf.toString();
	}
}
