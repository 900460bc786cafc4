/*
 * Replaces the app's backend (test code): the XMPP service. The stream with SASL PLAIN (user =
 * uid, password = the session id of the HTTP login), resource binding, session, pings; a second
 * login of a user ends the first with a <conflict/> stream error. Presence goes to online friends.
 * Chat messages are routed by uid with the server "timestamp" property; for an offline recipient
 * the server sends the delivery receipt and keeps the message for the HTTP offline list. Chat
 * blacklists, friendship and add-friend rules bounce with error codes 900-903. Group rooms are
 * persistent member lists (messages fan out to every member, offline ones get them over HTTP) with
 * the app's own events (610 join, 601 leave, 307 kick, with jabber:x:actor), the invite reply keyed
 * on the packet id, the subject echo and the room info form. The random-call component pairs the
 * users waiting for a match.
 */
package com.fenmenix.mycall.stubserver;

import com.fenmenix.mycall.stubserver.StubServer.Group;
import com.fenmenix.mycall.stubserver.StubServer.User;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class XmppService {

	static final String RECEIPTS = "urn:xmpp:receipts";
	static final String PROPS = "http://www.jivesoftware.com/xmlns/xmpp/properties";
	static final String MUC_USER = "http://jabber.org/protocol/muc#user";
	static final String STANZAS = "urn:ietf:params:xml:ns:xmpp-stanzas";
	/** The domain the app's random-call listener takes matches from, and the namespace it parses. */
	static final String RANDOM_FROM = "randomchat.im.voiceapp.example";
	static final String RANDOM_NS = "http://im.voiceapp.example/randomchat#user";
	/** Message types only friends may send each other. */
	static final List<String> FRIEND_TYPES = java.util.Arrays.asList("text", "image", "audio", "express", "location",
			"contact", "shortvideo");

	private final StubServer srv;
	private final ServerSocket server;
	private final Map<String, Conn> online = new ConcurrentHashMap<String, Conn>();
	private final Set<Conn> all = ConcurrentHashMap.newKeySet();
	/** Random-call registrations by uid, and the uids waiting for a match in arrival order. */
	private final Map<String, Map<String, Object>> randomUsers = new LinkedHashMap<String, Map<String, Object>>();
	private final List<String> randomPool = new ArrayList<String>();

	XmppService(StubServer srv, int port) throws IOException {
		this.srv = srv;
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread("stub-xmpp-accept") {
			@Override
			public void run() {
				while (!server.isClosed()) {
					try {
						Conn c = new Conn(server.accept());
						all.add(c);
						Thread r = new Thread(c, "stub-xmpp-conn");
						r.setDaemon(true);
						r.start();
					} catch (IOException e) {
						// closed
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	int port() {
		return server.getLocalPort();
	}

	void stop() {
		try {
			server.close();
		} catch (IOException ignored) {
		}
		for (Conn c : all) {
			c.close();
		}
	}

	/** Sends the stanza to the user's bound connection; false when they are not online. */
	boolean deliver(String uid, String xml) {
		Conn c = online.get(uid);
		return c != null && c.send(xml);
	}

	/** Ends the user's XMPP connection that logged in with this (now ended) session. */
	void kick(String uid, String session) {
		Conn c = online.get(uid);
		if (c != null && session.equals(c.session)) {
			c.conflict();
		}
	}

	/* ---------------------------------------------------------------- XML */

	static final class El {
		final String name;
		final Map<String, String> attrs = new LinkedHashMap<String, String>();
		final List<El> kids = new ArrayList<El>();
		String text = "";
		boolean open;

		El(String name) {
			this.name = name;
		}

		String a(String key) {
			return attrs.get(key);
		}

		El child(String n, String ns) {
			for (El k : kids) {
				if (k.name.equals(n) && (ns == null || ns.equals(k.a("xmlns")))) {
					return k;
				}
			}
			return null;
		}

		String childText(String n) {
			El k = child(n, null);
			return k == null ? null : k.text;
		}

		String toXML() {
			StringBuilder sb = new StringBuilder("<").append(name);
			for (Map.Entry<String, String> e : attrs.entrySet()) {
				sb.append(' ').append(e.getKey()).append("='").append(esc(e.getValue())).append('\'');
			}
			if (kids.isEmpty() && text.isEmpty()) {
				return sb.append("/>").toString();
			}
			sb.append('>').append(esc(text));
			for (El k : kids) {
				sb.append(k.toXML());
			}
			return sb.append("</").append(name).append('>').toString();
		}
	}

	static String esc(String s) {
		if (s == null) {
			return "";
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
	}

	static String unesc(String s) {
		if (s.indexOf('&') < 0) {
			return s;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			int end = c == '&' ? s.indexOf(';', i) : -1;
			if (end < 0) {
				sb.append(c);
				continue;
			}
			String ent = s.substring(i + 1, end);
			i = end;
			if (ent.startsWith("#x")) {
				sb.appendCodePoint(Integer.parseInt(ent.substring(2), 16));
			} else if (ent.startsWith("#")) {
				sb.appendCodePoint(Integer.parseInt(ent.substring(1)));
			} else {
				sb.append(ent.equals("lt") ? "<" : ent.equals("gt") ? ">" : ent.equals("amp") ? "&" : ent.equals("quot") ? "\"" : "'");
			}
		}
		return sb.toString();
	}

	/** A message stanza with the messagetype and timestamp properties. */
	static String message(String type, String id, String from, String to, String body, String subject, String mtype, long time,
			String extra) {
		StringBuilder sb = new StringBuilder("<message");
		if (type != null) {
			sb.append(" type='").append(type).append('\'');
		}
		sb.append(" id='").append(esc(id)).append("' from='").append(esc(from)).append("' to='").append(esc(to)).append("'>");
		if (body != null) {
			sb.append("<body>").append(esc(body)).append("</body>");
		}
		if (subject != null) {
			sb.append("<subject>").append(esc(subject)).append("</subject>");
		}
		sb.append("<properties xmlns='").append(PROPS).append("'>");
		if (mtype != null) {
			sb.append("<property><name>messagetype</name><value type='string'>").append(esc(mtype)).append("</value></property>");
		}
		sb.append("<property><name>timestamp</name><value type='long'>").append(time).append("</value></property></properties>");
		return sb.append(extra).append("</message>").toString();
	}

	static String prop(El stanza, String name) {
		El props = stanza.child("properties", PROPS);
		if (props != null) {
			for (El p : props.kids) {
				if (name.equals(p.childText("name"))) {
					return p.childText("value");
				}
			}
		}
		return null;
	}

	static void setTimestamp(El stanza, long time) {
		El props = stanza.child("properties", PROPS);
		if (props == null) {
			props = new El("properties");
			props.attrs.put("xmlns", PROPS);
			stanza.kids.add(props);
		}
		for (El p : new ArrayList<El>(props.kids)) {
			if ("timestamp".equals(p.childText("name"))) {
				props.kids.remove(p);
			}
		}
		El p = new El("property"), n = new El("name"), v = new El("value");
		n.text = "timestamp";
		v.attrs.put("type", "long");
		v.text = String.valueOf(time);
		p.kids.add(n);
		p.kids.add(v);
		props.kids.add(p);
	}

	static String node(String jid) {
		int at = jid == null ? -1 : jid.indexOf('@');
		int slash = jid == null ? -1 : jid.indexOf('/');
		return at < 0 || (slash >= 0 && slash < at) ? null : jid.substring(0, at);
	}

	static String domain(String jid) {
		String d = jid.substring(jid.indexOf('@') + 1);
		int slash = d.indexOf('/');
		return slash < 0 ? d : d.substring(0, slash);
	}

	static String resource(String jid) {
		int slash = jid == null ? -1 : jid.indexOf('/');
		return slash < 0 ? null : jid.substring(slash + 1);
	}

	static boolean isRoom(String jid) {
		return jid != null && domain(jid).startsWith("gc.");
	}

	/* ---------------------------------------------------------------- a client connection */

	final class Conn implements Runnable {
		final Socket socket;
		final Reader in;
		final Writer out;
		String uid, session, resource;
		boolean authed, bound, closed;

		Conn(Socket socket) throws IOException {
			this.socket = socket;
			in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			out = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"));
		}

		String jid() {
			return uid + "@" + StubServer.DOMAIN + "/" + resource;
		}

		boolean send(String xml) {
			boolean ok = false;
			synchronized (this) {
				if (closed) {
					return false;
				}
				try {
					out.write(xml);
					out.flush();
					ok = true;
				} catch (IOException e) {
					// closed below, outside this lock
				}
			}
			if (!ok) {
				close();
			}
			return ok;
		}

		void conflict() {
			send("<stream:error><conflict xmlns='urn:ietf:params:xml:ns:xmpp-streams'/></stream:error></stream:stream>");
			close();
		}

		void close() {
			synchronized (this) {
				if (closed) {
					return;
				}
				closed = true;
			}
			try {
				socket.close();
			} catch (IOException ignored) {
			}
			all.remove(this);
			if (uid != null && online.remove(uid, this)) {
				synchronized (srv) {
					randomPool.remove(uid);
					presenceToFriends("unavailable");
				}
			}
		}

		@Override
		public void run() {
			try {
				while (true) {
					El t = nextTag();
					if (t.name.equals("/stream:stream")) {
						break;
					} else if (t.name.startsWith("/")) {
						continue;
					} else if (t.name.equals("stream:stream")) {
						send("<stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' from='"
								+ StubServer.DOMAIN + "' id='" + srv.newId() + "' version='1.0'><stream:features>"
								+ (authed ? "<bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/><session xmlns='urn:ietf:params:xml:ns:xmpp-session'/>"
										: "<mechanisms xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><mechanism>PLAIN</mechanism></mechanisms>")
								+ "</stream:features>");
						continue;
					}
					if (t.open) {
						body(t);
					}
					handle(t);
				}
			} catch (IOException e) {
				// connection closed
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			send("</stream:stream>");
			close();
		}

		/* reading */

		private int ch() throws IOException {
			int c = in.read();
			if (c < 0) {
				throw new EOFException();
			}
			return c;
		}

		/** The next tag at stream level; an end tag comes as "/name". */
		private El nextTag() throws IOException {
			while (true) {
				if (ch() != '<') {
					continue;
				}
				int c = ch();
				if (c == '?' || c == '!') {
					markup(c);
				} else if (c == '/') {
					StringBuilder n = new StringBuilder("/");
					while ((c = ch()) != '>') {
						n.append((char) c);
					}
					return new El(n.toString().trim());
				} else {
					return tag(c);
				}
			}
		}

		/** Reads up to and past the end mark; returns what came before it. */
		private String until(String end) throws IOException {
			StringBuilder sb = new StringBuilder();
			while (sb.length() < end.length() || !sb.substring(sb.length() - end.length()).equals(end)) {
				sb.append((char) ch());
			}
			return sb.substring(0, sb.length() - end.length());
		}

		/** Skips a declaration, comment or processing instruction; returns the text of a CDATA section. */
		private String markup(int c) throws IOException {
			if (c == '?') {
				until("?>");
				return "";
			}
			c = ch();
			if (c == '-') {
				until("-->");
				return "";
			} else if (c == '[') {
				return until("]]>").substring(6);
			}
			until(">");
			return "";
		}

		private El tag(int c) throws IOException {
			StringBuilder n = new StringBuilder();
			while (!Character.isWhitespace(c) && c != '/' && c != '>') {
				n.append((char) c);
				c = ch();
			}
			El e = new El(n.toString());
			while (true) {
				while (Character.isWhitespace(c)) {
					c = ch();
				}
				if (c == '>') {
					e.open = true;
					return e;
				} else if (c == '/') {
					ch();
					return e;
				}
				StringBuilder an = new StringBuilder();
				while (c != '=' && !Character.isWhitespace(c)) {
					an.append((char) c);
					c = ch();
				}
				while (c != '\'' && c != '"') {
					c = ch();
				}
				int q = c;
				StringBuilder v = new StringBuilder();
				while ((c = ch()) != q) {
					v.append((char) c);
				}
				e.attrs.put(an.toString(), unesc(v.toString()));
				c = ch();
			}
		}

		/** Reads what the open element holds, up to its end tag. */
		private void body(El e) throws IOException {
			StringBuilder text = new StringBuilder();
			while (true) {
				int c = ch();
				if (c != '<') {
					text.append((char) c);
					continue;
				}
				c = ch();
				if (c == '/') {
					while (ch() != '>') {
					}
					e.text = unesc(text.toString());
					return;
				} else if (c == '!' || c == '?') {
					text.append(esc(markup(c)));
				} else {
					El k = tag(c);
					if (k.open) {
						body(k);
					}
					e.kids.add(k);
				}
			}
		}

		/* stanzas */

		private void handle(El st) {
			if (!authed) {
				if (st.name.equals("auth")) {
					auth(st);
				} else {
					send("<stream:error><not-authorized xmlns='urn:ietf:params:xml:ns:xmpp-streams'/></stream:error></stream:stream>");
					close();
				}
				return;
			}
			synchronized (srv) {
				if (st.name.equals("iq")) {
					iq(st);
				} else if (!bound) {
					return;
				} else if (st.name.equals("presence")) {
					presence(st);
				} else if (st.name.equals("message")) {
					onMessage(st);
				}
			}
		}

		private void auth(El st) {
			String[] parts = new String(Base64.getDecoder().decode(st.text.trim()), java.nio.charset.StandardCharsets.UTF_8).split("\0", -1);
			String user = parts.length > 1 ? parts[1] : "";
			String pass = parts.length > 2 ? parts[2] : "";
			if (user.contains("@")) {
				user = user.substring(0, user.indexOf('@'));
			}
			boolean ok;
			synchronized (srv) {
				User u = srv.users.get(user);
				ok = u != null && pass.equals(u.session) && srv.sessions.containsKey(pass);
			}
			if (ok) {
				uid = user;
				session = pass;
				authed = true;
				send("<success xmlns='urn:ietf:params:xml:ns:xmpp-sasl'/>");
			} else {
				send("<failure xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><not-authorized/></failure>");
			}
		}

		private void result(El iq, String inner) {
			send("<iq type='result' id='" + esc(iq.a("id")) + "'" + (iq.a("to") != null ? " from='" + esc(iq.a("to")) + "'" : "")
					+ " to='" + esc(jid()) + "'>" + (inner == null ? "" : inner) + "</iq>");
		}

		private void iqError(El iq, int code, String type, String condition) {
			send("<iq type='error' id='" + esc(iq.a("id")) + "'" + (iq.a("to") != null ? " from='" + esc(iq.a("to")) + "'" : "")
					+ " to='" + esc(jid()) + "'><error code='" + code + "' type='" + type + "'><" + condition + " xmlns='" + STANZAS
					+ "'/></error></iq>");
		}

		private void iq(El iq) {
			String type = iq.a("type");
			if (!"get".equals(type) && !"set".equals(type)) {
				return;
			}
			El q = iq.kids.isEmpty() ? new El("none") : iq.kids.get(0);
			String ns = q.a("xmlns") == null ? "" : q.a("xmlns");
			String to = iq.a("to");
			if (ns.equals("urn:ietf:params:xml:ns:xmpp-bind")) {
				String r = q.childText("resource");
				User u = srv.users.get(uid);
				resource = r != null && !r.isEmpty() ? r : u.phone;
				Conn old = online.put(uid, this);
				bound = true;
				if (old != null && old != this) {
					old.conflict();
				}
				result(iq, "<bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'><jid>" + esc(jid()) + "</jid></bind>");
			} else if (!bound) {
				iqError(iq, 401, "auth", "not-authorized");
			} else if (to != null && isRoom(to)) {
				roomIq(iq, q, ns, node(to));
			} else if (to != null && to.contains("randomchat")) {
				randomIq(iq, q, ns);
			} else if (to != null && node(to) != null && !node(to).equals(uid)) {
				// between users: passed on
				Conn c = online.get(node(to));
				if (c == null) {
					iqError(iq, 503, "cancel", "service-unavailable");
				} else {
					iq.attrs.put("from", jid());
					c.send(iq.toXML());
				}
			} else if (ns.equals("http://jabber.org/protocol/disco#info")) {
				result(iq, "<query xmlns='" + ns + "'><identity category='server' type='im'/><feature var='urn:xmpp:ping'/>"
						+ "<feature var='urn:xmpp:receipts'/></query>");
			} else {
				// session, ping and whatever else the client asks of the server
				result(iq, null);
			}
		}

		private void presence(El p) {
			String to = p.a("to");
			boolean available = p.a("type") == null || "available".equals(p.a("type"));
			if (to == null) {
				presenceToFriends(available ? null : "unavailable");
				if (available) {
					for (String f : srv.users.get(uid).friends.keySet()) {
						Conn c = online.get(f);
						if (c != null) {
							send("<presence from='" + esc(c.jid()) + "' to='" + esc(jid()) + "'/>");
						}
					}
				}
			} else if (to.contains("randomchat")) {
				randomPool.remove(uid);
				if (available) {
					randomPool.add(uid);
					matchRandom();
				}
			} else if (isRoom(to)) {
				String gid = node(to);
				if (available) {
					joinRoom(gid, to);
				} else {
					leaveRoom(srv.groups.get(gid));
				}
			} else if (node(to) != null) {
				p.attrs.put("from", jid());
				deliver(node(to), p.toXML());
			}
		}

		void presenceToFriends(String type) {
			User u = srv.users.get(uid);
			for (String f : u.friends.keySet()) {
				Conn c = online.get(f);
				if (c != null) {
					c.send("<presence" + (type == null ? "" : " type='" + type + "'") + " from='" + esc(jid()) + "' to='"
							+ esc(c.jid()) + "'/>");
				}
			}
		}

		private void bounce(String mid, String fromUid, int code, String extra) {
			send(message("error", mid, fromUid + "@" + StubServer.DOMAIN, jid(), null, null, null, System.currentTimeMillis(),
					"<error code='" + code + "' type='cancel'><not-acceptable xmlns='" + STANZAS + "'/>" + extra + "</error>"));
		}

		private void onMessage(El m) {
			String to = m.a("to");
			if (to == null) {
				return;
			}
			if (isRoom(to)) {
				roomMessage(m, srv.groups.get(node(to)), to);
				return;
			}
			String target = node(to);
			User them = target == null ? null : srv.users.get(target);
			String mid = m.a("id") == null ? srv.newId() : m.a("id");
			String type = m.a("type") == null ? "normal" : m.a("type");
			String mtype = prop(m, "messagetype");
			long now = System.currentTimeMillis();
			if (them == null) {
				if (target != null && !"error".equals(type)) {
					send("<message type='error' id='" + esc(mid) + "' from='" + esc(to) + "' to='" + esc(jid())
							+ "'><error code='404' type='cancel'><item-not-found xmlns='" + STANZAS + "'/></error></message>");
				}
				return;
			}
			boolean receipt = m.child("received", RECEIPTS) != null;
			if ("chat".equals(type) && !receipt) {
				if (them.chatBlack.contains(uid)) {
					bounce(mid, target, 900, "");
					return;
				}
				if ("addfriend".equals(mtype)) {
					if (srv.friends(uid, target)) {
						bounce(mid, target, 903, "");
						return;
					} else if ("1".equals(them.flags.get("isCanAddFriend"))) {
						bounce(mid, target, 902, "");
						return;
					}
					Set<String> req = srv.friendRequests.get(target);
					if (req == null) {
						srv.friendRequests.put(target, req = new java.util.LinkedHashSet<String>());
					}
					req.add(uid);
				} else if (FRIEND_TYPES.contains(mtype) && !srv.friends(uid, target) && !StubServer.TEAM.equals(target)) {
					bounce(mid, target, 901, "");
					return;
				}
			}
			m.attrs.put("id", mid);
			m.attrs.put("from", jid());
			m.attrs.put("to", them.jid());
			setTimestamp(m, now);
			if (deliver(target, m.toXML()) || receipt || !"chat".equals(type)) {
				return;
			}
			srv.queue(them, mid, "chat", mtype, m.childText("body"), now, uid, "", null);
			send(message("normal", srv.newId(), them.uid + "@" + StubServer.DOMAIN, jid(), null, null, null, now,
					"<received xmlns='" + RECEIPTS + "' id='" + esc(mid) + "'/>"));
		}

		/* group rooms */

		private String roomJid(Group g) {
			return g.gid + "@" + StubServer.GC;
		}

		private void joinRoom(String gid, String to) {
			Group g = srv.groups.get(gid);
			long now = System.currentTimeMillis();
			if (g == null) {
				g = new Group();
				g.gid = gid;
				srv.groups.put(gid, g);
			}
			if (g.members.isEmpty()) {
				g.owner = uid;
				g.created = now;
				g.members.add(uid);
			}
			if (!g.members.contains(uid)) {
				send("<presence type='error' from='" + esc(to) + "' to='" + esc(jid()) + "'><error code='407' type='auth'>"
						+ "<registration-required xmlns='" + STANZAS + "'/></error></presence>");
				return;
			}
			send("<presence from='" + esc(to) + "' to='" + esc(jid()) + "'><x xmlns='" + MUC_USER + "'><item affiliation='"
					+ (uid.equals(g.owner) ? "owner' role='moderator" : "member' role='participant")
					+ "'/><status code='110'/><status code='201'/></x></presence>");
		}

		private void leaveRoom(Group g) {
			if (g == null || !g.members.remove(uid)) {
				return;
			}
			User me = srv.users.get(uid);
			me.savedGroups.remove(g.gid);
			if (g.members.isEmpty()) {
				srv.groups.remove(g.gid);
				return;
			}
			if (uid.equals(g.owner)) {
				g.owner = g.members.get(0);
			}
			Map<String, Object> ext = Json.obj("nick", me.name);
			roomEvent(g, uid, "leave", "<x xmlns='" + MUC_USER + "'><status code='601'/><item jid='" + esc(uid + "@" + StubServer.DOMAIN)
					+ "' nick='" + esc(me.name) + "'/></x>", ext, g.members);
		}

		/** Sends an event from the room to the members, keeping it for the offline ones. */
		private void roomEvent(Group g, String fromUid, String mtype, String extra, Map<String, Object> ext, List<String> to) {
			String mid = srv.newId();
			long now = System.currentTimeMillis();
			for (String m : to) {
				User u = srv.users.get(m);
				String xml = message("groupchat", mid, roomJid(g) + "/" + fromUid, u.jid(), null, null, mtype, now, extra);
				if (!deliver(m, xml)) {
					srv.queue(u, mid, "groupchat", mtype, "", now, fromUid, g.gid, ext);
				}
			}
		}

		private String actor(User u) {
			return "<x xmlns='jabber:x:actor' jid='" + esc(u.uid + "@" + StubServer.DOMAIN) + "' nick='" + esc(u.name) + "'/>";
		}

		private void roomMessage(El m, Group g, String to) {
			String mid = m.a("id") == null ? srv.newId() : m.a("id");
			if (g == null || !g.members.contains(uid)) {
				send("<message type='error' id='" + esc(mid) + "' from='" + esc(to) + "' to='" + esc(jid())
						+ "'><error code='403' type='auth'><forbidden xmlns='" + STANZAS + "'/></error></message>");
				return;
			}
			User me = srv.users.get(uid);
			El x = m.child("x", MUC_USER);
			if (x != null && x.child("invite", null) != null) {
				invite(g, x, mid, to);
				return;
			}
			long now = System.currentTimeMillis();
			String subject = m.childText("subject");
			if (subject != null) {
				g.subject = subject;
				Map<String, Object> ext = Json.obj("subject", subject, "actor", uid + "@" + StubServer.DOMAIN, "actornick", me.name);
				for (String member : g.members) {
					User u = srv.users.get(member);
					String xml = message("groupchat", mid, roomJid(g) + "/" + uid, u.jid(), null, subject, "changesubject", now, actor(me));
					if (!deliver(member, xml)) {
						srv.queue(u, mid, "groupchat", "changesubject", "", now, uid, g.gid, ext);
					}
				}
				return;
			}
			String mtype = prop(m, "messagetype");
			m.attrs.put("id", mid);
			m.attrs.put("from", roomJid(g) + "/" + uid);
			setTimestamp(m, now);
			for (String member : g.members) {
				if (member.equals(uid)) {
					continue;
				}
				User u = srv.users.get(member);
				m.attrs.put("to", u.jid());
				if (!deliver(member, m.toXML())) {
					srv.queue(u, mid, "groupchat", mtype, m.childText("body"), now, uid, g.gid, null);
				}
			}
		}

		private void invite(Group g, El x, String mid, String to) {
			User me = srv.users.get(uid);
			List<User> added = new ArrayList<User>();
			List<Object> refused = new ArrayList<Object>(), notFriends = new ArrayList<Object>();
			boolean member = false;
			for (El inv : x.kids) {
				String who = inv.name.equals("invite") ? node(inv.a("to")) : null;
				User u = who == null ? null : srv.users.get(who);
				if (u == null || added.contains(u)) {
					continue;
				} else if (g.members.contains(who)) {
					member = true;
				} else if (u.chatBlack.contains(uid)) {
					refused.add(who);
				} else if (!srv.friends(uid, who) && !g.planned.contains(who)) {
					notFriends.add(who);
				} else {
					added.add(u);
				}
			}
			String error = null;
			if (!refused.isEmpty()) {
				error = "900' type='cancel'><not-acceptable xmlns='" + STANZAS + "'/><x xmlns='mycall:x:user' uid='" + esc(Json.write(refused)) + "'/>";
			} else if (!notFriends.isEmpty()) {
				error = "901' type='cancel'><not-acceptable xmlns='" + STANZAS + "'/><x xmlns='mycall:x:user' uid='" + esc(Json.write(notFriends)) + "'/>";
			} else if (added.isEmpty() && member) {
				error = "406' type='modify'><not-acceptable xmlns='" + STANZAS + "'/>";
			} else if (g.members.size() + added.size() > 100) {
				error = "503' type='cancel'><service-unavailable xmlns='" + STANZAS + "'/>";
			}
			if (error != null) {
				send("<message type='error' id='" + esc(mid) + "' from='" + esc(to) + "' to='" + esc(jid()) + "'><error code='" + error
						+ "</error></message>");
				return;
			}
			StringBuilder items = new StringBuilder();
			List<Object> jids = new ArrayList<Object>();
			for (User u : added) {
				g.members.add(u.uid);
				items.append("<item jid='").append(esc(u.uid + "@" + StubServer.DOMAIN)).append("' nick='").append(esc(u.name)).append("'/>");
				jids.add(Json.obj("jid", u.uid + "@" + StubServer.DOMAIN, "nick", u.name));
			}
			send(message("normal", mid, roomJid(g), jid(), null, null, "inviteok", System.currentTimeMillis(), ""));
			if (!added.isEmpty()) {
				roomEvent(g, uid, "join", "<x xmlns='" + MUC_USER + "'><status code='610'/>" + items + "</x>" + actor(me),
						Json.obj("actor", uid + "@" + StubServer.DOMAIN, "actornick", me.name, "jids", jids), g.members);
			}
		}

		private void roomIq(El iq, El q, String ns, String gid) {
			Group g = srv.groups.get(gid);
			if (g == null || g.members.isEmpty()) {
				iqError(iq, 404, "cancel", "item-not-found");
			} else if (ns.endsWith("disco#info")) {
				List<Object> members = new ArrayList<Object>();
				for (String m : g.members) {
					User u = srv.users.get(m);
					members.add(Json.obj("jid", m + "@" + StubServer.DOMAIN, "name", u.name, "headPicObj", u.head));
				}
				result(iq, "<query xmlns='" + ns + "'><identity category='conference' type='text' name='" + esc(g.subject)
						+ "'/><feature var='http://jabber.org/protocol/muc'/><x xmlns='jabber:x:data' type='result'>"
						+ field("FORM_TYPE", "http://jabber.org/protocol/muc#roominfo") + field("muc#roominfo_subject", g.subject)
						+ field("muc#roominfo_owner", g.owner) + field("muc#roominfo_members", Json.write(members))
						+ field("muc#roominfo_occupants", String.valueOf(g.members.size()))
						+ field("x-muc#roominfo_creationdate", String.valueOf(g.created)) + "</x></query>");
			} else if (ns.endsWith("disco#items")) {
				StringBuilder sb = new StringBuilder("<query xmlns='" + ns + "'>");
				for (String m : g.members) {
					sb.append("<item jid='").append(esc(m + "@" + StubServer.DOMAIN)).append("' name='")
							.append(esc(srv.users.get(m).name)).append("'/>");
				}
				result(iq, sb.append("</query>").toString());
			} else if (ns.endsWith("muc#admin") && q.child("item", null) != null) {
				El item = q.child("item", null);
				String target = item.a("nick");
				if (!uid.equals(g.owner)) {
					iqError(iq, 403, "auth", "forbidden");
				} else if (target == null || !g.members.contains(target) || target.equals(uid)) {
					iqError(iq, 406, "modify", "not-acceptable");
				} else {
					User me = srv.users.get(uid), kicked = srv.users.get(target);
					List<String> to = new ArrayList<String>(g.members);
					g.members.remove(target);
					kicked.savedGroups.remove(g.gid);
					result(iq, null);
					String reason = item.childText("reason") == null ? "" : item.childText("reason");
					roomEvent(g, target, "kicked", "<x xmlns='" + MUC_USER + "'><status code='307'/><item jid='"
							+ esc(target + "@" + StubServer.DOMAIN) + "' nick='" + esc(kicked.name) + "'><actor jid='"
							+ esc(uid + "@" + StubServer.DOMAIN) + "' nick='" + esc(me.name) + "'/><reason>" + esc(reason)
							+ "</reason></item></x>" + actor(me),
							Json.obj("actor", uid + "@" + StubServer.DOMAIN, "actornick", me.name, "nick", kicked.name), to);
				}
			} else {
				result(iq, null);
			}
		}

		private String field(String var, String value) {
			return "<field var='" + var + "'><value>" + esc(value) + "</value></field>";
		}

		/* random call */

		private void randomIq(El iq, El q, String ns) {
			Map<String, Object> data = Json.parseObj(q.childText("data"));
			if (ns.endsWith("#register")) {
				data.put("uid", uid);
				randomUsers.put(uid, data);
			} else if (ns.endsWith("#update") && randomUsers.containsKey(uid)) {
				randomUsers.get(uid).putAll(data);
			} else {
				iqError(iq, 407, "auth", "registration-required");
				return;
			}
			result(iq, null);
		}
	}

	/** Pairs the first two users waiting: the first places the call (calling "0"). */
	private void matchRandom() {
		while (randomPool.size() >= 2) {
			String a = randomPool.remove(0), b = randomPool.remove(0);
			Conn ca = online.get(a), cb = online.get(b);
			if (ca == null || cb == null) {
				if (ca != null) {
					randomPool.add(0, a);
				}
				if (cb != null) {
					randomPool.add(0, b);
				}
				continue;
			}
			sendMatch(ca, b, "0");
			sendMatch(cb, a, "1");
		}
	}

	private void sendMatch(Conn c, String other, String calling) {
		User o = srv.users.get(other);
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("uid", other);
		data.put("phone", o.phone);
		data.put("avatar", o.chatHead.get("miniPic"));
		data.put("subject", "");
		data.put("city", o.province);
		data.put("sex", o.gender);
		if (randomUsers.containsKey(other)) {
			data.putAll(randomUsers.get(other));
		}
		data.put("calling", calling);
		c.send("<presence from='" + RANDOM_FROM + "' to='" + esc(c.jid()) + "'><x xmlns='" + RANDOM_NS + "'><item>"
				+ esc(Json.write(data)) + "</item></x></presence>");
	}
}
