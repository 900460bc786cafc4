/*
 * Handles the reply to a social-circle query. A NewsFeedListEntity with code "200" is saved on a
 * new thread by SocialCircleSaveTask, which reads userId from this object. Bad replies are only
 * logged, and codes 6 and 2 show network tips. The listener always receives 414, the raw data and
 * flag.
 */
package com.fenmenix.mycall.app.manager;

import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.entity.NewsFeedListEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

/**
 * 客户端查询SocialCircle的callback
 */
class QuerySocialCircleCallback implements ApiCallback{
	final SocialRequestManager manager;
	/**
	 * Logged, and passed to the listener in the position slot; this class does not otherwise read
	 * it.
	 */
	final int flag;
	/**
	 * Read by SocialCircleSaveTask as the third argument to insertNewsFeedListEntity2.
	 */
	final String userId;
	
	QuerySocialCircleCallback(SocialRequestManager manager,int flag,String userId){
		this.manager = manager;
		this.flag = flag;
		this.userId = userId;
	}
	
	@Override
	public void callBack(int resultCode, HttpRequest2 request, Object data) {
		if(SocialRequestManager.DEBUG){
			DebugLog.logDebug((Object)"screquest", (Object)("Request query SocialCircle: resultCode = "+resultCode+"["+data+"]|flag = "+flag));
		}
		if(resultCode == 0){
			NewsFeedListEntity entity = null;
			if(data != null && data instanceof NewsFeedListEntity){
				entity = (NewsFeedListEntity)data;
			}
			if(entity == null){
				DebugLog.logWarn("screquest", "Request query SocialCircle failed ,"+data, true);
			}else{
				if(entity.getCode().equalsIgnoreCase("200")){//保存到数据库
					new Thread(new SocialCircleSaveTask(this, entity)).start();
				}else{
					DebugLog.logWarn("screquest", "Request query SocialCircle failed ,"+data, true);
				}
			}
		}else{
			// Non-zero codes other than 6 and 2 show no toast.
			if(resultCode == 6){
				Toast.makeText(manager.context, manager.context.getResources().getString(R.string.system_tips_network_none), Toast.LENGTH_SHORT).show();
			}else if(resultCode == 2){
				Toast.makeText(manager.context, manager.context.getResources().getString(R.string.system_tips_network_timeout), Toast.LENGTH_SHORT).show();
			}
		}
		if(manager.callback != null){
			manager.callback.onResult(414, resultCode, request, data, flag, -1, null);
		}
	}
}
