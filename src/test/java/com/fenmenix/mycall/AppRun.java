/*
 * Drives the app under Robolectric against the StubServer for the tests. server() starts the
 * server once and puts back, per test, the state a new process would have; launch and open then
 * create screens, and waitFor pumps the main looper, starts the services the app asked for and
 * reports crashes on app threads until a condition holds. Services are kept in a map tied to the
 * current Application, and screens made by open are kept until closeScreens. The higher helpers
 * chain these: register asks for an SMS code, reads it back from the server and registers,
 * loggedIn also stores the login, and friendship is asked over a hand-built XMPP connection and
 * accepted through the app. server() must run before register, which reads the server field it
 * sets.
 */
package com.fenmenix.mycall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.TabsActivity;
import com.fenmenix.mycall.app.module.FriendRequestHelper;
import com.fenmenix.mycall.common.tools.LoginUtil;
import com.fenmenix.mycall.common.tools.PrefsHelper;
import com.fenmenix.mycall.db.MycallPlusItemTable6;
import com.fenmenix.mycall.entity.LoginEntity;
import com.fenmenix.mycall.net.ImServerConfig;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.fenmenix.mycall.stubserver.StubServer;
import com.lidroid.xutils.DbHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app the way Android does, against the stub server: the start and the tests share it.
 * The server is started once per JVM, because the app fixes several URLs when their classes load.
 */
public final class AppRun {

	/**
	 * Set by the first server() call and never replaced afterwards; register reads it for the SMS
	 * code.
	 */
	private static StubServer server;

	/**
	 * Written from any thread by the default uncaught-exception handler and read and cleared by
	 * waitFor on the test thread, hence volatile; a second crash before waitFor runs overwrites
	 * the first.
	 */
	private static volatile Throwable crash;

	/**
	 * Starts the stub server (once) and writes the host settings that point the app at it. Each
	 * test is a new run of the app, but the JVM and so the app's static state are shared: what a
	 * process would lose is reset here.
	 */
	public static synchronized StubServer server() throws Exception {
		// Only the first call starts a server; later calls reuse it and just redo the resets
		// below.
		if (server == null) {
			server = StubServer.start(0, 0);
		}
		// The app's CrashHandler ends the process on an uncaught exception; here the process is the
		// whole test run, so the exception fails the running test instead (see waitFor).
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
			crash = e;
			e.printStackTrace();
		});
		((Map<?, ?>) ReflectionHelpers.getField(DbHelper.getInstance(), "observers")).clear();
		// A request queued behind a session renewal whose reply the last test's end dropped would
		// otherwise be started in place of this test's first request.
		((java.util.Queue<?>) ReflectionHelpers.getStaticField(com.fenmenix.mycall.net.TaskManager.class, "pendingRequests")).clear();
		Context app = RuntimeEnvironment.getApplication();
		// A device has an ANDROID_ID, which the app sends with its requests; Robolectric has none.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric0001");
		// Every host setting the server reports is written before refreshServerUrls runs, so that
		// the URLs it derives come from these values.
		for (Map.Entry<String, String> e : server.hostSettings().entrySet()) {
			PrefsHelper.putString(app, e.getKey(), e.getValue());
		}
		ServerUrlConfig.refreshServerUrls();
		return server;
	}

	/**
	 * Live services keyed by fully qualified class name, so a second start of the same service
	 * reaches the existing instance instead of creating another.
	 */
	private static final Map<String, Service> services = new HashMap<String, Service>();
	/**
	 * The Application the map belongs to; each test gets a new one, and a change empties the map
	 * so no service from an earlier test is reused.
	 */
	private static Application servicesApp;

	/**
	 * Creates and starts each service the app started, as Android does; once created, a service
	 * hands its binder to those who bind it.
	 */
	public static void runServices() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		if (servicesApp != app) {
			services.clear();
			servicesApp = app;
		}
		Intent intent;
		// Drains every start requested since the last round; a service started twice is created
		// once but receives onStartCommand twice.
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			Service service = services.get(intent.getComponent().getClassName());
			if (service == null) {
				Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
				// create() runs onCreate before the binder is taken and the start command is
				// delivered.
				service = Robolectric.buildService(cls, intent).create().get();
				services.put(cls.getName(), service);
				// The app binds with the component, its action being the class name as in the manifest.
				IBinder binder = service.onBind(intent);
				// The same binder is registered for two intents, one with just the component and
				// one that also has the class name as action, so either form of bindService
				// reaches this instance.
				Intent bind = new Intent().setComponent(intent.getComponent());
				shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, intent.getComponent(), binder);
				bind = new Intent(cls.getName()).setComponent(intent.getComponent());
				shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, intent.getComponent(), binder);
			}
			// Every start gets flags 0 and start id 1; the start id is not counted up.
			service.onStartCommand(intent, 0, 1);
		}
		// A service the app stopped is destroyed (the app binds none of those it stops).
		while ((intent = shadowOf(app).getNextStoppedService()) != null) {
			// Removing it means a later start builds a fresh instance; a stop for a service never
			// created here is ignored.
			Service service = services.remove(intent.getComponent().getClassName());
			if (service != null) {
				service.onDestroy();
			}
		}
	}

	/** Runs the main looper, the services and the app's own threads until the condition holds or time is up. */
	public static boolean waitFor(java.util.concurrent.Callable<Boolean> condition, long millis) throws Exception {
		// The do-while checks at least once, so even a wait of 0 ms runs one full round.
		long end = System.currentTimeMillis() + millis;
		do {
			// idle() runs only tasks already due; delayed posts need the clock to move, as
			// waitTicking does.
			shadowOf(Looper.getMainLooper()).idle();
			runServices();
			// Checked before the condition, so a crash fails the test even when the condition also
			// became true in that round.
			if (crash != null) {
				Throwable e = crash;
				crash = null;
				throw new AssertionError("an app thread crashed", e);
			}
			if (condition.call()) {
				return true;
			}
			// Gives the app's background threads real time between rounds; each round takes at
			// least 20 ms.
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		// False on timeout; callers assert on it, or ignore it when they only want the app to
		// settle for a while, as waitFor(() -> false, 300) does.
		return false;
	}

	/** The next activity the app started, waiting for it up to the given time; null if none. */
	public static Intent nextStarted(long millis) throws Exception {
		// A one-element array, because the lambda can only capture effectively final variables; it
		// keeps the intent the condition found.
		final Intent[] next = new Intent[1];
		// The waitFor result is not checked: on timeout next[0] is still null and the caller gets
		// null.
		waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
		return next[0];
	}

	/** Creates, starts and resumes the activity the intent names. */
	public static Activity launch(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start, postCreate, resume and visible; the idle then runs what
		// those steps posted to the main looper.
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Draws the activity's window into target/screens/name.png. */
	public static File screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// At least 1×1, since createBitmap rejects a zero width or height, as a window not yet
		// laid out would give.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// A relative path, resolved against the test JVM's working directory; a second screenshot
		// with the same name overwrites the first.
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	/** Waits as waitFor does, letting the app's clock run too (delayed posts: pull refresh, retries). */
	public static boolean waitTicking(java.util.concurrent.Callable<Boolean> condition, long millis) throws Exception {
		return waitFor(() -> {
			// Each round moves the looper clock 50 ms and runs what falls due; with rounds of at
			// least 20 ms, a 1000 ms wait has at most 50 rounds, so the app's clock moves up to
			// 2.5 s.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			return condition.call();
		}, millis);
	}

	/**
	 * Controllers kept so closeScreens can drive them through pause, stop and destroy; only
	 * closeScreens empties the list.
	 */
	private static final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	/** Opens the activity as launch does, and keeps it for closeScreens. */
	public static Activity open(Intent intent) throws Exception {
		// Unlike launch, the controller is kept, since only it can later drive the activity
		// through its lifecycle.
		ActivityController<? extends Activity> c = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		opened.add(c);
		shadowOf(Looper.getMainLooper()).idle();
		return c.get();
	}

	/** Closes the screens opened by open, so that the database observers they register don't outlive the test. */
	public static void closeScreens() {
		for (ActivityController<?> c : opened) {
			try {
				// Each controller is closed on its own, so one that throws does not leave the rest
				// open.
				c.pause().stop().destroy();
			} catch (RuntimeException e) {
				// already gone
			}
		}
		opened.clear();
	}

	/** The main tabs opened on the "设置" tab: its plus grid. */
	public static GridView plusGrid() throws Exception {
		// As LoginMainActivity does before it opens the tabs.
		LoginUtil.startCoreService(RuntimeEnvironment.getApplication());
		// A 300 ms pump with a condition that never holds, so the core service started above is
		// created and running before the tabs open.
		waitFor(() -> false, 300);
		TabsActivity tabs = (TabsActivity) launch(new Intent(RuntimeEnvironment.getApplication(), TabsActivity.class));
		((TabHost) tabs.findViewById(R.id.tabhost)).setCurrentTabByTag("setting");
		waitFor(() -> false, 300);
		// The setting tab's screen is a child activity of the ActivityGroup, so the grid is looked
		// up in the current local activity, not in tabs itself.
		return (GridView) tabs.getLocalActivityManager().getCurrentActivity().findViewById(R.id.plus_gridview);
	}

	/** Taps the plus grid's built-in tile with that id; its item. */
	public static MycallPlusItemTable6 tapTile(GridView grid, int id) {
		// Only items of type 0 match, so a tile of another type with the same id is passed over.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			MycallPlusItemTable6 item = (MycallPlusItemTable6) grid.getAdapter().getItem(i);
			if (item != null && item.getType() == 0 && item.getId() == id) {
				// Passes no view and uses the position as the row id.
				grid.performItemClick(null, i, i);
				return item;
			}
		}
		throw new AssertionError("no tile " + id);
	}

	/** Opens, as open does, the screen the tile with that id starts from the main tabs' "设置" tab. */
	public static Activity openTile(int id) throws Exception {
		tapTile(plusGrid(), id);
		// Waits up to 3 s for the activity the tap starts, then opens it so closeScreens can close
		// it later.
		return open(nextStarted(3000));
	}

	/** Has the stub gateway send an SMS code to the phone, as the register screen asks for it. */
	public static void requestCode(String phone) throws Exception {
		final Object[] result = new Object[1];
		// Country code 0086 and type 2; the callback stores its success flag, so a non-null result
		// means the reply arrived.
		LoginUtil.requestAuthCode(RuntimeEnvironment.getApplication(), "0086", phone, 2, (ok, o) -> result[0] = ok);
		assertTrue(waitFor(() -> result[0] != null, 10000));
		assertEquals(Boolean.TRUE, result[0]);
	}

	/** Registers a user on the stub server the way RegisterUserActivity does. */
	public static LoginEntity register(String phone, String pwd, String name) throws Exception {
		requestCode(phone);
		final Object[] result = new Object[1];
		// Reads back the code the server recorded for this phone during requestCode, the one a
		// user would have typed.
		LoginUtil.registerUser(RuntimeEnvironment.getApplication(), "0086", phone, pwd, server.getSmsCode(phone), name, null,
				(ok, o) -> result[0] = o);
		assertTrue(waitFor(() -> result[0] != null, 10000));
		// When the result is not a LoginEntity, the message shows what came back instead.
		assertTrue("register " + phone + ": " + result[0], result[0] instanceof LoginEntity);
		return (LoginEntity) result[0];
	}

	/** Registers a user and stores the login, as after a successful login. */
	public static LoginEntity loggedIn(String phone, String pwd, String name) throws Exception {
		LoginEntity e = register(phone, pwd, name);
		// The stored login and the logged-in flag together leave the app as after a successful
		// login screen.
		LoginUtil.saveLoginInfo(RuntimeEnvironment.getApplication(), e);
		UserInfoPrefs.setLoggedIn(RuntimeEnvironment.getApplication(), true);
		return e;
	}

	/** Logs in on the server (as another device would); the login or null. */
	public static LoginEntity login(String phone, String pwd) throws Exception {
		final Object[] result = new Object[1];
		// A failure stores FALSE so the wait still ends; the return then maps anything but a
		// LoginEntity to null.
		LoginUtil.loginWithPassword(RuntimeEnvironment.getApplication(), "0086", phone, pwd, (ok, o) -> result[0] = ok ? o : Boolean.FALSE);
		assertTrue(waitFor(() -> result[0] != null, 10000));
		return result[0] instanceof LoginEntity ? (LoginEntity) result[0] : null;
	}

	/** A connection to the stub XMPP service, built as XmppConnector builds the app's. */
	public static XMPPConnection xmppConnection() {
		// imHost is given as host and as service name, and setServiceName then replaces the
		// service name with imBackupHost, the same domain askFriendship addresses.
		ConnectionConfiguration config = new ConnectionConfiguration(ImServerConfig.imHost, ImServerConfig.imPort, ImServerConfig.imHost);
		config.setServiceName(ImServerConfig.imBackupHost);
		return new XMPPConnection(config);
	}

	/** Connects the user to XMPP by hand, as a second device. */
	public static XMPPConnection xmppLogin(LoginEntity user) throws Exception {
		XMPPConnection conn = xmppConnection();
		conn.connect();
		// Smack's login takes user name, password and resource: here the uid, the session id and
		// the phone.
		conn.login(user.getUserInfoEntity().getUid(), user.getSessionid(), user.getUserInfoEntity().getPhone());
		return conn;
	}

	/** "from" asks "to" over XMPP (by hand) to be friends, with the body given. */
	public static void askFriendship(LoginEntity from, LoginEntity to, String body) throws Exception {
		XMPPConnection conn = xmppLogin(from);
		Message m = new Message();
		m.setBody(body);
		// The address is uid@imBackupHost, matching the service name set in xmppConnection.
		m.setTo(to.getUserInfoEntity().getUid() + "@" + ImServerConfig.imBackupHost);
		m.setType(Message.Type.chat);
		// The messagetype property set to addfriend is what marks this chat message as a friend
		// request.
		m.setProperty("messagetype", "addfriend");
		conn.sendPacket(m);
		// Gives the packet time to leave before disconnecting; no delivery receipt is awaited.
		Thread.sleep(300);
		conn.disconnect();
	}

	/** The app's user accepts the one who asked, through FriendRequestHelper. */
	public static void acceptFriend(LoginEntity from) throws Exception {
		final int[] result = new int[1];
		// The result starts at 0 and the wait ends on any non-zero code; the test then requires 4.
		FriendRequestHelper.requestFriendByPhone(RuntimeEnvironment.getApplication(), from.getUserInfoEntity(), (r, msg, t) -> result[0] = r);
		assertTrue(waitFor(() -> result[0] != 0, 10000));
		assertEquals(4, result[0]);
	}

	/** Types the text into the activity's EditText. */
	public static void text(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** Presses OK on the confirmation dialog shown last. */
	public static void confirm() {
		// Needs an alert dialog to have been shown; the last one shown is taken even if it has
		// been dismissed.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the button's click handler posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the progress/result dialog shown last. */
	public static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Null both for no dialog and for one without a loading_text view.
		TextView t = d == null ? null : (TextView) d.findViewById(R.id.loading_text);
		return t == null ? null : t.getText().toString();
	}
}
