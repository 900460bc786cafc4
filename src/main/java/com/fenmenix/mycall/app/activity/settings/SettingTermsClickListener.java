/*
 * Opens WebActivity on the usage terms page. The title comes from setting_shiyongtiaokuan and the
 * address is the current API base URL with /static/service appended.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.content.Intent;
import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.WebActivity;

class SettingTermsClickListener implements android.view.View.OnClickListener {
    final SettingDetailActivity activity;

    SettingTermsClickListener(SettingDetailActivity settingdetailactivity) {
        super();
        activity = settingdetailactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("titledata", activity.getResources().getString(R.string.setting_shiyongtiaokuan));
        // currentApiUrl is read at click time, so the link follows whichever server is configured
        // then.
        intent.putExtra("urldata", (new StringBuilder()).append(com.fenmenix.mycall.net.ServerUrlConfig.currentApiUrl).append("/static/service").toString());
        activity.startActivity(intent);
    }

}
