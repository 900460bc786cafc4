/*
 * Selector action that opens CallGroupSelectorActivity flagged with continue=true and the member
 * count given at construction. The stored context must be a BaseActivity for the animated start.
 * CallManager.startContinueGroupCall passes it to the selector helper.
 */
package com.fenmenix.mycall.app.module.call;

import android.content.Context;
import android.content.Intent;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;
import com.fenmenix.mycall.app.activity.CallGroupSelectorActivity;

final class ContinueGroupSelectorAction implements GroupSelectCallback {
	final Context context;
	final int memberCount;

	ContinueGroupSelectorAction(Context context, int memberCount) {
		this.context = context;
		this.memberCount = memberCount;
	}

	@Override
	public void invoke() {
		Intent intent = new Intent(context, CallGroupSelectorActivity.class);
		intent.putExtra("continue", true);
		intent.putExtra("member_count", memberCount);
		((BaseActivity) context).startActivityWithAnim(intent,
				R.anim.anim_bottom_in, R.anim.anim_alpha_out);
	}
}
