/*
 * Feeds the emoji panel's key presses into the activity's text field: a delete becomes a simulated
 * DEL key press, and other input is inserted at the cursor.
 */
package com.fenmenix.mycall.app.activity.share;

import android.text.Editable;
import android.view.KeyEvent;

import com.fenmenix.mycall.widget.ExpressInputCallback;

class ExpressInputListener implements ExpressInputCallback{
    final ShareToSocialActivity activity;

    ExpressInputListener(ShareToSocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int keyCode) {
        activity.inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL));
    }

    @Override
    public void onInput(String inputStr) {
        // getSelectionStart gives -1 when the field has no selection, and a cursor at the very end
        // fails the upper bound, so both cases fall through to append.
        int cursor = activity.inputEdit.getSelectionStart();
        Editable text = activity.inputEdit.getEditableText();
        if (cursor >= 0 && cursor < text.length()) {
            text.insert(cursor, inputStr);
        } else {
            text.append(inputStr);
        }
    }
}
