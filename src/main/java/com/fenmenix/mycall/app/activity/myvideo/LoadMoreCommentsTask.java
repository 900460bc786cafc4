/*
 * Requests the next 10 comments of the current video, using the id of the adapter's last comment
 * as the cursor, and hands the reply to LoadMoreCallback.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.util.Log;

import com.fenmenix.mycall.app.activity.myvideo.net.entity.VideoCommentEntity;
import com.fenmenix.mycall.common.tools.AsyncTask;

class LoadMoreCommentsTask extends AsyncTask<Void, Void, Void> {
    final MyVideoDetailsActivity activity;

    LoadMoreCommentsTask(MyVideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... v) {
        // Needs at least one comment in the adapter; with none the index is -1 and get throws.
        String comment_id = ((VideoCommentEntity) activity.commentAdapter.getComments().get(activity.commentAdapter.getComments().size()-1)).getId();
        Log.e("oasis", "id===" + comment_id);
        MyVideoNetApi.findComments(activity, "1", comment_id, String.valueOf(activity.videoInfo.getId()), 10L, new LoadMoreCallback(this));
        return null;
    }
}
