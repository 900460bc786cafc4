/*
 * Both visibility changes happen in one call, so the caller must be on the UI thread, as for any
 * View change.
 */
package com.fenmenix.mycall.app.module.call;

import android.view.SurfaceView;
import android.view.View;

/**
 * 视频画面交换位置后刷新SurfaceView：先隐藏再显示，重建surface使新的层次(setZOrderOnTop)生效
 */
public class VideoRenderHelper {

	public static void refresh(SurfaceView view) {
		view.setVisibility(View.GONE);
		view.setVisibility(View.VISIBLE);
	}
}
