/*
 * Dialog button listener for CommonContactActivity whose click does nothing, so choosing it leaves
 * the contacts and the activity unchanged.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class CommonContactCancelListener implements DialogInterface.OnClickListener {

    final CommonContactActivity activity;

    CommonContactCancelListener(CommonContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
