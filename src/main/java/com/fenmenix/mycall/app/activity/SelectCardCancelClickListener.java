/*
 * Dialog button handler with an empty onClick, so clicking it runs no code here; it only holds the
 * card-picker activity reference.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

class SelectCardCancelClickListener implements DialogInterface.OnClickListener {
    final SelectContactCardActivity activity;

    SelectCardCancelClickListener(SelectContactCardActivity activity2) {
        this.activity = activity2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
    }
}
