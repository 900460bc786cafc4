/*
 * Uncaught-exception handler for the call module. On a crash it clears a notification, resets
 * audio routing, broadcasts the same hang-up action that LoginHelper sends, logs the trace and
 * writes it to a timestamped file in logDir. Any error other than OutOfMemoryError then ends the
 * process.
 */
package com.fenmenix.mycall.app.module.call;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenmenix.mycall.app.manager.DebugLog;

import java.io.File;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 捕获程序崩溃
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private Context context;
	/**
	 * Static, so each new handler overwrites the directory and version that createCrashFile uses.
	 */
	private static String logDir;
	private static String versionName;

	public CrashHandler(Context context, String logDir, String versionName) {
		CrashHandler.logDir = logDir;
		CrashHandler.versionName = versionName;
		this.context = context;
	}

	private static File createCrashFile() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH.mm.ss", Locale.getDefault());
		String time = dateFormat.format(new Date());
		String version = "_Version_" + versionName;
		// The file name is the formatted time, then "_Version_" plus versionName, then
		// "_crash.txt".
		return new File(logDir + File.separator + time + version + "_crash.txt");
	}

	private static void exitProcess() {
		System.exit(0);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(1000);
		AudioRouteManager.reset();
		Intent intent = new Intent("call_hang_up_action");
        context.sendBroadcast(intent);
		DebugLog.logCrash("MyCallException", "MyCall出异常了_" + Log.getStackTraceString(ex));
		PrintStream printStream = null;
		try {
			// If the file cannot be created or written, the error is only printed and the handler
			// still reaches the exit decision.
			printStream = new PrintStream(createCrashFile());
			ex.printStackTrace(printStream);
			printStream.toString();
		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			if (printStream != null) {
				printStream.close();
			}
		}
		// After an OutOfMemoryError the process keeps running; only a second log line is written.
		if(ex instanceof OutOfMemoryError) {
			DebugLog.logCrash("OutOfMemoryError", "OutOfMemoryError:" + Log.getStackTraceString(ex));
		} else {
			exitProcess();
		}
	}
}
