/*
 * Formats byte counts with two decimals in binary units and logs file sizes. It also holds small
 * helpers for dp/px conversion, empty checks, main-thread detection and leaving fullscreen.
 * printFileSize, processFile and processImage only log through getFileSize.
 */
package com.fenmenix.mycall.common.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件大小格式化及其他小工具
 */
public class FileSizeFormatter {

	/** 屏幕宽度（像素） */
	public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
	/** 固定的纵向滚动位置 */
	public static int scrollOffset = 0;

	/**
	 * 字节数格式化，例如 1536 为 "1.50KB"
	 */
	public static String format(long size) {
		DecimalFormat df = new DecimalFormat("0.00");
		// Each unit step divides by 1024: 5242880 bytes is below the GB bound and prints "5.00MB";
		// negative sizes fall into the B branch.
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format(size / (1024.0 * 1024.0)) + "MB";
		}
		return df.format(size / (1024.0 * 1024.0 * 1024.0)) + "GB";
	}

	/**
	 * 文件大小（字节），并记录到日志
	 */
	public static long getFileSize(String path) {
		// File.length gives 0 for a missing file, so a bad path logs "0B" rather than failing.
		long size = new File(path).length();
		Log.d("FileSizeFormatter", path + " : " + format(size));
		return size;
	}

	public static void printFileSize(String path) {
		getFileSize(path);
	}

	public static void processFile(String path) {
		getFileSize(path);
	}

	public static void processImage(String path) {
		getFileSize(path);
	}

	public static int dip2px(Context context, float dp) {
		// Rounds through IUtil.dipToPx. pxToDip below divides without rounding, so the two are not
		// exact inverses.
		return IUtil.dipToPx(context, dp);
	}

	public static int dipToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static float pxToDip(Context context, int px) {
		return px / context.getResources().getDisplayMetrics().density;
	}

	public static boolean isEmpty(Object value) {
		// Any object counts as empty when its toString is empty, e.g. an empty StringBuilder.
		return value == null || TextUtils.isEmpty(value.toString());
	}

	public static boolean isNull(String value) {
		return TextUtils.isEmpty(value);
	}

	public static boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * 显示状态栏
	 */
	public static void setupStatusBar(Activity activity) {
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
