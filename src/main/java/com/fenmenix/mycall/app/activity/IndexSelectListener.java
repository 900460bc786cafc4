/*
 * Reacts to a letter picked in the index bar. It hides the keyboard, jumps the list to that
 * letter's section, and shows the letter in an overlay that a delayed runnable hides after 1.5
 * seconds.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.widget.LetterSelectListener;

class IndexSelectListener implements LetterSelectListener {
    final ContactListPage host;
    IndexSelectListener(ContactListPage contactListPage) {
        host = contactListPage;
    }
    @Override
    public void onLetterSelected(final String word) {
        ((BaseActivity) host.activity).hideKeyboard();
        // Letters with no section in titlePositions are ignored, apart from hiding the keyboard.
        if (host.titlePositions.get(word) != null) {
            final int position = host.titlePositions.get(word);
            host.listView.setSelection(position);
            host.overlayText.setText(word);
            host.overlayText.setVisibility(View.VISIBLE);
            // Removing the pending runnable before posting again restarts the 1500 ms timer on
            // each pick, so quick taps leave only one hide pending.
            host.overlayHandler.removeCallbacks(host.letterTouchListener);
            host.overlayHandler.postDelayed(host.letterTouchListener, 1500L);
        }
    }
}
