/*
 * Pairs a WebActivity with a BaseActivity by storing both references passed to its constructor.
 */
package com.fenmenix.mycall.app.activity;

public class ActivityRef {

	public ActivityRef(WebActivity activity, BaseActivity baseActivity) {
		this.activity = activity;
		this.baseActivity = baseActivity;
	}

	final WebActivity activity;
	private BaseActivity baseActivity;

}
