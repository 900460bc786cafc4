/*
 * Validates the comment box of SendCommentActivity. When it holds visible text, it sends that text
 * through the activity's commentSender together with the feed's message id, its owner for the
 * current uid, and its display type and tag.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenmenix.mycall.R;

/**
 *	Description:	新鲜事评台发送按钮监听器
 */
class SendCommentClickListener implements View.OnClickListener{

	final SendCommentActivity activity;
	
	SendCommentClickListener(SendCommentActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(TextUtils.isEmpty(activity.inputEdit.getText())){//内容为空
			Toast.makeText(activity.getApplicationContext(),R.string.comment_not_null, Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(activity.inputEdit.getText().toString().trim())){//内容非法字符
			Toast.makeText(activity.getApplicationContext(),R.string.comment_content_invalid, Toast.LENGTH_SHORT).show();
		}else{
			// The same trimmed text that passed validation is what gets sent.
			activity.commentSender.sendComment(activity.inputEdit.getText().toString().trim(), null, 
					activity.newsFeed.getMsgid(), 
					activity.newsFeed.getMsgUser(activity, activity.currentUser.getUid()), -1, 
					activity.newsFeed.getSocialCircleMessageDisplayType(), 
					activity.newsFeed.getSocialCircleMessageDisplayTag());
		}
	}
}
