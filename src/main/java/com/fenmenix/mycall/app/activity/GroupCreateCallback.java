/*
 * Receives the server's reply to a group-creation request and routes it. A success hands the
 * returned group id to GroupCreateRunnable on the UI thread, while failures update or close the
 * progress dialog.
 */
package com.fenmenix.mycall.app.activity;

import android.app.AlertDialog;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

import java.util.ArrayList;

class GroupCreateCallback implements ApiCallback {

    final ChatSelectorActivity activity;
    /**
     * Selected member uids, kept so GroupCreateRunnable can pair them with the new group id.
     */
    final ArrayList uids;

    GroupCreateCallback(ChatSelectorActivity activity, ArrayList uids) {
        this.activity = activity;
        this.uids = uids;
    }

    @Override
    public void callBack(int status, HttpRequest2 request, Object result) {
        // Only status 0 with code "200" counts as success; status 0 with any other code shows the
        // server's message in an alert.
        if(status == 0) {
            BaseEntity entity = (BaseEntity)result;
            if(entity.getCode().equals("200")) {
                this.activity.runOnUiThread(new GroupCreateRunnable(this, entity));
            } else {
                this.activity.progressDialog.dismiss();
                AlertDialog.Builder builder = IUtil.createAlertDialogBuilder(this.activity);
                builder.setTitle(this.activity.getResources().getString(R.string.group_dialog_title));
                builder.setMessage(entity.getMessage());
                builder.setNegativeButton(this.activity.getResources().getString(R.string.base_ok), new DismissClickListener(this));
                builder.show();
            }
        } else {
            // A nonzero status swaps the progress text for an error and closes the dialog 2
            // seconds later, so the message stays readable.
            this.activity.progressDialog.setMessage(this.activity.getResources().getString(R.string.chatselector_create_error));
            this.activity.mainHandler.postDelayed(new DismissRunnable(this), 2000L);
        }

    }
}
