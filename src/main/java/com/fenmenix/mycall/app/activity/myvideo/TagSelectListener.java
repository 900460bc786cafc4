/*
 * Ends MyVideoTagsActivity when a tag is tapped, returning RESULT_OK with the tag's title under
 * the "tags" extra so the starting activity gets it in onActivityResult.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.app.Activity;
import android.content.Intent;

import com.fenmenix.mycall.widget.tagview.OnTagClickListener;
import com.fenmenix.mycall.widget.tagview.Tag;
import com.fenmenix.mycall.widget.tagview.TagView;

class TagSelectListener implements OnTagClickListener {
	final MyVideoTagsActivity activity;
	TagSelectListener(MyVideoTagsActivity parent){
		this.activity = parent;
	}
	@Override
	public void onTagClick(TagView view, Tag tag) {
		Intent data = new Intent();
		data.putExtra("tags", tag.getTitle());
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

}
