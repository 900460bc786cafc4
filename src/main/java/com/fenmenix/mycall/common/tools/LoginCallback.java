/*
 * Turns a login request's outcome into one ResultCallback.onResult call with a success flag. On
 * success it records the returned user via LoginUtil before notifying; failures carry a message or
 * the raw data.
 */
package com.fenmenix.mycall.common.tools;

import android.content.Context;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.entity.LoginEntity;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.net.ApiCallback;

/** 请求登录结果回馈 */
final class LoginCallback implements ApiCallback
{
	final ResultCallback listener;
	final Context context;

	LoginCallback(ResultCallback listener, Context context) 
	{
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void callBack(int code, HttpRequest2 request, Object data) 
	{
		// A non-zero code means the request itself failed, and the data is passed on unchanged as
		// the failure payload.
		if (code == 0) 
		{
			if (data != null) 
			{
				LoginEntity loginEntity = (LoginEntity) data;
				// Only server code "200" counts as success; any other code reports the entity's
				// message.
				if (loginEntity.getCode().equals("200")) 
				{
					// The user is recorded before the listener runs, so the listener sees the new
					// login state.
					LoginUtil.onUserChanged(context, loginEntity.getUserInfoEntity());
					if (listener != null) 
					{
						listener.onResult(true, loginEntity);
					}
				} 
				else 
				{
					if (listener != null) 
					{
						listener.onResult(false, loginEntity.getMessage());
					}
				}
			} 
			else 
			{
				if (listener != null) 
				{
					// A zero code with null data is reported as a parse error string.
					listener.onResult(false, context.getResources().getString(R.string.parse_error));
				}
			}
		} 
		else 
		{
			if (listener != null) 
			{
				listener.onResult(false, data);
			}
		}
	}
}
