package com.fenmenix.mycall.app;

/**
 * 模块显示标识
 */
public class FlagUtils {

	/** 用户模块标识串（smc）的默认值，服务器未返回时使用 */
	public static String defaultFlags = "";
}
