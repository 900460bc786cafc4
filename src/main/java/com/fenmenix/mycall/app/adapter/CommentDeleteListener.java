/*
 * Acts on the choice made in a comment action dialog. Item 0 asks SocialCircleActivity to delete
 * the comment, using the feed's message id, the comment id and the adapter's selected position.
 * Item 1 dismisses the dialog.
 */
package com.fenmenix.mycall.app.adapter;

import android.content.DialogInterface;

import com.fenmenix.mycall.app.activity.socialcircle.SocialCircleActivity;
import com.fenmenix.mycall.entity.CommentEntity;

class CommentDeleteListener implements DialogInterface.OnClickListener {
	final CommentClickListener2 clickListener;
	final CommentEntity comment;

	CommentDeleteListener(CommentClickListener2 clickListener, CommentEntity comment) {
		this.clickListener = clickListener;
		this.comment = comment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0: // 删除
			// Because case 0 has no break, execution continues into case 1, so the dialog is also
			// dismissed after the delete request.
			if (clickListener.adapter.context instanceof SocialCircleActivity) {
				((SocialCircleActivity) clickListener.adapter.context).deleteComment(this.clickListener.adapter.newsFeed.getMsgid(), this.comment.getCommentId(),this.clickListener.adapter.selectedPosition);
			}
		case 1: // 取消
			dialog.dismiss();
		default:
			break;
		}
	}
}
