/*
 * Handles the reply to a praise request: a valid PraiseEntity with code "200" is saved on a new
 * thread through PraiseSaveTask, and every other outcome shows a failure toast. The manager's
 * handler gets message 3 first, and the manager's listener gets the result and the list position
 * last.
 */
package com.fenmenix.mycall.app.manager;

import android.text.TextUtils;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.entity.PraiseEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

/**
 * 客户端点赞newsfeed的callback
 */
class PraiseNewsFeedCallback implements ApiCallback{
	final SocialRequestManager manager;
	final String requestKey;
	/**
	 * Handed back unchanged to the listener to identify the list item.
	 */
	final int position;//列表索引位置
	
	PraiseNewsFeedCallback(SocialRequestManager manager,String requestKey,int position){
		this.manager = manager;
		this.requestKey = requestKey;
		this.position = position;
	}
	
	@Override
	public void callBack(int resultCode, HttpRequest2 request, Object data) {
		manager.handler.sendEmptyMessage(3);
		if(SocialRequestManager.DEBUG){
			DebugLog.logDebug((Object)"screquest", (Object)("Request praise newsfeed : resultCode = "+resultCode+"["+data+"]"));
		}
		PraiseEntity entity = null;
		if(resultCode == 0){
			if(data != null && data instanceof PraiseEntity){
				entity = (PraiseEntity)data;
			}
			// Reached when data is null or not a PraiseEntity; the toast is shown before the
			// warning is logged.
			if(entity == null){
				//点赞失败
				Toast.makeText(manager.context, manager.context.getResources().getString(R.string.system_tips_praise_failed), Toast.LENGTH_SHORT).show();
				DebugLog.logWarn("screquest", "Request praise newsfeed failed["+requestKey+"] ," + data, true);
			}else{
				if(entity.getCode().equalsIgnoreCase("200")){//点赞成功，保存到数据库
					new Thread(new PraiseSaveTask(this,entity)).start();
				}else{
					DebugLog.logWarn("screquest", "Request praise newsfeed failed["+requestKey+"] ,"+data, true);
					// A non-empty server message is shown as is; otherwise the generic
					// praise-failed string is used.
					Toast.makeText(manager.context, (!TextUtils.isEmpty(entity.getMessage()))?entity.getMessage()
							:manager.context.getResources().getString(R.string.system_tips_praise_failed), Toast.LENGTH_SHORT).show();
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
			// The listener gets 405 and a null entity on every failure path.
			manager.callback.onResult(405, resultCode, request, entity, position, -1, null);
		}
	}

}
