/*
 * Sizes and places call video views. calcVideoSize scales a video frame into a box while keeping
 * its aspect ratio, and applyCenteredSize centres a view at that size inside a FrameLayout.
 * fadeOutAndRemove covers a view with a black overlay that fades out; FadeOutAnimationListener and
 * RemoveViewTask then remove the overlay.
 */
package com.fenmenix.mycall.app.module.call;

import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.zenrimex.lemon.Mtc;

public class CallViewUtils {

	/**
	 * With 0 the video always fits inside the box. A non-zero value fills the box, except that
	 * calcVideoSize switches to fit for landscape video at orientation 0 or 2 and for
	 * non-landscape video at orientation 1 or 3.
	 */
	public static int fitMode = 1;

	public static Point calcVideoSize(int videoWidth, int videoHeight, int boxWidth,
			int boxHeight) {
		return calcVideoSize(videoWidth, videoHeight, 0, boxWidth, boxHeight);
	}

	/**
	 * Compares cross-multiplied ratios to avoid floating point, and integer division truncates.
	 * Example: video 640x480 in a 1080x1920 box at orientation 0 with fitMode 1. Landscape forces
	 * fit, and lb=518400 < bl=1228800, so width is the limit and the result is 1080x810.
	 */
	public static Point calcVideoSize(int videoWidth, int videoHeight,
			int orientation, int boxWidth, int boxHeight) {
		// Orientations 1 and 3 swap the box's sides before scaling and swap the result's sides
		// afterwards.
		if (orientation == 1 || orientation == 3) {
			int t = boxWidth;
			boxWidth = boxHeight;
			boxHeight = t;
		}

		Point size = new Point();
		int lb = boxWidth * videoHeight;
		int bl = boxHeight * videoWidth;
		// A zero in any dimension returns a 0x0 Point.
		if (0 == lb || 0 == bl) {
			// no video size
			return size;
		}

		int mode = fitMode;
		if (0 != mode) {
			if (videoWidth > videoHeight) {
				if (orientation == 0 || orientation == 2) {
					mode = 0;
				}
			} else if (orientation == 1 || orientation == 3) {
				mode = 0;
			}
		}

		if (0 == mode) {
			if (lb < bl) {
				size.x = boxWidth;
				size.y = lb / videoWidth;
			} else {
				size.x = bl / videoHeight;
				size.y = boxHeight;
			}
		} else {
			if (lb > bl) {
				size.x = boxWidth;
				size.y = lb / videoWidth;
			} else {
				size.x = bl / videoHeight;
				size.y = boxHeight;
			}
		}

		if (orientation == 1 || orientation == 3) {
			int t = size.x;
			size.x = size.y;
			size.y = t;
		}

		return size;
	}

	public static void applyCenteredSize(View view, Point size) {
		FrameLayout.LayoutParams param = null;
		try {
			param = new FrameLayout.LayoutParams(size.x, size.y);
			param.gravity = Gravity.CENTER;
			view.setLayoutParams(param);
		} catch (Exception e) {
			DebugLog.logInfo("MtcVideo", Log.getStackTraceString(e));
		}
	}

	public static void startVideoSession(int sessId, int id, View fill) {
		Mtc.Mtc_SessVideoStart(sessId);
	}

	public static void attachVideoView(int id, View fill) {
	}

	public static void fadeOutAndRemove(final View fill) {
		View view = new View(fill.getContext());
		view.setBackgroundColor(0xff000000);
		final ViewGroup parent = (ViewGroup) fill.getParent();
		// The cast needs fill's parent to be a ViewGroup; index 1 places the overlay just above
		// the parent's first child.
		parent.addView(view, 1);

		AlphaAnimation anim = new AlphaAnimation(1, 0);
		anim.setDuration(1000);
		anim.setAnimationListener(new FadeOutAnimationListener(fill, parent,
				view));
		view.startAnimation(anim);
	}
}
