/*
 * Reports the result of deleting a favorite. It follows the same handler, toast and listener
 * sequence as adding one, with two differences. On a "200" reply it removes the local favorite
 * record by favoriteId and shows no toast. It reports request code 408 with the caller's position
 * and a null extra.
 */
package com.fenmenix.mycall.app.manager;

import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.ApiCallback;

class FavoriteDeleteCallback implements ApiCallback{

	final SocialRequestManager owner;
	/**
	 * Identifies the local record to delete once the server confirms.
	 */
	final String favoriteId;
	/**
	 * The caller's list position, returned unchanged to the listener.
	 */
	final int position;
	FavoriteDeleteCallback(SocialRequestManager owner, String favoriteId, int position){
		this.owner = owner;
		this.favoriteId = favoriteId;
		this.position = position;
	}
	@Override
	public void callBack(int resultCode, HttpRequest2 request, Object result) {
		this.owner.handler.sendEmptyMessage(3);
		if(SocialRequestManager.DEBUG)DebugLog.logDebug((Object) "screquest", (Object) ("Request delete favorite : resultCode = "+resultCode+"["+result+"]"));
		BaseEntity base = null;
		if(resultCode == 0){
			if(result != null && result instanceof BaseEntity){
				base = (BaseEntity)result;
			}	
			if(base == null){//返回结果异常
				Toast.makeText(owner.context, owner.context.getResources().getString(R.string.system_tips_delete_favorite_failed), Toast.LENGTH_SHORT).show();
				DebugLog.logWarn("screquest", "Request delete favorite failed["+favoriteId+"],"+result, true);
			}else if(base.getCode().equalsIgnoreCase("200")){
				// The local row is removed only after the server confirms; on every failure path
				// the row is kept.
				SocialCircleDBUtils.getInstance().deleteFavoriteByFlag2(-1, favoriteId);//删除数据库中的favorite记录
			}else{
				DebugLog.logWarn("screquest", "Request delete favorite failed["+favoriteId+"],"+result, true);
				Toast.makeText(owner.context, owner.context.getResources().getString(R.string.system_tips_delete_favorite_failed), Toast.LENGTH_SHORT).show();
			}
		}else if(resultCode == 6){//无网络连接
			Toast.makeText(owner.context, owner.context.getResources().getString(R.string.system_tips_network_none), Toast.LENGTH_SHORT).show();
		}else if(resultCode == 2){//请求失败，可能是连接超时或是其他
			Toast.makeText(owner.context, owner.context.getResources().getString(R.string.system_tips_network_timeout), Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(owner.context, owner.context.getResources().getString(R.string.system_tips_request_failed), Toast.LENGTH_SHORT).show();
		}
		if(this.owner.callback != null){
			// base is null unless resultCode was 0 and the result was a BaseEntity.
			this.owner.callback.onResult(408, resultCode, request, base, position, -1, null);
		}						
	}

}
