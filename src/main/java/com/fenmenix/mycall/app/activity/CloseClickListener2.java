/*
 * Click handler that closes LocationSourceActivity without setting any result itself.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
	final LocationSourceActivity activity;
	
	CloseClickListener2(LocationSourceActivity activity) {
		this.activity = activity;
		
	}
	
	public void onClick(View view) {
		activity.finish();
	}
}
