/*
 * Handles taps on a feed entry's text: it reads the NewsFeedEntity stored under the
 * tag_key_newsfeed key and passes it to onNewsFeedClick when the adapter's context is a
 * UserHomePageActivity.
 */
package com.fenmenix.mycall.app.adapter;

import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.socialcircle.UserHomePageActivity;
import com.fenmenix.mycall.entity.NewsFeedEntity;

class HomepageItemClickListener implements View.OnClickListener {

    final NewsFeedAdapter2 adapter;
    HomepageItemClickListener(NewsFeedAdapter2 adapter) {
        this.adapter = adapter ;
    }


	@Override
	public void onClick(View view) {
		NewsFeedEntity data = (NewsFeedEntity) view.getTag(R.string.tag_key_newsfeed);
		if (adapter.context instanceof UserHomePageActivity) {
            ((UserHomePageActivity) adapter.context).onNewsFeedClick(data);
        }
		
	}

}
