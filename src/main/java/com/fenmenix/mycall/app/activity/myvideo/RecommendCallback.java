/*
 * Merges a recommended-videos page into MyVideoActivity.videoInfos. A refresh replaces the list, a
 * load-more appends to it, and any failure is shown as a toast.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.widget.Toast;

import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoInfo;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoFindByRecommend;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

import java.util.List;

class RecommendCallback implements ApiCallback {
	
	final MyVideoActivity activity;
	final boolean refresh;
	RecommendCallback(MyVideoActivity parent,boolean refresh){
		this.activity = parent;
		this.refresh = refresh;
	}
	@Override
	public void callBack(int status, HttpRequest2 request, Object object) {
		// Status 0 means object is the parsed response; otherwise it is an error string.
		if(status == 0){
			MyVideoFindByRecommend ret = (MyVideoFindByRecommend)object;
			if(ret.getSuccess()){
				List<MyVideoInfo> result = ret.getResult().getContent();
				// refresh is fixed at construction, so each request needs its own callback built
				// with the right mode.
				if(refresh){
					activity.videoInfos.clear();
					activity.videoInfos.addAll(result);
				}else {
					activity.videoInfos.addAll(result);
				}
				// The handler hands the whole videoInfos list to the grid adapter again.
				activity.handler.sendEmptyMessage(300);
				// This runs before the handler message is processed, so this first refresh shows
				// whatever items the grid adapter held until then.
				activity.gridAdapter.notifyDataSetChanged();
			} else {
				Toast.makeText(activity, ret.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			String error = (String) object;
			Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
		}
	}

}
