/*
 * Replaces the app's backend (test code, plain JDK): one program that serves the HTTP API, the
 * file server and the my-video API on one port (HttpApi) and the XMPP service on another
 * (XmppService), keeping everything in memory. It listens on 127.0.0.1 only. The SMS gateway is a
 * stand-in: each code "sent" is printed on the console and kept for getSmsCode.
 *
 *   java -cp <classes> com.fenmenix.mycall.stubserver.StubServer [httpPort [xmppPort]]
 *
 * In a test: StubServer s = StubServer.start(0, 0); s.getHttpPort(); s.getXmppPort();
 * s.hostSettings() (the app's host prefs pointing here); s.getSmsCode(phone); s.publishVersion(...); s.stop().
 */
package com.fenmenix.mycall.stubserver;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {

	/** The XMPP service name the app uses, and the domain of the group rooms. */
	static final String DOMAIN = "im.chatserver.example";
	static final String GC = "gc." + DOMAIN;
	/** The team (system) account of the app. */
	static final String TEAM = "10000";

	/** The app's field cipher (AES/ECB/PKCS5, upper-case hex), the same key as the client. */
	private static final byte[] KEY = "MyCall@Fenmenix!".getBytes();

	final SecureRandom random = new SecureRandom();
	final Map<String, User> users = new LinkedHashMap<String, User>();
	final Map<String, String> uidByPhone = new HashMap<String, String>();
	/** Live session ids and their uid; ended ones by a newer login (454) or expired (453). */
	final Map<String, String> sessions = new HashMap<String, String>();
	final Set<String> kickedSessions = new HashSet<String>();
	final Map<String, String[]> smsCodes = new HashMap<String, String[]>();
	final Map<String, Group> groups = new LinkedHashMap<String, Group>();
	final Map<String, Post> posts = new LinkedHashMap<String, Post>();
	final Map<String, Long> deletedPosts = new LinkedHashMap<String, Long>();
	/** Uploaded and generated files by id; the relative path of a file is "f/" + id. */
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	/** Pending friend requests: requested uid -> requesting uids. */
	final Map<String, Set<String>> friendRequests = new HashMap<String, Set<String>>();
	final List<Map<String, Object>> reports = new ArrayList<Map<String, Object>>();
	final List<Map<String, Object>> feedbacks = new ArrayList<Map<String, Object>>();
	/** The latest published version of the app: {version, versionCode, updateType, package file id}; none at first. */
	String[] latestVersion;
	long seq = 1;
	int nextUid = 10001;

	private HttpApi http;
	private XmppService xmpp;

	/** Starts the server on these ports (0 = any free port). */
	public static StubServer start(int httpPort, int xmppPort) throws IOException {
		StubServer s = new StubServer();
		s.http = new HttpApi(s, httpPort);
		s.xmpp = new XmppService(s, xmppPort);
		return s;
	}

	public int getHttpPort() {
		return http.port();
	}

	public int getXmppPort() {
		return xmpp.port();
	}

	/** The last SMS code "sent" to this phone, or null. */
	public synchronized String getSmsCode(String phone) {
		String[] c = smsCodes.get(phone);
		return c == null ? null : c[0];
	}

	/**
	 * Publishes a version of the app: the file server serves its package, and a version check from
	 * an older versionCode is answered with it (updateType "0" or "1" optional, "2" forced).
	 */
	public synchronized void publishVersion(String version, int versionCode, String updateType, byte[] apk) {
		String id = newId();
		files.put(id, apk);
		latestVersion = new String[] { version, String.valueOf(versionCode), updateType, id };
	}

	/** Ends the user's session: the next authenticated call gets 453 and renews it. */
	public synchronized void expireSession(String uid) {
		User u = users.get(uid);
		if (u != null && u.session != null) {
			sessions.remove(u.session);
		}
	}

	/** Sends a news message from the team account to every user (queued for the offline ones). */
	public synchronized void sendNews(String title, String brief, String coverPic, String url) {
		Map<String, Object> news = Json.obj("title", title, "brief", brief, "coverPic", coverPic, "url", url);
		for (User u : users.values()) {
			Map<String, Object> entry = push(u, "chat", "news", TEAM, Json.write(news), true);
			if (entry != null) {
				entry.put("items", listOf(news));
			}
		}
	}

	/** The app's host settings (SharedPreferences key -> JSON) that point it at this server. */
	public Map<String, String> hostSettings() {
		String h = "127.0.0.1:" + getHttpPort();
		Map<String, String> m = new LinkedHashMap<String, String>();
		m.put("server_h", Json.write(Json.obj("h", h, "a", "service")));
		m.put("file_h", Json.write(Json.obj("h", h, "a", "fs")));
		m.put("kmpp_h", Json.write(Json.obj("h", "127.0.0.1", "p", String.valueOf(getXmppPort()))));
		m.put("juphoo_h", Json.write(Json.obj("h", "127.0.0.1", "r", "127.0.0.1", "tcpp", "6060", "tlsp", "6061", "tpt", "tcp")));
		m.put("ccservr_h", Json.write(Json.obj("h", h, "a", "service/mexternal/videoNotify")));
		m.put("qr", Json.write(Json.obj("h", h, "a", "qr")));
		m.put("error_h", Json.write(Json.obj("h", h)));
		m.put("dynamic_h", Json.write(Json.obj("h", h, "a", "fs/img")));
		m.put("myvideo_api", "http://" + h + "/restwww");
		m.put("myvideo_play", "http://" + h + "/hls/play");
		m.put("myvideo_upload", "http://" + h + "/hls/upload/formpostmultipart");
		return m;
	}

	public void stop() {
		http.stop();
		xmpp.stop();
	}

	public static void main(String[] args) throws IOException {
		int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		int xmppPort = args.length > 1 ? Integer.parseInt(args[1]) : 5222;
		StubServer s = start(httpPort, xmppPort);
		System.out.println("stub server: http 127.0.0.1:" + s.getHttpPort() + ", xmpp 127.0.0.1:" + s.getXmppPort());
		for (Map.Entry<String, String> e : s.hostSettings().entrySet()) {
			System.out.println("  " + e.getKey() + " = " + e.getValue());
		}
	}

	/* ---------------------------------------------------------------- model */

	static final class User {
		String uid, phone, country = "0086", pwd = "", name = "", gender = "1", birthday = "", province = "", city = "";
		String sig = "", bgPic = "", session, token, deviceid = "";
		long regTime, changed;
		Map<String, Object> head = img("", ""), chatHead = img("", "");
		final Map<String, String> flags = new LinkedHashMap<String, String>();
		final Map<String, Object> smc = new LinkedHashMap<String, Object>();
		/** Friend uid -> since (ms). */
		final Map<String, Long> friends = new LinkedHashMap<String, Long>();
		final Set<String> chatBlack = new LinkedHashSet<String>(), circleBlack = new LinkedHashSet<String>();
		final Set<String> savedGroups = new LinkedHashSet<String>(), common = new HashSet<String>();
		final Set<String> contacts = new HashSet<String>(), recommended = new HashSet<String>();
		final Map<String, String> remarks = new HashMap<String, String>();
		final List<Map<String, Object>> offline = new ArrayList<Map<String, Object>>();
		final List<Map<String, Object>> favorites = new ArrayList<Map<String, Object>>();

		User() {
			flags.put("isShowPhone", "1");
			flags.put("isShowHeadPicUpdate", "0");
			flags.put("isShowSignatrueUpdate", "0");
			flags.put("isCanAddFriend", "0");
			flags.put("isCloseComment", "0");
			flags.put("isCloseNotice", "0");
			smc.put("mc", "1");
			smc.put("yyt", "1");
		}

		String jid() {
			return uid + "@" + DOMAIN + "/" + phone;
		}
	}

	static final class Group {
		String gid, owner, subject = "";
		long created;
		/** Members in join order; empty until the owner creates the room. */
		final List<String> members = new ArrayList<String>();
		/** The uids /mgroup/validate was asked for. */
		final List<String> planned = new ArrayList<String>();
	}

	static final class Post {
		String msgid, uid, localTag = "", location = "", brand = "", os = "", content = "";
		int type;
		long created, updated;
		Map<String, Object> voice, video;
		final List<Map<String, Object>> pics = new ArrayList<Map<String, Object>>();
		final List<Map<String, Object>> praises = new ArrayList<Map<String, Object>>();
		final List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
	}

	/* ---------------------------------------------------------------- helpers */

	static Map<String, Object> img(String original, String mini) {
		return Json.obj("originalPic", original, "miniPic", mini);
	}

	static List<Object> listOf(Object... items) {
		List<Object> l = new ArrayList<Object>();
		for (Object o : items) {
			l.add(o);
		}
		return l;
	}

	String newId() {
		return Long.toHexString(random.nextLong() & 0xffffffffffffL) + Long.toString(seq++, 36);
	}

	/** Ciphertext from the app, or null when the text is no valid ciphertext. */
	static String decrypt(String hex) {
		try {
			byte[] b = new byte[hex.length() / 2];
			for (int i = 0; i < b.length; i++) {
				b[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
			}
			Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
			c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
			return new String(c.doFinal(b), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	/** The plain value of a field the app may have encrypted. */
	static String plain(String v) {
		if (v == null) {
			return null;
		}
		String d = decrypt(v);
		return d != null ? d : v;
	}

	User userByPhone(String phone) {
		String uid = phone == null ? null : uidByPhone.get(phone);
		return uid == null ? null : users.get(uid);
	}

	boolean friends(String a, String b) {
		User u = users.get(a);
		return u != null && u.friends.containsKey(b);
	}

	/** A user as another sees it (viewer null: as the user sees themself). */
	Map<String, Object> userJson(User u, User viewer) {
		boolean self = viewer == null || viewer == u;
		boolean friend = viewer != null && viewer.friends.containsKey(u.uid);
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("uid", u.uid);
		m.put("phone", self || friend || "1".equals(u.flags.get("isShowPhone")) ? u.phone : "");
		m.put("name", u.name);
		m.put("gender", u.gender);
		m.put("birthday", u.birthday);
		m.put("province", u.province);
		m.put("city", u.city);
		m.put("signatrue", u.sig);
		m.put("status", "0");
		m.put("registerTime", String.valueOf(u.regTime));
		List<Object> recent = new ArrayList<Object>();
		List<Post> mine = postsOf(u.uid);
		int n = mine.size();
		for (int i = mine.size() - 1; i >= 0 && recent.size() < 4; i--) {
			for (Map<String, Object> pic : mine.get(i).pics) {
				if (recent.size() < 4) {
					recent.add(pic);
				}
			}
		}
		m.put("msgNum", String.valueOf(n));
		m.put("msgTotal", String.valueOf(n));
		m.put("bgPic", u.bgPic);
		m.put("headPicObj", u.head);
		m.put("recentPicList", recent);
		if (viewer != null && !self) {
			m.put("friendMark", Json.obj("isCommonContact", viewer.common.contains(u.uid) ? 1 : 0, "remarkName",
					viewer.remarks.containsKey(u.uid) ? viewer.remarks.get(u.uid) : ""));
		}
		m.putAll(u.flags);
		m.put("smc", Json.write(u.smc));
		if (self) {
			m.put("deviceid", u.deviceid);
		}
		m.put("friend", friend ? 1 : 0);
		m.put("recommended", viewer != null && viewer.recommended.contains(u.uid) ? 1 : 0);
		return m;
	}

	List<Post> postsOf(String uid) {
		List<Post> l = new ArrayList<Post>();
		for (Post p : posts.values()) {
			if (p.uid.equals(uid)) {
				l.add(p);
			}
		}
		return l;
	}

	/* ---------------------------------------------------------------- sessions, SMS */

	/** Starts a new session for the user; a login (not a renewal) ends the one before it. */
	void newSession(User u, boolean login) {
		if (u.session != null) {
			sessions.remove(u.session);
			if (login) {
				kickedSessions.add(u.session);
				xmpp.kick(u.uid, u.session);
			}
		}
		u.session = newId() + newId();
		if (u.token == null || login) {
			u.token = newId() + newId();
		}
		sessions.put(u.session, u.uid);
	}

	/** Sends a code for this phone and purpose; the stand-in gateway prints it. */
	String sendSms(String phone, String type) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, new String[] { code, type, String.valueOf(System.currentTimeMillis() + 10 * 60 * 1000L) });
		System.out.println("[stub SMS gateway] to " + phone + " (type " + type + "): code " + code);
		return code;
	}

	boolean checkSms(String phone, String code, boolean consume) {
		String[] c = smsCodes.get(phone);
		if (c == null || code == null || !c[0].equals(code.trim()) || Long.parseLong(c[2]) < System.currentTimeMillis()) {
			return false;
		}
		if (consume) {
			smsCodes.remove(phone);
		}
		return true;
	}

	User newUser(String phone, String pwd, String country) {
		User u = new User();
		u.uid = String.valueOf(nextUid++);
		u.phone = phone;
		u.pwd = pwd == null ? "" : pwd;
		if (country != null && !country.isEmpty()) {
			u.country = country;
		}
		u.name = phone.length() > 4 ? "用户" + phone.substring(phone.length() - 4) : phone;
		u.regTime = u.changed = System.currentTimeMillis();
		users.put(u.uid, u);
		uidByPhone.put(phone, u.uid);
		// "someone in your contacts joined"
		for (User o : users.values()) {
			if (o != u && o.contacts.contains(normPhone(phone))) {
				push(o, "normal", "frecommend", TEAM, Json.write(userJson(u, o)), true);
			}
		}
		return u;
	}

	static String normPhone(String p) {
		String d = p == null ? "" : p.replaceAll("[^0-9]", "");
		if (d.startsWith("0086")) {
			d = d.substring(4);
		} else if (d.startsWith("86") && d.length() == 13) {
			d = d.substring(2);
		}
		return d;
	}

	/* ---------------------------------------------------------------- pushes, offline queue */

	/**
	 * Sends a server message to the user over XMPP; when they are offline and queue is set, keeps
	 * it for the HTTP offline list. Returns the offline entry, or null when delivered or dropped.
	 */
	Map<String, Object> push(User to, String xmppType, String mtype, String fromUid, String body, boolean queue) {
		String mid = "s" + newId();
		long now = System.currentTimeMillis();
		User from = users.get(fromUid);
		String fromJid = fromUid + "@" + DOMAIN + (from != null ? "/" + from.phone : "");
		String xml = XmppService.message(xmppType, mid, fromJid, to.jid(), body, null, mtype, now, "");
		if (xmpp.deliver(to.uid, xml) || !queue) {
			return null;
		}
		return queue(to, mid, "normal".equals(xmppType) ? "normal" : "chat", mtype, body, now, fromUid, "", null);
	}

	/** Keeps a message for the user's HTTP offline list. */
	Map<String, Object> queue(User to, String mid, String category, String type, String content, long time, String fuid,
			String gid, Map<String, Object> extensions) {
		User from = users.get(fuid);
		Map<String, Object> e = Json.obj("mid", mid, "category", category, "type", type, "content", content == null ? "" : content,
				"time", String.valueOf(time), "fuid", fuid, "fphone", from != null ? from.phone : "", "tuid", to.uid,
				"tphone", to.phone, "gid", gid, "extensions", extensions != null ? extensions : new LinkedHashMap<String, Object>());
		e.put("seq", seq++);
		to.offline.add(e);
		return e;
	}

	/** Pushes a server message to each friend of the user that is online (headline pushes). */
	void pushToFriends(User u, String xmppType, String mtype, String body) {
		for (String f : u.friends.keySet()) {
			User o = users.get(f);
			if (o != null) {
				push(o, xmppType, mtype, u.uid, body, false);
			}
		}
	}

	XmppService xmpp() {
		return xmpp;
	}
}
