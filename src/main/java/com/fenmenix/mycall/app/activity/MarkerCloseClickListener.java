/*
 * Click handler that finishes MarkerActivity without setting a result.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class MarkerCloseClickListener implements View.OnClickListener {
	final MarkerActivity activity;
	
	MarkerCloseClickListener(MarkerActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
		activity.finish();
	}
}
