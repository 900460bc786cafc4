/*
 * Replaces part of Smack (the XMPP client library the app was built with): DiscoverItems, a
 * disco#items request or its answer (a room's occupants), with its Items (<item jid="" name=""/>).
 */
package org.jivesoftware.smackx.packet;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DiscoverItems extends IQ {

	private String childXML;
	private final List<Item> items = new ArrayList<Item>();

	/** The query to send. */
	public DiscoverItems() {
		setNode(null);
	}

	/** The node asked for, or null for none. */
	public void setNode(String node) {
		// Smack's setNode only stores the node and builds the query XML when it is asked for. Here
		// the stored XML is rewritten at once, so on a parsed answer this replaces that answer's
		// XML.
		childXML = "<query xmlns=\"" + PacketParserUtils.DISCO_ITEMS + "\""
				+ (node == null ? "" : " node=\"" + StringUtils.escapeForXML(node) + "\"") + "/>";
	}

	/** An answer, from its <query/> element. */
	public DiscoverItems(String queryXML) throws Exception {
		childXML = queryXML;
		XmlPullParser parser = PacketParserUtils.newParser(queryXML);
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
				items.add(new Item(parser.getAttributeValue("", "jid"),
						parser.getAttributeValue("", "name")));
			}
			event = parser.next();
		}
	}

	/** The items. */
	public Iterator<Item> getItems() {
		return items.iterator();
	}

	@Override
	public String getChildElementXML() {
		return childXML;
	}

	public static class Item {

		private final String entityID;
		private final String name;

		public Item(String entityID, String name) {
			this.entityID = entityID;
			this.name = name;
		}

		/** The item's JID. */
		public String getEntityID() {
			return entityID;
		}

		/** The item's name. */
		public String getName() {
			return name;
		}
	}
}
