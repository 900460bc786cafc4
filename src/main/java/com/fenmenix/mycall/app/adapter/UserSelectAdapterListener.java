/*
 * Acts only when the adapter's context is a SocialCircleActivity, inside any other screen a name
 * click is ignored; the user entity is passed on unchanged to onFriendNameViewClick2.
 */
package com.fenmenix.mycall.app.adapter;

import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.entity.UserSimpleteInfoEntity;
import com.fenmenix.mycall.widget.OnUserClickListener;

/**
 * Forwards clicks on a name in a feed's praise list to the social circle screen.
 */
class UserSelectAdapterListener implements OnUserClickListener {

	final NewsFeedAdapter adapter;

	UserSelectAdapterListener(NewsFeedAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onUserClick(UserSimpleteInfoEntity userInfo) {
		if (adapter.context instanceof SocialCircleActivity) {
			((SocialCircleActivity) adapter.context).onFriendNameViewClick2(userInfo);
		}
	}
}
