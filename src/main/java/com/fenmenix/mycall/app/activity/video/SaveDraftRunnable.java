/*
 * Saves the preview as a draft through VideoPublishHelper and reports the outcome to the
 * activity's handler as message 1, with the text to show in obj.
 */
package com.fenmenix.mycall.app.activity.video;

import android.os.Message;
import android.text.TextUtils;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.VideoPublishHelper;

class SaveDraftRunnable
    implements Runnable
{

    final VideoPreviewActivity activity;

    SaveDraftRunnable(VideoPreviewActivity videopreviewactivity)
    {
        activity = videopreviewactivity;
    }

    public void run()
    {
        // draftSaved is true only while the save and the message hand-off are in progress.
        activity.draftSaved = true;
        Message message = new Message();
        message.what = 1;
        String s = VideoPublishHelper.saveVideoDraft(activity, activity.userInfo.getUid(), activity.uploaderInfo);
        // A non-empty string returned by saveVideoDraft is shown as it is; a null or empty result
        // means success, and the success text is sent instead.
        if(!TextUtils.isEmpty(s))
            message.obj = s;
        else
            message.obj = activity.getString(R.string.videopreview_succeed_save_videodraft);
        activity.handler.sendMessage(message);
        activity.draftSaved = false;
    }
}
