/*
 * Handler that, when a message arrives, decides whether the news feed text is shown collapsed. If
 * the text wraps past the limit held in MyCallConfig.maxPictures, it is cut to that many lines
 * ending in an ellipsis, and a toggle with the show-all label appears. Otherwise the toggle is
 * hidden. The activity's contentExpanded flag records which state was chosen.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.common.LinkTextHelper;

// 异步信息返回改变父UI线程中的控件显示
class ExpandTextHandler extends Handler
{
    final NewsFeedDetailsActivity activity;

    final TextView contentView;

    final TextView toggleView;

    ExpandTextHandler(final NewsFeedDetailsActivity newsfeeddetailsactivity, final TextView textView,
            final TextView toggleView)
    {
        this.activity = newsfeeddetailsactivity;
        this.contentView = textView;
        this.toggleView = toggleView;
    }

    @Override
    public void handleMessage(final Message msg)
    {
        // For instance, if the limit were 3, text wrapping to 5 lines is cut to 3 with an
        // ellipsis, while text of exactly 3 lines stays whole and the toggle is hidden.
        if (this.contentView.getLineCount() > MyCallConfig.maxPictures)
        {
            this.contentView.setMaxLines(MyCallConfig.maxPictures);
            this.contentView.setEllipsize(TextUtils.TruncateAt.END);
            this.toggleView.setVisibility(View.VISIBLE);
            this.toggleView.setText(R.string.newsfeeddetails_all);
            this.activity.contentExpanded = false;
        }
        else
        {
            this.activity.contentExpanded = true;
            this.toggleView.setVisibility(View.GONE);
        }
        // Link spans are applied in both branches, after the line limit has been settled.
        LinkTextHelper.applyUrlSpans(this.activity, this.contentView, 2, this.activity.newsFeed);
    }
}
