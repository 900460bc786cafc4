/*
 * Dialog button handler that only dismisses the dialog and leaves the news feed details activity
 * open, unlike the listener that also finishes it.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener
{
    final NewsFeedDetailsActivity activity;

    DismissDialogListener2(final NewsFeedDetailsActivity newsfeeddetailsactivity)
    {
        activity = newsfeeddetailsactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
