/*
 * Replaces part of Smack (the XMPP client library the app was built with): the obfuscated
 * DiscoverItems, a disco#items request or its answer (a room's occupants).
 */
package org.jivesoftware.smackx.packet;

import org.jivesoftware.smack.packet.d;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class q extends d {

	private String childXML;
	private final List<org.jivesoftware.smackx.packet.t> items = new ArrayList<org.jivesoftware.smackx.packet.t>();

	/** The query to send. */
	public q() {
		setNode(null);
	}

	/** The node asked for, or null for none. */
	public void setNode(String node) {
		childXML = "<query xmlns=\"" + PacketParserUtils.DISCO_ITEMS + "\""
				+ (node == null ? "" : " node=\"" + StringUtils.escapeForXML(node) + "\"") + "/>";
	}

	/** An answer, from its <query/> element. */
	public q(String queryXML) throws Exception {
		childXML = queryXML;
		XmlPullParser parser = PacketParserUtils.newParser(queryXML);
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
				items.add(new org.jivesoftware.smackx.packet.t(parser.getAttributeValue("", "jid"),
						parser.getAttributeValue("", "name")));
			}
			event = parser.next();
		}
	}

	/** The items. */
	public Iterator<org.jivesoftware.smackx.packet.t> b() {
		return items.iterator();
	}

	@Override
	public String a() {
		return childXML;
	}
}
