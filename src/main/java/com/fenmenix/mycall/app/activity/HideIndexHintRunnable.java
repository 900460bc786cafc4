/*
 * Hides the index letter overlay of the contact list page; it is run later after a letter is
 * chosen.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

class HideIndexHintRunnable implements Runnable {
    final ContactListPage host;
    HideIndexHintRunnable(ContactListPage contactListPage) {
        host = contactListPage;
    }
    @Override
    public void run() {
        // GONE also frees the overlay's layout space.
        host.overlayText.setVisibility(View.GONE);
    }
}
