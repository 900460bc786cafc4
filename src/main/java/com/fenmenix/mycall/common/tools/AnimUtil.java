package com.fenmenix.mycall.common.tools;

public class AnimUtil {

	public static int width = 0;
	public static int height = 0;

	public static void setSize(int width, int height) {
		AnimUtil.width = width;
		AnimUtil.height = height;
	}

}
