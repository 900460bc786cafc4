/*
 * Runs UI updates for the voice publishing screen that arrive as messages. Code 128 reports a
 * location failure, 64 shows a newly prepared photo, and 49 and 50 show and hide the tips view.
 * Other codes are ignored.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.common.tools.IUtil;

import java.io.File;

class VoiceNewsHandler extends Handler {
	final PublishVoiceNewsFeedActivity activity;

	VoiceNewsHandler(PublishVoiceNewsFeedActivity publishvoicenewsfeedactivity) {
		activity = publishvoicenewsfeedactivity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 128: {
			CharSequence s = activity.locationView.getText();
			Resources resources2 = activity.getResources();
			String s1 = resources2.getString(R.string.publish_location_waiting);
			// Only text still reading the waiting string is replaced, so a location that already
			// arrived or was turned off stays as it is.
			if (s.equals(s1)) {
				activity.locationView.setTag(R.string.tag_key_withlocation, Boolean.valueOf(false));
				activity.locationView.setText(R.string.publish_location_failed);
			}
			break;
		}
		default:
			return;

		case 64: {
			// The path in obj is kept in photoPath even if it is not a regular file; only the
			// image update is skipped.
			if (message.obj != null) {
				activity.photoPath = (String) message.obj;

				String s2 = (new StringBuilder()).append("MSG_ADD_PHOTO thumbPics = ").append(activity.photoPath).toString();

				DebugLog.logInfo("PublishVoiceNewsFeedActivity", s2);
				File file = new File(activity.photoPath);

				if (IUtil.isRegularFile(file)) {
					Bitmap bitmap = BitmapFactory.decodeFile(activity.photoPath);
					activity.photoView.setImageBitmap(bitmap);
				}
			}
			break;
		}
		case 49: {
			// The visibility checks make repeated 49 or 50 messages harmless.
			if (activity.tipsView.getVisibility() != View.VISIBLE) {
				activity.tipsView.setVisibility(View.VISIBLE);
			}
			break;
		}
		case 50: {
			if (activity.tipsView.getVisibility() != View.GONE) {
				activity.tipsView.setVisibility(View.GONE);
			}
			break;
		}
		}
	}
}
