/*
 * Pull-to-refresh callbacks for the favorites list: pulling down asks the activity to refresh its
 * favorites, while pulling up is accepted but does nothing.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.widget.ListView;

import com.fenmenix.mycall.widget.pulltorefresh.PullToRefreshBase;

class FavoriteRefreshListener implements com.fenmenix.mycall.widget.pulltorefresh.PullToRefreshListener<ListView>
{
    final FavoriteListActivity activity;

    FavoriteRefreshListener(final FavoriteListActivity favoritelistactivity)
    {
        activity = favoritelistactivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        this.activity.refreshFavorites();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // nothing to do on pull up
    }
}
