/*
 * Stores a friend list result in TabsActivity. Only request code 1 is handled, and its data must
 * be a UserInfoListEntity; other codes are ignored. saveFriends runs on whichever thread calls
 * onResult.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.module.ResultListener;
import com.fenmenix.mycall.entity.UserInfoListEntity;

class TabsResultCallback implements ResultListener {
    final TabsActivity activity;

    TabsResultCallback(TabsActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onResult(int requestCode, String message, Object data) {
        switch (requestCode) {
            case 1:
                this.activity.saveFriends((UserInfoListEntity) data);
                return;
            default:
                return;
        }
    }
}
