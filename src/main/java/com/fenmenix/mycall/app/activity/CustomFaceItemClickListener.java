/*
 * Handles taps on the custom face grid. Outside edit mode, a tap previews the GIF in the
 * activity's gifView and records the position as currentIndex. In edit mode, it opens a cancelable
 * delete-confirmation dialog whose buttons are CancelDeleteClickListener and
 * ConfirmDeleteClickListener; the second one carries the tapped position.
 */
package com.fenmenix.mycall.app.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.manager.DebugLog;

import java.io.FileNotFoundException;

class CustomFaceItemClickListener implements AdapterView.OnItemClickListener {
    final CustomFaceActivity activity;

    CustomFaceItemClickListener(CustomFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        if (!activity.adapter.isEditMode()) {
            String path = CustomFaceActivity.gifDir + activity.adapter.getFaceAt(position);
            // If the file cannot be opened, the default face icon is shown instead, and
            // currentIndex is still updated to the tapped position.
            try {
                CustomFaceActivity.showGifFromPath(activity.gifView, path);
            } catch (FileNotFoundException e) {
                activity.gifView.setImageResource(R.drawable.icon_express_def);
                e.printStackTrace();
            }

            activity.currentIndex = position;
            DebugLog.logInfo("CustomFaceActivity", "onItemClick current = " + activity.currentIndex);
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setMessage("您确认要删除这个表情吗？");
            dialog.setNegativeButton("取消", new CancelDeleteClickListener(
                    CustomFaceItemClickListener.this));
            dialog.setPositiveButton("确定", new ConfirmDeleteClickListener(
                    CustomFaceItemClickListener.this, position));
            final AlertDialog customizeDialog = dialog.create();
            // Touching outside the dialog or pressing back closes it without deleting anything.
            customizeDialog.setCanceledOnTouchOutside(true);
            customizeDialog.setCancelable(true);
            customizeDialog.show();
        }
    }
}
