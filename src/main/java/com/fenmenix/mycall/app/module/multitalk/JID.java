/*
 * Models an address of the form node@domain/resource as an immutable, serializable, comparable
 * value in which domain is required and node and resource are optional. The string constructors
 * split the text with getParts; the four-argument constructor then turns an empty node or resource
 * into null and passes each part through nodeprep, domainprep and resourceprep, which return their
 * input unchanged here. equals, hashCode and toString all rest on the same three parts. escapeNode
 * and unescapeNode are static helpers that convert node text to and from backslash sequences.
 */
package com.fenmenix.mycall.app.module.multitalk;

import java.io.Serializable;

public class JID implements Serializable, Comparable<JID> {

	private static final long serialVersionUID = 8135170608402192877L;
	private final String node;
	private final String domain;
	private final String resource;

	/**
	 * Copies node one character at a time, replacing each character matched by a case with the
	 * backslash sequence given there and any whitespace with \20, so "a b" becomes "a\20b". A null
	 * node returns null.
	 */
	public static String escapeNode(String node) {
		if (node == null) {
			return null;
		} else {
			StringBuilder buf = new StringBuilder(node.length() + 8);
			int i = 0;

			for (int n = node.length(); i < n; ++i) {
				char c = node.charAt(i);
				switch (c) {
				case 34:
					buf.append("\\22");
					break;
				case 38:
					buf.append("\\26");
					break;
				case 39:
					buf.append("\\27");
					break;
				case 47:
					buf.append("\\2f");
					break;
				case 58:
					buf.append("\\3a");
					break;
				case 60:
					buf.append("\\3c");
					break;
				case 62:
					buf.append("\\3e");
					break;
				case 64:
					buf.append("\\40");
					break;
				case 92:
					// A backslash becomes \5c only when the next two characters form one of the
					// pairs tested below, so text that already looks like an escape sequence stays
					// distinct; a missing follower counts as -1, which matches no pair, and the
					// backslash is then copied as is.
					int firstDigit = -1;
					if (i + 1 < n) {
						firstDigit = node.charAt(i + 1);
					}

					int secondDigit = -1;
					if (i + 2 < n) {
						secondDigit = node.charAt(i + 2);
					}

					if ((firstDigit != 50 || secondDigit != 48) && (firstDigit != 50 || secondDigit != 50)
							&& (firstDigit != 50 || secondDigit != 54) && (firstDigit != 50 || secondDigit != 55)
							&& (firstDigit != 50 || secondDigit != 102) && (firstDigit != 51 || secondDigit != 97)
							&& (firstDigit != 51 || secondDigit != 99) && (firstDigit != 51 || secondDigit != 101)
							&& (firstDigit != 52 || secondDigit != 48) && (firstDigit != 53 || secondDigit != 99)) {
						buf.append(c);
					} else {
						buf.append("\\5c");
					}
					break;
				default:
					if (Character.isWhitespace(c)) {
						buf.append("\\20");
					} else {
						buf.append(c);
					}
				}
			}

			return buf.toString();
		}
	}

	/**
	 * Both strings are parsed with validation, so a null string throws NullPointerException
	 * instead of returning false.
	 */
	public static boolean equals(String jid1, String jid2) {
		return (new JID(jid1)).equals(new JID(jid2));
	}

	public JID(String jid) {
		this(getParts(jid), false);
	}

	public JID(String node, String domain, String resource) {
		this(node, domain, resource, false);
	}

	/**
	 * domain must be non-null in both modes. With skipValidation the parts are stored as given,
	 * empty strings included. Otherwise any exception from a prep method is rethrown as
	 * IllegalArgumentException carrying the rebuilt node@domain/resource text.
	 */
	public JID(String node, String domain, String resource, boolean skipValidation) {
		if (domain == null) {
			throw new NullPointerException("Domain cannot be null");
		} else {
			if (skipValidation) {
				this.node = node;
				this.domain = domain;
				this.resource = resource;
			} else {
				if (node != null && node.equals("")) {
					node = null;
				}

				if (resource != null && resource.equals("")) {
					resource = null;
				}

				try {
					this.node = this.nodeprep(node);
					this.domain = this.domainprep(domain);
					this.resource = this.resourceprep(resource);
				} catch (Exception e) {
					StringBuilder sb = new StringBuilder();
					if (node != null) {
						sb.append(node).append("@");
					}

					sb.append(domain);
					if (resource != null) {
						sb.append("/").append(resource);
					}

					throw new IllegalArgumentException("Illegal JID: " + sb.toString(), e);
				}
			}

		}
	}

	public JID(String jid, boolean skipValidation) {
		this(getParts(jid), skipValidation);
	}

	private JID(String[] parts, boolean skipValidation) {
		this(parts[0], parts[1], parts[2], skipValidation);
	}

	/**
	 * Splits at the first "@" and the first "/", so "user@host/res" gives node "user", domain
	 * "host" and resource "res". An "@" at index 0 leaves node null, a trailing "/" gives resource
	 * "", which validation turns into null, and a null jid yields three nulls, which the
	 * constructor rejects.
	 */
	static String[] getParts(String jid) {
		String[] parts = new String[3];
		if (jid != null) {
			int atIndex = jid.indexOf("@");
			int slashIndex = jid.indexOf("/");
			String node = null;
			if (atIndex > 0) {
				node = jid.substring(0, atIndex);
			}

			String domain;
			if (atIndex + 1 > jid.length()) {
				throw new IllegalArgumentException("JID with empty domain not valid");
			}

			if (atIndex < 0) {
				if (slashIndex > 0) {
					domain = jid.substring(0, slashIndex);
				} else {
					domain = jid;
				}
			} else if (slashIndex > 0) {
				domain = jid.substring(atIndex + 1, slashIndex);
			} else {
				domain = jid.substring(atIndex + 1);
			}

			String resource = null;
			if (slashIndex + 1 <= jid.length() && slashIndex >= 0) {
				resource = jid.substring(slashIndex + 1);
			}

			parts[0] = node;
			parts[1] = domain;
			parts[2] = resource;
		}

		return parts;
	}

	/**
	 * Orders by domain, then node, then resource, comparing a null node or resource as ""; "b@a"
	 * sorts before "a@b" because its domain "a" comes first.
	 */
	public int compareTo(JID jid) {
		int compare = this.domain.compareTo(jid.domain);
		if (compare == 0) {
			compare = (this.node != null ? this.node : "").compareTo(jid.node != null ? jid.node : "");
		}

		if (compare == 0) {
			compare = (this.resource != null ? this.resource : "").compareTo(jid.resource != null ? jid.resource : "");
		}

		return compare;
	}

	public String domainprep(String domain) {
		return domain;
	}

	public boolean equals(Object object) {
		boolean equal = false;
		if (object instanceof JID) {
			if (this == object) {
				equal = true;
			} else {
				JID jid = (JID) object;
				if ((this.node != null ? this.node.equals(jid.node) : jid.node == null) && this.domain.equals(jid.domain)
						&& (this.resource != null ? this.resource.equals(jid.resource) : jid.resource == null)) {
					equal = true;
				}
			}
		}

		return equal;
	}

	public String getDomain() {
		return this.domain;
	}

	public String getNode() {
		return this.node;
	}

	public String getResource() {
		return this.resource;
	}

	/**
	 * Hashes the toString form, which is built from the same three parts that equals compares, so
	 * equal JIDs hash alike.
	 */
	public int hashCode() {
		return this.toString().hashCode();
	}

	public String nodeprep(String node) {
		return node;
	}

	public String resourceprep(String resource) {
		return resource;
	}

	/**
	 * Drops the resource, so "user@host/res" gives "user@host"; a JID without a node gives only
	 * the domain.
	 */
	public String toBareJID() {
		return this.node != null ? this.node + "@" + this.domain : this.domain;
	}

	/**
	 * Unlike toString, a JID without a resource throws IllegalStateException here instead of
	 * returning the bare form.
	 */
	public String toFullJID() {
		if (this.resource == null) {
			throw new IllegalStateException("This JID was instantiated without a resource identifier. A full JID representation is not available for: " + this.toString());
		} else {
			StringBuilder sb = new StringBuilder();
			if (this.node != null) {
				sb.append(this.node);
				sb.append('@');
			}

			sb.append(this.domain);
			if (this.resource != null) {
				sb.append('/');
				sb.append(this.resource);
			}

			return sb.toString();
		}
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		if (this.node != null) {
			sb.append(this.node);
			sb.append('@');
		}

		sb.append(this.domain);
		if (this.resource != null) {
			sb.append('/');
			sb.append(this.resource);
		}

		return sb.toString();
	}

	/**
	 * Looks for a backslash with at least two characters after it. When that pair matches a case,
	 * the single character named in the branch is appended and i += 2 skips the pair; any other
	 * backslash, including one within two characters of the end, is copied unchanged.
	 */
	public static String unescapeNode(String node) {
		if (node == null) {
			return null;
		} else {
			char[] nodeChars = node.toCharArray();
			StringBuilder buf = new StringBuilder(nodeChars.length);
			int i = 0;

			for (int n = nodeChars.length; i < n; ++i) {
				char c = node.charAt(i);
				if (c == 92 && i + 2 < n) {
					char c2 = nodeChars[i + 1];
					char c3 = nodeChars[i + 2];
					if (c2 == 50) {
						switch (c3) {
						case 48:
							buf.append(' ');
							i += 2;
							continue;
						case 50:
							buf.append('"');
							i += 2;
							continue;
						case 54:
							buf.append('&');
							i += 2;
							continue;
						case 55:
							buf.append('\'');
							i += 2;
							continue;
						case 102:
							buf.append('/');
							i += 2;
							continue;
						}
					} else if (c2 == 51) {
						switch (c3) {
						case 97:
							buf.append(':');
							i += 2;
							continue;
						case 99:
							buf.append('<');
							i += 2;
							continue;
						case 101:
							buf.append('>');
							i += 2;
							continue;
						}
					} else if (c2 == 52) {
						if (c3 == 48) {
							buf.append("@");
							i += 2;
							continue;
						}
					} else if (c2 == 53 && c3 == 99) {
						buf.append("\\");
						i += 2;
						continue;
					}
				}

				buf.append(c);
			}

			return buf.toString();
		}
	}
}
