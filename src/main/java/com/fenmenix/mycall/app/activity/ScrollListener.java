/*
 * Hides the soft keyboard on the multi-select call screen whenever the list's scroll state
 * changes. Scroll position updates are ignored.
 */
package com.fenmenix.mycall.app.activity;

import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {

	ScrollListener(CallMoreSelectorActivity activity) {
		this.activity = activity;
	}

	private final CallMoreSelectorActivity activity;

	@Override
	public void onScroll(AbsListView view,
			int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires on every state change, including the return to idle.
		activity.hideKeyboard();
	}
}
