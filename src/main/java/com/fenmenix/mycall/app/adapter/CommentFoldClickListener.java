/*
 * Flips the comment adapter between its folded and unfolded states. It relabels the tapped text
 * immediately, then calls notifyDataSetChanged so getCount is recomputed and the list is redrawn.
 */
package com.fenmenix.mycall.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenmenix.mycall.R;

class CommentFoldClickListener implements View.OnClickListener {
	final CommentAdapter2 adapter;

	CommentFoldClickListener(CommentAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (this.adapter.expanded) {
			this.adapter.expanded = false;
			((TextView) v).setText(R.string.unfold);
		} else {
			this.adapter.expanded = true;
			((TextView) v).setText(R.string.fold);
		}
		this.adapter.notifyDataSetChanged();
	}

}
