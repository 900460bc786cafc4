/*
 * Turns a save- or delete-praise response into a ResultCallback code: 0 when the transport
 * succeeds and the server reports success, otherwise 1.
 */
package com.fenmenix.mycall.app.activity.myvideo;

import com.fenmenix.mycall.app.activity.myvideo.net.entity.response.MyVideoSavePraise;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

final class PraiseResultCallback implements ApiCallback {
    final ResultCallback callback;
    PraiseResultCallback(ResultCallback callback){
        this.callback= callback;
    }
    @Override
    public void callBack(int status, HttpRequest2 request, Object result) {
        if(status == 0){
            MyVideoSavePraise praise = (MyVideoSavePraise) result;
            // The server can answer yet refuse the change; that case also reports 1.
            if(praise.isSuccess()){
                // 点赞成功
                callback.onResult(0);
            }else{
                callback.onResult(1);
            }
        }else{
            callback.onResult(1);
        }
    }
}
