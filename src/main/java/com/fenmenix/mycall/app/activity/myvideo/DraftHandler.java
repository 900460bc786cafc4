/*
 * Routes messages to the draft list activity on this handler's thread. what 0 calls
 * isThemeChanged, what 1 to 4 pass that code and the message's upload entity to handleDraftChange,
 * and other codes are ignored.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.app.activity.myvideo.entity.MyVideoUploadEntity;

class DraftHandler extends Handler {
    final MyVideoDraftListActivity activity;

    DraftHandler(MyVideoDraftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        MyVideoUploadEntity entity = null;
        // obj is cast only when present, so entity is null for messages sent without one; a
        // non-entity obj throws ClassCastException.
        if (msg.obj != null) {
            entity = (MyVideoUploadEntity) msg.obj;
        }
        switch (msg.what) {
            case 0:
                activity.isThemeChanged();
                break;
            case 1:
                activity.handleDraftChange(1, entity);
                break;
            case 2:
                activity.handleDraftChange(2, entity);
                break;
            case 3:
                activity.handleDraftChange(3, entity);
                break;
            case 4:
                activity.handleDraftChange(4, entity);
                break;
        }
    }
}
