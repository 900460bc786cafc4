/*
 * Records the header's height after a layout pass has measured it, then unregisters itself, so the
 * height is taken only once.
 */
package com.fenmenix.mycall.widget;

import android.view.ViewTreeObserver;

class DragRefreshLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final DragRefreshListView listView;

	DragRefreshLayoutListener(DragRefreshListView listView) {

		this.listView = listView;
	}

	@Override
	public void onGlobalLayout() {

		listView.headerHeight = listView.headerView.getHeight();

		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
