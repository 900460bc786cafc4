/*
 * Handles the reply to a collection page request for MyVideoCollectionActivity. A successful reply
 * with at least one video is appended through addVideos, while a server failure or a transport
 * error is shown as a short toast.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.widget.Toast;

import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoInfo;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoFindByRecommend;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

import java.util.List;

class CollectionCallback implements ApiCallback {
	
	final MyVideoCollectionActivity activity;
	CollectionCallback(MyVideoCollectionActivity activity){
		this.activity = activity;
	}

	@Override
	public void callBack(int status, HttpRequest2 request, Object object) {
		// Status 0 means a parsed response arrived; any other status carries an error string in
		// object instead.
		if (status == 0) {
			MyVideoFindByRecommend ret = (MyVideoFindByRecommend) object;
			if (ret.getSuccess()) {
				List<MyVideoInfo> result = ret.getResult().getContent();
				// A null or empty page adds nothing, so the list is left as it was.
				if(result != null && result.size() > 0)
				activity.addVideos(result);
			} else {
				Toast.makeText(activity, ret.getMessage(), Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			String error = (String) object;
			Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
		}
	}

}
