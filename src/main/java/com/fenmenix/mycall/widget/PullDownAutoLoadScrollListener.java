/*
 * Tracks whether the list is near its end and loads more when scrolling stops there, but only
 * while the layout's autoLoadMore flag is on.
 */
package com.fenmenix.mycall.widget;

import android.widget.AbsListView;

class PullDownAutoLoadScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    final PullDownLayout layout;
    
    PullDownAutoLoadScrollListener(PullDownLayout pullToRefreshListView)
    {
        layout = pullToRefreshListView;
    }

    public void onScroll(AbsListView view, int first, int visibleCount, int total)
    {
        if (layout.autoLoadMore)
        {
            // True once the last visible row is within one row of the end; for example, first 10,
            // 8 visible and total 19 gives 18 >= 18.
            if (first + visibleCount >= total - 1)
            {
            	layout.reachedBottom = true;
            } else
            {
            	layout.reachedBottom = false;
            }
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (layout.reachedBottom && scrollState == 0 && layout.canLoadMore && layout.autoLoadMore)
        {
        	layout.loadMore();
        }
    }
}
