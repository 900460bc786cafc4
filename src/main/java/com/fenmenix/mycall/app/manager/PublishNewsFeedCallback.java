/*
 * Handles the reply to a publish-newsfeed request and manages retries through the manager's
 * handler. On a "200" reply it cancels any pending message 20, marks the returned entity as in the
 * social circle and on the home page with both sync fields set to 0, and saves it. On failure it
 * queues message 20 carrying the original entity after a delay. Once the retry count passes
 * MyCallConfig.maxRetry, it instead saves the original entity with both sync fields set to 1.
 */
package com.fenmenix.mycall.app.manager;

import android.os.Message;

import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

/**
 * 客户端发newsfeed的callback
 */
class PublishNewsFeedCallback implements ApiCallback{
	final SocialRequestManager manager;
	/**
	 * The newsfeed as it was sent; this object, not the server reply, is what gets retried or
	 * saved as failed.
	 */
	final NewsFeedEntity entity;
	
	PublishNewsFeedCallback(SocialRequestManager manager,NewsFeedEntity entity){
		this.manager = manager;
		this.entity = entity;
	}
	
	@Override
	public void callBack(int resultCode, HttpRequest2 request, Object data) {
		if(SocialRequestManager.DEBUG){
			DebugLog.logDebug((Object)"screquest", (Object)("Request publish NewsFeed : resultCode = "+resultCode+"["+data+"]"));
		}
		NewsFeedEntity result = null;
		if(data != null && data instanceof NewsFeedEntity){
			result = (NewsFeedEntity)data;
		}
		if(resultCode == 0 && result != null && result.getCode().equalsIgnoreCase("200")){
			if(manager.handler.hasMessages(20)){
				manager.handler.removeMessages(20);
			}
			//发布成功，更新数据库状态
			result.setIsInSocialCircle(1);
			result.setIsInHomePage(1);
			result.setSyncState(0);//发布状态正常状态
			result.setSyncStatus(0);//从服务器同步成功
			SocialCircleDBUtils.getInstance().saveOrUpdateNewsFeed2(result,0);
		}else{
			if(resultCode == 0 && result != null && !result.getCode().equalsIgnoreCase("200")){
				DebugLog.logWarn("screquest", "Publish newsfeed failed,"+resultCode+":"+data+"]", true);
			}
			//发布失败
			if(entity.getRetryCounts()<=MyCallConfig.maxRetry){
				Message msg = new Message();
				msg.what = 20;
				msg.obj = entity;				
				// 延迟处理
				manager.handler.sendMessageDelayed(msg, MyCallConfig.maxConcurrent*1000);
			}else{
				//不再尝试重发,设置为本地发布失败
				entity.setIsInSocialCircle(1);
				entity.setIsInHomePage(1);
				entity.setSyncStatus(1);
				entity.setSyncState(1);//本地发布失败状态
				SocialCircleDBUtils.getInstance().saveOrUpdateNewsFeed2(entity, 0);
			}
		}
		if(manager.callback != null){
			manager.callback.onResult(402, resultCode, request, result, -1, -1, null);
		}
	}


}
