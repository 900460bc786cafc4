/*
 * Starts TabsActivity and then finishes itself, so this empty screen does not stay on the back
 * stack.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * Entry back into the app's main screen: opens the tabs screen and finishes.
 */
public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, TabsActivity.class));
		finish();
	}
}
