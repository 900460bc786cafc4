/*
 * Wraps FavoriteContentDetailsActivity so that a click calls its showDeleteDialog; the dialog and
 * any deletion that follows are handled by the activity.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

/**
 * More button of the favourite details: asks whether to delete the favourite.
 */
class FavoriteMoreClickListener implements View.OnClickListener {
    final FavoriteContentDetailsActivity activity;

    FavoriteMoreClickListener(FavoriteContentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDeleteDialog();
    }
}
