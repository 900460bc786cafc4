/*
 * Works with MessageSendTask: the task is posted to the content view and sends message 0 here, so
 * getLineCount is read only after the text has been laid out and has a real value. Every message
 * triggers the same work, since its what field is not read.
 */
package com.fenmenix.mycall.app.adapter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.common.LinkTextHelper;
import com.fenmenix.mycall.entity.NewsFeedEntity;

/**
 * Runs once the content view has been laid out: content longer than CONTENT_MAX_LINES is clipped
 * with an ellipsis and the expand control is shown; link spans are applied in both cases.
 */
class ContentLineCountHandler extends Handler {

	final NewsFeedAdapter adapter;
	final TextView contentView;
	final TextView moreView;
	final NewsFeedEntity data;

	ContentLineCountHandler(NewsFeedAdapter adapter, TextView contentView, TextView moreView, NewsFeedEntity data) {
		this.adapter = adapter;
		this.contentView = contentView;
		this.moreView = moreView;
		this.data = data;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only a count above the limit clips; text of exactly CONTENT_MAX_LINES lines shows in
		// full and the more control is left as it was.
		if (contentView.getLineCount() > MyCallConfig.CONTENT_MAX_LINES) {
			contentView.setMaxLines(MyCallConfig.CONTENT_MAX_LINES);
			contentView.setEllipsize(TextUtils.TruncateAt.END);
			moreView.setVisibility(View.VISIBLE);
		}
		LinkTextHelper.applyUrlSpans(adapter.context, contentView, 2, data);
	}
}
