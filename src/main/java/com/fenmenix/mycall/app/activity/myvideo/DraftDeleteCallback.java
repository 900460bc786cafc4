/*
 * Runs after the user confirms deleting a draft. It removes the draft's local video file and then
 * the draft's row in the user database. It is built by the draft long-click listener, whose
 * activity supplies the context for the failure toast.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.widget.Toast;

import com.fenmenix.mycall.app.activity.myvideo.entity.MyVideoUploadEntity;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

import java.io.File;

class DraftDeleteCallback implements OnConfirmListener {

    final MyVideoDraftLongClickListener listener;
    final MyVideoUploadEntity entity;

    DraftDeleteCallback(MyVideoDraftLongClickListener listener, MyVideoUploadEntity entity){
        this.listener = listener;
        this.entity = entity;
    }

    @Override
    public void onConfirm() {
        try {
            File f = new File(entity.getLocalPath());
            if(f.exists()){
                // When the file exists, the row is removed only if the file delete succeeds; a
                // missing file still lets the row be removed.
                if(f.delete()){
                    DbHelper.getInstance().getUserDb().delete(entity);
                }else{
                    Toast.makeText(listener.outerActivity, "文件删除失败", Toast.LENGTH_SHORT).show();
                }
            }else{
                DbHelper.getInstance().getUserDb().delete(entity);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
