/*
 * Handles request results for the message list. Errors and codes other than "200" show an error
 * toast. A successful reply to action 415 that carries a NewsFeedEntity opens
 * NewsFeedDetailsActivity with that entity.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.Intent;

import com.fenmenix.mycall.app.manager.RequestResultListener;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.fenmenix.mycall.net.HttpRequest2;
import com.fenmenix.mycall.widget.ToastUtil;

/**
 * - 打开动态详情回调
 */
class MessageSendResultCallback implements RequestResultListener {
	final SocialCircleMessageListActivity activity;
	
	MessageSendResultCallback(SocialCircleMessageListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResult(int action, int stateCode, HttpRequest2 req, Object result, int arg1, int arg2, Object arg3) {
		// A nonzero stateCode is shown as a toast made from the string form of result.
		if (stateCode != 0) {
			ToastUtil.showErrorToast(activity.getApplicationContext(), "" + result, 1);
		} else {
			// At stateCode 0, a null result or one that is not a BaseEntity is dropped without any
			// message.
			if (result == null || !(result instanceof BaseEntity)) {
				return;
			}

			BaseEntity retData = (BaseEntity) result;
			if (!retData.getCode().equalsIgnoreCase("200"))
			{
				ToastUtil.showErrorToast(activity.getApplicationContext(), retData.getMessage(), 1);
			} else {

				// Successful replies to any other action do nothing here.
				if (action == 415) {
					// 成功获取到动态详情, 转入详情页面
					if (retData instanceof NewsFeedEntity) {
						NewsFeedEntity requestResult = (NewsFeedEntity) retData;

						Intent it = new Intent(activity, NewsFeedDetailsActivity.class);
						it.putExtra("newsfeedentity", requestResult);
						activity.startActivity(it);
					} else {
						ToastUtil.showErrorToast(activity.getApplicationContext(), "数据类型返回错误:" + retData.toString(), 1);
					}
				}
			}
		}
	}
}
