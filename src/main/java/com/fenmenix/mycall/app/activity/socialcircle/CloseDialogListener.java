/*
 * Dialog button handler for the news feed details page that dismisses the dialog and then finishes
 * the owning activity, closing the page.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener
{
    final NewsFeedDetailsActivity activity;

    CloseDialogListener(final NewsFeedDetailsActivity newsfeeddetailsactivity)
    {
        activity = newsfeeddetailsactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        this.activity.finish();
    }
}
