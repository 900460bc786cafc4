/*
 * Replaces part of Smack (the XMPP client library the app was built with): the obfuscated
 * ServiceDiscoveryManager (XEP-0030): asks an entity (a group room) for its info and its items.
 */
package org.jivesoftware.smackx;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.as;
import org.jivesoftware.smack.e_2;
import org.jivesoftware.smack.m;
import org.jivesoftware.smack.packet.d;
import org.jivesoftware.smack.packet.g;
import org.jivesoftware.smack.packet.k;
import org.jivesoftware.smackx.packet.p;
import org.jivesoftware.smackx.packet.q;

import java.util.Map;
import java.util.WeakHashMap;

public class w {

	private static final Map<e_2, w> instances = new WeakHashMap<e_2, w>();

	private final e_2 connection;

	private w(e_2 connection) {
		this.connection = connection;
	}

	/** The discovery manager of this connection. */
	public static synchronized w a(e_2 connection) {
		w manager = instances.get(connection);
		if (manager == null) {
			manager = new w(connection);
			instances.put(connection, manager);
		}
		return manager;
	}

	/** disco#info of the entity. */
	public p e(String entityID) throws XMPPException {
		p request = new p();
		request.j(entityID);
		return (p) request(request);
	}

	/** disco#items of the entity, for a node or (null) for none. */
	public q b(String entityID, String node) throws XMPPException {
		q request = new q();
		request.setNode(node);
		request.j(entityID);
		return (q) request(request);
	}

	private k request(d request) throws XMPPException {
		request.a(g.a);
		m collector = connection.a(new org.jivesoftware.smack.c.h(request.i()));
		connection.a(request);
		k answer = collector.a(as.b());
		collector.a();
		if (answer == null) {
			throw new XMPPException("No response from the server.");
		} else if (answer.l() != null) {
			throw new XMPPException(answer.l());
		}
		return answer;
	}
}
