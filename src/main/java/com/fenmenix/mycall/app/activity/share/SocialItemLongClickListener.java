/*
 * Long presses on the social share list are not handled.
 */
package com.fenmenix.mycall.app.activity.share;

import android.view.View;
import android.widget.AdapterView;

class SocialItemLongClickListener implements AdapterView.OnItemLongClickListener {
   final ShareToSocialActivity activity;

    SocialItemLongClickListener(ShareToSocialActivity activity) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.AdapterView.OnItemLongClickListener#onItemLongClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false reports the long press as not consumed, so the list keeps its default
        // handling.
        return false;
    }
}
