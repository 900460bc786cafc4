/*
 * Callback that receives a selected text value as a single string.
 */
package com.fenmenix.mycall.app.activity.myvideo;

public interface OnTextSelectedListener {
	void onSelected(String value);
}
