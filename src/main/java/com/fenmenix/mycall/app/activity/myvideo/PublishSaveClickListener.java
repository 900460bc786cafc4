/*
 * Save button of a publish-page alert dialog: it stores the current description and tags on the
 * upload entity as a draft and then closes the page.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

class PublishSaveClickListener implements View.OnClickListener {

    final MyVideoPublishPageActivity activity;
    final AlertDialog dialog;

    PublishSaveClickListener(MyVideoPublishPageActivity activity, AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // On the tag page, with no description and no tags, there is nothing to keep, so the page
        // just finishes without touching the database or dismissing the dialog.
        if (activity.isTagPage && TextUtils.isEmpty(activity.publishInput.getText().toString()) && TextUtils.isEmpty(activity.tags)){
            activity.finish();
        }else{
            try {
                activity.uploadEntity.setVideoTags(activity.tags);
                activity.uploadEntity.setVideoDes(activity.publishInput.getText().toString());
                // showInDraft 1 marks the entity as a draft; the upload list shows its retry panel
                // only when this flag is 0.
                activity.uploadEntity.setShowInDraft(1);
                // On the tag page the existing row is updated, with an empty column list passed;
                // otherwise the entity is saved as a new row.
                if(activity.isTagPage){
                    DbHelper.getInstance().getUserDb().update(activity.uploadEntity, new String[0]);
                }else{
                    DbHelper.getInstance().getUserDb().save(activity.uploadEntity);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            dialog.dismiss();
            activity.finish();
        }
    }
}
