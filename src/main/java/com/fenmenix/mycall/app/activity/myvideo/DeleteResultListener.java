/*
 * Receives the outcome of a video delete started from a confirm dialog. Code 0 closes the details
 * activity; any other code dismisses the dialog and shows a failure toast.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.DialogInterface;
import android.widget.Toast;

import com.fenmenix.mycall.R;

class DeleteResultListener implements ResultCallback {
    final DeleteVideoConfirmListener owner;
    final DialogInterface dialog;

    DeleteResultListener(DeleteVideoConfirmListener owner, DialogInterface dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onResult(int resultCode) {
        if (resultCode == 0) {
            owner.activity.finish();
        } else {
            dialog.dismiss();
            Toast.makeText(owner.activity, R.string.myvideo_myrecord_delete_failure_promote, Toast.LENGTH_SHORT).show();
        }
    }
}
