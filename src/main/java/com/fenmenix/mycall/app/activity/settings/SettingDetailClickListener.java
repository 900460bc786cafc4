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
		// Every click runs the same version check, whichever view was clicked.
		AppUtil.checkVersion(activity,
				2, true);
	}
}
