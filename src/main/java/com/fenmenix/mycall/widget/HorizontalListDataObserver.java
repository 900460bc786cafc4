package com.fenmenix.mycall.widget;

import android.database.DataSetObserver;

/**
 * Handles changes to the backing adapter
 */
class HorizontalListDataObserver extends DataSetObserver {

	final HorizontalListView list;

	/**
	 * Constructor to create a new HorizontalListDataObserver object with the given
	 * HorizontalListView parameter.
	 * 
	 * @param p The HorizontalListView whose backing adapter to observe.
	 */
	HorizontalListDataObserver(HorizontalListView p) {
		super();
		this.list = p;
	}

	@Override
	public void onChanged() {
		// dataChanged is set under the list's lock, the same lock onScroll holds for nextX. The
		// relayout then picks the change up.
		synchronized (this.list) {
			this.list.dataChanged = true;
		}
		this.list.invalidate();
		this.list.requestLayout();
	}

	@Override
	public void onInvalidated() {
		// On invalidation the list is fully reset before relayout instead of only being flagged.
		this.list.reset();
		this.list.invalidate();
		this.list.requestLayout();
	}
}
