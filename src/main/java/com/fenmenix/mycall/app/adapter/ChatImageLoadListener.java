/*
 * Connects an image download to a chat message row. When loading starts it shows the holder's
 * progress bar, and when loading completes it hides the bar again. If the load failed, it swaps in
 * a failure icon.
 */
package com.fenmenix.mycall.app.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.cache.ImageLoadListener;

class ChatImageLoadListener implements ImageLoadListener {
	final ChatMsgAdapter outer;
	final MessageViewHolder3 holder;

	ChatImageLoadListener(ChatMsgAdapter outer, MessageViewHolder3 holder) {
		this.outer = outer;
		this.holder = holder;
	}

	@Override
	public void onStart(ImageView imageView, String url) {
		// The progress bar belongs to the holder captured at construction, so it must be the
		// holder of the row that requested this image.
		holder.loadProgress.setVisibility(View.VISIBLE);
	}

	@Override
	public void onProgress(ImageView imageView, String url, long loaded, long total) {

	}

	@Override
	public void onComplete(ImageView imageView, String url, boolean success, Bitmap bitmap) {
		holder.loadProgress.setVisibility(View.GONE);
		if (!success) {
			imageView.setImageResource(R.drawable.icon_chatmsg_image_fail);
		}
	}

}
