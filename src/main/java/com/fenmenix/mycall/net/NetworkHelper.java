/*
 * Entry point for sending an HttpRequest2. With a network present, it hands the request to a new
 * TaskManager, which adds it to the shared queue. Otherwise it reports the failure to the callback
 * right away.
 */
package com.fenmenix.mycall.net;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.fenmenix.mycall.R;

public class NetworkHelper {

    private static NetworkHelper instance = null;

    private static AlertDialog dialog = null;

    private static Toast toast = null;

    @SuppressLint("NewApi")
    public static void sendRequest(Context uiContext, HttpRequest2 request, ApiCallback callback) {
        if (isNetworkAvailable(uiContext)) {
            TaskManager manager = new TaskManager(uiContext, callback, request);
            manager.enqueue();
        } else {
            // Without a network, the callback runs synchronously on the caller's thread with what
            // = 6 and the no_network_message string as result, and nothing is queued.
            callback.callBack(6, request, uiContext.getResources().getString(R.string.no_network_message));
        }
    }

    /** sendRequest under the name SettingDetailActivity uses. */
    public static void send(Context uiContext, HttpRequest2 request, ApiCallback callback) {
        sendRequest(uiContext, request, callback);
    }

    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        cm.getActiveNetworkInfo();
        // True whenever an active network is reported; it does not check whether that network is
        // connected.
        return cm.getActiveNetworkInfo() != null;
    }
}
