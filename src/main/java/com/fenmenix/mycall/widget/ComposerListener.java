/*
 * Callback with a single method for reacting to a composer action.
 */
package com.fenmenix.mycall.widget;

public interface ComposerListener {
	public void onComposerAction();
}
