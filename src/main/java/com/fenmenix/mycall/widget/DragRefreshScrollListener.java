/*
 * Scroll listener that is also told when a header view is attached.
 */
package com.fenmenix.mycall.widget;

import android.view.View;
import android.widget.AbsListView;

public interface DragRefreshScrollListener extends AbsListView.OnScrollListener {

	public void onHeaderAttached(View view);

}
