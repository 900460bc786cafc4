/*
 * Comment-list adapter: status 0 passes the raw result to the VideoResultCallback with code 0, and
 * any other status passes code 1 with null.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

final class VideoListResultCallback implements ApiCallback {
    final VideoResultCallback callback;
    VideoListResultCallback(VideoResultCallback callback){
        this.callback= callback;
    }
    @Override
    public void callBack(int status, HttpRequest2 request, Object result) {
        if(status == 0){
            // 获取视频评论成功
            callback.onResult(0, result);
        }else{
            callback.onResult(1, null);
        }
    }
}
