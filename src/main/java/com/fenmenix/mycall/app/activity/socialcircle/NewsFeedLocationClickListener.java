/*
 * Opens the map marker page for a news feed's location, passing the user location as the
 * location_data extra, but only when the feed reports having a location.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.Intent;
import android.view.View;

import com.fenmenix.mycall.app.activity.MarkerActivity;

class NewsFeedLocationClickListener implements View.OnClickListener
{
    final NewsFeedDetailsActivity activity;

    NewsFeedLocationClickListener(final NewsFeedDetailsActivity newsfeeddetailsactivity)
    {
        activity = newsfeeddetailsactivity;
    }

    @Override
    public void onClick(View v)
    {
        // 跳转到地理位置
        if (this.activity.newsFeed != null && this.activity.newsFeed.hasLocation())
        {
            // If either the latitude or the longitude is exactly 0, nothing opens, so a point
            // lying on the equator or the prime meridian is never shown on the map.
            if (this.activity.newsFeed != null && this.activity.newsFeed.getUserLocation() != null
                    && this.activity.newsFeed.getUserLocation().getLat() != 0
                    && this.activity.newsFeed.getUserLocation().getLon() != 0)
            {
                final Intent onMapLocation = new Intent(this.activity, MarkerActivity.class);
                onMapLocation.putExtra("location_data",
                        this.activity.newsFeed.getUserLocation());
                this.activity.startActivity(onMapLocation);
            }
        }
    }
}
