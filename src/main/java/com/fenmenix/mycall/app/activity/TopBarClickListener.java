/*
 * Top bar click handler for the selector screen: the left button hides the keyboard and then
 * finishes the activity, and clicks on any other view are ignored.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.R;

/**
 * 顶部操作栏点击监听器
 */
public class TopBarClickListener implements View.OnClickListener {

	final CallSelectorActivity activity;

	public TopBarClickListener(CallSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_btn_left:
			activity.hideKeyboard();
			activity.finish();
			break;
		default:
			break;
		}
	}
}
