/*
 * Handles the comment-list result for MyVideoDetailsActivity; result codes other than 0 are
 * ignored.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import android.view.View;

import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoFindEvaluationList;

class EvaluationListCallback implements VideoResultCallback {
    final MyVideoDetailsActivity activity;

    EvaluationListCallback(MyVideoDetailsActivity activity) {
        this.activity = activity;
    }

	public void onResult(int resultCode, Object obj) {
		if (resultCode != 2) {
			if (resultCode == 0) {// 成功获取评论列表
				MyVideoFindEvaluationList result = (MyVideoFindEvaluationList) obj;
				// With a non-empty list, the comments go in just after the count header. With a
				// null or empty list, the header count, the footer and the activity's count are
				// reset instead.
				if (result.getResult() != null
						&& result.getResult().size() > 0) {// 评论数大于0
					activity.commentAdapter.prependComments(result
							.getResult());
				} else {
					// The adapter does not refresh itself after updateCommentCount, so
					// notifyDataSetChanged must follow.
					activity.commentAdapter.updateCommentCount(0);
					activity.commentAdapter.notifyDataSetChanged();
					activity.footerView.setVisibility(View.INVISIBLE);
					activity.setCommentCount(0);
				}
			}
		}
	}
}
