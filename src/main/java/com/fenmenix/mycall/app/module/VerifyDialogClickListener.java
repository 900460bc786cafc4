/*
 * The OK-button handler of the add-friend dialog. It reads the typed verification text, falls back
 * to defaultMessage when the field is empty, and sends the invite with the stored source type.
 */
package com.fenmenix.mycall.app.module;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.fenmenix.mycall.db.UserInfoTable;

final class VerifyDialogClickListener implements DialogInterface.OnClickListener {
    final FriendActionCallback callback;
    final  UserInfoTable table;
    final EditText input;
    final String defaultMessage;
    final Context context;
    final int type;

    VerifyDialogClickListener(FriendActionCallback callback, UserInfoTable table, EditText input, String defaultMessage,
                              Context context, int type) {
        this.callback = callback;
        this.table = table;
        this.input = input;
        this.defaultMessage = defaultMessage;
        this.context = context;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Result 0 goes out before sending, so the caller learns the dialog was confirmed. Results
        // 1, 2 or 3 follow once the send status arrives.
        callback.onFriendResult(0, "", table);
        // Only a truly empty field triggers the fallback, so a message of only spaces is sent as
        // typed.
        String verifyMessage = TextUtils.isEmpty(input.getText().toString()) ?
                defaultMessage : input.getText().toString();
        FriendRequestHelper.sendAddFriendMessage(context, type, table, verifyMessage, callback);
    }
}
