/*
 * Replaces part of Smack (the XMPP client library the app was built with): DiscoverInfo, a
 * disco#info request or its answer, with the fields of the jabber:x:data form the answer carries (a
 * room's muc#roominfo form).
 */
package org.jivesoftware.smackx.packet;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DiscoverInfo extends IQ {

	private final String childXML;
	private final Map<String, List<String>> fields = new LinkedHashMap<String, List<String>>();

	/** The query to send. */
	public DiscoverInfo() {
		childXML = "<query xmlns=\"" + PacketParserUtils.DISCO_INFO + "\"/>";
	}

	/** An answer, from its <query/> element. */
	public DiscoverInfo(String queryXML) throws Exception {
		childXML = queryXML;
		XmlPullParser parser = PacketParserUtils.newParser(queryXML);
		String var = null;
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_TAG) {
				String name = parser.getName();
				if ("field".equals(name)) {
					var = parser.getAttributeValue("", "var");
					if (var != null && !fields.containsKey(var)) {
						fields.put(var, new ArrayList<String>());
					}
				} else if ("value".equals(name) && var != null) {
					fields.get(var).add(parser.nextText());
				}
			} else if (event == XmlPullParser.END_TAG && "field".equals(parser.getName())) {
				var = null;
			}
			event = parser.next();
		}
	}

	/** The first value of the form field with this var, or null. */
	public String getFieldValue(String var) {
		// Smack's DiscoverInfo has no such method: there the answer's form is a DataForm
		// extension, and identities and features are kept, which this stub does not do.
		List<String> values = fields.get(var);
		return values == null || values.isEmpty() ? null : values.get(0);
	}

	@Override
	public String getChildElementXML() {
		return childXML;
	}
}
