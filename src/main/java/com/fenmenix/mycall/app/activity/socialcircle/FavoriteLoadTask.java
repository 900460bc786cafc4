/*
 * Reloads the favorites activity's shared list from the local database. The list is cleared and
 * refilled with the query result when that result is non-empty. The activity's handler is then
 * sent message 1, and a refresh of the favorites is requested.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import com.fenmenix.mycall.db.dao.SocialCircleDBUtils;
import com.fenmenix.mycall.entity.FavoriteEntity;

import java.util.ArrayList;

class FavoriteLoadTask implements Runnable
{
    final FavoriteListActivity activity;

    FavoriteLoadTask(final FavoriteListActivity favoritelistactivity)
    {
        activity = favoritelistactivity;
    }

    @Override
    public void run()
    {
        final ArrayList<FavoriteEntity> localDraftFavorites = SocialCircleDBUtils.getInstance().queryFavoriteList2();
        // Clearing first means a null or empty query result leaves the list empty rather than
        // holding the previous entries.
        this.activity.favorites.clear();
        if (localDraftFavorites != null)
        {
            if (localDraftFavorites.size() > 0)
            {
                this.activity.favorites.addAll(localDraftFavorites);
            }
        }
        if (this.activity.favorites.size() < 1)
        {
        }
        this.activity.handler.sendEmptyMessage(1);
        this.activity.refreshFavorites();
    }
}
