/*
 * Opens a cancellable list dialog built from my_qr_more_array when the top-bar more button is
 * tapped. The tapped index goes to MoreMenuItemListener, which reaches the activity through this
 * listener's field.
 */
package com.fenmenix.mycall.app.activity.qrcode;

import android.app.AlertDialog;
import android.view.View;

import com.fenmenix.mycall.R;

class MoreMenuClickListener implements View.OnClickListener {
	
	final MineZxingActivity activity;
	
	MoreMenuClickListener(MineZxingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		String[] moreItems = activity.getResources().getStringArray(R.array.my_qr_more_array);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setItems(moreItems, new MoreMenuItemListener(this));
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.setCancelable(true);
		alertDialog.show();
	}
	
}
