/*
 * Dispatches TabsActivity messages by their what value. 1 loads ContactSimpleCache; 2, 3 and 5
 * call saveTabCount with that same number; 4 calls loadTabCounts; other values are ignored.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Handler;
import android.os.Message;

import com.fenmenix.mycall.app.ContactSimpleCache;

class TabsHandler extends Handler {
    final TabsActivity activity;

    /**
     * Built without a Looper argument, so messages are handled on the looper of the thread that
     * constructs it.
     */
    TabsHandler(TabsActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ContactSimpleCache.load(this.activity);
                return;
            case 2:
                this.activity.saveTabCount(2);
                return;
            case 3:
                this.activity.saveTabCount(3);
                return;
            case 4:
                this.activity.loadTabCounts();
                return;
            case 5:
                this.activity.saveTabCount(5);
                return;
            default:
                return;
        }
    }
}
