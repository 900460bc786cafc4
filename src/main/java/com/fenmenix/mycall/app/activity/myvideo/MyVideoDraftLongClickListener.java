/*
 * Long-press handler for the draft list. A draft whose upload state is not 1 gets a confirmation
 * dialog, and confirming it runs DraftDeleteCallback; a draft in state 1 is ignored.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.view.View;
import android.widget.AdapterView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.myvideo.entity.MyVideoUploadEntity;

class MyVideoDraftLongClickListener implements AdapterView.OnItemLongClickListener {

    final MyVideoDraftListActivity outerActivity;

    MyVideoDraftLongClickListener(MyVideoDraftListActivity activity){
        this.outerActivity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long d) {
        // The entity comes from the adapter, so position indexes the adapter's own item list.
        MyVideoUploadEntity uploadEntity = (MyVideoUploadEntity)parent.getAdapter().getItem(position);
        // 上传中的草稿不可删除
        if(uploadEntity.getUploadState().intValue() != 1){
            MyVideoHelper.showConfirmDialog(outerActivity, R.string.myvideo_confirm_delete_draft, new DraftDeleteCallback(this, uploadEntity));
        }

        // Returning true consumes the long press so the ordinary click listener does not run.
        return true;
    }
}
