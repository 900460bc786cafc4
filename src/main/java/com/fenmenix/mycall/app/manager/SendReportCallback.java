/*
 * Handles the reply to a report request and only reacts visibly to failure. A null or
 * non-BaseEntity reply, a code other than "200", or a non-zero resultCode each shows a toast,
 * while success does nothing beyond the calls every reply gets. The handler gets message 3 first,
 * and the listener gets 416 and the entity last.
 */
package com.fenmenix.mycall.app.manager;

import android.text.TextUtils;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

/**
 * 发送举报记录的callback
 */
class SendReportCallback implements ApiCallback{
	final SocialRequestManager manager;
	/**
	 * Used only in warning logs to identify the failed request.
	 */
	final String requestKey;
	
	SendReportCallback(SocialRequestManager manager,String requestKey){
		this.manager = manager;
		this.requestKey = requestKey;
	}
	
	@Override
	public void callBack(int resultCode, HttpRequest2 request, Object data) {
		manager.handler.sendEmptyMessage(3);
		if(SocialRequestManager.DEBUG){
			DebugLog.logDebug((Object)"screquest", (Object)("Request send report : resultCode = "+resultCode+"["+data+"]"));
		}
		BaseEntity entity = null;
		if(resultCode == 0){
			if(data != null && data instanceof BaseEntity){
				entity = (BaseEntity)data;
			}
			if(entity == null){
				//举报失败
				Toast.makeText(manager.context, manager.context.getResources().getString(R.string.system_tips_report_failed), Toast.LENGTH_SHORT).show();
				DebugLog.logWarn("screquest", "Request send report failed["+requestKey+"],"+data, true);
			}else{
				// Success has no branch here: nothing is saved or shown.
				if(!entity.getCode().equalsIgnoreCase("200")){
					// The server message is used if it is non-empty; otherwise the report-failed
					// string is shown.
					Toast.makeText(manager.context, (!TextUtils.isEmpty(entity.getMessage()))?entity.getMessage()
							:manager.context.getResources().getString(R.string.system_tips_report_failed), Toast.LENGTH_SHORT).show();
					DebugLog.logWarn("screquest", "Request send report failed["+requestKey+"],"+data, true);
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
			// entity is null when resultCode is non-zero or the payload is not a BaseEntity.
			manager.callback.onResult(416, resultCode, request, entity, -1, -1, null);
		}
	}

}
