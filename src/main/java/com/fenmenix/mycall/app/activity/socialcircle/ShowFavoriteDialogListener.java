/*
 * Opens a list dialog of the userhomepage_showfavorite_item strings when the view is clicked, and
 * passes itself to FavoriteDialogItemListener, which reaches the activity through it.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.app.AlertDialog;
import android.view.View;

import com.fenmenix.mycall.R;

class ShowFavoriteDialogListener implements View.OnClickListener {
    final UserHomePageActivity activity;

    ShowFavoriteDialogListener(UserHomePageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only when model is 0 does the click show anything; any other value makes it a no-op.
        if (activity.model == 0) {
            String[] items = activity.getResources()
                    .getStringArray(R.array.userhomepage_showfavorite_item);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(items, new FavoriteDialogItemListener(this));
            builder.show();
        }
    }
}
