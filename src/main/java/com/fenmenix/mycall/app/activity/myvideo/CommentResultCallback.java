/*
 * Adapts the network layer's ApiCallback to a VideoResultCallback for posting a comment. Status 0
 * forwards code 0 with the comment entity, and any other status forwards code 1 with null.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import com.fenmenix.mycall.app.activity.myvideo.net.entity.MyVideoCommentResultEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

final class CommentResultCallback implements ApiCallback {
    final VideoResultCallback callback;
    CommentResultCallback(VideoResultCallback callback){
        this.callback = callback;
    }
    @Override
    public void callBack(int status, HttpRequest2 request, Object result) {
        if(status == 0){
            // 评论成功
            MyVideoCommentResultEntity commentResult = (MyVideoCommentResultEntity)result;
            callback.onResult(0, commentResult);
        }else{
            callback.onResult(1, null);
        }
    }
}
