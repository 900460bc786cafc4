/*
 * A long press on a face pack in the manager asks the activity to show its delete dialog, passing
 * the entity taken from the adapter and its position.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.entity.FaceMarketEntity;

class FaceManagerItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FaceManagerActivity activity;

    FaceManagerItemLongClickListener(FaceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {

        FaceMarketEntity entity = (FaceMarketEntity) parent.getItemAtPosition(position);
        activity.showDeleteDialog(entity, position);
        // Returning true consumes the long press, so the normal click does not fire
        // afterward.
        return true;
    }
}
