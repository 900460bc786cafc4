/*
 * Applies the server's answer to a request that switches one edit-screen item on or off. The
 * switch is written to the local row only after the server answers with code "200". The progress
 * dialog then shows success for 1000 ms; otherwise it shows failure with the server message, or
 * with a fixed failure text when the reply is null. A non-zero request code closes the dialog and
 * shows obj, read as a String, in a toast.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.db.MycallPlusItemTable6;
import com.fenmenix.mycall.db.dao.MycallPlusItemDao;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

class MycallPlusEditSaveCallback implements ApiCallback {

    private final MycallPlusEditActivity activity;
    /**
     * The value sent to the server: "0" means hide, and any other value means show.
     */
    private final String state;
    private final MycallPlusItemTable6 table;

    MycallPlusEditSaveCallback(MycallPlusEditActivity activity, String state, MycallPlusItemTable6 table) {
        this.activity = activity;
        this.state = state;
        this.table = table;
    }

    @Override
    public void callBack(int code, HttpRequest2 httpRequest2, Object obj) {
        if (code == 0) {
            if (obj != null) {
                BaseEntity entity = (BaseEntity) obj;
                if (entity.getCode().equals("200")) {
                    activity.progressDialog.showResult(true, activity.getResources().getString(R.string.setting_xiugaichenggong), 1000);
                    // Example: state "1" leads to setShow(true), and only the isShow column is
                    // written back.
                    if ("0".equals(state)) {
                        table.setShow(false);
                        MycallPlusItemDao.getInstance().updateColumns(table, "isShow");
                    } else {
                        table.setShow(true);
                        MycallPlusItemDao.getInstance().updateColumns(table, "isShow");
                    }
                } else {
                    activity.progressDialog.showResult(false, entity.getMessage(), 1000);
                }
            } else {
                activity.progressDialog.showResult(false, activity.getResources().getString(R.string.setting_xiugaishibai), 1000);
            }
        } else {
            activity.progressDialog.dismiss();
            Toast.makeText(activity, (String) obj, Toast.LENGTH_SHORT).show();
        }
    }
}
