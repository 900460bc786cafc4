/*
 * Starts loading more items in the owning DragRefreshListView on each click of the view.
 */
package com.fenmenix.mycall.widget;

import android.view.View;

class DragRefreshClickListener implements View.OnClickListener {

	final DragRefreshListView listView;

	DragRefreshClickListener(DragRefreshListView listView) {

		this.listView = listView;
	}

	@Override
	public void onClick(View v) {

		listView.startLoadMore();
	}

}
