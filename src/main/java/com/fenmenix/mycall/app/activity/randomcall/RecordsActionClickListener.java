/*
 * Click listener that hands the clear-all action to the records activity's confirmClearAll.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import android.view.View;

class RecordsActionClickListener implements View.OnClickListener {

    final RandomCallRecordsActivity activity;

    RecordsActionClickListener(RandomCallRecordsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.confirmClearAll();
    }
}
