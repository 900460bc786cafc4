/*
 * Replaces part of Smack (the XMPP client library the app was built with): MultiUserChat
 * (XEP-0045) for one room: joining it under a nickname and removing an occupant.
 */
package org.jivesoftware.smackx.muc;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.UnparsedIQ;
import org.jivesoftware.smack.util.StringUtils;

public class MultiUserChat {

	private static final String MUC_NS = "http://jabber.org/protocol/muc";
	private static final String MUC_ADMIN_NS = "http://jabber.org/protocol/muc#admin";

	private final Connection connection;
	private final String room;

	public MultiUserChat(Connection connection, String room) {
		this.connection = connection;
		this.room = room;
	}

	/**
	 * Joins the room as nickname: sends the presence to room/nickname and waits for the room to
	 * answer with that occupant's presence.
	 */
	public void join(String nickname) throws XMPPException {
		Presence joinPresence = new Presence(Presence.Type.available);
		joinPresence.setTo(room + "/" + nickname);
		joinPresence.addExtension(new PacketExtension() {
			@Override
			public String getElementName() {
				return "x";
			}

			@Override
			public String getNamespace() {
				return MUC_NS;
			}

			@Override
			public String toXML() {
				return "<x xmlns=\"" + MUC_NS + "\"/>";
			}
		});
		PacketCollector response = connection.createPacketCollector(new org.jivesoftware.smack.filter.AndFilter(
				new org.jivesoftware.smack.filter.FromMatchesFilter(room + "/" + nickname),
				new org.jivesoftware.smack.filter.PacketTypeFilter(Presence.class)));
		// The presence is sent as is. Smack's join first leaves the room when it is already
		// joined, and once answered it records the nickname and the joined state; this stub keeps
		// neither, and its constructor adds no message or presence listeners.
		connection.sendPacket(joinPresence);
		Packet presence = response.nextResult(SmackConfiguration.getPacketReplyTimeout());
		response.cancel();
		if (presence == null) {
			throw new XMPPException("No response from server.");
		} else if (presence.getError() != null) {
			throw new XMPPException(presence.getError());
		}
	}

	/** Removes the occupant with this nickname from the room (role none), with the reason. */
	public void kickParticipant(String nickname, String reason) throws XMPPException {
		UnparsedIQ kick = new UnparsedIQ(MUC_ADMIN_NS, "<query xmlns=\"" + MUC_ADMIN_NS
				+ "\"><item nick=\"" + StringUtils.escapeForXML(nickname) + "\" role=\"none\"><reason>"
				+ StringUtils.escapeForXML(reason) + "</reason></item></query>");
		kick.setType(IQ.Type.SET);
		kick.setTo(room);
		PacketCollector response = connection.createPacketCollector(new org.jivesoftware.smack.filter.PacketIDFilter(kick.getPacketID()));
		connection.sendPacket(kick);
		Packet answer = response.nextResult(SmackConfiguration.getPacketReplyTimeout());
		response.cancel();
		if (answer == null) {
			throw new XMPPException("No response from server.");
		} else if (answer.getError() != null) {
			throw new XMPPException(answer.getError());
		}
	}
}
