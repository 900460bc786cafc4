/*
 * Behaves exactly as XListView, since the constructor only passes context and attributes on; the
 * two fields stay null and zero until something sets them.
 */
package com.fenmenix.mycall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * XListView under the name its helpers DragRefreshClickListener and DragRefreshLayoutListener use;
 * headerView and headerHeight are the fields the layout listener reads and writes.
 */
public class DragRefreshListView extends XListView {

	View headerView;
	int headerHeight;

	public DragRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
