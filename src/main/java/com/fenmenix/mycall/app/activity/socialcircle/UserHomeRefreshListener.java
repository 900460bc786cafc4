/*
 * Connects the pull-to-refresh list on the user home page to the activity's queries: pulling down
 * calls queryNewData2 and pulling up calls queryHistoryData. The listener keeps no state of its
 * own.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.widget.ListView;

import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.widget.pulltorefresh.PullToRefreshBase;
import com.fenmenix.mycall.widget.pulltorefresh.PullToRefreshListener;

class UserHomeRefreshListener implements PullToRefreshListener<ListView> {
    final UserHomePageActivity activity;

    UserHomeRefreshListener(UserHomePageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        DebugLog.logDebug("UserHomePageActivity", "refresh()");
        // The refresh indicator started by this pull is ended in UserHomePageHandler, through
        // onRefreshComplete for messages 2 and 3.
        activity.queryNewData2();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        DebugLog.logDebug("UserHomePageActivity", "loadMore()");
        // The load-more indicator is ended in UserHomePageHandler through onLoadMoreComplete for
        // message 4.
        activity.queryHistoryData();
    }
}
