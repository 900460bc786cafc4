/*
 * Receives the face market list request result and always dismisses the loading indicator first.
 * On reCode 0 with a body whose code is "200", it passes the market list to the activity;
 * otherwise it toasts the body's message, or for a nonzero reCode the content as a string.
 */
package com.fenmenix.mycall.app.activity;

import android.widget.Toast;

import com.fenmenix.mycall.entity.FaceMarketListEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

class FaceMarketListCallback implements ApiCallback {

    final FaceMarketActivity activity;

    FaceMarketListCallback(FaceMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(int reCode, HttpRequest2 req, Object content) {
        activity.dismissLoading();
        if (reCode == 0) {
            // With reCode 0 and a null body nothing is shown.
            if (content != null) {
                FaceMarketListEntity faceMarketListEntity = (FaceMarketListEntity) content;
                if (faceMarketListEntity.getCode().equals("200")) {
                    activity.onFaceMarketsReceived(faceMarketListEntity.getFaceMarketList());
                } else {
                    Toast.makeText(activity, faceMarketListEntity.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            String str = (String) content;
            Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
        }
    }
}
