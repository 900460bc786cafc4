/*
 * Handles the reply to a user background-picture upload. Success needs resultCode 0, a BaseEntity
 * payload and code "200", and nothing further is done on success. Every failure is logged or
 * toasted. The handler gets message 3 first, and the listener gets 401 with the raw data last.
 */
package com.fenmenix.mycall.app.manager;

import android.text.TextUtils;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

/**
 * 上传用户背景图片callback
 */
class UploadBigPicCallback implements ApiCallback{
	final SocialRequestManager manager;
	
	UploadBigPicCallback(SocialRequestManager manager){
		this.manager = manager;
	}
	
	@Override
	public void callBack(int resultCode, HttpRequest2 request, Object data) {
		manager.handler.sendEmptyMessage(3);
		if(SocialRequestManager.DEBUG){
			DebugLog.logDebug((Object)"screquest", (Object)("requestUploadBigPic() resultCode = "+resultCode+"["+data+"]"));
		}
		if(resultCode == 0){
			BaseEntity entity = null;
			if(data != null && data instanceof BaseEntity){
				entity = (BaseEntity)data;
			}
			// Covers both a null payload and one that is not a BaseEntity.
			if(entity == null){
				//上传失败
				DebugLog.logWarn("screquest", "Upload user bgpic failed,"+data, true);
				Toast.makeText(manager.context, manager.context.getResources().getString(R.string.system_tips_upload_bgpic_failed), Toast.LENGTH_SHORT).show();
			}else{
				if(!entity.getCode().equalsIgnoreCase("200")){
					// The log uses the server message if it is non-null, else it names the remote
					// code; for example, code "500" with no message logs "The request was
					// rejected, remote code[500]". Unlike the toast, an empty message is still
					// logged as is.
					DebugLog.logWarn("screquest", "Upload user bgpic failed,"+(entity.getMessage()!=null?entity.getMessage():"The request was rejected, remote code["+entity.getCode()+"]"), true);
					Toast.makeText(manager.context, (!TextUtils.isEmpty(entity.getMessage()))?entity.getMessage():manager.context.getResources().getString(R.string.system_tips_upload_bgpic_failed), Toast.LENGTH_SHORT).show();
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
			// data is passed raw, so the listener may get an object that is not a BaseEntity.
			manager.callback.onResult(401, resultCode, request, data, -1, -1, null);
		}
	}

}
