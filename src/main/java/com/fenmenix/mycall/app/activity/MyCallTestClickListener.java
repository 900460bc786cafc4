/*
 * Starts a contact sync for the activity's current user on click, passing the uid with the fixed
 * arguments 0, 0L, -1 and -1.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

/**
 * 同步通讯录
 */
class MyCallTestClickListener implements View.OnClickListener {
    private final MyCallTestActivity activity;

    MyCallTestClickListener(MyCallTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //启动通讯录同步
        activity.getContactManager().syncContacts(activity.userInfo.getUid(), 0, (long) 0, -1, -1);
    }
}
