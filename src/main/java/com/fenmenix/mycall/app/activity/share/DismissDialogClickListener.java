/*
 * Closes the error dialog that GroupCreateResponseCallback shows when the server answers with a
 * code other than "200". The dialog's OK button is the only way it is dismissed here.
 */
package com.fenmenix.mycall.app.activity.share;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    
    final GroupCreateResponseCallback parent;

    DismissDialogClickListener(GroupCreateResponseCallback parent) {
        this.parent = parent;
    }

    /*
     * (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
