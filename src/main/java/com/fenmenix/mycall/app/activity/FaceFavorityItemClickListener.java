/*
 * Toggles the selection of a favorite face in edit mode. The item's visible check icon decides the
 * direction, selectedMap (keyed by position) is updated to match, and the delete button shows how
 * many are selected. Taps outside edit mode do nothing.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.entity.FaceFavorityEntity;

class FaceFavorityItemClickListener implements AdapterView.OnItemClickListener {
    final FaceFavorityActivity activity;

    FaceFavorityItemClickListener(FaceFavorityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.editing) {
            FaceFavorityEntity favorityEntity = (FaceFavorityEntity) parent.getItemAtPosition(position);
            ImageView selectedView = (ImageView) view.findViewById(R.id.image_face_favority_item_select);
            ImageView unselectedView = (ImageView) view.findViewById(R.id.image_face_favority_item_selectNo);
            // The selection state is read from the icon's visibility, not from selectedMap, so the
            // two must stay in step.
            if (selectedView.getVisibility() == View.VISIBLE) {
                selectedView.setVisibility(View.GONE);
                unselectedView.setVisibility(View.VISIBLE);
                activity.selectedMap.remove(position);
            }
            else {
                selectedView.setVisibility(View.VISIBLE);
                unselectedView.setVisibility(View.GONE);
                activity.selectedMap.put(position, favorityEntity);
            }
            // For example, three selected entries label the button with a count of 3, and none
            // shows the plain label.
            if (activity.selectedMap.size() == 0) {
                activity.deleteButton.setText("删除");
            }
            else {
                activity.deleteButton.setText("删除(" + activity.selectedMap.size() + ")");
            }
        }
    }
}
