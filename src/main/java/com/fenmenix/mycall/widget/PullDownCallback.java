/*
 * Callback told when a pull gesture starts and when it ends.
 */
package com.fenmenix.mycall.widget;

public interface PullDownCallback {
	public abstract void onPullStart();

	public abstract void onPullEnd();
	
}
