/*
 * Calls loadMore on every click, without checking autoLoadMore or canLoadMore.
 */
package com.fenmenix.mycall.widget;

import android.view.View;

class PullDownRetryClickListener
    implements View.OnClickListener
{

    final PullDownLayout layout;
    
    PullDownRetryClickListener(PullDownLayout pullToRefreshListView)
    {
        layout = pullToRefreshListView;
    }

    public void onClick(View view)
    {
    	layout.loadMore();
    }
}
