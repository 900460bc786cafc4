/*
 * Starts the delete-favourite flow on a long press. It asks for confirmation, and on confirm
 * DeleteFavoriteAction sends the request and DeleteFavoriteCallback removes the row or reports the
 * failure.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoInfo;

class CollectionItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	
	final MyVideoCollectionActivity activity;
	CollectionItemLongClickListener(MyVideoCollectionActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Returning true consumes the long press so the ordinary click listener does not run.
		Object obj = parent.getAdapter().getItem(position);
		// The item comes from the list's own adapter, not from activity.adapter, and the cast
		// assumes it is a MyVideoInfo.
		MyVideoInfo item = (MyVideoInfo) obj;
		MyVideoHelper.showConfirmDialog(activity,
				R.string.myvideo_confirm_delete_favorite, new DeleteFavoriteAction(this,
						item));
		return true;
	}
	
}
