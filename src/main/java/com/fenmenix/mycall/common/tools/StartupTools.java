/*
 * The start-up work is only a version check, through AppUtil.checkVersion(context, 1, false).
 */
package com.fenmenix.mycall.common.tools;

import android.content.Context;

/**
 * 进入主界面后的启动工作
 */
public class StartupTools {

	/**
	 * 自动检查新版本（有可选或强制更新时提示）
	 */
	public static void init(Context context) {
		AppUtil.checkVersion(context, 1, false);
	}
}
