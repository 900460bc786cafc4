/*
 * Handles the reply to a comment request: a valid CommentEntity with code "200" is saved to the
 * database on a new thread through CommentSaveTask, and every other outcome shows a failure toast.
 * In all cases the manager's handler gets message 3 first, and the manager's listener gets the
 * result and the stored list position last.
 */
package com.fenmenix.mycall.app.manager;

import android.text.TextUtils;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.entity.CommentEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

/**
 * 客户端评论newsfeed的callback
 */
class CommentNewsFeedCallback implements ApiCallback{
	final SocialRequestManager manager;
	final String requestKey;
	/**
	 * Passed back unchanged to the listener so it can find the affected list item.
	 */
	final int position;//列表索引位置
	
	CommentNewsFeedCallback(SocialRequestManager manager,String requestKey,int position){
		this.manager = manager;
		this.requestKey = requestKey;
		this.position = position;
	}
	
	@Override
	public void callBack(int resultCode, HttpRequest2 request, Object data) {
		manager.handler.sendEmptyMessage(3);
		if(SocialRequestManager.DEBUG){
			DebugLog.logDebug((Object)"screquest", (Object)("Request comment newsfeed : resultCode = "+resultCode+"["+data+"]"));
		}
		CommentEntity entity = null;
		if(resultCode == 0){
			if(data != null && data instanceof CommentEntity){
				entity = (CommentEntity)data;
			}
			if(entity == null){
				//评论失败
				Toast.makeText(manager.context, manager.context.getResources().getString(R.string.system_tips_comment_failed), Toast.LENGTH_SHORT).show();
				DebugLog.logWarn("screquest", "Request comment newsfeed failed["+requestKey+"],"+data, true);
			}else{
				// Success needs the code "200", compared case-insensitively, and the database
				// write runs on its own thread.
				if(entity.getCode().equalsIgnoreCase("200")){//成功，需要保存到数据库
					new Thread(new CommentSaveTask(this,entity)).start();
				}else{
					DebugLog.logWarn("screquest", "Request comment newsfeed failed["+requestKey+"],"+data, true);
					// An empty or null server message falls back to the generic comment-failed
					// string.
					Toast.makeText(manager.context, (!TextUtils.isEmpty(entity.getMessage()))?entity.getMessage()
							:manager.context.getResources().getString(R.string.system_tips_comment_failed), Toast.LENGTH_SHORT).show();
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
			// entity stays null on every failure path, so the listener must accept a null result.
			manager.callback.onResult(404, resultCode, request, entity, position, -1, null);
		}
	}
}
