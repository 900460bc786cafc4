/*
 * Reports the result of a favorite-add request. It first sends empty message 3 to the owner's
 * handler. It then shows a toast chosen from the resultCode and the reply code: success, the
 * server's own message, no network, timeout, or a generic failure. Last, if the owner has a
 * RequestResultListener, it passes request code 409 with the parsed BaseEntity, or null, and -1
 * for both positions.
 */
package com.fenmenix.mycall.app.manager;

import android.text.TextUtils;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.ApiCallback;

class FavoriteAddCallback implements ApiCallback{
	/**
	 * Supplies the handler, the context for the toasts and the result listener.
	 */
	final SocialRequestManager owner;	
	FavoriteAddCallback(SocialRequestManager owner){
		this.owner = owner;
	}

	@Override
	public void callBack(int resultCode, HttpRequest2 request, Object result) {
		this.owner.handler.sendEmptyMessage(3);
		if(SocialRequestManager.DEBUG)DebugLog.logDebug((Object) "screquest", (Object) ("Request favorite newsfeed : resultCode = "+resultCode+"["+result+"]"));
		BaseEntity base = null;
		if(resultCode == 0){
			// A result that is not a BaseEntity leaves base null, which is handled as an abnormal
			// reply.
			if(result != null && result instanceof BaseEntity){
				base = (BaseEntity)result;
			}	
			if(base == null){//返回结果异常
				Toast.makeText(owner.context, owner.context.getResources().getString(R.string.system_tips_favorite_failed), Toast.LENGTH_SHORT).show();
				DebugLog.logWarn("screquest", "Request favorite newsfeed failed ,"+result, true);
			}else if(base.getCode().equalsIgnoreCase("200")){
				Toast.makeText(owner.context, owner.context.getResources().getString(R.string.system_tips_favorite), Toast.LENGTH_SHORT).show();
			}else{
				// Shows the server's message when it is non-empty; otherwise shows the generic
				// favorite-failed text.
				Toast.makeText(owner.context, TextUtils.isEmpty(base.getMessage()) ? owner.context.getResources().getString(R.string.system_tips_favorite_failed) : base
                        .getMessage(), Toast.LENGTH_SHORT)
						.show();
				DebugLog.logWarn("screquest", "Request favorite newsfeed failed ,"+result, true);
			}
		}else if(resultCode == 6){//无网络连接
			Toast.makeText(owner.context, owner.context.getResources().getString(R.string.system_tips_network_none), Toast.LENGTH_SHORT).show();
		}else if(resultCode == 2){//请求失败，可能是连接超时或是其他
			Toast.makeText(owner.context, owner.context.getResources().getString(R.string.system_tips_network_timeout), Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(owner.context, owner.context.getResources().getString(R.string.system_tips_request_failed), Toast.LENGTH_SHORT).show();
		}			
		if(this.owner.callback != null){
			// base is passed as both data and extra; it stays null for every resultCode other than
			// 0.
			this.owner.callback.onResult(409, resultCode, request, base, -1, -1, base);
		}						
	
	}

}
