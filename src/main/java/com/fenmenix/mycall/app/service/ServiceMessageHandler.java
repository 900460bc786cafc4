/*
 * Maps integer message codes to core-service actions. The codes match those that
 * XmppConnectionListener and ReLoginThread post. Codes 8 and 12 both restart login, codes 4 and 9
 * both fetch offline messages, and any other code is ignored.
 */
package com.fenmenix.mycall.app.service;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.module.multitalk.GroupNetRequestUtils;
import com.fenmenix.mycall.common.tools.LoginUtil;

class ServiceMessageHandler extends Handler {
	final MyCallCoreService service;

	ServiceMessageHandler(MyCallCoreService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 4:
			DebugLog.logInfo("yxc", "connection_successful and get offline message!!");
			GroupNetRequestUtils.getOffLineMessage(service);
			break;
		case 6:// 退出登录
			LoginUtil.logOut(service, true);
			break;
		case 7:// 连接关闭
			DebugLog.logInfo("yxc", "Safe exit!!!");
			MyCallCoreService.state = 204;
			service.notifyState();
			break;
		case 8:
			service.startLogin();
			break;
		case 9:
			GroupNetRequestUtils.getOffLineMessage(service);
			break;
		case 10:// 退出登录
			MyCallCoreService.state = 204;
			service.notifyState();
			service.logoutAsync();// 断开连接
			break;
		case 11:
			service.fetchSessionId();
			break;
		case 12:// 重连
			service.startLogin();
			break;
		default:
			break;
		}
	}
}
