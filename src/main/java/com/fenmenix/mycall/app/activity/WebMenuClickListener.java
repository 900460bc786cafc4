/*
 * Carries out the choice made in WebActivity's option menu, indexed 0 to 6. The choices are:
 * reload the current URL, share the page title and URL to a message or to the social feed, copy
 * the URL, report the feed item, save it as a favorite, or just close. Every branch dismisses the
 * dialog first. The report and favorite branches also depend on the activity's urlType.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.ClipboardManager;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.activity.share.ShareToMessageActivity;
import com.fenmenix.mycall.app.activity.share.ShareToSocialActivity;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.FavoriteEntity;
import com.fenmenix.mycall.net.FavoriteRequest;

class WebMenuClickListener implements DialogInterface.OnClickListener {

	WebMenuClickListener(WebActivity activity) {
		this.activity = activity;
	}

	private final WebActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent;
		switch (which) {
		case 0:
			dialog.dismiss();
			// Reloads activity.url, which WebPageClient updates after each page that loads with a
			// title.
			activity.webView.loadUrl(activity.url);
			break;
		case 1:
			dialog.dismiss();
			intent = new Intent(activity, ShareToMessageActivity.class);
			intent.setAction(Intent.ACTION_SEND);
			intent.setType("text/");
			// lastUrl holds the page title and URL joined by two spaces, set when a titled page
			// finishes loading.
			intent.putExtra(Intent.EXTRA_TEXT, activity.lastUrl);
			activity.startActivityWithAnim(intent, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
			break;
		case 2:
			dialog.dismiss();
			intent = new Intent(activity, ShareToSocialActivity.class);
			intent.setAction(Intent.ACTION_SEND);
			intent.setType("text/");
			intent.putExtra(Intent.EXTRA_TEXT, activity.lastUrl);
			activity.startActivityWithAnim(intent, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
			break;
		case 3:
			dialog.dismiss();
			ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			// Copies the bare URL, not the title-and-URL text used for sharing.
			clipboard.setText(activity.url);
			Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
			break;
		case 4:
			dialog.dismiss();
			// urlType 1 and 3 skip reporting. The other types read the message id from newsFeed,
			// which must then be set.
			if (activity.urlType != 1 && activity.urlType != 3) {
				IUtil.openReportContent(activity, activity.newsFeed.getMsgid());
			}
			break;
		case 5:
			dialog.dismiss();
			// urlType 3 cannot be saved. Other types build the favorite from the user id, newsFeed
			// and current URL, then store its fields through the contact manager.
			if (activity.urlType != 3) {
				FavoriteEntity favorite = FavoriteRequest.createWebFavorite(UserInfoPrefs.getSimpleUserInfo(activity).getUid(), activity.newsFeed, activity.url);

				activity.getContactManager().saveFavorite(favorite.getFavoriteTag(), favorite.getSrcType(), favorite.getRuid(), favorite.getMsgid(),
						favorite.getCreateTime(), favorite.getFavoriteFlag(), favorite.getContent(), activity.newsFeed);
			}
			break;
		case 6:
			dialog.dismiss();
			break;
		default:
			break;
		}

	}
}
