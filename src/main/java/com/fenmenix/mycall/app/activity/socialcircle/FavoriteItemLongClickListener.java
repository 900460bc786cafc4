package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.app.manager.DebugLog;

class FavoriteItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final FavoriteListActivity activity;

    FavoriteItemLongClickListener(final FavoriteListActivity favoritelistactivity)
    {
        activity = favoritelistactivity;
    }

    /**
     * Returns true so the event is consumed, and the plain click listener does not fire
     * after the menu is shown.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        // This log reads favorites.size() without a null check, unlike the click listener.
        DebugLog.logDebug("fl", "onItemLongClickListener position = " + position + " | mListFavoriteLocal.size() = "
                + this.activity.favorites.size());
        this.activity.showItemMenu(position);
        return true;
    }
}
