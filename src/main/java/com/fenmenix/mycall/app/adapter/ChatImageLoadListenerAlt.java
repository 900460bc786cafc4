/*
 * Drives a chat row's image load feedback through the holder's loadProgress bar. The bar is shown
 * on start and hidden on completion, and icon_chatmsg_image_fail is set on failure. Byte-level
 * progress callbacks are ignored.
 */
package com.fenmenix.mycall.app.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.cache.ImageLoadListener;

class ChatImageLoadListenerAlt implements ImageLoadListener {
	final ChatMsgAdapter outer;
	final MessageViewHolder3 holder;

	ChatImageLoadListenerAlt(ChatMsgAdapter outer, MessageViewHolder3 holder) {
		this.outer = outer;
		this.holder = holder;
	}

	@Override
	public void onStart(ImageView imageView, String url) {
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
