/*
 * Shows and caches the user's own videos for MyVideoUserHomeActivity. A successful reply with at
 * least one video is displayed through showVideos and then saved by MyVideoInfoDbManager, while
 * errors become toasts.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.widget.Toast;

import com.fenmenix.mycall.app.activity.myvideo.db.MyVideoInfoDbManager;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoInSubject;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoInfo;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoFindMyVideos;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

import java.util.List;

class UserHomeCallback implements ApiCallback {

	final MyVideoUserHomeActivity activity;
	UserHomeCallback(MyVideoUserHomeActivity parent){
		this.activity = parent;
	}
	@Override
	public void callBack(int status, HttpRequest2 request, Object object) {
		// Status 0 means object is the parsed response; otherwise it is an error message string.
		if(status == 0){
			MyVideoFindMyVideos result = (MyVideoFindMyVideos)object;
			if(result.getSuccess()){
				MyVideoInSubject subject = result.getResult();
				// A null subject or an empty content list changes nothing, either on screen or in
				// the database.
				if(subject != null){
					List<MyVideoInfo> content = subject.getContent();
					if(content != null && content.size() > 0){
						activity.showVideos(content);
						MyVideoInfoDbManager.getInstance().saveVideos(content);
					}
				}
			} else {
				Toast.makeText(activity, result.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			String error = (String) object;
			Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
		}
	}

}
