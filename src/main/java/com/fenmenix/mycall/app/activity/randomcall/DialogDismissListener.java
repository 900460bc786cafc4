/*
 * Dialog button listener that dismisses the clicked dialog whichever button was pressed, taking no
 * other action.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener {

    final RandomCallMainActivity activity;

    DialogDismissListener(RandomCallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
