/*
 * Calls finish on the RandomCallRecordsActivity it was built with whenever the attached view is
 * clicked, closing the records screen.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import android.view.View;

/**
 * Finish records
 */
class FinishRecordsClickListener implements View.OnClickListener {
    final RandomCallRecordsActivity activity;

    FinishRecordsClickListener(RandomCallRecordsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
