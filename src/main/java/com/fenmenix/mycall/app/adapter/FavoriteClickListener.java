/*
 * A click listener that keeps a reference to its FavoriteAdapter; onClick takes no action on the
 * clicked view.
 */
package com.fenmenix.mycall.app.adapter;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {
    final FavoriteAdapter adapter;

    FavoriteClickListener(FavoriteAdapter adapter1) {
        adapter = adapter1;
    }

    @Override
    public void onClick(View view) {

    }
}
