/*
 * Receives the trimmed, non-blank text that CommentInputBar sends.
 */
package com.fenmenix.mycall.widget;

public interface OnCommentSendListener {
	void onSend(String content);
}
