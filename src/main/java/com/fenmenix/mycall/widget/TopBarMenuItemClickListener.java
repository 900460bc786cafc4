/*
 * Reports the tapped menu position to the popup's listener when one is set, then dismisses the
 * popup even when no listener is registered.
 */
package com.fenmenix.mycall.widget;

import android.view.View;
import android.widget.AdapterView;

class TopBarMenuItemClickListener implements AdapterView.OnItemClickListener {

	final TopBarMenuPopup popup;

	TopBarMenuItemClickListener(TopBarMenuPopup popup) {

		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (popup.itemSelectedListener != null) {
			popup.itemSelectedListener.onMenuItemSelected(position);
		}

		popup.dismiss();
	}

}
