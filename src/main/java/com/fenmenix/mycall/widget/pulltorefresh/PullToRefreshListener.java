/*
 * Both callbacks receive the view that fired them, and they run from runnables the base posts one
 * scroll duration after the state change.
 */
package com.fenmenix.mycall.widget.pulltorefresh;

import android.view.View;

/**
 * Told when a PullToRefreshBase has been pulled down far enough to refresh, or pulled up (or
 * scrolled to its end) to load more.
 */
public interface PullToRefreshListener<V extends View> {

	void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

	void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
}
