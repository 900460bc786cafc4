/*
 * Starts loading more items in the owning XListView when the footer is clicked.
 */
package com.fenmenix.mycall.widget;

import android.view.View;

class XListViewFooterClickListener implements View.OnClickListener {

	final XListView listView;

	XListViewFooterClickListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.startLoadMore();
	}

}
