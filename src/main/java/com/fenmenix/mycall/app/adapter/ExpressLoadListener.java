/*
 * Handles the result of loading an expression GIF in a chat message. Start and progress events are
 * ignored. If the load fails, the face entity is parsed from the message content and its server
 * path is loaded instead.
 */
package com.fenmenix.mycall.app.adapter;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.app.module.cache.FaceGifListener;
import com.fenmenix.mycall.common.tools.FaceHelper;
import com.fenmenix.mycall.entity.FaceEntity;
import com.fenmenix.mycall.entity.message.ExpressMsgEntity;
import com.norromex.facesdk.FaceSDKGifView;

import java.io.File;

class ExpressLoadListener implements FaceGifListener {
	final ChatMsgAdapter outer;
	final ExpressMsgEntity entity;

	ExpressLoadListener(ChatMsgAdapter outer, ExpressMsgEntity entity) {
		this.outer = outer;
		this.entity = entity;
	}

	@Override
	public void onStart(FaceSDKGifView imageView, String url) {
	}

	@Override
	public void onProgress(FaceSDKGifView imageView, String url, long loaded, long total) {
	}

	@Override
	public void onComplete(FaceSDKGifView imageView, String url, boolean success, File fileObject) {
		if (!success) {
			// fall back to the face's server image when the gif could not be loaded
			FaceEntity face = FaceHelper.parseFaceEntity(this.entity.getContent());
			// If the content cannot be parsed into a face entity, no fallback is attempted and the
			// view is left as it is.
			if (face != null) {
				// icon_express_def is passed as the error image for this second attempt.
				CacheImageLoader.getInstance(outer.context).loadGif(imageView, face.getServerPath(), R.drawable.icon_express_def);
			}
		}
	}
}
