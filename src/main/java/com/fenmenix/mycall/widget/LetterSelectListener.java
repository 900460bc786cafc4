/*
 * Listener interface notified with the letter string that was selected.
 */
package com.fenmenix.mycall.widget;

public interface LetterSelectListener {
	public abstract void onLetterSelected(String letter);
}
