/*
 * Loads more on click only when the layout's autoLoadMore flag is off; otherwise the click does
 * nothing.
 */
package com.fenmenix.mycall.widget;

import android.view.View;

class PullDownClickListener implements View.OnClickListener
{

    final PullDownLayout layout;
    
    PullDownClickListener(PullDownLayout pullToRefreshListView)
    {
        layout = pullToRefreshListView;
    }

    public void onClick(View view)
    {
        if (!layout.autoLoadMore)
        {
        	layout.loadMore();
        }
    }
}
