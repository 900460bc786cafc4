/*
 * Handles the server's answer to a group-creation request from the share selector. It keeps the
 * invited uids so they can be passed on. A code of 0 whose entity code is "200" starts
 * GroupCreateSuccessRunnable on the UI thread. That runnable then stores the group locally. A
 * server refusal shows the server's message in a dialog. Any other request code shows an error in
 * the loading dialog and closes it two seconds later.
 */
package com.fenmenix.mycall.app.activity.share;

import android.app.AlertDialog;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

import java.util.ArrayList;

class GroupCreateResponseCallback implements ApiCallback {
    
    final ShareSelectorActivity activity;
    final ArrayList uids;
    
    
    
    GroupCreateResponseCallback(ShareSelectorActivity loader,ArrayList uids) {
        activity = loader;
        this.uids = uids;
    }

    /* (non-Javadoc)
     * @see com.fenmenix.mycall.net.ApiCallback#callBack(int, com.fenmenix.mycall.net.HttpRequest2, java.lang.Object)
     */
    @Override
    public void callBack(int code, HttpRequest2 request, Object data) {
        // Code 0 means a response arrived. The server's own result is then in
        // BaseEntity.getCode().
        if (code == 0) {
            BaseEntity entity = (BaseEntity) data;
            // A server code of "200" means the group was created, and the entity's data carries
            // the new group id.
            if (entity.getCode().equals("200")) {
                activity.runOnUiThread(new GroupCreateSuccessRunnable(this,entity));

            } else {
                // The loading dialog is closed first so the alert with the server's message is not
                // hidden behind it.
                activity.loadingDialog12.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(entity.getMessage());
                builder.setNegativeButton(activity.getResources().getString(R.string.base_ok),
                        new DismissDialogClickListener(this));
                builder.show();
            }
        } else {
            // The error text stays visible for 2000 ms before DismissProgressRunnable closes the
            // dialog.
            activity.loadingDialog12.setMessage(activity.getResources().getString(R.string.chatselector_create_error));
            activity.mainHandler.postDelayed(new DismissProgressRunnable(this), 2000);

        }

    }
}
