/*
 * Sets the statistics send policy to sending at app start, and passes the interval and the
 * Wi-Fi-only flag unchanged to StatService.
 */
package com.fenmenix.mycall.common.tools;

import android.content.Context;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;

/**
 * 页面统计
 */
public class PageStateTools {

	/**
	 * 设置统计数据的发送策略：应用启动时发送
	 * @param interval 发送间隔
	 * @param onlyWifi 是否只在wifi下发送
	 */
	public static void onStart(Context context, int interval, boolean onlyWifi) {
		StatService.setSendLogStrategy(context, SendStrategyEnum.APP_START, interval, onlyWifi);
	}
}
