/*
 * When offline group data finishes loading, moves the tab refresh onto the UI thread by posting a
 * TabsRefreshRunnable through runOnUiThread.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.module.multitalk.GroupNetRequestUtils;

class TabsOfflineLoadListener implements GroupNetRequestUtils.OnLoadOfflineCompleteListener {
    final TabsActivity activity;

    TabsOfflineLoadListener(TabsActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onLoadComplete() {
        this.activity.runOnUiThread(new TabsRefreshRunnable(this));
    }
}
