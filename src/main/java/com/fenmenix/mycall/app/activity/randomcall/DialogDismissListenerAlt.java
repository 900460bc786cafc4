/*
 * Dialog button listener that, like DialogDismissListener, only dismisses the dialog it belongs to
 * on any button click.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import android.content.DialogInterface;

class DialogDismissListenerAlt implements android.content.DialogInterface.OnClickListener {

    final RandomCallMainActivity activity;

    DialogDismissListenerAlt(RandomCallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
