/*
 * Receives the server reply to a comment request and turns it into feedback on
 * SendCommentActivity. The reply is used only when it is a BaseEntity, and its code string picks
 * the outcome. "313" shows a long toast saying the feed item was not found. "200" with request
 * type 404 and a CommentEntity payload hands that entity back to the caller and closes the screen.
 */
package com.fenmenix.mycall.app.activity.socialcircle;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.app.manager.RequestResultListener;
import com.fenmenix.mycall.app.manager.SocialRequestManager;
import com.fenmenix.mycall.entity.BaseEntity;
import com.fenmenix.mycall.entity.CommentEntity;
import com.fenmenix.mycall.net.HttpRequest2;

class SendCommentCallback implements RequestResultListener {
    final SendCommentActivity activity;

    SendCommentCallback(SendCommentActivity sendcommentactivity) {
        activity = sendcommentactivity;
    }

    /**
     * Only i and obj are read; the other arguments are ignored.
     */
    public void onResult(int i, int j, HttpRequest2 httprequest2, Object obj, int k, int l, Object obj1) {
        BaseEntity baseentity = null;
        if (obj != null && (obj instanceof BaseEntity)) {
            baseentity = (BaseEntity) obj;
        }
        if (baseentity != null && SocialRequestManager.DEBUG) {
            DebugLog.logDebug("SendComment", (new StringBuilder()).append("OnRequest server call back code  = ").append(baseentity.getCode()).toString());
        }
        if (baseentity == null) {
            DebugLog.logError("SendComment", "OnRequest failed , The data returned is invalid !");
        } else if (baseentity.getCode().equalsIgnoreCase("313")) {
            DebugLog.logError("SendComment", "OnRequest failed , The data returned is invalid !");
            Context context = activity.getApplicationContext();
            int i1 = R.string.code_313_newfeednotfound;
            Toast toast = Toast.makeText(context, i1, Toast.LENGTH_LONG);
            toast.show();
        } else if (baseentity.getCode().equalsIgnoreCase("200") && i == 404 && (baseentity instanceof CommentEntity)) {
            CommentEntity commententity = (CommentEntity) baseentity;
            Intent intent = new Intent();
            // The entity travels under the key "commententity" with result code -1, which is
            // Activity.RESULT_OK.
            intent.putExtra("commententity", commententity);
            activity.setResult(-1, intent);
            activity.finish();
            return;
        }
    }
}
