/*
 * Dialog button handler that holds a FaceSDK reference; its click callback runs no code of its
 * own.
 */
package com.norromex.facesdk;

import android.content.DialogInterface;

public class DialogConfirmListener implements DialogInterface.OnClickListener
{
    final FaceSDK sdk;

    public DialogConfirmListener(FaceSDK sdk)
    {
        this.sdk = sdk;
    }

    /**
     * The body is empty, so a confirm press triggers nothing beyond the dialog's own handling.
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
