/*
 * Handles the reply to a delete-newsfeed request. Unlike the comment callbacks, it deletes the
 * newsfeed by its msgid directly on the calling thread. It also treats code "313" like "200", so
 * in both cases the local copy is removed and the success toast is shown. Other outcomes show a
 * failure tip, and the listener gets the entity last.
 */
package com.fenmenix.mycall.app.manager;

import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

/**
 * 客户端删除newsfeed的callback
 */
class DeleteNewsFeedCallback implements ApiCallback{
	final SocialRequestManager manager;
	final String requestKey;
	final int position;//列表索引位置
	
	DeleteNewsFeedCallback(SocialRequestManager manager,String requestKey,int position){
		this.manager = manager;
		this.requestKey = requestKey;
		this.position = position;
	}
	
	@Override
	public void callBack(int resultCode, HttpRequest2 request, Object data) {
		manager.handler.sendEmptyMessage(3);
		if(SocialRequestManager.DEBUG){
			DebugLog.logDebug((Object)"screquest", (Object)("Request delete newsfeed : resultCode = "+resultCode+"["+data+"]"));
		}
		NewsFeedEntity entity = null;
		if(resultCode == 0){
			if(data != null && data instanceof NewsFeedEntity){
				entity = (NewsFeedEntity)data;
			}
			// A null entity, from missing data or a payload of another type, only shows a toast
			// here; nothing is logged.
			if(entity == null){
				//删除失败
				Toast.makeText(manager.context, manager.context.getResources().getString(R.string.system_tips_delete_newsfeed_failed), Toast.LENGTH_SHORT).show();
			}else{
				//成功
				if(entity.getCode().equalsIgnoreCase("200")){
					SocialCircleDBUtils.getInstance().deleteNewsFeedById2(entity.getMsgid(), -1);
					Toast.makeText(manager.context, manager.context.getResources().getString(R.string.system_tips_delete_newsfeed), Toast.LENGTH_SHORT).show();
				}else{
					DebugLog.logWarn("screquest", "Request delete newsfeed failed["+requestKey+"],"+data, true);
					// For code 313 the local row is still removed and success is shown; the
					// warning above is logged either way.
					if(entity.getCode().equalsIgnoreCase("313")){//该条微博已被删除
						SocialCircleDBUtils.getInstance().deleteNewsFeedById2(entity.getMsgid(), -1);
						Toast.makeText(manager.context, manager.context.getResources().getString(R.string.system_tips_delete_newsfeed), Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(manager.context, manager.context.getResources().getString(R.string.system_tips_delete_newsfeed_failed), Toast.LENGTH_SHORT).show();
					}
				}
			}
		}else{
			if(resultCode == 6){
				Toast.makeText(manager.context, manager.context.getResources().getString(R.string.system_tips_network_none), Toast.LENGTH_SHORT).show();
			}else if(resultCode == 2){
				Toast.makeText(manager.context, manager.context.getResources().getString(R.string.system_tips_network_timeout), Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(manager.context, manager.context.getResources().getString(R.string.system_tips_request_failed), Toast.LENGTH_SHORT).show();
			}
		}
		if(manager.callback != null){
			// entity is passed both as the result and as the last argument, and it is null on
			// failure.
			manager.callback.onResult(403, resultCode, request, entity, position, -1,entity);
		}
	}

}
