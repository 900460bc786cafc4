/*
 * Dialog click listener with an empty onClick, so pressing its button changes no data here.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

/**
 * 取消删除
 */
class NewContactCancelListener implements DialogInterface.OnClickListener {
    private final NewContactActivity activity;

    NewContactCancelListener(NewContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {

    }
}
