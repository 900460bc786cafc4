/*
 * Feeds text from an ExpressInputCallback into the activity's content input, inserting at the
 * cursor and deleting the way the backspace key does.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.text.Editable;
import android.view.KeyEvent;

import com.fenmenix.mycall.widget.ExpressInputCallback;

class PublishPicTextInputListener implements ExpressInputCallback {
    PublishPicTextInputListener(PublishPicNewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int index) {
        // Sends a KEYCODE_DEL (67) key-down event, which removes the character before the cursor.
        // The index argument is not used.
        this.activity.contentInput.onKeyDown(67, new KeyEvent(0, 67));
    }

    @Override
    public void onInput(String text) {
        int selectionStart = this.activity.contentInput.getSelectionStart();
        Editable emoji = this.activity.contentInput.getEditableText();

        // A negative selection or a cursor at the end appends the text. With length 5, cursor 2
        // inserts between the second and third characters.
        if (selectionStart < 0 || selectionStart >= emoji.length()) {
            emoji.append(text);
        } else {
            emoji.insert(selectionStart, text);
        }
    }

    final PublishPicNewsFeedActivity activity;
}
