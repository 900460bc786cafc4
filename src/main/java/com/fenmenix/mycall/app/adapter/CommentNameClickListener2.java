/*
 * Passes taps on a user name inside a comment to SocialCircleActivity, but only when that activity
 * is the adapter's context.
 */
package com.fenmenix.mycall.app.adapter;

import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.widget.OnUserClickListener;

class CommentNameClickListener2 implements OnUserClickListener {
	final CommentAdapter2 adapter;

	CommentNameClickListener2(CommentAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onUserClick(UserSimpleteInfoEntity user) {
		if (this.adapter.context instanceof SocialCircleActivity) {
			((SocialCircleActivity) this.adapter.context).onFriendNameViewClick2(user);
		}
	}

}
