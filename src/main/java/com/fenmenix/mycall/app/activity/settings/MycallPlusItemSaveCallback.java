/*
 * Applies the server's answer to a request that hides one item of the main plus grid. On code 0
 * with a BaseEntity whose code is "200", the result dialog reports success for 1000 ms, and the
 * item's isShow is set to false and stored. Other entity codes show the server message, and a null
 * reply shows a fixed failure text.
 */
package com.fenmenix.mycall.app.activity.settings;

import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.db.MycallPlusItemTable6;
import com.fenmenix.mycall.db.dao.MycallPlusItemDao;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

class MycallPlusItemSaveCallback implements ApiCallback {

    private final MycallPlusActivity activity;
    private final MycallPlusItemTable6 table;

    MycallPlusItemSaveCallback(MycallPlusActivity activity, MycallPlusItemTable6 table) {
        this.activity = activity;
        this.table = table;
    }

    @Override
    public void callBack(int code, HttpRequest2 httpRequest2, Object obj) {
        if (code == 0) {
            if (obj != null) {
                BaseEntity entity = (BaseEntity) obj;
                if (entity.getCode().equals("200")) {
                    activity.loadingDialog9.showResult(true, activity.getResources().getString(R.string.setting_xiugaichenggong), 1000);
                    // Success always hides the item, because no state is passed in.
                    table.setShow(false);
                    MycallPlusItemDao.getInstance().updateColumns(table, "isShow");
                } else {
                    activity.loadingDialog9.showResult(false, entity.getMessage(), 1000);
                }
            } else {
                activity.loadingDialog9.showResult(false, activity.getResources().getString(R.string.setting_xiugaishibai), 1000);
            }
        } else {
            // A non-zero request code means obj holds an error text, which is shown as a toast
            // after the dialog closes.
            activity.loadingDialog9.dismiss();
            Toast.makeText(activity, (String) obj, Toast.LENGTH_SHORT).show();
        }
    }
}
