/*
 * Long-press listener for the picture grid that takes no action.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;
import android.widget.AdapterView;

class PublishPicPhotoItemLongClickListener implements AdapterView.OnItemLongClickListener {
    PublishPicPhotoItemLongClickListener(PublishPicNewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long press unconsumed, so the grid treats it as if no
        // listener had handled it.
        return false;
    }

    final PublishPicNewsFeedActivity activity;
}
