/*
 * Opens a tapped favorite according to its type. The position is first checked against the
 * activity's favorites list, then the entry's type picks the viewer. Type 1 goes to the single
 * image browser, 3 to the multi-image browser, 4 to video, 2 to the location view, and 0 and 5 to
 * the details page.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.entity.FavoriteEntity;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener
{
    final FavoriteListActivity activity;

    FavoriteItemClickListener(final FavoriteListActivity favoritelistactivity)
    {
        activity = favoritelistactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A null list, a position at or past the list end, or a null entry all make the tap do
        // nothing; for example position 5 on a list of size 5 is ignored.
        if (this.activity.favorites != null)
        {
            if (this.activity.favorites.size() > position)
            {
                if (this.activity.favorites.get(position) != null)
                {
                    DebugLog.logDebug("fl", "onItemClick position = " + position + " | mListFavoriteLocal.size() = "
                            + this.activity.favorites.size());
                    final FavoriteEntity favorite = this.activity.favorites.get(position);
                    // A type with no case here falls through the switch and the tap does nothing.
                    switch (favorite.getType())
                    {
                    case 1:
                        this.activity.browseFavoriteImage(favorite);
                        break;
                    case 4:
                        this.activity.openFavoriteVideo(favorite);
                        break;
                    case 2:
                        this.activity.openLocation(favorite);
                        break;
                    case 0:
                    case 5:
                        this.activity.openFavoriteDetails(favorite);
                        break;
                    case 3:
                        this.activity.browseFavoriteImages(favorite);
                        break;
                    }
                }
            }
        }
    }
}
