/*
 * Feeds picks from the expression panel into the video screen's text field. A delete becomes a
 * delete key press, and new text goes in at the cursor or at the end.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.text.Editable;
import android.view.KeyEvent;

import com.fenmenix.mycall.widget.ExpressInputCallback;

class EmojiInputCallback implements ExpressInputCallback {
    final PublishVideoNewsFeedActivity activity;

    EmojiInputCallback(PublishVideoNewsFeedActivity publishvideonewsfeedactivity) {
        activity = publishvideonewsfeedactivity;
    }

    public void onDelete(int i) {
        activity.inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    public void onInput(String s) {
        int j = activity.inputEdit.getSelectionStart();
        Editable editable = activity.inputEdit.getEditableText();
        // A cursor at the very end (j equal to length) or a negative selection takes the append
        // branch, which gives the same position in the end case.
        if (j >= 0 && j < editable.length()) {
            editable.insert(j, s);
        } else {
            editable.append(s);
        }
    }
}
