/*
 * Receives face picks with their grid position and a numeric face type.
 */
package com.fenmenix.mycall.widget;

import android.view.View;
import android.widget.AdapterView;

public interface OnFaceItemClickListener {
	void onFaceItemClick(AdapterView<?> parent, View view, int position, int faceType);
}
