package com.fenmenix.mycall.app.activity.settings;

import android.view.View;

import com.fenmenix.mycall.common.tools.AppUtil;

class SettingDetailClickListener implements View.OnClickListener {

    final SettingDetailActivity activity;

    SettingDetailClickListener(SettingDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		// Every click opens the same target, whichever view was clicked.
		AppUtil.open(activity,
				2, true);
	}
}
