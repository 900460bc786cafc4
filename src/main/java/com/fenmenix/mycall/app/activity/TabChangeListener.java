/*
 * Records which activity class backs the newly selected tab in the static
 * TabsActivity.messageClass, then hides the keyboard.
 */
package com.fenmenix.mycall.app.activity;

import android.widget.TabHost;

import com.fenmenix.mycall.app.activity.settings.MycallPlusActivity;

class TabChangeListener implements TabHost.OnTabChangeListener {
    final TabsActivity activity;

    TabChangeListener(TabsActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onTabChanged(String tabId) {
        // An id other than the four listed leaves messageClass at its previous value, and the
        // keyboard is still hidden.
        if (tabId.equals("message")) {
            TabsActivity.messageClass = MessageActivity.class;
        } else if (tabId.equals("callRecord")) {
            TabsActivity.messageClass = CallRecordsActivity.class;
        } else if (tabId.equals("contact")) {
            TabsActivity.messageClass = ContactActivity.class;
        } else if (tabId.equals("setting")) {
            TabsActivity.messageClass = MycallPlusActivity.class;
        }
        this.activity.hideKeyboard();
    }
}
