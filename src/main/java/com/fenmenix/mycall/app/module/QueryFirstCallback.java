/*
 * Turns the reply to a user-info list request into one ResultListener call that reports at most
 * one user record. On success it gives flag 1, the query-success string and a UserInfoTable. Every
 * failure gives flag 2. A non-200 code passes the server's message and the whole list entity. A
 * transport error or a null reply passes the query-failure string and null.
 */
package com.fenmenix.mycall.app.module;

import android.content.Context;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.UserInfoListEntity;
import com.fenmenix.mycall.net.ApiCallback;
import com.fenmenix.mycall.net.HttpRequest2;

final class QueryFirstCallback implements ApiCallback {

    final ResultListener callback;
    final Context context;

    QueryFirstCallback(ResultListener callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void callBack(int opt, HttpRequest2 request, Object obj) {
        if (opt == 0 && null != obj) {
            UserInfoListEntity result = (UserInfoListEntity) obj;
            if (result.getCode().equals("" + 200)) {
                UserInfoTable userInfoTable = null;
                // An empty list with code 200 is reported as a failed query.
                if(result.getDatas().size() > 0){
                    // The loop overwrites userInfoTable on every pass, so the record reported is
                    // the list's last element; with three entries, the one at index 2 is passed.
                    for (int i = 0; i < result.getDatas().size(); i++) {
                        userInfoTable = result.getDatas().get(i);
                    }
                    callback.onResult(1, context.getResources()
                            .getString(R.string.dialog_query_success), userInfoTable);
                } else {
                    callback.onResult(2, context.getResources().getString(
                            R.string.dialog_query_fail), null);
                }
            } else {
                // On a non-200 code the listener gets the server text and the list entity itself,
                // not a UserInfoTable.
                callback.onResult(2, result.getMessage(),
                        result);
            }
        } else {
            callback.onResult(2, context.getResources().getString(
                    R.string.dialog_query_fail), null);
        }
    }
}
