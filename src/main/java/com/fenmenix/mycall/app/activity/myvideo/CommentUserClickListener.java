/*
 * Click handler for a comment's avatar that opens MyVideoUserHomeActivity for the comment's
 * author, passing the author's details under the "createuserinfo" extra.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.content.Intent;
import android.view.View;

import com.fenmenix.mycall.app.activity.myvideo.net.entity.VideoCommentEntity;

class CommentUserClickListener implements android.view.View.OnClickListener {
  final VideoCommentAdapter adapter;
  final VideoCommentEntity entity;
  
    CommentUserClickListener(VideoCommentAdapter adapter, VideoCommentEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, MyVideoUserHomeActivity.class);
        // The array order is uid, name, then small picture URL, and code that reads the extra
        // depends on it; getUserInfo() and getImageEntity() must not be null here.
        intent.putExtra("createuserinfo", new String[] {
            entity.getUserInfo().getUid(), entity.getUserInfo().getName(), entity.getUserInfo().getImageEntity().getMiniPic_IMG()
        });
        adapter.context.startActivity(intent);
    }
}
