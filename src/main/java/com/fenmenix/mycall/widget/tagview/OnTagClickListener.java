/*
 * One callback per tap, given both the chip and its Tag.
 */
package com.fenmenix.mycall.widget.tagview;

/**
 * Told about a tap on one tag of a TagListView.
 */
public interface OnTagClickListener {
	void onTagClick(TagView tagView, Tag tag);
}
