/*
 * Replaces the app's backend (test code): the HTTP API (/muser, /mmsg, /mgroup, /mconfig, /mface,
 * /static under any prefix, "//" collapsed), the file server (every upload is kept and served at
 * any path ending in its id: /fs/pic/, /fs/img/, the social-circle base), and the my-video API
 * (/restwww/... with its own reply shape, /hls/upload and /hls/play). Replies are always HTTP 200
 * with {"header":{"code":"200","message":...},"data":...,"extend":...}; a dead session gets 453, a
 * session ended by a newer login 454, an unknown path an error (404). Requests are form-encoded,
 * query strings or multipart.
 */
package com.fenmenix.mycall.stubserver;

import com.fenmenix.mycall.stubserver.StubServer.Group;
import com.fenmenix.mycall.stubserver.StubServer.Post;
import com.fenmenix.mycall.stubserver.StubServer.User;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class HttpApi implements HttpHandler {

	/** Calls that carry no session. */
	private static final Set<String> OPEN = new HashSet<String>(Arrays.asList("muser/sms", "muser/verifySms", "muser/loginUser",
			"muser/regUser2", "muser/regUser3", "muser/oneKeyReg2", "muser/resetPwd3", "muser/autoLogon", "mgroup/getGroupImg"));
	private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
	private static final int PAGE = 10;

	/** Reply bytes other than the JSON envelope. */
	static final class Bin {
		final String type;
		final byte[] data;
		final String location;

		Bin(String type, byte[] data, String location) {
			this.type = type;
			this.data = data;
			this.location = location;
		}
	}

	static final class Part {
		String filename;
		byte[] data;
	}

	/** One request: its fields from the query, the form or the multipart body, and its files. */
	static final class Req {
		String key, path, host, friendPhone;
		final Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
		final Map<String, List<Part>> files = new LinkedHashMap<String, List<Part>>();
		User user;

		void add(String k, String v) {
			List<String> l = params.get(k);
			if (l == null) {
				params.put(k, l = new ArrayList<String>());
			}
			l.add(v);
		}

		/** The first field present under one of the names. */
		String p(String... names) {
			for (String n : names) {
				List<String> l = params.get(n);
				if (l != null && !l.isEmpty()) {
					return l.get(0);
				}
			}
			return null;
		}

		String v(String name, String def) {
			String v = p(name);
			return v == null || v.isEmpty() || v.equals("null") ? def : v;
		}

		long num(String name, long def) {
			try {
				return Long.parseLong(v(name, String.valueOf(def)).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}

		/** A list field: repeated keys, "[a, b]" (multipart) or "a,b". */
		List<String> list(String name) {
			List<String> out = new ArrayList<String>();
			List<String> l = params.get(name);
			if (l != null) {
				for (String v : l) {
					for (String s : v.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
						if (!s.trim().isEmpty()) {
							out.add(s.trim());
						}
					}
				}
			}
			return out;
		}

		Part file(String... names) {
			for (String n : names) {
				if (files.containsKey(n)) {
					return files.get(n).get(0);
				}
			}
			return files.isEmpty() ? null : files.values().iterator().next().get(0);
		}
	}

	static final class Video {
		long id, created, modified, plays;
		String creatorId, playKey, tag = "", description = "";
		final Set<String> praised = new HashSet<String>(), favored = new HashSet<String>();
		final List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
	}

	private final StubServer srv;
	private final HttpServer server;
	private final ExecutorService executor;
	private final List<Video> videos = new ArrayList<Video>();
	private final List<Object> facePacks = new ArrayList<Object>(), ads = new ArrayList<Object>();

	HttpApi(StubServer srv, int port) throws IOException {
		this.srv = srv;
		System.setProperty("java.awt.headless", "true");
		seed();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
		server.createContext("/", this);
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-http");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(executor);
		server.start();
	}

	int port() {
		return server.getAddress().getPort();
	}

	void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	/* ---------------------------------------------------------------- transport */

	@Override
	public void handle(HttpExchange ex) throws IOException {
		Object out;
		try {
			Req r = parse(ex);
			synchronized (srv) {
				out = route(r);
			}
		} catch (Exception e) {
			e.printStackTrace();
			out = env("500", String.valueOf(e), null, null);
		}
		Bin bin = out instanceof Bin ? (Bin) out : new Bin("application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8), null);
		ex.getResponseHeaders().set("Content-Type", bin.type);
		if (bin.location != null) {
			ex.getResponseHeaders().set("Location", bin.location);
		}
		ex.sendResponseHeaders(bin.location != null ? 302 : 200, bin.data.length == 0 ? -1 : bin.data.length);
		OutputStream os = ex.getResponseBody();
		os.write(bin.data);
		os.close();
	}

	private Req parse(HttpExchange ex) throws IOException {
		Req r = new Req();
		r.path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
		String[] seg = r.path.split("/");
		r.key = seg.length >= 2 ? seg[seg.length - 2] + "/" + seg[seg.length - 1] : r.path;
		r.host = ex.getRequestHeaders().getFirst("Host");
		if (ex.getRequestURI().getRawQuery() != null) {
			form(r, ex.getRequestURI().getRawQuery());
		}
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.contains("multipart/form-data") && type.contains("boundary=")) {
			multipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim());
		} else if (body.length > 0) {
			form(r, new String(body, StandardCharsets.UTF_8));
		}
		for (String h : new String[] { "authKey", "uid" }) {
			if (r.p(h) == null && ex.getRequestHeaders().getFirst(h) != null) {
				r.add(h, ex.getRequestHeaders().getFirst(h));
			}
		}
		return r;
	}

	private static void form(Req r, String text) {
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			r.add(decode(k), decode(v));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	private static void multipart(Req r, byte[] body, String boundary) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(), start);
			int next = indexOf(body, delim, headEnd < 0 ? start : headEnd);
			if (headEnd < 0 || next < 0) {
				break;
			}
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			int end = next >= 2 && body[next - 2] == '\r' ? next - 2 : next;
			byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
			Matcher name = NAME.matcher(head), file = FILENAME.matcher(head);
			if (name.find()) {
				if (file.find()) {
					Part part = new Part();
					part.filename = file.group(1);
					part.data = data;
					List<Part> l = r.files.get(name.group(1));
					if (l == null) {
						r.files.put(name.group(1), l = new ArrayList<Part>());
					}
					l.add(part);
				} else {
					r.add(name.group(1), new String(data, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer: for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) {
				if (hay[i + j] != needle[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	static String env(String code, String message, Object data, Object extend) {
		Map<String, Object> m = Json.obj("header", Json.obj("code", code, "message", message == null ? "" : message));
		if (data != null) {
			m.put("data", data);
		}
		if (extend != null) {
			m.put("extend", extend);
		}
		return Json.write(m);
	}

	static String ok(Object data) {
		return env("200", "", data, null);
	}

	/** Checks the session of the call: null when good, else the code to answer (453, 454). */
	private String auth(Req r) {
		String key = r.p("authKey");
		String plain = key == null ? null : StubServer.decrypt(key);
		if (plain == null) {
			return "453";
		}
		String[] parts = plain.split("\\|");
		String uid = parts.length > 1 ? srv.sessions.get(parts[1]) : null;
		if (uid == null) {
			return parts.length > 1 && srv.kickedSessions.contains(parts[1]) ? "454" : "453";
		}
		User u = srv.users.get(uid);
		if (!u.phone.equals(parts[0])) {
			return "453";
		}
		r.user = u;
		if (parts.length > 2) {
			r.friendPhone = parts[2];
		}
		return null;
	}

	/* ---------------------------------------------------------------- routes */

	private Object route(Req r) throws IOException {
		String k = r.key, last = k.substring(k.indexOf('/') + 1);
		String fileId = last.contains(".") ? last.substring(0, last.indexOf('.')) : last;
		if (r.path.contains("/hls/")) {
			return hls(r, fileId, last);
		}
		if (srv.files.containsKey(last) || srv.files.containsKey(fileId)) {
			byte[] d = srv.files.containsKey(last) ? srv.files.get(last) : srv.files.get(fileId);
			return new Bin(mime(d), d, null);
		}
		if (r.path.contains("/restwww/")) {
			return myVideo(r);
		}
		if (k.startsWith("static/") || k.equals("mconfig/adredirect")) {
			String text = k.equals("static/help") ? "帮助" : k.equals("static/service") ? "服务条款" : "ad " + r.v("ad", "");
			return new Bin("text/html; charset=utf-8", ("<html><body><h1>" + text + "</h1></body></html>").getBytes(StandardCharsets.UTF_8), null);
		}
		if (OPEN.contains(k)) {
			return account(r);
		}
		String bad = auth(r);
		if (bad != null && !(k.startsWith("mconfig/") && r.p("authKey") == null)) {
			return env(bad, bad.equals("454") ? "您的帐号已在其他设备登录" : "会话已失效", null, null);
		}
		if (k.startsWith("mmsg/")) {
			return circle(r);
		}
		return user(r);
	}

	/* ---------------------------------------------------------------- account */

	private Object account(Req r) throws IOException {
		String phone = StubServer.plain(r.p("phone"));
		String code = r.p("authCode", "code", "verifyCode");
		String pwd = StubServer.plain(r.p("userPwd", "password", "pwd", "newPwd"));
		User u = srv.userByPhone(phone);
		switch (r.key) {
		case "muser/sms": {
			String type = r.v("type", "2");
			if (u != null && (type.equals("2") || type.equals("5"))) {
				return env("301", "该手机号已注册", null, null);
			} else if (u == null && type.equals("3")) {
				return env("303", "该手机号未注册", null, null);
			}
			srv.sendSms(phone, type);
			return env("200", "验证码已发送", null, null);
		}
		case "muser/verifySms":
			return srv.checkSms(phone, code, false) ? ok(null) : env("310", "验证码错误", null, null);
		case "muser/regUser2":
		case "muser/regUser3":
			if (u != null) {
				return env("301", "该手机号已注册", null, null);
			} else if (!srv.checkSms(phone, code, true)) {
				return env("310", "验证码错误", null, null);
			}
			u = srv.newUser(phone, pwd, r.p("countryNum", "countryCode"));
			if (r.p("name") != null && !r.p("name").isEmpty()) {
				u.name = r.p("name");
			}
			if (r.file("headPic") != null) {
				u.head = image(r.file("headPic").data);
			}
			return login(r, u);
		case "muser/oneKeyReg2":
			if (!srv.checkSms(phone, code, true)) {
				return env("310", "验证码错误", null, null);
			}
			return login(r, u != null ? u : srv.newUser(phone, "", r.p("countryNum", "countryCode")));
		case "muser/loginUser":
			if (u == null) {
				return env("303", "该手机号未注册", null, null);
			} else if (u.pwd.isEmpty() || !u.pwd.equals(pwd)) {
				return env("302", "手机号或密码错误", null, null);
			}
			return login(r, u);
		case "muser/resetPwd3":
			if (u == null) {
				return env("303", "该手机号未注册", null, null);
			} else if (!srv.checkSms(phone, code, true)) {
				return env("310", "验证码错误", null, null);
			}
			u.pwd = pwd;
			return ok(null);
		case "muser/autoLogon":
			u = srv.users.get(r.v("uid", ""));
			if (u == null || !u.token.equals(r.p("tokenid"))) {
				return env("454", "请重新登录", null, null);
			}
			srv.newSession(u, false);
			return env("200", "", null, Json.obj("sessionid", u.session, "tokenid", u.token));
		default: // mgroup/getGroupImg
			Group g = srv.groups.get(r.v("groupId", ""));
			return new Bin("image/png", groupImage(g), null);
		}
	}

	private String login(Req r, User u) {
		srv.newSession(u, true);
		u.deviceid = r.v("deviceid", "");
		List<Object> friends = new ArrayList<Object>(), groups = new ArrayList<Object>(), saved = new ArrayList<Object>();
		Map<String, Object> members = new LinkedHashMap<String, Object>();
		for (String f : u.friends.keySet()) {
			friends.add(srv.userJson(srv.users.get(f), u));
		}
		for (Group g : srv.groups.values()) {
			if (g.members.contains(u.uid)) {
				groups.add(Json.obj("groupId", g.gid, "groupName", g.subject, "owner", g.owner, "createTime", String.valueOf(g.created),
						"users", new ArrayList<Object>(g.members)));
				for (String m : g.members) {
					User o = srv.users.get(m);
					members.put(m, Json.obj("uid", m, "name", o.name, "headPicObj", o.head));
				}
			}
		}
		for (String gid : u.savedGroups) {
			saved.add(Json.obj("groupId", gid));
		}
		return env("200", "", srv.userJson(u, null), Json.obj("sessionid", u.session, "tokenid", u.token, "timeStamp",
				String.valueOf(System.currentTimeMillis()), "chatBlackList", new ArrayList<Object>(u.chatBlack), "circleBlackList",
				new ArrayList<Object>(u.circleBlack), "friendList", friends, "userGroupList", saved, "userGroup",
				Json.obj("groups", groups, "users", new ArrayList<Object>(members.values()))));
	}

	/* ---------------------------------------------------------------- users, friends, groups, config */

	private Object user(Req r) throws IOException {
		User me = r.user;
		String seg = r.key.substring(r.key.indexOf('/') + 1);
		User friend = srv.users.get(r.v("friendid", ""));
		long now = System.currentTimeMillis();
		if (seg.startsWith("setIs") && !seg.equals("setIsCommonContact")) {
			String flag = "is" + seg.substring(5);
			me.flags.put(flag, r.v(flag, "0"));
			me.changed = now;
			return ok(null);
		}
		switch (r.key) {
		case "muser/updatePwd":
			if (!me.pwd.equals(StubServer.plain(r.p("oldPwd")))) {
				return env("302", "原密码错误", null, null);
			}
			me.pwd = StubServer.plain(r.p("newPwd"));
			return ok(null);
		case "muser/updatePhone": {
			String phone = r.v("newPhone", "");
			if (!me.pwd.equals(StubServer.plain(r.p("userPwd")))) {
				return env("302", "密码错误", null, null);
			} else if (srv.uidByPhone.containsKey(phone)) {
				return env("301", "该手机号已注册", null, null);
			} else if (!srv.checkSms(phone, r.p("authCode", "code"), true)) {
				return env("310", "验证码错误", null, null);
			}
			srv.uidByPhone.remove(me.phone);
			srv.uidByPhone.put(phone, me.uid);
			me.phone = phone;
			me.changed = now;
			return ok(null);
		}
		case "muser/editUser":
			if (r.p("name") != null) {
				me.name = r.p("name");
			}
			if (r.p("province") != null) {
				me.province = r.p("province");
				me.city = r.v("city", "");
			}
			if (r.p("gender") != null) {
				me.gender = r.p("gender");
			}
			if (r.p("signatrue") != null) {
				me.sig = r.p("signatrue");
			}
			me.changed = now;
			return ok(null);
		case "muser/uploadHeadPic":
			if (r.file("headPic") == null) {
				return env("400", "没有图片", null, null);
			}
			me.head = image(r.file("headPic").data);
			me.changed = now;
			return ok(srv.userJson(me, null));
		case "muser/uploadBgPic":
			if (r.file("bgPic") == null) {
				return env("400", "没有图片", null, null);
			}
			me.bgPic = store(r.file("bgPic").data);
			return ok(srv.userJson(me, null));
		case "muser/uploadChatHead":
			if (r.file("headPic") == null) {
				return env("400", "没有图片", null, null);
			}
			me.chatHead = image(r.file("headPic").data);
			return ok(me.chatHead);
		case "muser/setModule":
			me.smc.put(r.v("module", ""), r.v("sval", "1"));
			return ok(null);
		case "muser/queryFriendInfo":
			return friend == null ? env("404", "用户不存在", null, null) : ok(srv.userJson(friend, me));
		case "muser/queryUserSimpleInfoList": {
			List<Object> l = new ArrayList<Object>();
			for (String uid : r.list("uidList")) {
				if (srv.users.containsKey(uid)) {
					l.add(srv.userJson(srv.users.get(uid), me));
				}
			}
			return ok(l);
		}
		case "muser/queryRegisterUserList": {
			String q = r.v("content", "").trim();
			List<Object> l = new ArrayList<Object>();
			for (User u : srv.users.values()) {
				if (u != me && !q.isEmpty() && (u.phone.equals(q) || StubServer.normPhone(q).equals(u.phone) || u.name.contains(q))) {
					l.add(srv.userJson(u, me));
				}
			}
			return ok(l);
		}
		case "muser/queryIncrFriendList": {
			long since = r.num("timeStamp", 0);
			List<Object> l = new ArrayList<Object>();
			for (Map.Entry<String, Long> f : me.friends.entrySet()) {
				User u = srv.users.get(f.getKey());
				if (Math.max(f.getValue(), u.changed) > since) {
					l.add(srv.userJson(u, me));
				}
			}
			return env("200", "", l, String.valueOf(now));
		}
		case "muser/friendsRecommend": {
			List<Object> l = new ArrayList<Object>();
			List<String> numbers = r.list("phoneList");
			numbers.addAll(r.list("dlist"));
			Set<String> seen = new HashSet<String>();
			for (String n : numbers) {
				me.contacts.add(StubServer.normPhone(n));
				User u = srv.userByPhone(StubServer.normPhone(n));
				if (u != null && u != me && seen.add(u.uid)) {
					Map<String, Object> m = srv.userJson(u, me);
					m.put("phone", n);
					l.add(m);
				}
			}
			me.recommended.addAll(seen);
			return ok(l);
		}
		case "muser/addFriendV1": {
			String phone = r.friendPhone != null ? r.friendPhone : r.v("friendPhone", "");
			User req = srv.userByPhone(phone) != null ? srv.userByPhone(phone) : srv.userByPhone(StubServer.normPhone(phone));
			if (req == null) {
				return env("329", "好友请求已失效", null, null);
			} else if (me.friends.containsKey(req.uid)) {
				return env("311", "你们已经是好友了", srv.userJson(req, me), null);
			}
			Set<String> pending = srv.friendRequests.get(me.uid);
			if (pending == null || !pending.remove(req.uid)) {
				return env("329", "好友请求已失效", null, null);
			}
			me.friends.put(req.uid, now);
			req.friends.put(me.uid, now);
			Set<String> back = srv.friendRequests.get(req.uid);
			if (back != null) {
				back.remove(me.uid);
			}
			srv.push(req, "headline", "addfriendok", me.uid, Json.write(Json.obj("time", String.valueOf(now), "uid", me.uid, "mid", srv.newId(),
					"msg", "", "userInfoJson", Json.write(srv.userJson(me, req)), "addFrom", 1, "type", 3, "isReaded", false)), true);
			return ok(srv.userJson(req, me));
		}
		case "muser/delFriend":
			if (friend != null) {
				me.friends.remove(friend.uid);
				friend.friends.remove(me.uid);
				me.common.remove(friend.uid);
				me.remarks.remove(friend.uid);
			}
			return ok(null);
		case "muser/setRemarkName":
			me.remarks.put(r.v("friendid", ""), r.v("remarkName", ""));
			return ok(null);
		case "muser/setIsCommonContact":
			if ("1".equals(r.p("isCommonContact"))) {
				me.common.add(r.v("friendid", ""));
			} else {
				me.common.remove(r.v("friendid", ""));
			}
			return ok(null);
		case "muser/addMyChatBlack":
			me.chatBlack.add(r.v("blackUid", ""));
			return ok(null);
		case "muser/deleteMyChatBlack":
			me.chatBlack.remove(r.v("blackUid", ""));
			return ok(null);
		case "muser/addMyCircleBlack":
			me.circleBlack.addAll(r.list("blackUidList"));
			return ok(null);
		case "muser/deleteMyCircleBlack":
			me.circleBlack.removeAll(r.list("blackUidList"));
			return ok(null);
		case "muser/editMyCircleBlack":
			me.circleBlack.addAll(r.list("addBlackUidList"));
			me.circleBlack.removeAll(r.list("delBlackUidList"));
			return ok(null);
		case "muser/userReport":
			srv.reports.add(Json.obj("uid", me.uid, "msgid", r.p("msgid"), "type", r.p("type"), "content", r.p("content"), "time", now));
			return ok(null);
		case "muser/userRecommend": {
			Map<String, Object> data = Json.obj("feedback", "感谢您的反馈，我们会尽快处理。", "originalPic", "", "miniPic", "");
			if (r.file("msgPics") != null) {
				data.putAll(image(r.file("msgPics").data));
			}
			srv.feedbacks.add(Json.obj("uid", me.uid, "content", r.p("content"), "file", data.get("originalPic"), "time", now));
			return ok(data);
		}
		case "mgroup/validate": {
			List<String> uids = r.list("uidList");
			uids.remove(me.uid);
			for (String uid : uids) {
				if (!me.friends.containsKey(uid)) {
					return env("320", "只能和好友建群", null, null);
				}
			}
			Group g = new Group();
			g.gid = String.valueOf(100000 + srv.seq++);
			g.owner = me.uid;
			g.planned.addAll(uids);
			srv.groups.put(g.gid, g);
			return ok(g.gid);
		}
		case "mgroup/addUserGroup": {
			Group g = srv.groups.get(r.v("groupId", ""));
			if (g == null || !g.members.contains(me.uid)) {
				return env("305", "群不存在或你不在群中", null, null);
			}
			me.savedGroups.add(g.gid);
			return ok(null);
		}
		case "mgroup/deleteUserGroup":
			me.savedGroups.remove(r.v("groupId", ""));
			return ok(null);
		case "mconfig/queryAppVersion": {
			String[] v = srv.latestVersion;
			boolean newer = v != null && r.num("versionCode", 0) < Long.parseLong(v[1]);
			return ok(Json.obj("updateType", newer ? v[2] : "", "url", newer ? "http://" + r.host + "/fs/apk/" + v[3] + ".apk" : "",
					"version", v == null ? "" : v[0]));
		}
		case "mconfig/queryad":
			return ok(ads);
		case "mface/queryFacePackageList":
			return ok(facePacks);
		default:
			System.out.println("[stub http] unknown path " + r.path + " " + r.params.keySet());
			return env("404", "未知请求", null, null);
		}
	}

	/* ---------------------------------------------------------------- social circle, chat media, offline list */

	private Map<String, Object> postJson(Post p) {
		Map<String, Object> m = Json.obj("msgid", p.msgid, "msgLocalTag", p.localTag, "msgType", p.type, "uid", p.uid, "userLocation",
				p.location, "deviceBrand", p.brand, "osVersion", p.os, "msgStatus", 0, "createTime", p.created, "updateTime", p.updated,
				"content", p.content);
		if (p.voice != null) {
			m.put("msgVoiceObj", p.voice);
		}
		if (p.video != null) {
			Map<String, Object> video = new LinkedHashMap<String, Object>(p.video);
			video.put("status", srv.files.containsKey(p.video.get("videoid")) ? 0 : 3); // processed once its upload is stored
			m.put("msgVideoObj", video);
		}
		m.put("msgPicList", p.pics);
		m.put("mpraiseMsgList", p.praises);
		m.put("mcommentMsgList", p.comments);
		return m;
	}

	/** Whether the viewer may see the author's posts. */
	private boolean sees(User viewer, String author) {
		User a = srv.users.get(author);
		return viewer.uid.equals(author) || (a != null && !a.circleBlack.contains(viewer.uid) && !viewer.circleBlack.contains(author));
	}

	private String page(Req r, List<Post> visible) {
		int flag = (int) r.num("pageFlag", 0);
		long pageTime = r.num("pageTime", 0), maxUpdate = r.num("maxUpdateTime", -1), minCreate = r.num("minCreateTime", -1);
		Collections.reverse(visible);
		List<Object> data = new ArrayList<Object>();
		for (Post p : visible) {
			if (flag == 1 ? p.created > pageTime || (maxUpdate >= 0 && p.updated > maxUpdate && p.created >= minCreate)
					: flag != 2 || p.created < pageTime) {
				if (flag == 1 || data.size() < PAGE) {
					data.add(postJson(p));
				}
			}
		}
		List<Object> deleted = new ArrayList<Object>();
		for (Map.Entry<String, Long> d : srv.deletedPosts.entrySet()) {
			if (flag != 2 && d.getValue() > maxUpdate) {
				deleted.add(d.getKey());
			}
		}
		return env("200", "", data, Json.obj("clearCache", -1, "delMsgidList", deleted));
	}

	private void notice(User to, User from, Post p, int type, String content, String commentid) {
		if (to == null || to == from) {
			return;
		}
		int display = p.type == 3 ? 4 : p.type == 2 ? (p.pics.isEmpty() ? 3 : 1) : p.pics.isEmpty() ? 0 : 2;
		String tag = p.type == 3 ? String.valueOf(p.video.get("image")) : p.pics.isEmpty() ? p.content : (String) p.pics.get(0).get("miniPic");
		srv.push(to, "chat", "commentnotice", from.uid, Json.write(Json.obj("msgId", p.msgid, "fromUid", from.uid, "toUid", to.uid, "name",
				from.name, "headPic", from.head.get("miniPic"), "msguid", p.uid, "type", type, "content", content, "createTime",
				System.currentTimeMillis(), "commentid", commentid, "displayType", display, "displayTag", tag)), true);
	}

	private Object circle(Req r) throws IOException {
		User me = r.user;
		long now = System.currentTimeMillis();
		Post p = srv.posts.get(r.p("rmsgid", "msgid"));
		switch (r.key) {
		case "mmsg/uploadPicsAndVoice": {
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			if (r.files.containsKey("msgVoice")) {
				data.put("msgVoice", store(r.files.get("msgVoice").get(0).data));
			}
			if (r.files.containsKey("msgPics")) {
				byte[] d = r.files.get("msgPics").get(0).data;
				Map<String, Object> img = "0".equals(r.p("isGenerateMiniPic")) ? StubServer.img(store(d), null) : image(d);
				data.put("msgPics", StubServer.listOf(img.get("originalPic")));
				data.put("msgMiniPics", StubServer.listOf(img.get("miniPic") != null ? img.get("miniPic") : img.get("originalPic")));
			}
			return ok(data);
		}
		case "mmsg/queryOfflineMsgList": {
			long cursor = r.num("timeStamp", 0), last = cursor;
			List<Object> data = new ArrayList<Object>();
			for (Map<String, Object> e : new ArrayList<Map<String, Object>>(me.offline)) {
				long seq = (Long) e.get("seq");
				if (seq <= cursor) {
					me.offline.remove(e);
				} else {
					data.add(0, e);
					last = Math.max(last, seq);
				}
			}
			return env("200", "", data, String.valueOf(last));
		}
		case "mmsg/publishMsg": {
			p = new Post();
			p.msgid = "m" + srv.newId();
			p.uid = me.uid;
			p.localTag = r.v("msgLocalTag", r.v("extendParam", ""));
			p.type = (int) r.num("msgType", 1);
			p.content = r.v("content", "");
			p.location = r.v("userLocation", "");
			p.brand = r.v("deviceBrand", "");
			p.os = r.v("osVersion", "");
			p.created = p.updated = now;
			if (r.files.containsKey("msgPics")) {
				for (Part part : r.files.get("msgPics")) {
					p.pics.add(image(part.data));
				}
			}
			if (r.files.containsKey("msgVoice")) {
				p.voice = Json.obj("voice", store(r.files.get("msgVoice").get(0).data), "voiceDuration", r.num("msgVoiceDuration", 0));
			}
			if (p.type == 3) {
				p.video = Json.obj("videoid", r.v("videoid", ""), "description", r.v("videoDescription", ""), "localPath", r.v("localPath", ""),
						"duration", r.num("videoDuration", 0), "image", "");
			}
			srv.posts.put(p.msgid, p);
			srv.pushToFriends(me, "headline", "feedupdated", "{}");
			return env("200", "", postJson(p), r.v("extendParam", p.localTag));
		}
		case "mmsg/deleteMsg":
			if (p == null) {
				return env("313", "该动态已删除", Json.obj("msgid", r.v("msgid", "")), null);
			} else if (!p.uid.equals(me.uid)) {
				return env("403", "只能删除自己的动态", null, null);
			}
			srv.posts.remove(p.msgid);
			srv.deletedPosts.put(p.msgid, now);
			return ok(Json.obj("msgid", p.msgid));
		case "mmsg/getMsgInfo":
			return p == null || !sees(me, p.uid) ? env("313", "该动态已删除", null, null) : ok(postJson(p));
		case "mmsg/queryMsgInfoList":
			return page(r, srv.postsOf(me.uid));
		case "mmsg/queryFriendMsgInfoList": {
			String friend = r.v("friendid", "");
			return page(r, sees(me, friend) ? srv.postsOf(friend) : new ArrayList<Post>());
		}
		case "mmsg/queryFriendCircleInfoList": {
			List<Post> l = new ArrayList<Post>();
			for (Post q : srv.posts.values()) {
				if (sees(me, q.uid) && (q.uid.equals(me.uid) || me.friends.containsKey(q.uid))) {
					l.add(q);
				}
			}
			return page(r, l);
		}
		case "mmsg/commentMsg": {
			if (p == null) {
				return env("313", "该动态已删除", null, null);
			}
			User owner = srv.users.get(p.uid);
			if (owner != me && "1".equals(owner.flags.get("isCloseComment"))) {
				return env("314", "对方已关闭评论", null, null);
			}
			String ruid = r.v("ruid", "0");
			Map<String, Object> c = Json.obj("commentid", "c" + srv.newId(), "uid", me.uid, "ruid", ruid, "content", r.v("content", ""),
					"createTime", now, "rmsgid", p.msgid);
			p.comments.add(c);
			p.updated = now;
			notice(owner, me, p, 0, r.v("content", ""), (String) c.get("commentid"));
			if (!ruid.equals(p.uid)) {
				notice(srv.users.get(ruid), me, p, 0, r.v("content", ""), (String) c.get("commentid"));
			}
			return ok(c);
		}
		case "mmsg/deleteCommentMsg": {
			String id = r.v("commentid", "");
			if (p != null) {
				for (Map<String, Object> c : new ArrayList<Map<String, Object>>(p.comments)) {
					if (id.equals(c.get("commentid")) && (me.uid.equals(c.get("uid")) || me.uid.equals(p.uid))) {
						p.comments.remove(c);
						p.updated = now;
					}
				}
			}
			return ok(Json.obj("commentid", id, "rmsgid", r.v("msgid", ""), "uid", me.uid));
		}
		case "mmsg/praiseMsg": {
			if (p == null) {
				return env("313", "该动态已删除", null, null);
			}
			String type = r.v("praiseType", "0");
			boolean add = type.equals("0") || type.equals("2");
			p.praises.removeIf(x -> me.uid.equals(x.get("uid")));
			if (add) {
				p.praises.add(Json.obj("uid", me.uid, "createTime", now, "praiseType", Integer.parseInt(type)));
				notice(srv.users.get(p.uid), me, p, 1, "", "");
			}
			p.updated = now;
			return ok(Json.obj("rmsgid", p.msgid, "uid", me.uid, "createTime", now, "praiseType", type));
		}
		case "mmsg/favoriteMsg": {
			User author = srv.users.get(r.v("ruid", ""));
			removeFavorite(me, r);
			me.favorites.add(0, Json.obj("uid", me.uid, "favLocalTag", r.v("favLocalTag", ""), "favid", "f" + srv.newId(), "type",
					r.num("type", 0), "rmsgid", r.v("rmsgid", ""), "ruid", r.v("ruid", ""), "rname", author == null ? "" : author.name,
					"rheadPic", author == null ? "" : author.head.get("miniPic"), "msgCreateTime", r.num("msgCreateTime", now), "createTime", now,
					"favoriteFlag", r.v("favoriteFlag", ""), "content", r.v("content", "")));
			return ok(null);
		}
		case "mmsg/deleteFavoriteMsg":
			removeFavorite(me, r);
			return ok(null);
		case "mmsg/queryFavoriteMsgList": {
			int size = (int) r.num("pageSize", 10), from = ((int) r.num("curPage", 1) - 1) * size;
			return ok(new ArrayList<Object>(me.favorites.subList(Math.min(from, me.favorites.size()), Math.min(from + size, me.favorites.size()))));
		}
		default:
			System.out.println("[stub http] unknown path " + r.path + " " + r.params.keySet());
			return env("404", "未知请求", null, null);
		}
	}

	private static void removeFavorite(User me, Req r) {
		me.favorites.removeIf(f -> f.get("ruid").equals(r.v("ruid", "")) && f.get("rmsgid").equals(r.v("rmsgid", ""))
				&& f.get("favoriteFlag").equals(r.v("favoriteFlag", "")));
	}

	/* ---------------------------------------------------------------- my-video API (own reply shape) */

	private static String vreply(boolean success, String message, Object result) {
		return Json.write(Json.obj("success", success, "message", message, "code", success ? "200" : "400", "result", result));
	}

	private Map<String, Object> videoJson(Video v, User viewer, String base) {
		User c = srv.users.get(v.creatorId);
		String creator = Json.write(Json.obj("uid", v.creatorId, "name", c == null ? "" : c.name, "image", c == null ? StubServer.img("", "") : c.head));
		String play = base + "/hls/play/" + v.playKey;
		return Json.obj("id", v.id, "createDate", v.created, "modifyDate", v.modified, "evaluationCount", (long) v.comments.size(),
				"favoriteCount", (long) v.favored.size(), "playCount", v.plays, "praiseCount", (long) v.praised.size(), "creatorId", v.creatorId,
				"creator", creator, "favorite", viewer != null && v.favored.contains(viewer.uid), "praise", viewer != null
						&& v.praised.contains(viewer.uid), "description", v.description, "failReason", "", "flowStat", "check_ok", "name",
				v.description, "nameEn", "", "playKey", v.playKey, "orderNum", 0, "url", play + ".m3u8", "pixel", 0, "height", 0, "width", 0,
				"videoPicList", StubServer.listOf(play + ".jpg"), "tag", v.tag, "useSate", "");
	}

	private Object myVideo(Req r) {
		User me = auth(r) == null ? r.user : srv.users.get(r.v("uid", ""));
		String base = "http://" + r.host;
		Video v = null;
		for (Video x : videos) {
			if (String.valueOf(x.id).equals(r.v("videoId", ""))) {
				v = x;
			}
		}
		long now = System.currentTimeMillis();
		List<Video> list = new ArrayList<Video>();
		boolean paged = true, recommend = false;
		switch (r.key) {
		case "video/findRecommendVideos":
			list.addAll(videos);
			recommend = true;
			break;
		case "favorite/findFavoriteList":
			for (Video x : videos) {
				if (me != null && x.favored.contains(me.uid)) {
					list.add(x);
				}
			}
			recommend = true;
			break;
		case "video/findMyVideos":
		case "video/findOtherVideos": {
			String uid = r.key.equals("video/findMyVideos") ? (me == null ? "" : me.uid) : r.v("otherUid", "");
			for (Video x : videos) {
				if (x.creatorId.equals(uid)) {
					list.add(x);
				}
			}
			break;
		}
		default:
			paged = false;
		}
		if (paged) {
			Collections.reverse(list);
			int size = (int) Math.max(1, r.num("size", 10)), page = (int) r.num("page", 0);
			if ((!recommend || r.key.startsWith("favorite/")) && page > 0) {
				page--; // my, others' and favourite videos send page=1 for the first page
			}
			List<Object> content = new ArrayList<Object>();
			for (int i = page * size; i < Math.min(list.size(), (page + 1) * size); i++) {
				content.add(videoJson(list.get(i), me, base));
			}
			int pages = (list.size() + size - 1) / size;
			return vreply(true, "", Json.obj("content", content, "first", page == 0, "firstPage", page == 0, "last", page >= pages - 1,
					"lastPage", page >= pages - 1, "number", page, "numberOfEnemets", content.size(), "size", size, "sort",
					recommend ? new ArrayList<Object>() : "createDate: DESC", "totalElements", list.size(), "totalPages", pages));
		}
		switch (r.key) {
		case "tag/tagList": {
			Set<String> tags = new java.util.LinkedHashSet<String>(Arrays.asList("搞笑", "旅行", "美食", "萌宠", "音乐"));
			for (Video x : videos) {
				tags.addAll(Arrays.asList(x.tag.split(",")));
			}
			List<Object> l = new ArrayList<Object>();
			for (String t : tags) {
				if (!t.trim().isEmpty()) {
					l.add(Json.obj("name", t.trim()));
				}
			}
			return vreply(true, "", l);
		}
		case "video/saveVideo":
			if (me == null || r.p("playKey") == null) {
				return vreply(false, "参数错误", null);
			}
			v = new Video();
			v.id = srv.seq++;
			v.created = v.modified = now;
			v.creatorId = me.uid;
			v.playKey = r.p("playKey");
			v.tag = r.v("tag", "");
			v.description = r.v("description", "");
			videos.add(v);
			return vreply(true, "", videoJson(v, me, base));
		case "video/deleteVideos":
			for (String id : r.list("ids")) {
				videos.removeIf(x -> String.valueOf(x.id).equals(id) && (me == null || x.creatorId.equals(me.uid)));
			}
			return vreply(true, "", null);
		case "video/findOne":
			return v == null ? vreply(false, "视频不存在", null) : vreply(true, "", videoJson(v, me, base));
		default:
			break;
		}
		if (v == null || me == null) {
			return vreply(false, "视频不存在", null);
		}
		switch (r.key) {
		case "evaluation/saveEvaluation": {
			Map<String, Object> c = Json.obj("id", String.valueOf(srv.seq++), "creator", me.uid, "content", r.v("content", ""), "createDate",
					String.valueOf(now), "commentCount", 0L, "type", 1, "userInfo", Json.obj("uid", me.uid, "name", me.name, "image", me.head));
			v.comments.add(c);
			return vreply(true, "", c);
		}
		case "evaluation/findEvaluationList":
		case "evaluation/findVideoEvaluationList": {
			long start = r.num("startId", Long.MAX_VALUE);
			int count = (int) r.num("count", 10);
			List<Object> l = new ArrayList<Object>();
			for (int i = v.comments.size() - 1; i >= 0 && l.size() < count; i--) {
				Map<String, Object> c = v.comments.get(i);
				if (!"1".equals(r.p("flag")) || Long.parseLong((String) c.get("id")) < start) {
					l.add(c);
				}
			}
			return vreply(true, "", l);
		}
		case "praise/savePraise":
			v.praised.add(me.uid);
			return vreply(true, "", null);
		case "praise/deletePraise":
			v.praised.remove(me.uid);
			return vreply(true, "", null);
		case "favorite/saveFavorite":
			v.favored.add(me.uid);
			return vreply(true, "", null);
		case "favorite/deleteFavorite":
			v.favored.remove(me.uid);
			return vreply(true, "", null);
		default:
			System.out.println("[stub http] unknown path " + r.path + " " + r.params.keySet());
			return vreply(false, "未知请求", null);
		}
	}

	/** Video upload and HLS playback: a one-segment playlist, the stored file, a still. */
	private Object hls(Req r, String key, String last) throws IOException {
		if (r.key.equals("upload/formpostmultipart")) {
			Part part = r.file("data");
			if (part == null) {
				return Json.write(Json.obj("success", false, "files", new ArrayList<Object>()));
			}
			String id = "v" + srv.newId();
			srv.files.put(id, part.data);
			return Json.write(Json.obj("success", true, "files", StubServer.listOf(Json.obj("playKey", id))));
		}
		if (!srv.files.containsKey(key)) {
			return new Bin("text/plain", "not found".getBytes(), null);
		}
		for (Video v : videos) {
			if (v.playKey.equals(key) && last.endsWith(".m3u8")) {
				v.plays++;
			}
		}
		if (last.endsWith(".m3u8")) {
			return new Bin("application/vnd.apple.mpegurl", ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\n" + key
					+ ".ts\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8), null);
		} else if (last.endsWith(".jpg") || last.endsWith(".png")) {
			return new Bin("image/png", picture(320, 240, key, key), null);
		}
		return new Bin("video/mp2t", srv.files.get(key), null);
	}

	/* ---------------------------------------------------------------- files and pictures */

	/** Keeps the bytes; returns their relative path. */
	private String store(byte[] data) {
		String id = srv.newId();
		srv.files.put(id, data);
		return "f/" + id;
	}

	/** Keeps a picture and a small copy of it: {originalPic, miniPic}. */
	private Map<String, Object> image(byte[] data) throws IOException {
		String original = store(data), mini = original;
		BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
		if (img != null && Math.max(img.getWidth(), img.getHeight()) > 200) {
			double f = 200.0 / Math.max(img.getWidth(), img.getHeight());
			BufferedImage small = new BufferedImage(Math.max(1, (int) (img.getWidth() * f)), Math.max(1, (int) (img.getHeight() * f)),
					BufferedImage.TYPE_INT_RGB);
			Graphics2D g = small.createGraphics();
			g.drawImage(img, 0, 0, small.getWidth(), small.getHeight(), Color.WHITE, null);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(small, "jpg", out);
			mini = store(out.toByteArray());
		}
		return StubServer.img(original, mini);
	}

	private static String mime(byte[] d) {
		if (d.length > 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) {
			return "image/jpeg";
		} else if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P') {
			return "image/png";
		} else if (d.length > 3 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') {
			return "image/gif";
		} else if (d.length > 5 && d[0] == '#' && d[1] == '!' && d[2] == 'A') {
			return "audio/amr";
		} else if (d.length > 3 && d[0] == 'P' && d[1] == 'K') {
			return "application/zip";
		}
		return "application/octet-stream";
	}

	/** A plain picture: a colour from the seed and a short label. */
	private static byte[] picture(int w, int h, String seed, String label) throws IOException {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.getHSBColor((seed.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
		g.fillRect(0, 0, w, h);
		g.setColor(Color.WHITE);
		g.drawString(label.length() > 8 ? label.substring(0, 8) : label, 4, h / 2);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** The group avatar: the avatars of up to four members in a square. */
	private byte[] groupImage(Group g) throws IOException {
		BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D gr = img.createGraphics();
		gr.setColor(Color.LIGHT_GRAY);
		gr.fillRect(0, 0, 120, 120);
		List<String> members = g == null ? new ArrayList<String>() : g.members;
		for (int i = 0; i < Math.min(4, members.size()); i++) {
			User u = srv.users.get(members.get(i));
			byte[] head = srv.files.get(String.valueOf(u.head.get("miniPic")).replace("f/", ""));
			BufferedImage face = ImageIO.read(new ByteArrayInputStream(head != null ? head : picture(60, 60, u.uid, u.name)));
			gr.drawImage(face != null ? face : ImageIO.read(new ByteArrayInputStream(picture(60, 60, u.uid, u.name))), (i % 2) * 60,
					(i / 2) * 60, 60, 60, null);
		}
		gr.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** The sticker market's pack (logos and zip served here) and the "MyCall+" tiles. */
	private void seed() throws IOException {
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		ZipOutputStream z = new ZipOutputStream(zip);
		StringBuilder props = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><items>");
		for (int i = 1; i <= 8; i++) {
			z.putNextEntry(new ZipEntry(String.format("%02d.png", i)));
			z.write(picture(96, 96, "face" + i, String.valueOf(i)));
			z.closeEntry();
			props.append(String.format("<item><zipFileid>%02d</zipFileid><Description>圆脸%d</Description></item>", i, i));
		}
		// The pack's descriptions, which the app reads after unpacking.
		z.putNextEntry(new ZipEntry("faceProperties"));
		z.write(props.append("</items>").toString().getBytes(StandardCharsets.UTF_8));
		z.closeEntry();
		z.close();
		String packId = "pk1001";
		srv.files.put(packId, zip.toByteArray());
		long t = System.currentTimeMillis();
		facePacks.add(Json.obj("name", "小圆脸", "desc", "八个圆脸表情", "price", 0, "miniLogo", store(picture(64, 64, packId, "mini")), "bgLogo",
				store(picture(320, 160, packId, "bg")), "previewLogo", store(picture(320, 320, packId, "preview")), "zipFileid", packId,
				"zipSize", zip.size(), "tag", "new", "feeType", 0, "xmStartDate", 0L, "xmEndDate", 0L, "authorid", 1, "authorName", "stub",
				"commend", 1, "status", 1, "copyright", "", "createTime", t, "updateTime", t, "sort", 1));
		ads.add(Json.obj("id", "ad1", "name", "精选", "enName", "Featured", "icon", store(picture(96, 96, "ad1", "ad"))));
	}
}
