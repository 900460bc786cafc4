/*
 * Listens for load events of an expression GIF in GroupChatMsgAdapter and, when a load fails,
 * loads the GIF again from the server path stored in the message. Start and progress events are
 * ignored.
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

class ExpressionLoadCallback implements FaceGifListener {
    /**
     * Only its context is read, to reach the shared CacheImageLoader.
     */
    final GroupChatMsgAdapter owner;
    final ExpressMsgEntity message;

    ExpressionLoadCallback(GroupChatMsgAdapter owner, ExpressMsgEntity message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onStart(FaceSDKGifView iv, String requestUrl) {
    }

    @Override
    public void onProgress(FaceSDKGifView iv, String requestUrl, long loaded, long total) {
    }

    @Override
    public void onComplete(FaceSDKGifView iv, String requestUrl, boolean success, File bitmap) {
        // A successful load needs nothing more. On failure the message content is parsed back into
        // a FaceEntity, and its server path is loaded with icon_express_def as the default image.
        if (!success) {
            FaceEntity entity = FaceHelper.parseFaceEntity(message.getContent());
            // If the content does not parse, no second load is made.
            if (entity != null) {
                CacheImageLoader.getInstance(owner.context).loadGif(iv, entity.getServerPath(), R.drawable.icon_express_def);
            }
        }
    }
}
