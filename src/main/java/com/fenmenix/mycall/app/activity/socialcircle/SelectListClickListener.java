/*
 * Closes the selection screen with RESULT_OK and a "select_list" extra. The left top button
 * returns selectedUids. The right text button returns pendingUids, the list that
 * SelectListItemClickListener edits on each tap.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenmenix.mycall.R;

public class SelectListClickListener implements View.OnClickListener {
	final SocialCircleSelectlistActivity activity;

	public SelectListClickListener(SocialCircleSelectlistActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_btn_left:
			Intent it2 = new Intent();
			it2.setClass(activity, SocialCircleBlacklistActivity.class);
			it2.putStringArrayListExtra("select_list", activity.selectedUids);
			activity.setResult(Activity.RESULT_OK, it2);
			// The close animation is applied before finish, as in the other branch, so both exits
			// look the same.
			activity.applyCloseAnimation();
			activity.finish();
			break;
		case R.id.top_right_txt:
			Intent it = new Intent();
			it.setClass(activity, SocialCircleBlacklistActivity.class);
			it.putStringArrayListExtra("select_list", activity.pendingUids);
			activity.setResult(Activity.RESULT_OK, it);
			activity.applyCloseAnimation();
			activity.finish();
		// The right-button case has no break and falls into default, which only breaks, so the
		// outcome is the same.
		default:
			break;
		}

	}
}
