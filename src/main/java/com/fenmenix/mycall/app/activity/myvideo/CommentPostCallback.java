/*
 * Handles the server reply to a posted comment. On success it raises the video's evaluation count
 * by one, pushes the new total to both the comment adapter and the activity, and adds the returned
 * comment to the list. On a failed reply it stores the submitted text in commentDraft and shows a
 * toast.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoCommentResultEntity;

class CommentPostCallback implements VideoResultCallback {
    final CommentPostHandler owner;
    final String submittedText;

    CommentPostCallback(CommentPostHandler owner, String submittedText) {
        this.owner = owner;
        this.submittedText = submittedText;
    }

    @Override
    public void onResult(int resultCode, Object entity) {
        // Codes handled here: 0 carries a result entity, 2 shows the network-disabled message, 1
        // shows request failure; any other code does nothing.
        if (resultCode == 0) {
            MyVideoCommentResultEntity commentResultEntity = (MyVideoCommentResultEntity) entity;
            if (commentResultEntity.getSuccess()) {
                // The count is a boxed Long read after the update, so 4 becomes 5 and both the
                // adapter and the activity receive 5.
                owner.activity.videoInfo.setEvaluationCount(owner.activity.videoInfo.getEvaluationCount() + 1L);
                owner.activity.commentAdapter.updateCommentCount(owner.activity.videoInfo.getEvaluationCount().longValue());
                owner.activity.setCommentCount(owner.activity.videoInfo.getEvaluationCount().longValue());

                owner.activity.commentAdapter.addComment(commentResultEntity.getResult());
            } else {
                owner.activity.commentDraft = submittedText;
                Toast.makeText(owner.activity, R.string.system_tips_request_failed, Toast.LENGTH_SHORT).show();
            }
        } else if(resultCode == 2){
            owner.activity.commentDraft = submittedText;
            Toast.makeText(owner.activity, R.string.dialog_title_network_disabled, Toast.LENGTH_SHORT).show();
        } else if(resultCode == 1){
            owner.activity.commentDraft = submittedText;
            Toast.makeText(owner.activity, R.string.system_tips_request_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
