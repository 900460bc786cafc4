/*
 * Parses a random-chat user extension from an XML pull parser. parseExtension walks forward until
 * the closing x element and hands each item element to parseItem. parseItem decodes the item's
 * text content as JSON into a RandomCallUser with Gson. A stanza with no item, or an item without
 * text, yields the empty user created at the start.
 */
package com.fenmenix.mycall.app.randomcall;

import com.google.gson.Gson;

import java.io.IOException;

import org.jivesoftware.smack.packet.PacketExtension;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RandomCallUserProvider implements org.jivesoftware.smack.provider.PacketExtensionProvider {

	
	/**
	 * Reads until the closing item tag. Each text event replaces the user with a freshly decoded
	 * object, so nothing is merged with the passed-in user and the last text piece wins.
	 */
	private RandomCallUser parseItem(XmlPullParser parser, RandomCallUser user) throws IOException, XmlPullParserException {
		boolean done = false;
		while (!done) {
			int eventType = parser.next();
			if (eventType == XmlPullParser.TEXT) {
				Gson gson = new Gson();
				user = gson.fromJson(parser.getText(), RandomCallUser.class);
			}  else if(eventType == XmlPullParser.END_TAG) {
				String tagName = parser.getName();
                if (tagName.equals("item")) {
                    done = true;         
                }
			} 
		}
		return user;
	}
	
	@Override
	public PacketExtension parseExtension(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		// Starting with an empty user means a stanza without items still returns a non-null
		// extension.
		RandomCallUser user = new RandomCallUser();
		boolean done = false;
		while (!done) {
			int eventType = parser.next();
			if (eventType == XmlPullParser.START_TAG) {
				String tagName = parser.getName();
				if (tagName.equals("item")) {
					// Nested items are handled in turn; the user from the last item is the one
					// returned.
					user = parseItem(parser, user);
				} 
			} else if(eventType == XmlPullParser.END_TAG) {
				String tagName = parser.getName();
                if (tagName.equals("x")) {
                    done = true;         
                }
			}
		}
		return user;
	}

}
