/*
 * Holds static helpers: a window brightness adjustment and an unconditional precondition check.
 */
package com.fenmenix.mycall.app.activity.video;

import android.content.ContentResolver;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class CameraUtil {
	private static float scale = 1.0F;
	private static int[] location = new int[2];
	
	/**
	 * Only when screen_brightness_mode reads 1 (a missing setting counts as 0) does this window
	 * get brightness 0.7; the system setting itself is left unchanged.
	 */
	public static void adjustScreenBrightness(Window window,
		ContentResolver contentresolver) {
		int i = Settings.System.getInt(contentresolver,
			"screen_brightness_mode", 0);
		if (i == 1) {
			WindowManager.LayoutParams layoutparams = window
				.getAttributes();
				layoutparams.screenBrightness = 0.7F;
				window.setAttributes(layoutparams);
		}
	}

	/**
	 * Unlike assert, this fails whatever the JVM flags are; CameraHolder relies on it for its open
	 * and release rules.
	 */
	public static void checkCondition(boolean flag) {
		if (!flag)
			throw new AssertionError();
	}
}
