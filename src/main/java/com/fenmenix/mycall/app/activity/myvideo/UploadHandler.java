/*
 * Handles messages for MyVideoActivity. Code 300 reloads the video grid from videoInfos; the
 * upload codes update an upload entry and then reload the upload list.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.app.activity.myvideo.entity.MyVideoUploadEntity;

class UploadHandler extends Handler{
	final MyVideoActivity activity;
	UploadHandler(MyVideoActivity parent){
		this.activity = parent;
	}
	@Override
	public void dispatchMessage(Message msg) {
		if(msg.what == 300){
			activity.gridAdapter.setItems(activity.videoInfos);
			activity.gridAdapter.notifyDataSetChanged();
		} else {
			super.dispatchMessage(msg);
			MyVideoUploadEntity upload = null;
			if(msg.obj != null){
				upload = (MyVideoUploadEntity)msg.obj;
			}
			switch (msg.what) {
			// Codes 101, 102, 103 and 105 map to change types 2, 1, 3 and 4; any other code
			// changes nothing but still resets and invalidates the list adapter.
			case 101:
				activity.applyChange(2, upload);
				break;
			case 102:
				activity.applyChange(1, upload);
				break;
			case 103:
				activity.applyChange(3, upload);
				break;
			case 105:
				activity.applyChange(4, upload);
				break;
	
			default:
				break;
			}
			activity.listAdapter.setItems(activity.uploadEntities);
			activity.listAdapter.notifyDataSetInvalidated();
		} 
	}

}
