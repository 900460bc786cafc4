/*
 * Action listener that closes the comment input dialog. The isShowing check makes a call on an
 * already closed dialog do nothing.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import com.fenmenix.mycall.widget.OnActionListener;

class DialogDismissCallback implements OnActionListener {

    final CommentInputDialog dialog;
    DialogDismissCallback(CommentInputDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
