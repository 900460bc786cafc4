/*
 * Replaces part of Smack (the XMPP client library the app was built with): XMPPConnection, an XMPP
 * client connection over TCP. It opens the stream to the configured host and port, logs in with
 * SASL PLAIN, binds the resource, writes stanzas from its own thread and reads the incoming XML
 * with XmlPullParser on another, answers the server's pings, and tells the connection listeners
 * when the stream closes, normally or on an error (a <stream:error/> such as <conflict/> comes as
 * an XMPPException carrying the StreamError). TLS and compression are not part of it.
 */
package org.jivesoftware.smack;

import android.util.Base64;
import android.util.Log;
import android.util.Xml;

import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.packet.Bind;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.UnparsedIQ;
import org.jivesoftware.smack.packet.XMPPError;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class XMPPConnection extends Connection {

	/** Writes every stanza sent and received to the log. */
	public static boolean DEBUG_ENABLED = false;

	private static final String STREAM_NS = "http://etherx.jabber.org/streams";
	private static final String SASL_NS = "urn:ietf:params:xml:ns:xmpp-sasl";
	private static final String SESSION_NS = "urn:ietf:params:xml:ns:xmpp-session";
	private static final String PING_NS = "urn:xmpp:ping";

	/** Put on the writer's queue to end it. */
	private static final String END_OF_WRITING = new String("");
	/** Put on the negotiation queue when the connection closes. */
	private static final Object CLOSED = new Object();
	private static final Object SASL_SUCCESS = new Object();

	private final Object lock = new Object();
	private Socket socket;
	private Reader reader;
	private Writer writer;
	private Thread readerThread;
	private Thread writerThread;
	private BlockingQueue<String> writeQueue = new LinkedBlockingQueue<String>();
	/** Stream features, SASL answers and CLOSED, in the order they came. */
	private BlockingQueue<Object> negotiation = new LinkedBlockingQueue<Object>();
	private volatile Features features;
	private volatile boolean connected = false;
	private volatile boolean authenticated = false;
	private volatile boolean done = true;
	private boolean wasAuthenticated = false;
	private String user;
	private au shutdownListener;

	public XMPPConnection(ConnectionConfiguration config) {
		super(config);
	}

	@Override
	public boolean isConnected() {
		return connected;
	}

	@Override
	public boolean isAuthenticated() {
		return authenticated;
	}

	@Override
	public String getUser() {
		return user;
	}

	/** The listener told when disconnecting shuts the connection down; null removes it. */
	public void a(au listener) {
		shutdownListener = listener;
	}

	/**
	 * Connects and opens the stream. A connection that was logged in before it closed on an
	 * error logs in again with the same user, password and resource.
	 */
	public void connect() throws XMPPException {
		synchronized (this) {
			if (connected) {
				return;
			}
			initConnection();
			if (!wasAuthenticated || config.username == null) {
				return;
			}
			login(config.username, config.password, config.resource);
		}
		for (ConnectionListener listener : connectionListeners) {
			listener.reconnectionSuccessful();
		}
	}

	private void initConnection() throws XMPPException {
		try {
			socket = new Socket(config.getHost(), config.getPort());
			reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"));
		} catch (IOException e) {
			closeSocket();
			throw new XMPPException("Could not connect to " + config.getHost() + ":" + config.getPort() + ".", e);
		}
		final BlockingQueue<Object> events = new LinkedBlockingQueue<Object>();
		negotiation = events;
		final BlockingQueue<String> queue = new LinkedBlockingQueue<String>();
		final Writer out = writer;
		writeQueue = queue;
		features = null;
		done = false;
		startListenerExecutor();
		writerThread = new Thread("Smack Packet Writer") {
			@Override
			public void run() {
				writePackets(this, queue, out);
			}
		};
		writerThread.setDaemon(true);
		readerThread = new Thread("Smack Packet Reader") {
			@Override
			public void run() {
				readPackets(this, events);
			}
		};
		readerThread.setDaemon(true);
		writerThread.start();
		readerThread.start();
		openStream();
		Object first = nextNegotiation();
		if (!(first instanceof Features)) {
			shutdown(null);
			throw new XMPPException("Connection failed. No response from server.");
		}
		if (((Features) first).startTlsRequired
				|| config.securityMode == ConnectionConfiguration.SecurityMode.required) {
			shutdown(null);
			throw new XMPPException("The server requires TLS, which this client does not offer.");
		}
		connected = true;
	}

	/**
	 * Logs in: SASL PLAIN with the user and password, then binds the resource and opens the
	 * session. A refused password comes as an XMPPException whose XMPPError has code 401, a
	 * resource the server refuses to bind as the server's error (409 for a conflict).
	 */
	public synchronized void login(String username, String password, String resource) throws XMPPException {
		if (!connected) {
			throw new IllegalStateException("Not connected to server.");
		}
		if (authenticated) {
			throw new IllegalStateException("Already logged in to server.");
		}
		Features offered = features;
		// Smack also tries other SASL mechanisms and falls back to non-SASL jabber:iq:auth login,
		// while here a server without PLAIN fails at once.
		if (offered == null || !offered.mechanisms.contains("PLAIN")) {
			throw new XMPPException("The server offers no SASL PLAIN authentication.");
		}
		// The username goes out exactly as given, where Smack lower-cases and trims it before
		// authenticating.
		String authText = "\0" + username + "\0" + password;
		String encoded;
		try {
			encoded = Base64.encodeToString(authText.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (IOException e) {
			throw new XMPPException("SASL authentication failed.", e);
		}
		writeRaw("<auth mechanism=\"PLAIN\" xmlns=\"" + SASL_NS + "\">" + encoded + "</auth>");
		Object answer = nextNegotiation();
		if (answer instanceof SaslFailure) {
			throw new XMPPException("SASL authentication failed using mechanism PLAIN",
					new XMPPError("auth", ((SaslFailure) answer).condition));
		} else if (answer != SASL_SUCCESS) {
			throw new XMPPException("SASL authentication failed: no response from server.");
		}
		// The reading thread has opened the new stream; its features come next.
		Object restarted = nextNegotiation();
		if (!(restarted instanceof Features)) {
			throw new XMPPException("Resource binding failed: no response from server.");
		}

		Bind bind = new Bind();
		bind.setType(IQ.Type.SET);
		bind.setResource(resource);
		Packet response = request(bind);
		if (response instanceof Bind && ((Bind) response).getJid() != null) {
			user = ((Bind) response).getJid();
		} else {
			user = username + "@" + config.getServiceName() + "/" + resource;
		}
		if (((Features) restarted).session) {
			UnparsedIQ session = new UnparsedIQ(SESSION_NS, "<session xmlns=\"" + SESSION_NS + "\"/>");
			session.setType(IQ.Type.SET);
			request(session);
		}

		config.username = username;
		config.password = password;
		config.resource = resource;
		authenticated = true;
		wasAuthenticated = true;
		// No roster is requested here whatever rosterLoadedAtLogin says, where Smack loads it at
		// this point when that flag is set.
		if (config.sendPresence) {
			sendPacket(new Presence(Presence.Type.available));
		}
	}

	/** Sends an IQ and waits for its answer; an error answer or none becomes an XMPPException. */
	private Packet request(IQ iq) throws XMPPException {
		PacketCollector collector = createPacketCollector(new PacketIDFilter(iq.getPacketID()));
		sendPacket(iq);
		Packet response = collector.nextResult(SmackConfiguration.getPacketReplyTimeout());
		collector.cancel();
		if (response == null) {
			throw new XMPPException("No response from the server.");
		} else if (response.getError() != null) {
			throw new XMPPException(response.getError());
		}
		return response;
	}

	/**
	 * Closes the stream with an unavailable presence, then tells the connection listeners
	 * (connectionClosed) and the shutdown listener. A later connect() does not log in again.
	 */
	public void disconnect() {
		synchronized (lock) {
			if (done) {
				return;
			}
		}
		shutdown(new Presence(Presence.Type.unavailable));
		wasAuthenticated = false;
		for (ConnectionListener listener : connectionListeners) {
			try {
				listener.connectionClosed();
			} catch (Exception e) {
				Log.w("SMACK", "connection listener failed", e);
			}
		}
		au listener = shutdownListener;
		if (listener != null) {
			listener.a(false);
		}
	}

	@Override
	public void sendPacket(Packet packet) {
		if (!connected) {
			throw new IllegalStateException("Not connected to server.");
		}
		if (packet == null) {
			throw new NullPointerException("Packet is null.");
		}
		writeRaw(packet.toXML());
	}

	private void writeRaw(String xml) {
		if (DEBUG_ENABLED || config.debuggerEnabled) {
			Log.d("SMACK", "SENT (" + hashCode() + "): " + xml);
		}
		writeQueue.add(xml);
	}

	private void openStream() {
		writeRaw("<stream:stream to=\"" + StringUtils.escapeForXML(config.getServiceName())
				+ "\" xmlns=\"jabber:client\" xmlns:stream=\"" + STREAM_NS + "\" version=\"1.0\">");
	}

	private Object nextNegotiation() {
		try {
			Object next = negotiation.poll(SmackConfiguration.getPacketReplyTimeout(), TimeUnit.MILLISECONDS);
			if (next == CLOSED) {
				negotiation.add(CLOSED);
			}
			return next;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		}
	}

	/** Stops both threads and closes the socket; with a presence, ends the stream first. */
	private void shutdown(Presence unavailable) {
		Thread writing;
		synchronized (lock) {
			if (done) {
				return;
			}
			done = true;
			connected = false;
			authenticated = false;
			if (unavailable != null) {
				writeQueue.add(unavailable.toXML());
				writeQueue.add("</stream:stream>");
			}
			writeQueue.add(END_OF_WRITING);
			writing = writerThread;
		}
		if (writing != null && writing != Thread.currentThread()) {
			try {
				writing.join(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		closeSocket();
		negotiation.add(CLOSED);
		stopListenerExecutor();
	}

	private void closeSocket() {
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException ignored) {
		}
	}

	/** Closes the connection after a read or write failure or a stream error. */
	private void notifyConnectionError(Exception e) {
		synchronized (lock) {
			if (done) {
				return;
			}
		}
		shutdown(null);
		for (ConnectionListener listener : connectionListeners) {
			try {
				listener.connectionClosedOnError(e);
			} catch (Exception ex) {
				Log.w("SMACK", "connection listener failed", ex);
			}
		}
	}

	private void writePackets(Thread thisThread, BlockingQueue<String> queue, Writer out) {
		try {
			while (true) {
				String xml = queue.take();
				if (xml == END_OF_WRITING) {
					break;
				}
				out.write(xml);
				if (queue.isEmpty()) {
					out.flush();
				}
			}
			out.flush();
		} catch (Exception e) {
			if (!done && thisThread == writerThread) {
				notifyConnectionError(e);
			}
		}
	}

	private void readPackets(Thread thisThread, BlockingQueue<Object> events) {
		try {
			XmlPullParser parser = newStreamParser();
			int event = parser.getEventType();
			while (!done && thisThread == readerThread) {
				if (event == XmlPullParser.START_TAG) {
					String name = parser.getName();
					String namespace = parser.getNamespace();
					if ("message".equals(name)) {
						receive(PacketParserUtils.parseMessage(parser));
					} else if ("presence".equals(name)) {
						receive(PacketParserUtils.parsePresence(parser));
					} else if ("iq".equals(name)) {
						receiveIQ(PacketParserUtils.parseIQ(parser));
					} else if ("features".equals(name) && STREAM_NS.equals(namespace)) {
						features = parseFeatures(parser);
						events.add(features);
					} else if ("error".equals(name) && STREAM_NS.equals(namespace)) {
						throw new XMPPException(PacketParserUtils.parseStreamError(parser));
					} else if ("success".equals(name) && SASL_NS.equals(namespace)) {
						// The server waits for a new stream; it is read with a new parser.
						openStream();
						parser = newStreamParser();
						events.add(SASL_SUCCESS);
					} else if ("failure".equals(name) && SASL_NS.equals(namespace)) {
						events.add(parseSaslFailure(parser));
					}
				} else if (event == XmlPullParser.END_TAG) {
					if ("stream".equals(parser.getName())) {
						throw new XMPPException("The server closed the stream.");
					}
				} else if (event == XmlPullParser.END_DOCUMENT) {
					throw new XMPPException("The server closed the stream.");
				}
				event = parser.next();
			}
		} catch (Exception e) {
			if (!done && thisThread == readerThread) {
				notifyConnectionError(e);
			}
		}
	}

	private XmlPullParser newStreamParser() throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(reader);
		return parser;
	}

	private void receive(Packet packet) {
		if (DEBUG_ENABLED || config.debuggerEnabled) {
			Log.d("SMACK", "RCV  (" + hashCode() + "): " + packet.toXML());
		}
		processPacket(packet);
	}

	/** Answers pings and refuses other requests nothing here handles, then passes the IQ on. */
	private void receiveIQ(IQ iq) {
		// Every get or set other than a ping is answered with feature-not-implemented, even one a
		// packet listener goes on to handle; Smack 3 core sends no automatic reply and leaves
		// pings to PingManager.
		if (iq.getType() == IQ.Type.GET || iq.getType() == IQ.Type.SET) {
			UnparsedIQ reply = new UnparsedIQ(null, null);
			reply.setPacketID(iq.getPacketID());
			reply.setTo(iq.getFrom());
			if (iq.getType() == IQ.Type.GET && iq instanceof UnparsedIQ
					&& PING_NS.equals(((UnparsedIQ) iq).getChildNamespace())) {
				reply.setType(IQ.Type.RESULT);
			} else {
				reply.setType(IQ.Type.ERROR);
				reply.setError(new XMPPError("cancel", "feature-not-implemented"));
			}
			if (connected) {
				sendPacket(reply);
			}
		}
		receive(iq);
	}

	private static Features parseFeatures(XmlPullParser parser) throws Exception {
		Features result = new Features();
		int depth = parser.getDepth();
		boolean inStartTls = false;
		while (true) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				String name = parser.getName();
				if ("mechanism".equals(name)) {
					result.mechanisms.add(parser.nextText().trim());
				} else if ("session".equals(name)) {
					result.session = true;
				} else if ("starttls".equals(name)) {
					inStartTls = true;
				} else if ("required".equals(name) && inStartTls) {
					result.startTlsRequired = true;
				}
			} else if (event == XmlPullParser.END_TAG) {
				if ("starttls".equals(parser.getName())) {
					inStartTls = false;
				} else if (parser.getDepth() == depth) {
					return result;
				}
			}
		}
	}

	private static SaslFailure parseSaslFailure(XmlPullParser parser) throws Exception {
		SaslFailure failure = new SaslFailure();
		int depth = parser.getDepth();
		while (true) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				if (!"text".equals(parser.getName()) && failure.condition == null) {
					failure.condition = parser.getName();
				}
			} else if (event == XmlPullParser.END_TAG && parser.getDepth() == depth) {
				return failure;
			}
		}
	}

	private static class Features {
		final List<String> mechanisms = new ArrayList<String>();
		boolean session;
		boolean startTlsRequired;
	}

	private static class SaslFailure {
		String condition;
	}
}
