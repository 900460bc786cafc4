/*
 * Handles the reply to a favorite-list query. A FavoriteListEntity with code "200" is handed to
 * FavoriteRemoveTask on a new thread, other bad replies are only logged, and codes 6 and 2 show
 * network tips. The raw data, not the cast entity, goes to the listener.
 */
package com.fenmenix.mycall.app.manager;

import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.entity.FavoriteListEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

/**
 * 查询newsfeed收藏列表的callback
 */
class QueryFavoriteListCallback implements ApiCallback{
	final SocialRequestManager manager;
	
	QueryFavoriteListCallback(SocialRequestManager manager){
		this.manager = manager;
	}
	
	@Override
	public void callBack(int resultCode, HttpRequest2 request, Object data) {
		if(SocialRequestManager.DEBUG){
			DebugLog.logDebug((Object)"screquest", (Object)("Request query favorite list : resultCode = "+resultCode+"["+data+"]"));
		}
		// Unlike the single-item callbacks, this one sends no handler message 3 and shows no toast
		// when the reply itself is bad.
		if(resultCode == 0){
			FavoriteListEntity entity = null;
			if(data != null && data instanceof FavoriteListEntity){
				entity = (FavoriteListEntity)data;
			}
			if(entity == null){
				DebugLog.logWarn("screquest", "Request query favorite list failed ,"+data, true);
			}else{
				if(entity.getCode().equalsIgnoreCase("200")){//需要保存到数据库
				new Thread(new FavoriteRemoveTask(this, entity)).start();
				}else{
					DebugLog.logWarn("screquest", "Request query favorite list failed ,"+data, true);
				}
			}
		}else{
			// Only codes 6 and 2 show a tip; other non-zero codes are silent here.
			if(resultCode == 6){
				Toast.makeText(manager.context, manager.context.getResources().getString(R.string.system_tips_network_none), Toast.LENGTH_SHORT).show();
			}else if(resultCode == 2){
				Toast.makeText(manager.context, manager.context.getResources().getString(R.string.system_tips_network_timeout), Toast.LENGTH_SHORT).show();
			}
		}
		if(manager.callback != null){
			manager.callback.onResult(409, resultCode, request, data, -1, -1, null);
		}
	}
}
