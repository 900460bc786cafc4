/*
 * Static helpers for the video screens: a two-button confirmation dialog, a short date label, and
 * playback of a local file in VideoPlayerActivity.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.video.VideoPlayerActivity;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.SCVideoEntity;
import com.fenmenix.mycall.entity.VideoPlayerEntity;

public class MyVideoHelper {

	public static Dialog showConfirmDialog(Context context, int titleId,
			OnConfirmListener listener) {
		AlertDialog.Builder builder = IUtil.h(context);
		builder.setTitle(titleId);
		// The positive button goes through ConfirmClickListener, which dismisses and then calls
		// the listener; the negative button only dismisses.
		builder.setPositiveButton(R.string.base_ok, new ConfirmClickListener(
				listener));
		builder.setNegativeButton(R.string.base_cancel,
				new CancelClickListener());
		return builder.show();
	}

	public static String formatDate(Context context, long timeInMil) {
		// The first two checks choose the time_today and time_yesterday strings; otherwise two
		// IUtil values are joined with the time_month suffix.
		if (IUtil.g(timeInMil)) {
			return context.getString(R.string.time_today);
		} else if (IUtil.j(timeInMil)) {
			return context.getString(R.string.time_yesterday);
		} else {
			return IUtil.o(timeInMil) + IUtil.m(timeInMil)
					+ context.getString(R.string.time_month);
		}
	}

	public static void playLocalVideo(Context context, String localPath) {
		SCVideoEntity video = new SCVideoEntity();
		video.setLocalPath(localPath);
		// The player receives the path wrapped in an SCVideoEntity, in NORMAL play mode, under the
		// "VideoPlayerEntity" extra.
		VideoPlayerEntity playerEntity = new VideoPlayerEntity(VideoPlayerEntity.VideoPlayModel.NORMAL);
		playerEntity.setVideo(video);
		Intent intent = new Intent(context, VideoPlayerActivity.class);
		intent.putExtra("VideoPlayerEntity", playerEntity);
		context.startActivity(intent);
	}
}
