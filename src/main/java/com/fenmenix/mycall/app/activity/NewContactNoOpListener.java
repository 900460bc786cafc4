/*
 * Dialog click listener whose onClick is empty, so a press changes no data or views here.
 */
package com.fenmenix.mycall.app.activity;

import android.content.DialogInterface;

/**
 * 空操作
 */
class NewContactNoOpListener implements DialogInterface.OnClickListener {
    private final NewContactActivity activity;

    NewContactNoOpListener(NewContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
