/*
 * Ties video playback and comment paging to scrolling of the details list. onScroll stores the
 * last visible position in itemWidth, then pauses or resumes the video depending on how far the
 * video area has moved up the screen. onScrollStateChanged shows the load-more footer and calls
 * isThemeChanged when scrolling stops at the end of a partly loaded comment list.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import com.fenmenix.mycall.common.tools.IUtil;

class VideoListScrollListener implements AbsListView.OnScrollListener {
    final MyVideoDetailsActivity activity;

    VideoListScrollListener(MyVideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.e("yxc", "firstVisibleItem = "+firstVisibleItem+", visibleItemCount = " +visibleItemCount+ ", totalItemCount = " + totalItemCount);
        // Despite the field name, this holds the index of the last visible row: with first 3 and 5
        // visible it is 7.
        activity.itemWidth=firstVisibleItem + visibleItemCount - 1;
        int[] location = new int[2];
        activity.videoLayout.getLocationInWindow(location);
        activity.videoLayout.getLocationOnScreen(location);
        // Pauses once the video's top is at or above userInfoLayout's height minus screenWidth
        // plus 20. Otherwise it resumes only when the video is not playing and not user-paused,
        // and only on Wi-Fi or after a confirmed play.
        if (location[1] <= activity.userInfoLayout.getHeight() - activity.screenWidth+20) {
            if (activity.videoView.isPlaying()) {
                activity.playPauseStateView.setVisibility(View.VISIBLE);
                activity.videoView.pause();
            }
        } else {
            if (activity.videoView.isPlaying() || activity.pausedByUser) {
                // Do nothing, just avoid resuming playback.
            } else {
                if (IUtil.isWifiConnected(activity) || activity.hasPlayedBefore) {
                    activity.playPauseStateView.setVisibility(View.GONE);
                    activity.videoView.start();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.e("yxc", "scrollState = "+scrollState);
        // The footer shows only when scrolling is idle, the adapter count equals itemWidth minus
        // 1, there are more than 10 comments in total, and the total exceeds the loaded list size
        // minus one. With count 10, list size 10, itemWidth 11 and 25 total, it shows; any other
        // case hides it.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.commentAdapter.getCount()==activity.itemWidth-1&&activity.videoInfo.getEvaluationCount()>10&&activity.videoInfo.getEvaluationCount()>activity.commentAdapter.getComments().size()-1) {
            activity.footerView.setVisibility(View.VISIBLE);
            activity.isThemeChanged();
        }else{
            activity.footerView.setVisibility(View.INVISIBLE);
        }
    }
}
