/*
 * Wraps android.util.Log in several overloads; the Object forms convert tag and message with
 * String.valueOf, so null prints as the text null. Only the toFile variants and logCrash also
 * append a line to a daily file under external storage, through the synchronized writeFile, so
 * lines from several threads never interleave.
 */
package com.fenmenix.mycall.app.manager;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志工具：输出到logcat，带 toFile 标志的日志和崩溃日志同时追加到SD卡上的日志文件
 */
public class DebugLog {

	private static final String LOG_DIR = "/mycall/log/";

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void logDebug(Object tag, Object msg) {
		Log.d(String.valueOf(tag), String.valueOf(msg));
	}

	public static void logInfo(Object tag, Object msg) {
		Log.i(String.valueOf(tag), String.valueOf(msg));
	}

	public static void logInfo(String tag, String msg, boolean toFile) {
		Log.i(tag, msg);
		if (toFile) {
			writeFile("I", tag, msg);
		}
	}

	public static void logWarn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void logWarn(String tag, String msg, boolean toFile) {
		Log.w(tag, msg);
		if (toFile) {
			writeFile("W", tag, msg);
		}
	}

	public static void logWarning(String tag, Exception e) {
		Log.w(tag, e);
	}

	public static void logError(Object tag, Object msg) {
		Log.e(String.valueOf(tag), String.valueOf(msg));
	}

	public static void logError(String tag, String msg, boolean toFile) {
		Log.e(tag, msg);
		if (toFile) {
			writeFile("E", tag, msg);
		}
	}

	public static void logThrowable(String tag, Throwable t) {
		// Logs the full stack trace as text at error level.
		Log.e(tag, Log.getStackTraceString(t));
	}

	/**
	 * 崩溃信息总是写入日志文件
	 */
	public static void logCrash(String tag, String msg) {
		Log.e(tag, msg);
		writeFile("E", tag, msg);
	}

	/**
	 * 按天一个文件，SD卡不可用时只输出到logcat
	 */
	private static synchronized void writeFile(String level, String tag, String msg) {
		// Without mounted external storage the file part is skipped quietly; the message has
		// already gone to logcat.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return;
		}
		File dir = new File(Environment.getExternalStorageDirectory() + LOG_DIR);
		if (!dir.exists() && !dir.mkdirs()) {
			return;
		}
		Date now = new Date();
		// Both stamps come from one Date, so the file's day and the line's time agree even at
		// midnight.
		String day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(now);
		String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(now);
		FileWriter writer = null;
		try {
			// Opened in append mode, so lines from the same day accumulate in one file.
			writer = new FileWriter(new File(dir, "mycall_" + day + ".log"), true);
			writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
		} catch (IOException e) {
			// A failed write is only reported to logcat and never thrown to the caller.
			Log.w("DebugLog", "write log file failed: " + e.getMessage());
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
