/*
 * Refreshes tab counts 2 and 3 for the listener's activity, the same calls TabsHandler makes for
 * messages 2 and 3.
 */
package com.fenmenix.mycall.app.activity;

class TabsRefreshRunnable implements Runnable {
    final TabsOfflineLoadListener listener;

    TabsRefreshRunnable(TabsOfflineLoadListener tabsOfflineLoadListener) {
        this.listener = tabsOfflineLoadListener;
    }

    @Override
    public void run() {
        this.listener.activity.saveTabCount(2);
        this.listener.activity.saveTabCount(3);
    }
}
