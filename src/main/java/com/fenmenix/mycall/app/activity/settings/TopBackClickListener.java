/*
 * Closes the blacklist activity when the top-left button is clicked. Clicks from any other view
 * match no case and are ignored.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.view.View;

import com.fenmenix.mycall.R;

public class TopBackClickListener implements android.view.View.OnClickListener
{
    final MessageBlacklistActivity activity;

    public TopBackClickListener(MessageBlacklistActivity messageblacklistactivity)
    {
        super();
        activity = messageblacklistactivity;
    }

    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.top_btn_left:
            activity.finish();
            break;
        }
    }
}
