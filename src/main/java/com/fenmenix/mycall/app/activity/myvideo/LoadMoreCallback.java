/*
 * Handles a page of older comments. A non-empty result is appended to the comment adapter and
 * leaves the footer unchanged. An empty or null result, or code 1 or 2, hides the load-more
 * footer; other codes do nothing.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.view.View;

import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoFindEvaluationList;

class LoadMoreCallback implements VideoResultCallback {
    final LoadMoreCommentsTask owner;

    LoadMoreCallback(LoadMoreCommentsTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int resultCode, Object entity) {
        if(resultCode==2){
            owner.activity.footerView.setVisibility(View.INVISIBLE);
        }else if (resultCode == 0) {
            MyVideoFindEvaluationList commentListEntity = (MyVideoFindEvaluationList) entity;
            if (commentListEntity.getResult() != null) {
                if (commentListEntity.getResult().size() > 0) {
                    owner.activity.commentAdapter.appendComments(commentListEntity.getResult());
                } else if (commentListEntity.getResult().size() == 0) {
                    owner.activity.footerView.setVisibility(View.INVISIBLE);
                }
            } else {
                owner.activity.footerView.setVisibility(View.INVISIBLE);
            }
        } else if(resultCode == 1){
            owner.activity.footerView.setVisibility(View.INVISIBLE);
        }
    }
}
