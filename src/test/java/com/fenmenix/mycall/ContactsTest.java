/*
 * Drives the contact and friend flows end to end under Robolectric against the stub server. Each
 * test registers its peers first and only then logs in the app's user. It then steers the app's
 * screens and checks three things: the local DB, the peer's XMPP inbox and the server's HTTP API.
 * Peer is a second, hand-driven XMPP client whose listener fills a synchronized inbox that
 * received() polls. befriend builds on requestFriendship, which waits for the stored request row
 * before the app accepts it. The @After logout stops the core service between tests. AddressBook
 * is a static row list that the sync test fills before installing it as the contacts provider.
 */
package com.fenmenix.mycall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.ContactInfoActivity;
import com.fenmenix.mycall.app.activity.ContactActivity;
import com.fenmenix.mycall.app.activity.InviteUserActivity;
import com.fenmenix.mycall.app.activity.NewContactActivity;
import com.fenmenix.mycall.app.activity.SearchContactActivity;
import com.fenmenix.mycall.app.module.FriendRequestHelper;
import com.fenmenix.mycall.db.LocalContactTable;
import com.fenmenix.mycall.db.ChatBlackTable;
import com.lidroid.xutils.DbHelper;
import com.fenmenix.mycall.db.dao.LocalContactDao;
import com.google.gson.Gson;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;
import org.robolectric.Robolectric;
import com.fenmenix.mycall.app.module.multitalk.GroupChatUtils;
import com.fenmenix.mycall.app.service.XmppConnector;
import com.fenmenix.mycall.common.tools.CipherHelper;
import com.fenmenix.mycall.common.tools.LoginUtil;
import com.fenmenix.mycall.db.NewFriendMsgTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.NewFriendMsgDao;
import com.fenmenix.mycall.db.dao.UserInfoDao;
import com.fenmenix.mycall.entity.LoginEntity;
import com.fenmenix.mycall.net.ServerUrlConfig;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Contacts and friends: the app's user is registered through LoginUtil and logged in
 * to XMPP by the app's core service; the other side is a second user registered the same way and
 * connected by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	/* ---------------------------------------------------------------- shared helpers */

	/** A second user: registered through the app's LoginUtil, connected to XMPP by hand. */
	static final class Peer {
		/**
		 * Filled in by peer(). The session id serves twice: as the XMPP password and as half of
		 * the HTTP authKey.
		 */
		String uid, phone, session;
		UserInfoTable info;
		XMPPConnection conn;
		/**
		 * Smack's listener thread writes this list and the test thread reads it, so every reader
		 * iterates inside synchronized(inbox), as received() and manageFriend do.
		 */
		final List<Message> inbox = Collections.synchronizedList(new ArrayList<Message>());

		/** Sends a chat message as the app would, with the messagetype property. */
		void send(String toUid, String toPhone, String type, String body) {
			Message m = new Message();
			m.setBody(body);
			// nanoTime keeps packet ids distinct between messages sent in the same run.
			m.setPacketID("p" + System.nanoTime());
			// The cast selects the Object overload of setProperty. received() on the other side
			// matches messages on this same property.
			m.setProperty("messagetype", (Object) type);
			// Addresses the recipient through the app's own JID builder instead of a hand-written
			// JID string.
			m.setTo(GroupChatUtils.constructJID(toUid, toPhone, 1));
			m.setType(Message.Type.chat);
			conn.sendPacket(m);
		}

		/** The first received message of this messagetype, waiting for it. */
		Message received(String type) throws Exception {
			// A one-element array lets the lambda hand the match back out. It stays null if
			// nothing matching arrives within 10 s, so callers assert non-null.
			final Message[] found = new Message[1];
			AppRun.waitFor(() -> {
				synchronized (inbox) {
					for (Message m : inbox) {
						// The scan runs in arrival order, so the earliest message of the type wins
						// over later ones of the same type.
						if (type.equals(m.getProperty("messagetype"))) {
							found[0] = m;
							return true;
						}
					}
				}
				return false;
			}, 10000);
			return found[0];
		}

		/** Calls the HTTP API as this user (authKey = phone|session), returns the raw answer. */
		String api(String path, String... kv) throws Exception {
			StringBuilder body = new StringBuilder();
			// kv holds alternating key and value entries, and only values are URL-encoded; e.g.
			// ("isShowPhone", "0") becomes isShowPhone=0. An odd count throws on the last key.
			for (int i = 0; i < kv.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
			}
			HttpURLConnection c = (HttpURLConnection) new URL(ServerUrlConfig.currentApiUrl + path).openConnection();
			// Turning output on makes HttpURLConnection send the form body as a POST.
			c.setDoOutput(true);
			// Authentication travels in two headers: the encrypted phone|session pair and the
			// plain uid.
			c.setRequestProperty("authKey", CipherHelper.encrypt(phone + "|" + session));
			c.setRequestProperty("uid", uid);
			OutputStream out = c.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// getInputStream throws on HTTP error codes, so a failing call fails the test instead
			// of returning a body.
			InputStream in = c.getInputStream();
			String answer = new String(in.readAllBytes(), "UTF-8");
			in.close();
			return answer;
		}
	}

	/** Registers a user through the app's LoginUtil (SMS code from the stub gateway). */
	static LoginEntity register(String phone, String name) throws Exception {
		// Makes sure the stub server is running before registering. Every user gets the same
		// password.
		AppRun.server();
		return AppRun.register(phone, "abc123", name);
	}

	/** Registers the app's user, stores the login as the app does and waits for its XMPP login. */
	static UserInfoTable loginApp(String phone, String name) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		LoginEntity e = register(phone, name);
		// one JVM runs many app starts, and the call manager keeps the context of the first one
		com.fenmenix.mycall.app.module.call.CallManager.init(app);
		// The login is stored and flagged as logged in before the core service starts. The wait
		// below then checks that the service's XMPP connection has authenticated.
		LoginUtil.saveLoginInfo(app, e);
		UserInfoPrefs.setLoggedIn(app, true);
		LoginUtil.startCoreService(app);
		// Allows 15 s for the service to start and log in; the test fails otherwise.
		assertTrue("xmpp login", AppRun.waitFor(() -> XmppConnector.getConnection().isAuthenticated(), 15000));
		return e.getUserInfoEntity();
	}

	/**
	 * Registers a second user and connects it to XMPP by hand, as XmppConnector builds its
	 * connection. Call it before loginApp: a registration through LoginUtil resets the app's
	 * per-user state (LoginUtil.onUserChanged), as a phone only ever signs in one user.
	 */
	static Peer peer(String phone, String name) throws Exception {
		LoginEntity e = register(phone, name);
		Peer p = new Peer();
		p.uid = e.getUserInfoEntity().getUid();
		p.phone = phone;
		p.session = e.getSessionid();
		p.info = e.getUserInfoEntity();
		// Returns a connection that is not yet connected. The listener and auto-receipts are
		// attached before connect so no early packet is missed.
		p.conn = AppRun.xmppConnection();
		final Peer peer = p;
		// PacketTypeFilter passes only Message packets, so the cast in the listener always holds.
		p.conn.addPacketListener(packet -> peer.inbox.add((Message) packet), new org.jivesoftware.smack.filter.PacketTypeFilter(Message.class));
		// With auto receipts on, the peer acknowledges delivered messages as a real client would.
		org.jivesoftware.smackx.receipts.DeliveryReceiptManager.getInstanceFor(p.conn).setAutoReceiptsEnabled(true);
		p.conn.connect();
		// Smack's login takes user, password and resource: here the uid, the session id and the
		// phone.
		p.conn.login(p.uid, p.session, phone);
		return p;
	}

	/** The peer asks the app's user to be friends, as FriendRequestHelper.sendAddFriendMessage does. */
	static void requestFriendship(Peer b, UserInfoTable me) throws Exception {
		// Builds the same payload FriendRequestHelper sends, carried as JSON in the body of an
		// addfriend message. setAddFrom(1) is copied as it stands.
		NewFriendMsgTable request = new NewFriendMsgTable();
		request.setMsg("我是" + b.info.getName());
		request.setTime(String.valueOf(System.currentTimeMillis()));
		request.setUserInfoJson(new Gson().toJson(b.info));
		request.setAddFrom(1);
		b.send(me.getUid(), me.getPhone(), "addfriend", new Gson().toJson(request));
		// Waits until the app has stored the request under the peer's uid with type 1. befriend
		// relies on this row and on the peer's user row being present.
		assertTrue("request stored", AppRun.waitFor(() -> {
			NewFriendMsgTable row = NewFriendMsgDao.getInstance().findById(b.uid);
			return row != null && row.getType() == 1;
		}, 10000));
	}

	/** Makes the peer the app user's friend: the peer asks, the app accepts through FriendRequestHelper. */
	static void befriend(Peer b, UserInfoTable me) throws Exception {
		requestFriendship(b, me);
		// The peer's user row comes from the app's DB. The callback is ignored, and success is
		// judged only by the friend flag that follows.
		FriendRequestHelper.requestFriendByPhone(RuntimeEnvironment.getApplication(), UserInfoDao.getInstance().findById(b.uid),
				(code, msg, user) -> { });
		assertTrue("friends", AppRun.waitFor(() -> isFriend(b.uid), 10000));
	}

	static boolean isFriend(String uid) {
		// Returns false for an unknown uid as well as for a known user who is not a friend.
		UserInfoTable u = UserInfoDao.getInstance().findById(uid);
		return u != null && u.isMyFriend();
	}

	/** Like AppRun.waitFor, and lets the app's delayed posts run (the looper's clock moves 100 ms a turn). */
	static boolean waitAndTick(java.util.concurrent.Callable<Boolean> condition, long millis) throws Exception {
		// Each turn alternates a 20 ms real-time poll with a 100 ms advance of the paused main
		// looper. This lets delayed posts run even though wall time barely moves; e.g. a post
		// delayed 1 s runs after ten turns. The condition is checked at least once even when
		// millis is 0.
		long end = System.currentTimeMillis() + millis;
		do {
			if (AppRun.waitFor(condition, 20)) {
				return true;
			}
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		} while (System.currentTimeMillis() < end);
		return false;
	}

	/**
	 * The user logs out after each test, which stops the core service, so its threads don't
	 * reload the shared caches of the next test with this one's data.
	 */
	@org.junit.After
	public void logOut() {
		// As an @After method, this runs even when the test failed.
		LoginUtil.logOutSilently(RuntimeEnvironment.getApplication());
	}

	static AlertDialog lastDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/**
	 * Fails when no dialog was shown. The wait with a never-true condition is a plain 50 ms pause
	 * that lets work started by the click begin.
	 */
	static void clickDialog(int which) throws Exception {
		AlertDialog d = lastDialog();
		assertNotNull("dialog", d);
		d.getButton(which).performClick();
		AppRun.waitFor(() -> false, 50);
	}

	/* ---------------------------------------------------------------- jobs */

	/** Search a user by phone, open the card, send a request; the peer gets it and accepts. */
	@Test
	public void searchUserAndSendFriendRequest() throws Exception {
		final Peer b = peer("13910000002", "乙二");
		UserInfoTable me = loginApp("13910000001", "甲一");

		// The first click below, with the keyword field empty, must only toast and send no
		// request.
		Activity search = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), SearchContactActivity.class));
		// empty keyword: no request, a toast
		search.findViewById(R.id.top_right_txt).performClick();
		assertEquals(search.getString(R.string.toast_search_phone_nick_no_null), ShadowToast.getTextOfLatestToast());

		((android.widget.EditText) search.findViewById(R.id.edt_keyword)).setText(b.phone);
		search.findViewById(R.id.top_right_txt).performClick();
		final ListView list = (ListView) search.findViewById(R.id.lst_friends);
		// A full phone number is expected to produce exactly one hit.
		assertTrue(AppRun.waitFor(() -> list.getAdapter().getCount() == 1, 10000));
		shadowOf(list).performItemClick(0);
		// The tap only starts the card, which is captured here. The card is launched separately
		// below from the captured intent.
		Intent card = AppRun.nextStarted(2000);
		assertEquals(ContactInfoActivity.class.getName(), card.getComponent().getClassName());
		assertEquals(b.uid, ((UserInfoTable) card.getSerializableExtra("data")).getUid());

		Activity info = AppRun.launch(card);
		info.findViewById(R.id.btn_add_friend).performClick();
		// Confirms the dialog that the add-friend button opens.
		clickDialog(DialogInterface.BUTTON_POSITIVE);

		Message request = b.received("addfriend");
		assertNotNull("peer got the friend request", request);
		// The body carries the app user's uid as the sender of the request.
		assertTrue(request.getBody().contains(me.getUid()));
		// Once its own request has gone out, the app's row for b moves to type 2.
		assertTrue(AppRun.waitFor(() -> {
			NewFriendMsgTable row = NewFriendMsgDao.getInstance().findById(b.uid);
			return row != null && row.getType() == 2;
		}, 10000));

		// the peer accepts: the app hears addfriendok and lists b as a friend
		assertTrue(b.api("/muser/addFriendV1", "friendPhone", me.getPhone()).contains("\"200\""));
		assertTrue(AppRun.waitFor(() -> {
			UserInfoTable u = UserInfoDao.getInstance().findById(b.uid);
			return u != null && u.isMyFriend();
		}, 10000));
	}

	/**
	 * A request arrives while the new-friends screen is open, the user accepts it there
	 * (its row changes in place) and deletes the row; the friend list shows the friend.
	 */
	@Test
	public void acceptRequestAndSeeFriendInList() throws Exception {
		Peer b = peer("13910000012", "乙");
		UserInfoTable me = loginApp("13910000011", "甲");

		Activity screen = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), NewContactActivity.class));
		ListView list = (ListView) screen.findViewById(R.id.lst_friends);
		requestFriendship(b, me);
		// The request row appears in the open list without reopening the screen.
		assertTrue(AppRun.waitFor(() -> list.getChildCount() == 1, 5000));
		TextView action = (TextView) list.getChildAt(0).findViewById(R.id.tv_action);
		assertEquals(screen.getString(R.string.verify_ok), action.getText().toString());
		// a request arriving while the screen is on top is read
		assertTrue(NewFriendMsgDao.getInstance().findById(b.uid).isReaded());
		action.performClick();
		assertTrue(AppRun.waitFor(() -> isFriend(b.uid), 10000));
		assertNotNull("peer told", b.received("addfriendok"));
		// After accepting, the stored request row moves on to type 3.
		assertEquals(3, NewFriendMsgDao.getInstance().findById(b.uid).getType());
		// The same single row must remain, but with its action text no longer verify_ok, showing
		// it was updated in place.
		assertTrue(AppRun.waitFor(() -> list.getChildCount() == 1
				&& !screen.getString(R.string.verify_ok).equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_action)).getText().toString()), 5000));
		// Calls the long-press listener directly, with position 0 and id 0.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue("row deleted", AppRun.waitFor(() -> list.getAdapter().getCount() == 0, 5000));
		// Asks the server, as the peer, whether the friendship holds on its side.
		assertTrue(b.api("/muser/queryFriendInfo", "friendid", me.getUid()).contains("\"friend\":1"));

		Activity contacts = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class));
		android.view.View panel = contacts.findViewById(R.id.layout_contact_friend);
		TextView count = (TextView) panel.findViewById(R.id.tv_num);
		// The tv_num text starts with the friend count, 1 here.
		assertTrue(AppRun.waitFor(() -> count.getText().toString().startsWith("1"), 5000));
		ListView friends = (ListView) panel.findViewById(R.id.lst_friends);
		boolean listed = false;
		// The adapter also holds non-user rows (tapOnSearchRowOpensNothing treats position 0 as a
		// search row), hence the instanceof check.
		for (int i = 0; i < friends.getAdapter().getCount(); i++) {
			Object item = friends.getAdapter().getItem(i);
			listed |= item instanceof UserInfoTable && b.uid.equals(((UserInfoTable) item).getUid());
		}
		assertTrue("friend in the list", listed);
	}

	/** Picks an entry of the card's options menu (top-right). */
	static void option(Activity info, int which) throws Exception {
		// which is the item's position in the list, so manageFriend's choices depend on the menu's
		// order.
		info.findViewById(R.id.top_btn_right).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		AppRun.waitFor(() -> false, 50);
	}

	/** Remark (a blank remark is refused), chat blacklist (the friend's messages bounce), delete. */
	@Test
	public void manageFriend() throws Exception {
		Peer b = peer("13910000022", "乙");
		UserInfoTable me = loginApp("13910000021", "甲");
		befriend(b, me);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactInfoActivity.class)
				.putExtra("data", UserInfoDao.getInstance().findById(b.uid)).putExtra("is_refresh_data", false);
		Activity info = AppRun.launch(intent);

		// Item 4 is the entry whose dialog holds edt_notename.
		option(info, 4);
		android.widget.EditText note = (android.widget.EditText) lastDialog().findViewById(R.id.edt_notename);
		// A whitespace-only remark counts as blank and is expected to be refused with a toast.
		note.setText("   ");
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(info.getString(R.string.toast_invalid_remark), ShadowToast.getTextOfLatestToast());
		option(info, 4);
		((android.widget.EditText) lastDialog().findViewById(R.id.edt_notename)).setText("小乙");
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		// The accepted remark is read back from the friend mark on b's local row.
		assertTrue(AppRun.waitFor(() -> "小乙".equals(UserInfoDao.getInstance().findById(b.uid).getFriendMark().getRemarkName()), 10000));

		// Item 1 opens a confirmation; once accepted, b's uid shows up in ChatBlackTable of the
		// per-user DB.
		option(info, 1);
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(AppRun.waitFor(() -> DbHelper.getInstance().getUserDb().findById(ChatBlackTable.class, b.uid) != null, 10000));
		b.send(me.getUid(), me.getPhone(), "text", GroupChatTest.text("你好"));
		// A message to the blocking user comes back to b as an error-type Message, so any error
		// packet in the inbox passes the check.
		assertTrue("blocked", AppRun.waitFor(() -> {
			synchronized (b.inbox) {
				for (Message m : b.inbox) {
					if (m.getType() == Message.Type.error) {
						return true;
					}
				}
			}
			return false;
		}, 10000));

		// Item 5, once confirmed, must clear the local friend flag and the server's friend field.
		option(info, 5);
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(AppRun.waitFor(() -> !isFriend(b.uid), 10000));
		assertTrue(b.api("/muser/queryFriendInfo", "friendid", me.getUid()).contains("\"friend\":0"));
	}

	/** The phone's address book: a fixed list of (name, number) rows for the Phone query. */
	public static class AddressBook extends ContentProvider {
		/**
		 * Static and mutable: tests fill it before setupContentProvider. Every query returns all
		 * rows in a two-column cursor, whatever the projection, selection or sort order.
		 */
		static final List<String[]> rows = new ArrayList<String[]>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
					ContactsContract.CommonDataKinds.Phone.NUMBER });
			for (String[] r : rows) {
				c.addRow(r);
			}
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	static int localType(String phone) {
		// Returns the type of the first local contact row with this phone, or -1 when none has it.
		for (LocalContactTable c : LocalContactDao.getInstance().findAll()) {
			if (phone.equals(c.getPhone())) {
				return c.getType();
			}
		}
		return -1;
	}

	/** The address book is uploaded; a friend stays a friend, a registered number can be added, another invited by SMS. */
	@Test
	public void syncAddressBookAndInviteBySms() throws Exception {
		Peer b = peer("13910000032", "乙");
		Peer c = peer("13910000033", "丙");
		UserInfoTable me = loginApp("13910000031", "甲");
		befriend(c, me);
		AddressBook.rows.clear();
		// Written with +86 and spaces. localType(b.phone) can match this row only if the sync
		// stores it in b's plain form.
		AddressBook.rows.add(new String[] { "乙", "+86 139 1000 0032" });
		AddressBook.rows.add(new String[] { "丙", c.phone });
		AddressBook.rows.add(new String[] { "丁", "13910000039" });
		// The user's own number, which the sync is expected to drop.
		AddressBook.rows.add(new String[] { "我", me.getPhone() });
		Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);

		// the contacts tab sits in the main tabs, which keep the contact cache in step with the DB
		AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), com.fenmenix.mycall.app.activity.TabsActivity.class));
		Activity contacts = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class));
		contacts.findViewById(R.id.topbar_btn_contact_all).performClick();
		// After the upload, registered b is expected at type 2 and the unknown number at type 3,
		// while friend c keeps type 1.
		assertTrue("uploaded and merged", waitAndTick(() -> localType(b.phone) == 2 && localType("13910000039") == 3, 10000));
		assertEquals("friend kept", 1, localType(c.phone));
		assertTrue(isFriend(c.uid));
		assertEquals("own number left out", -1, localType(me.getPhone()));
		// A Peer built by hand for the app's user, used only to call the API with its stored
		// session.
		Peer self = new Peer();
		self.uid = me.getUid();
		self.phone = me.getPhone();
		self.session = UserInfoPrefs.getSessionId(RuntimeEnvironment.getApplication());
		assertTrue(self.api("/muser/queryFriendInfo", "friendid", b.uid).contains("\"recommended\":1"));

		Activity invite = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), InviteUserActivity.class));
		invite.findViewById(R.id.button_send).performClick();
		// Sending with no number chosen only toasts.
		assertEquals("请先选择号码", ShadowToast.getTextOfLatestToast());
		assertTrue(AppRun.waitFor(() -> ((ListView) invite.findViewById(R.id.lst_friends)).getAdapter().getCount() > 1, 5000));
		invite.findViewById(R.id.top_right_txt).performClick();
		// After top_right_txt, send starts one SMSTO intent, addressed to the unregistered number.
		invite.findViewById(R.id.button_send).performClick();
		Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(sms);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13910000039", sms.getDataString());
	}

	/** A card opened from stale data refreshes from the server; a hidden phone shows as hidden and can't be dialled; "message" opens the chat. */
	@Test
	public void contactCardRefreshesAndHidesPhone() throws Exception {
		Peer b = peer("13910000042", "乙");
		loginApp("13910000041", "甲");
		// The peer hides its phone on the server before the card opens.
		assertTrue(b.api("/muser/setIsShowPhone", "isShowPhone", "0").contains("\"200\""));
		UserInfoTable stale = new UserInfoTable();
		stale.setUid(b.uid);
		stale.setName("旧名字");
		stale.setPhone(b.phone);
		stale.setIsShowPhone("1");

		// The intent carries no is_refresh_data extra, and the card is expected to replace the
		// stale name and phone setting with the server's.
		Activity info = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), ContactInfoActivity.class).putExtra("data", stale));
		TextView nick = (TextView) info.findViewById(R.id.tv_nick);
		assertTrue("refreshed", AppRun.waitFor(() -> "乙".equals(nick.getText().toString()), 10000));
		assertEquals(info.getString(R.string.phone_no_show), ((TextView) info.findViewById(R.id.tv_phone)).getText().toString());
		// With the phone hidden, the local-call row is not clickable.
		assertTrue(!info.findViewById(R.id.layout_localcall).isClickable());

		info.findViewById(R.id.layout_msg).performClick();
		Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(com.fenmenix.mycall.app.activity.ChatMessageActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(b.uid, chat.getStringExtra("uid"));
	}

	/** A tap on the search row above the friend list's entries opens nothing. */
	@Test
	public void tapOnSearchRowOpensNothing() throws Exception {
		loginApp("13910000051", "甲");
		Activity contacts = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class));
		ListView friends = (ListView) contacts.findViewById(R.id.layout_contact_friend).findViewById(R.id.lst_friends);
		// Waits until the adapter holds more than the row at position 0, which the tap below
		// targets.
		assertTrue(AppRun.waitFor(() -> friends.getAdapter().getCount() > 1, 5000));
		shadowOf(friends).performItemClick(0);
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
