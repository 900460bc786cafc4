package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fenmenix.mycall.common.tools.AccountUtil;

/**
 * 
 * The Class LoadingActivity. <br>
 * Opens the next screen depending on the account state.
 */
public class LoadingActivity extends BaseActivity {
	private void isThemeChanged() {
		// Not logged in leads to the login screen; logged in, LoginMainActivity restores the stored
		// login and opens the tabs. This screen finishes either way.
		if (!AccountUtil.isLoggedIn()) {
			startActivity(new Intent(this, LoginMainActivity.class));
		} else {
			startActivity(new Intent(this, LoginMainActivity.class));
		}

		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isThemeChanged();
	}
}
