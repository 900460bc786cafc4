/*
 * Handles the server reply for a change to one UserInfoTable row. If status is 0 and the
 * BaseEntity code is "200", it shows success, clears the row's common-contact flag, saves the row
 * and refreshes the list. A body with another code shows failure with the server's message, and a
 * null body shows failure with the generic text. Any nonzero status dismisses the dialog and shows
 * obj as a String in a toast.
 */
package com.fenmenix.mycall.app.activity;

import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;
import com.google.gson.Gson;
import com.lidroid.xutils.DbHelper;
import com.lidroid.xutils.exception.DbException;

class CommonContactSaveCallback implements ApiCallback {

    final CommonContactActivity activity;
    final UserInfoTable table;

    CommonContactSaveCallback(CommonContactActivity activity, UserInfoTable table) {
        this.activity = activity;
        this.table = table;
    }

    @Override
    public void callBack(int status, HttpRequest2 request, Object obj) {
        if (status == 0) {
            if (obj != null) {
                BaseEntity entity = (BaseEntity) obj;
                if (entity.getCode().equals("200")) {
                    activity.waitingDialog.showResult(true,
                            activity.getResources().getString(R.string.dialog_setting_success), 1000);
                    // The mark object and its JSON copy are both updated, so the stored JSON
                    // agrees with the in-memory flag before the database write.
                    table.getFriendMark().setIsCommonContact(0);
                    String json = new Gson().toJson(table.getFriendMark());
                    table.setFriendMarkJson(json);
                    try {
                        // A DbException is only printed, and refreshContacts still runs
                        // afterwards.
                        DbHelper.getInstance().getUserDb().update(table, new String[0]);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    activity.refreshContacts();
                } else {
                    activity.waitingDialog.showResult(false, entity.getMessage(), 1000);
                }
            } else {
                activity.waitingDialog.showResult(false,
                        activity.getResources().getString(R.string.dialog_setting_fail), 1000);
            }
        } else {
            activity.waitingDialog.dismiss();
            Toast.makeText(activity, (String) obj, Toast.LENGTH_SHORT).show();
        }
    }

}
