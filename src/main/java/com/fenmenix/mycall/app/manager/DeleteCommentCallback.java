/*
 * Handles the reply to a delete-comment request: a valid CommentEntity with code "200" starts
 * DeleteCommentTask on a new thread to remove the comment locally, and every other outcome shows a
 * failure toast. The manager's handler gets message 3 first, and the manager's listener gets the
 * result and the list position last.
 */
package com.fenmenix.mycall.app.manager;

import android.text.TextUtils;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.entity.CommentEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

/**
 * 删除评论callback
 */
class DeleteCommentCallback implements ApiCallback{
	final SocialRequestManager manager;
	final String requestKey;
	/**
	 * Handed back unchanged to the listener to identify the list item.
	 */
	final int position;//列表索引位置
	
	DeleteCommentCallback(SocialRequestManager manager,String requestKey,int position){
		this.manager = manager;
		this.requestKey = requestKey;
		this.position = position;
	}
	
	@Override
	public void callBack(int resultCode, HttpRequest2 request, Object data) {
		manager.handler.sendEmptyMessage(3);
		if(SocialRequestManager.DEBUG){
			DebugLog.logDebug((Object)"screquest", (Object)("Request delete comment : resultCode = "+resultCode+"["+data+"]"));
		}
		CommentEntity entity = null;
		if(resultCode == 0){
			if(data != null && data instanceof CommentEntity){
				entity = (CommentEntity)data;
			}
			// Also reached when data is not a CommentEntity, since the cast above is then skipped.
			if(entity == null){
				//删除失败
				DebugLog.logWarn("screquest", "Request delete comment failed["+requestKey+"],"+data, true);
				Toast.makeText(manager.context, manager.context.getResources().getString(R.string.system_tips_delete_comment_failed), Toast.LENGTH_SHORT).show();
			}else{
				if(entity.getCode().equalsIgnoreCase("200")){//成功，从数据库删除评论
					new Thread(new DeleteCommentTask(this,entity)).start();
				}else{
					Toast.makeText(manager.context, (!TextUtils.isEmpty(entity.getMessage()))?entity.getMessage()
							:manager.context.getResources().getString(R.string.system_tips_delete_comment_failed), Toast.LENGTH_SHORT).show();
					DebugLog.logWarn("screquest", "Request delete comment failed["+requestKey+"],"+data, true);
				}
			}
		}else{
			// Codes 6 and 2 each get their own network tip; any other non-zero code gets the
			// generic request-failed tip.
			if(resultCode == 6){
				Toast.makeText(manager.context, manager.context.getResources().getString(R.string.system_tips_network_none), Toast.LENGTH_SHORT).show();
			}else if(resultCode == 2){
				Toast.makeText(manager.context, manager.context.getResources().getString(R.string.system_tips_network_timeout), Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(manager.context, manager.context.getResources().getString(R.string.system_tips_request_failed), Toast.LENGTH_SHORT).show();
			}
		}
		if(manager.callback != null){
			// entity is null on every failure path; the listener receives 410 as its first
			// argument.
			manager.callback.onResult(410, resultCode, request, entity, position, -1, null);
		}
	}
}
