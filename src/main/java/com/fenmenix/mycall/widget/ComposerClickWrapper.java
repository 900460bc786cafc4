/*
 * Wraps a click listener so that the ComposerLayout collapses first and the wrapped listener then
 * receives the click; the listener must be non-null.
 */
package com.fenmenix.mycall.widget;

import android.view.View;

class ComposerClickWrapper implements View.OnClickListener {

	final ComposerLayout layout;
	final View.OnClickListener listener;

	ComposerClickWrapper(ComposerLayout layout, View.OnClickListener listener) {
		this.layout = layout;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		layout.collapse();
		listener.onClick(v);
	}
}
