/*
 * Follows the load of a chat picture in GroupChatMsgAdapter and drives the row's progress
 * indicator. The indicator is shown when the load starts and hidden when it ends, and a failure
 * icon is set when the load did not succeed.
 */
package com.fenmenix.mycall.app.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.cache.ImageLoadListener;

class ImageLoadCallback implements ImageLoadListener {
    final GroupChatMsgAdapter owner;
    final ChatListViewHolder holder;

    ImageLoadCallback(GroupChatMsgAdapter owner, ChatListViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onStart(ImageView iv, String requestUrl) {
        holder.imageProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(ImageView iv, String requestUrl, long loaded, long total) {
    }

    @Override
    public void onComplete(ImageView iv, String requestUrl, boolean success, Bitmap bitmap) {
        // Hidden before the success check, so the indicator goes away on both outcomes.
        holder.imageProgress.setVisibility(View.GONE);
        if (!success) {
            iv.setImageResource(R.drawable.icon_chatmsg_image_fail);
        }
    }
}
