/*
 * Handles the server reply that carries ad entries. An ad list reaches the activity only when the
 * request code is 0, the reply is a BaseEntity with code "200" and its data string is not empty;
 * Gson then parses that string as a JSON array of AdEntity and passes it to the activity's
 * showAdEntities. Every other outcome is dropped without feedback.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.text.TextUtils;

import com.fenmenix.mycall.entity.AdEntity;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;
import com.google.gson.Gson;

class MycallPlusAdCallback implements ApiCallback {

    private final MycallPlusActivity activity;

    MycallPlusAdCallback(MycallPlusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(int code, HttpRequest2 httpRequest2, Object obj) {
        if (code == 0) {
            if (obj != null) {
                BaseEntity entity = (BaseEntity) obj;
                if (entity.getCode().equals("200")) {
                    String ads = entity.getData();
                    if (!TextUtils.isEmpty(ads)) {
                        Gson gson = new Gson();
                        AdEntity[] adEntities = gson.fromJson(ads, AdEntity[].class);
                        activity.showAdEntities(adEntities);
                    }
                }
            }
        }
    }
}
