/*
 * A negative-button handler that does nothing, so tapping cancel only dismisses the dialog.
 */
package com.fenmenix.mycall.app.module;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
