/*
 * Toggles whether the post being composed carries a location, keeping that choice in the location
 * view's tag under tag_key_withlocation.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.view.View;

import com.fenmenix.mycall.R;

class LocationClickListener implements View.OnClickListener
{
   
   final PublishNewsFeedActivity activity;
   
   LocationClickListener(PublishNewsFeedActivity activity)
   {
      this.activity = activity;
   }
   
   @Override
   public void onClick(View view)
   {
      // 判断当前位置状态，处于可定位与非定位之间做切换
      if ( (activity.locationView.getTag(R.string.tag_key_withlocation) != null)
         && ((Boolean) (activity.locationView.getTag(R.string.tag_key_withlocation))))
      {
         // 关闭定位
         activity.locationView.setTag(R.string.tag_key_withlocation, false);
         // The off state shows the no-location text and the gray icon and stops updates; the on
         // branch changes the text but leaves the icon as it was.
         activity.locationView.setText(R.string.publish_location_none);
         activity.locationView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_location_gray_select,
            0,
            0,
            0);
         activity.stopLocationUpdates();
      }
      else
      {
         // 开启定位
         activity.locationView.setTag(R.string.tag_key_withlocation, true);
         activity.locationView.setText(R.string.publish_location_waiting);
         activity.isThemeChanged();
      }
   }
}
