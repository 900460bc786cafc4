package com.fenmenix.mycall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.fenmenix.mycall.common.tools.PrefsHelper;
import com.fenmenix.mycall.net.ServerUrlConfig;
import com.fenmenix.mycall.stubserver.StubServer;
import com.lidroid.xutils.DbHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app the way Android does, against the stub server: the start and the tests share it.
 * The server is started once per JVM, because the app fixes several URLs when their classes load.
 */
public final class AppRun {

	private static StubServer server;

	private static volatile Throwable crash;

	/**
	 * Starts the stub server (once) and writes the host settings that point the app at it. Each
	 * test is a new run of the app, but the JVM and so the app's static state are shared: what a
	 * process would lose is reset here.
	 */
	public static synchronized StubServer server() throws Exception {
		if (server == null) {
			server = StubServer.start(0, 0);
		}
		// The app's CrashHandler ends the process on an uncaught exception; here the process is the
		// whole test run, so the exception fails the running test instead (see waitFor).
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
			crash = e;
			e.printStackTrace();
		});
		((Map<?, ?>) ReflectionHelpers.getField(DbHelper.a(), "observers")).clear();
		Context app = RuntimeEnvironment.getApplication();
		// A device has an ANDROID_ID, which the app sends with its requests; Robolectric has none.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric0001");
		for (Map.Entry<String, String> e : server.hostSettings().entrySet()) {
			PrefsHelper.putString(app, e.getKey(), e.getValue());
		}
		ServerUrlConfig.refreshServerUrls();
		return server;
	}

	private static final Map<String, Service> services = new HashMap<String, Service>();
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
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			Service service = services.get(intent.getComponent().getClassName());
			if (service == null) {
				Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
				service = Robolectric.buildService(cls, intent).create().get();
				services.put(cls.getName(), service);
				// The app binds with the component, its action being the class name as in the manifest.
				IBinder binder = service.onBind(intent);
				Intent bind = new Intent().setComponent(intent.getComponent());
				shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, intent.getComponent(), binder);
				bind = new Intent(cls.getName()).setComponent(intent.getComponent());
				shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, intent.getComponent(), binder);
			}
			service.onStartCommand(intent, 0, 1);
		}
	}

	/** Runs the main looper, the services and the app's own threads until the condition holds or time is up. */
	public static boolean waitFor(java.util.concurrent.Callable<Boolean> condition, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			runServices();
			if (crash != null) {
				Throwable e = crash;
				crash = null;
				throw new AssertionError("an app thread crashed", e);
			}
			if (condition.call()) {
				return true;
			}
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		return false;
	}

	/** The next activity the app started, waiting for it up to the given time; null if none. */
	public static Intent nextStarted(long millis) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
		return next[0];
	}

	/** Creates, starts and resumes the activity the intent names. */
	public static Activity launch(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Draws the activity's window into target/screens/name.png. */
	public static File screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}
}
