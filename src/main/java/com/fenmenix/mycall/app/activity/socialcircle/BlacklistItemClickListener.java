/*
 * Routes taps on the blacklist list. A tap on the last entry of members opens the contact picker
 * for choosing users to block, and a tap on any other entry opens that member's home page.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.entity.MemberListEntity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;

/**
 * 列表项点击事件监听
 */
class BlacklistItemClickListener implements AdapterView.OnItemClickListener {
	private final SocialCircleBlacklistActivity activity;
	
	BlacklistItemClickListener(SocialCircleBlacklistActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The last element of members is the add entry, not a real member, so a list of n elements
		// holds n-1 blocked users. For example, with 4 elements, position 3 opens the picker. The
		// current blackUids go to the picker as hide_list, and request code 20 marks the result.
		if (position == activity.members.size() - 1) {
			// Select blocked contacts.
			Intent intent = new Intent();
			intent.setClass(activity, SocialCircleSelectlistActivity.class);
			intent.putStringArrayListExtra("hide_list", activity.blackUids);
			activity.startActivityForResultWithAnim(intent, 20,
					R.anim.anim_bottom_in, R.anim.anim_alpha_out);
		} else {
			// Profile data is looked up by uid through AppConstants.getSimpleInfo. When that
			// returns null, the friend extra is left out and the page opens with only model set to
			// 1.
			UserSimpleteInfoEntity contacts = AppConstants.getSimpleInfo(((MemberListEntity) activity.members
					.get(position)).getUid());
			Intent intent = new Intent(activity, UserHomePageActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("model", 1);
			if (contacts != null)
				intent.putExtra("friend", contacts);
			activity.startActivity(intent);
		}
	}
}
