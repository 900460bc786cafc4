/*
 * Mutable holder for a width ratio and a height ratio, both starting at 1 and settable to any int
 * without checks.
 */
package com.fenmenix.mycall.app.module.call;

public class CallSettings {
	private int widthRatio = 1;
	private int heightRatio = 1;

	public int getWidthRatio() {
		return widthRatio;
	}

	public void setWidthRatio(int widthRatio) {
		this.widthRatio = widthRatio;
	}

	public int getHeightRatio() {
		return heightRatio;
	}

	public void setHeightRatio(int heightRatio) {
		this.heightRatio = heightRatio;
	}
}
