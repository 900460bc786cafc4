/*
 * Expects the clicked view's tag to be the content TextView; any other tag makes the click do
 * nothing.
 */
package com.fenmenix.mycall.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * The expand control of a clipped feed text: shows the whole text of the content view kept as
 * its tag and hides itself.
 */
class ExpandTextClickListener implements View.OnClickListener {

	final NewsFeedAdapter adapter;

	ExpandTextClickListener(NewsFeedAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag instanceof TextView) {
			TextView contentView = (TextView) tag;
			// Integer.MAX_VALUE lifts the line limit set by ContentLineCountHandler, and dropping
			// the ellipsis shows the text's tail again.
			contentView.setMaxLines(Integer.MAX_VALUE);
			contentView.setEllipsize((TextUtils.TruncateAt) null);
			v.setVisibility(View.GONE);
		}
	}
}
