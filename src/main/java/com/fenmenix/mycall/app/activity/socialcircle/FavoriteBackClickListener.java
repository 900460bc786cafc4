/*
 * Wraps FavoriteContentDetailsActivity so that a click on the view calls its finish, returning to
 * the screen beneath it.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

/**
 * Back button of the favourite details: closes the screen.
 */
class FavoriteBackClickListener implements View.OnClickListener {
    final FavoriteContentDetailsActivity activity;

    FavoriteBackClickListener(FavoriteContentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
