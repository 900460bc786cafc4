/*
 * Empty click handler set on every guide image except the last, so taps there do nothing.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class GuideNoopClickListener implements View.OnClickListener {

	final GuidePagerAdapter adapter;

	GuideNoopClickListener(GuidePagerAdapter adapter) {
		this.adapter = adapter;

	}

	public void onClick(View v) {

	}
}
