/*
 * Applies the outcome of removing a favourite. Result 0 removes the same item from the collection
 * activity, and any other value shows the failure toast and leaves the list unchanged.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.widget.Toast;

import com.fenmenix.mycall.R;

class DeleteFavoriteCallback implements ResultCallback {
	
	final DeleteFavoriteAction parent;
	DeleteFavoriteCallback(DeleteFavoriteAction parent){
		this.parent = parent;
	}

	@Override
	public void onResult(int result) {
		if (result == 0) {
			parent.parent.activity.removeVideo(parent.item);
		} else {
			Toast.makeText(parent.parent.activity,
					R.string.myvideo_collect_failure_promote,
					Toast.LENGTH_SHORT).show();
		}
	}
}
