/*
 * Callback pair for refresh and load-more requests from a drag-refresh list.
 */
package com.fenmenix.mycall.widget;

public interface DragRefreshCallback {

	void onRefresh();

	void onLoadMore();
}
