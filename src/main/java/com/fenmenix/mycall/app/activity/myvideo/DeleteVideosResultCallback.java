/*
 * Turns the delete-videos response into a single ResultCallback code: 0 only when the transport
 * succeeds and the server's delete info reports success, otherwise 1.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoDelInfo;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

final class DeleteVideosResultCallback implements ApiCallback {
    final ResultCallback callback;
    DeleteVideosResultCallback(ResultCallback callback){
        this.callback= callback;
    }
    @Override
    public void callBack(int status, HttpRequest2 request, Object result) {
        if(status == 0){
            MyVideoDelInfo info = (MyVideoDelInfo) result;
            // A delivered response can still fail: the server answered, but its MyVideoDelInfo
            // says the delete did not succeed.
            if(info.isSuccess()){
                callback.onResult(0);
            }else{
                callback.onResult(1);
            }
        }else{
            callback.onResult(1);
        }
    }
}
