/*
 * Opens SelectContactChatMsgActivity for a result from the share-to-message screen, with a bottom
 * slide-in animation.
 */
package com.fenmenix.mycall.app.activity.share;

import android.content.Intent;
import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.SelectContactChatMsgActivity;

class SelectContactClickListener implements View.OnClickListener {

    final ShareToMessageActivity activity;

    SelectContactClickListener(ShareToMessageActivity activity1) {
        activity = activity1;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectContactChatMsgActivity.class);
        // The pagetag extra is 2 and the request code is 6; the result for code 6 is handled by
        // the activity.
        intent.putExtra("pagetag", 2);
        activity.startActivityForResultWithAnim(intent,
                6,R.anim.anim_bottom_in,R.anim.anim_alpha_out);
    }
}
