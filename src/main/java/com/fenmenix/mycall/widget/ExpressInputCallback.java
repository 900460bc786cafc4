/*
 * Callback interface reporting an entered string, or a delete carrying an int value.
 */
package com.fenmenix.mycall.widget;

public interface ExpressInputCallback {

	public void onInput(String value);

	public void onDelete(int value);
}
