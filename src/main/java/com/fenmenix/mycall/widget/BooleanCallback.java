/*
 * Callback interface that receives a single boolean value.
 */
package com.fenmenix.mycall.widget;

public interface BooleanCallback {

	public void onBooleanValue(boolean value);

}
