/*
 * Click handler on the last guide image: it opens LoginMainActivity and finishes the guide, so
 * pressing back does not return to it.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.view.View;

class GuideEnterClickListener implements View.OnClickListener {
	final GuidePagerAdapter adapter;

	GuideEnterClickListener(GuidePagerAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {

		Intent intent = new Intent(adapter.activity.getBaseContext(),
				LoginMainActivity.class);
		adapter.activity.startActivity(intent);
		adapter.activity.finish();
	}
}
