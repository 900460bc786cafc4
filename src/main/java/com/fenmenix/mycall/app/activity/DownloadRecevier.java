/*
 * Drives the download controls of a FaceDetailActivity from download broadcasts, which carry a
 * pack position, a total, a current count and a state. It only acts on broadcasts whose position
 * matches the activity's own, and it writes straight into the activity's package-visible fields
 * and views.
 */
package com.fenmenix.mycall.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public class DownloadRecevier extends BroadcastReceiver{
		/**
		 * The page whose views this receiver changes; FaceDetailActivity creates it with itself
		 * and registers it with a filter for the download action.
		 */
		final FaceDetailActivity activity;

		public DownloadRecevier(FaceDetailActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (intent != null && action != null) {
				if (action.equals("mycall_download_face_action")) {
					int pos = intent.getIntExtra("position", -1);
					int max = intent.getIntExtra("total", 0);
					int pro = intent.getIntExtra("current", 0);
					int downstate = intent.getIntExtra("down_state", -1);
					// A state of -1 means the extra was missing, so that broadcast is ignored.
					if (pos == activity.position && downstate != -1) {
						// State 0 is a progress tick. It sets downloading so that the activity's
						// click handler does not start a second download.
						if (downstate == 0) {
							activity.downloading = true;

							activity.downloadButton.setVisibility(View.GONE);

							activity.downloadStateView
									.setVisibility(View.GONE);
							activity.progressLayout
									.setVisibility(View.VISIBLE);
							activity.progressBar.setMax(max);
							activity.progressBar.setProgress(pro);
							if (pro == 0) {
								activity.progressText.setText("0%");
							} else {
								// Worked example: with pro 45 and max 180, 45/180 is 0.25, times
								// 100 is 25, so the text reads "25%".
								activity.progressText
										.setText((int) ((float) pro / max * 100.0)
												+ "%");
							}
						} else if (downstate == 1) { // 下载完成
							activity.downloading = false;
							activity.downloadStateView
									.setVisibility(View.VISIBLE);
							activity.progressLayout.setVisibility(View.GONE);
							activity.downloadButton.setVisibility(View.GONE);
						} else if (downstate == 2) { // 下载失败
							// On failure the bar is filled to its max and the button is shown
							// again, so the user can retry.
							activity.progressBar.setProgress(activity.progressBar
									.getMax());
							activity.progressText.setText("下载");
							activity.downloading = false;
							activity.downloadStateView.setVisibility(View.GONE);
							activity.progressLayout
									.setVisibility(View.VISIBLE);
							activity.downloadButton
									.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}
	}
