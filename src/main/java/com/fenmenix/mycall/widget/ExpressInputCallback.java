package com.fenmenix.mycall.widget;

/**
 * Receives an input result either as a String or as an int.
 */
public interface ExpressInputCallback {

	public void onStringValue(String value);

	public void onIntValue(int value);
}
