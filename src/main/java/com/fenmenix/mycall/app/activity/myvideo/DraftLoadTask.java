/*
 * Reads every draft from DraftRepository and, if there are any, replaces the activity's draft list
 * with them and then sends message 0 to the activity's handler.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.os.Message;

import com.fenmenix.mycall.app.activity.myvideo.db.DraftRepository;
import com.fenmenix.mycall.app.activity.myvideo.entity.MyVideoUploadEntity;

import java.util.List;

class DraftLoadTask implements Runnable {

    final MyVideoDraftListActivity activity;
    DraftLoadTask(MyVideoDraftListActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        // 加载本地数据
        final List<MyVideoUploadEntity> temp = DraftRepository.getInstance().queryAll();
        // A null or empty result posts nothing, so the activity's list keeps whatever it held
        // before.
        if(temp != null && temp.size() > 0){
            // The shared list is changed on the handler's thread before the handler is notified.
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.drafts.clear();
                    activity.drafts.addAll(temp);
                    // The message carries no payload; the handler reads the refreshed drafts from
                    // activity.drafts.
                    Message message = new Message();
                    message.what = 0;
                    message.obj = null;
                    activity.handler.sendMessage(message);
                }
            });
        }
    }
}
