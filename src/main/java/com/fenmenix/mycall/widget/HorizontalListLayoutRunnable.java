package com.fenmenix.mycall.widget;

/**
 * Runnable that requests a new layout of the list.
 */
class HorizontalListLayoutRunnable implements Runnable {

	final HorizontalListView list;

	/**
	 * Constructor to create a new HorizontalListLayoutRunnable object with the provided
	 * HorizontalListView parameter.
	 * 
	 * @param p The HorizontalListView that needs to be laid out.
	 */
	HorizontalListLayoutRunnable(HorizontalListView p) {
		this.list = p;
	}

	/**
	 * Wraps requestLayout in a Runnable so the request can be scheduled rather than made inline.
	 */
	public void run() {
		this.list.requestLayout();
	}
}
