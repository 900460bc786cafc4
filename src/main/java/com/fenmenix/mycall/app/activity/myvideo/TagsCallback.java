/*
 * Receives the tag list for MyVideoTagsActivity. On success it passes the tags to addTags and then
 * sends message 0, which TagsHandler answers by pushing activity.tags into the tag view; failures
 * become toasts.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.widget.Toast;

import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoTag;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoFindTags;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

import java.util.List;

class TagsCallback implements ApiCallback {
	
	final MyVideoTagsActivity activity;
	
	TagsCallback(MyVideoTagsActivity parent){
		this.activity = parent;
	}
	@Override
	public void callBack(int status, HttpRequest2 request, Object object) {
		if(status == 0){
			MyVideoFindTags ret = (MyVideoFindTags)object;
			if(ret.getSuccess()){
				List<MyVideoTag> result = ret.getResult();
				// addTags is called before message 0 is sent, so its work is finished by the time
				// TagsHandler reads activity.tags.
				activity.addTags(result);
				activity.handler.sendEmptyMessage(0);
			} else {
				Toast.makeText(activity, ret.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			String error = (String) object;
			Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
		}
	}

}
