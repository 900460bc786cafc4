/*
 * Handles the reply to a friend-homepage query. A NewsFeedListEntity with code "200" is saved on a
 * new thread by FriendHomePageSaveTask, which reads friendId from this object. Bad replies are
 * only logged, and codes 6 and 2 show network tips. The listener always receives 413, the raw data
 * and flag.
 */
package com.fenmenix.mycall.app.manager;

import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.entity.NewsFeedListEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

/**
 * 客户端查询好友主页的callback
 */
class QueryFriendHomePageCallback implements ApiCallback{
	final SocialRequestManager manager;
	/**
	 * Logged, and passed to the listener in the position slot; this class does not otherwise read
	 * it.
	 */
	final int flag;
	/**
	 * Stored from the userId constructor argument and read by FriendHomePageSaveTask.
	 */
	final String friendId;
	
	QueryFriendHomePageCallback(SocialRequestManager manager,int flag,String userId){
		this.manager = manager;
		this.flag = flag;
		this.friendId = userId;
	}
	
	@Override
	public void callBack(int resultCode, HttpRequest2 request, Object data) {
		if(SocialRequestManager.DEBUG){
			DebugLog.logDebug((Object)"screquest", (Object)("Request query Friend HomePage : resultCode = "+resultCode+"["+data+"]|flag = "+flag));
		}
		if(resultCode == 0){
			NewsFeedListEntity entity = null;
			if(data != null && data instanceof NewsFeedListEntity){
				entity = (NewsFeedListEntity)data;
			}
			if(entity == null){
				//查询好友主页失败
				DebugLog.logWarn("screquest", "Request query friend homepage failed ," + data, true);
			}else{
				if(entity.getCode().equalsIgnoreCase("200")){
					new Thread(new FriendHomePageSaveTask(this, entity)).start();
				}else{
					DebugLog.logWarn("screquest", "Request query friend homepage failed ,"+data, true);
				}
			}
		}else{
			if(resultCode == 6){
				Toast.makeText(manager.context, manager.context.getResources().getString(R.string.system_tips_network_none), Toast.LENGTH_SHORT).show();
			}else if(resultCode == 2){
				Toast.makeText(manager.context, manager.context.getResources().getString(R.string.system_tips_network_timeout), Toast.LENGTH_SHORT).show();
			}
		}
		if(manager.callback != null){
			// data is passed even when it is not a NewsFeedListEntity.
			manager.callback.onResult(413, resultCode, request, data, flag, -1, null);
		}
	}
}
