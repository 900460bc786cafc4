/*
 * Downloads the server settings JSON off the main thread and saves each host section to
 * preferences, then rebuilds the live URLs through ServerUrlConfig.refreshServerUrls. The listener
 * sees state 1 in onPreExecute and state 2 after applying, which happens even when the fetch
 * failed. execute must receive the settings URL as its first parameter.
 */
package com.fenmenix.mycall.net;

import android.content.Context;
import android.os.AsyncTask;

import com.fenmenix.mycall.common.tools.AppUtil;
import com.fenmenix.mycall.common.tools.PrefsHelper;
import com.fenmenix.mycall.entity.WebServerSettingEntity;
import com.google.gson.Gson;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 下载服务设置
 */
public class ServerSettingTask extends AsyncTask {

    private Context context;
    private SettingStateListener listener;

    /**
     * 初始化
     */
    public ServerSettingTask(Context context, SettingStateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 读取配置
     */
    protected String fetchSettings(String... params) {
        // Null means no network, a non-200 status or an exception; applySettings treats all three
        // alike.
        String result = null;
        if (NetworkHelper.isNetworkAvailable(context)) {
            HttpGet get = new HttpGet(params[0].toString());
            // Identifies the client in the user agent by the app's version name.
            get.setHeader("user-agent", "MyCall/" + AppUtil.getVersionName(context) + " android");
            try {
                HttpResponse hr = new DefaultHttpClient().execute(get);
                if (hr.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    result = EntityUtils.toString(hr.getEntity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 设置到本地保存
     */
    protected void applySettings(String result) {
        super.onPostExecute(result);
        // On null, the stored settings stay as they were, and the refresh below rebuilds from them
        // or from the defaults.
        if (result != null) {
            Gson gson = new Gson();
            // Malformed JSON makes Gson throw here on the main thread, which skips the refresh and
            // state 2.
            WebServerSettingEntity entity = gson.fromJson(result, WebServerSettingEntity.class);
            if (entity != null) {
                // Each section is stored as its own JSON under a key that ServerUrlConfig reads
                // back, so renaming a key here breaks that lookup.
                PrefsHelper.putString(context, "server_h", gson.toJson(entity.getK()));
                PrefsHelper.putString(context, "file_h", gson.toJson(entity.getKf()));
                PrefsHelper.putString(context, "kmpp_h", gson.toJson(entity.getKxmpp()));
                PrefsHelper.putString(context, "juphoo_h", gson.toJson(entity.getKjuphoon()));
                PrefsHelper.putString(context, "error_h", gson.toJson(entity.getKe()));
                PrefsHelper.putString(context, "ccservr_h", gson.toJson(entity.getCc()));
                PrefsHelper.putString(context, "qr", gson.toJson(entity.getQr()));
            }
        }
        // Runs whether or not new settings arrived, so the live URLs match the current preferences
        // before state 2 is reported.
        ServerUrlConfig.refreshServerUrls();
        listener.onStateChanged(2);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Only the first parameter is used, as the URL to fetch.
        return fetchSettings((String) params[0]);
    }

    @Override
    protected void onPostExecute(Object o) {
        applySettings((String) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onStateChanged(1);
    }
}
