/*
 * Dialog button handler that holds a FaceSDK reference; its click callback runs no code of its
 * own.
 */
package com.norromex.facesdk;

import android.content.DialogInterface;

public class DialogCloseListener implements DialogInterface.OnClickListener
{
    final FaceSDK sdk;

    public DialogCloseListener(FaceSDK sdk)
    {
        this.sdk = sdk;
    }

    /**
     * The body is empty, so pressing this button does nothing beyond the dialog's own handling.
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
