/*
 * Replaces part of Smack (the XMPP client library the app was built with): ServiceDiscoveryManager
 * (XEP-0030): asks an entity (a group room) for its info and its items.
 */
package org.jivesoftware.smackx;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.packet.DiscoverInfo;
import org.jivesoftware.smackx.packet.DiscoverItems;

import java.util.Map;
import java.util.WeakHashMap;

public class ServiceDiscoveryManager {

	private static final Map<Connection, ServiceDiscoveryManager> instances = new WeakHashMap<Connection, ServiceDiscoveryManager>();

	private final Connection connection;

	private ServiceDiscoveryManager(Connection connection) {
		// Nothing is registered here, unlike in Smack's manager. So disco#info and disco#items
		// requests from other entities get no answer, and no identity or features are published.
		this.connection = connection;
	}

	/** The discovery manager of this connection. */
	public static synchronized ServiceDiscoveryManager getInstanceFor(Connection connection) {
		ServiceDiscoveryManager manager = instances.get(connection);
		if (manager == null) {
			manager = new ServiceDiscoveryManager(connection);
			instances.put(connection, manager);
		}
		return manager;
	}

	/** disco#info of the entity. */
	public DiscoverInfo discoverInfo(String entityID) throws XMPPException {
		DiscoverInfo request = new DiscoverInfo();
		request.setTo(entityID);
		return (DiscoverInfo) request(request);
	}

	/** disco#items of the entity, for a node or (null) for none. */
	public DiscoverItems discoverItems(String entityID, String node) throws XMPPException {
		DiscoverItems request = new DiscoverItems();
		request.setNode(node);
		request.setTo(entityID);
		return (DiscoverItems) request(request);
	}

	private Packet request(IQ request) throws XMPPException {
		request.setType(IQ.Type.GET);
		PacketCollector collector = connection.createPacketCollector(new org.jivesoftware.smack.filter.PacketIDFilter(request.getPacketID()));
		connection.sendPacket(request);
		Packet answer = collector.nextResult(SmackConfiguration.getPacketReplyTimeout());
		collector.cancel();
		if (answer == null) {
			throw new XMPPException("No response from the server.");
		} else if (answer.getError() != null) {
			throw new XMPPException(answer.getError());
		}
		return answer;
	}
}
