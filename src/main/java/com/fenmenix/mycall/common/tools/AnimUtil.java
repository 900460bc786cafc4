/*
 * Keeps one enter and one exit animation value in public static fields that any caller can read;
 * setAnim replaces both at once.
 */
package com.fenmenix.mycall.common.tools;

public class AnimUtil {

	public static int enterAnim = 0;
	public static int exitAnim = 0;

	public static void setAnim(int enterAnim, int exitAnim) {
		AnimUtil.enterAnim = enterAnim;
		AnimUtil.exitAnim = exitAnim;
	}

}
