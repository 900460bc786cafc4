/*
 * Single-method callback for an action with no arguments or result.
 */
package com.fenmenix.mycall.widget;

public interface OnActionListener {
	void onAction();
}
