/*
 * Applies favorite-list updates sent by FavoriteListCallback on the thread that created this
 * handler. Message 1 redraws after a fetch and sets the pull-to-refresh label. Message 3 removes
 * one deleted row.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.IUtil;

class FavoriteListHandler extends Handler {
    final FavoriteListActivity activity;

    FavoriteListHandler(FavoriteListActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.favoriteAdapter.notifyDataSetChanged();
                activity.listView.onRefreshComplete();
                // The label shows the relative time of the first adapter item's favorite time, or
                // the "just" string when the adapter is empty.
                final int size = activity.favoriteAdapter.getCount();
                if (size > 0) {
                    activity.listView.setLastUpdatedLabel(IUtil.formatRelativeTime(activity,
                            activity.favoriteAdapter.getFavorite(0).getFavoriteTime()));
                } else {
                    activity.listView.setLastUpdatedLabel(activity.getString(R.string.just));
                }
                break;
            case 3:
                final int position = msg.arg1;
                // The position is checked against the current list, so a stale or negative index
                // is ignored instead of throwing.
                if (position >= 0 && activity.favorites != null
                        && activity.favorites.size() > position) {
                    activity.favorites.remove(position);
                    activity.favoriteAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
