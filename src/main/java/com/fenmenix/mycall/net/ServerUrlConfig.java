/*
 * Keeps the server addresses the app talks to: compiled-in defaults, current copies that request
 * code reads, and refreshServerUrls. That method rebuilds both from the host JSON that
 * ServerSettingTask stores in preferences, and pushes the IM, SIP and notify settings into
 * ImServerConfig, ServerConfig and MyCallConfig. It also builds the device and session fields that
 * every API parameter map starts from. Api classes copy currentApiUrl into their own URL fields
 * when they load, so refreshServerUrls has to run before they are first used.
 */
package com.fenmenix.mycall.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.MyCallConfig;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.common.tools.PrefsHelper;
import com.fenmenix.mycall.entity.ZenrimexServerHostEntity;
import com.fenmenix.mycall.entity.ServerHostEntity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络地址接口管理
 */
public class ServerUrlConfig {

    public static String apiBaseUrl = "http://api1.chatservice.example/service/";
    public static String fileBaseUrl = "http://file1.chatservice.example/fs/pic/";
    public static String imageBaseUrl = "http://file1.chatservice.example/fs/img/";
    public static String imHost = "im1.chatservice.example";
    public static String dynamicImageBaseUrl = "http://dynamic.chatservice.example/fs/img/";
    public static String sipHost = "sip2.chatservice.example";
    public static String sipDomain = "sip2.chatservice.example";
    public static String videoNotifyUrl = "http://api1.chatservice.example/service/mexternal/videoNotify";

    /**
     * Request code reads these; refreshServerUrls copies the base values into them after each
     * rebuild.
     */
    public static String currentApiUrl = apiBaseUrl;
    public static String currentFileUrl = fileBaseUrl;
    public static String currentImageUrl = imageBaseUrl;
    public static String currentImHost = imHost;
    public static String currentSipHost = sipHost;
    public static String currentSipDomain = sipDomain;
    public static String currentDynamicImageUrl = dynamicImageBaseUrl;

    /**
     * Starts as the default file host and changes only when a qr entry is stored; it has no
     * current copy.
     */
    public static String qrBaseUrl = fileBaseUrl;


    /**
     * Fixed at class load; buildCommonParams builds the same string itself.
     */
    public static String osVersion = "android_" + android.os.Build.VERSION.RELEASE;

    public static String extendParamKey = "extendParam";

    /**
     * Returns null for a missing or empty entry, which tells refreshServerUrls to keep the value
     * it already has; the raw JSON is logged first.
     */
    public static ServerHostEntity readServerHost(String key) {
        String hostStr = PrefsHelper.getString(MyCallApplication.context, key);
        Log.d("hostJson", "json:" + hostStr);
        if (!TextUtils.isEmpty(hostStr)) {
            return new Gson().fromJson(hostStr, ServerHostEntity.class);
        } else {
            return null;
        }
    }

    /**
     * A new HashMap on each call, so callers can add or overwrite keys without touching other
     * requests.
     */
    public static Map<String, Object> buildCommonParams(Context context) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("deviceBrand", Build.MODEL);
        map.put("osVersion", "android_" + android.os.Build.VERSION.RELEASE);
        map.put("channel", IUtil.getChannel(context));
        map.put("appVersion", IUtil.getAppVersion(context));
        map.put("deviceid", IUtil.getDeviceId2(context));
        return map;
    }

    public static void refreshServerUrls() {
        ServerHostEntity apiServerHost = readServerHost("server_h");
        // Each section is independent; a missing entry keeps the previous value, which after an
        // earlier refresh may no longer be the compiled-in default.
        if (apiServerHost != null) {
            apiBaseUrl = "http://"
                    + apiServerHost.getH()
                    + (TextUtils.isEmpty(apiServerHost.getA()) ? "" : ("/" + apiServerHost
                    .getA())) + "/";
        }
        currentApiUrl = apiBaseUrl;
        Log.i("xxxxxxxxxxxxxxxxxxxxxxxxxxxxx", "xxxxxxxxxxxxxxxxxxxxxxxxxxxxx"+currentApiUrl);

        ServerHostEntity fileServerHost = readServerHost("file_h");
        if (fileServerHost != null) {
            fileBaseUrl = "http://"
                    + fileServerHost.getH()
                    + (TextUtils.isEmpty(fileServerHost.getA()) ? "" : ("/" + fileServerHost
                    .getA())) + "/";
            // A stored file host also replaces the image host, so both point to the same base
            // afterward.
            imageBaseUrl = fileBaseUrl;
        }

        currentFileUrl = fileBaseUrl;
        currentImageUrl = imageBaseUrl;

        ServerHostEntity kmppServerHost = readServerHost("kmpp_h");
        if (kmppServerHost != null) {
            if (!TextUtils.isEmpty(kmppServerHost.getP())) {
                // A non-numeric port throws NumberFormatException here, which stops the rest of
                // the refresh.
                ImServerConfig.imPort = Integer.parseInt(kmppServerHost.getP());
            }
            // Unlike the HTTP hosts, the IM host gets no scheme and no trailing slash.
            imHost = kmppServerHost.getH()
                    + (TextUtils.isEmpty(kmppServerHost.getA()) ? "" : ("/" + kmppServerHost
                    .getA()));
        }
        currentImHost = imHost;
        // ImServerConfig keeps its own copy, so it is set again on each refresh.
        ImServerConfig.imHost = currentImHost;

        // SIP settings come from the juphoo_h entry: tcpp becomes ServerConfig.port and tlsp
        // becomes ServerConfig.backupPort, both parsed like the IM port.
        ZenrimexServerHostEntity zenrimexServerHost = readZenrimexHost();
        if (zenrimexServerHost != null) {
            if (!TextUtils.isEmpty(zenrimexServerHost.getTcpp())) {
                ServerConfig.port = Integer.parseInt(zenrimexServerHost.getTcpp());
            }
            if (!TextUtils.isEmpty(zenrimexServerHost.getTlsp())) {
                ServerConfig.backupPort = Integer.parseInt(zenrimexServerHost.getTlsp());
            }
            sipHost = zenrimexServerHost.getH();
            sipDomain = zenrimexServerHost.getR();
        }
        currentSipHost = sipHost;
        currentSipDomain = sipDomain;

        ServerHostEntity callCenterServerHost = readServerHost("ccservr_h");
        if (callCenterServerHost != null) {
            // The rebuilt value is only host, optional path and a slash, without the path the
            // default carries.
            videoNotifyUrl = "http://" + callCenterServerHost.getH()
                    + (TextUtils.isEmpty(callCenterServerHost.getA()) ? "" :
                    ("/" + callCenterServerHost.getA())) + "/";
        }

        ServerHostEntity qrServerHost = readServerHost("qr");
        if (qrServerHost != null) {
            qrBaseUrl = "http://" + qrServerHost.getH()
                    + (TextUtils.isEmpty(qrServerHost.getA()) ? "" : ("/" + qrServerHost.getA())) + "/";

        }
        // The face-pack host is a setting too, the compiled-in one its default.
        ServerHostEntity dynamicServerHost = readServerHost("dynamic_h");
        if (dynamicServerHost != null) {
            dynamicImageBaseUrl = "http://" + dynamicServerHost.getH()
                    + (TextUtils.isEmpty(dynamicServerHost.getA()) ? "" : ("/" + dynamicServerHost.getA())) + "/";
        }
        currentDynamicImageUrl = dynamicImageBaseUrl;
        // Assigned last, so MyCallConfig.serverUrl gets the notify URL whether or not ccservr_h
        // was present.
        MyCallConfig.serverUrl = videoNotifyUrl;
    }

    /**
     * Works like readServerHost for the juphoo_h entry, without the log line.
     */
    public static ZenrimexServerHostEntity readZenrimexHost() {
        String hostStr = PrefsHelper.getString(MyCallApplication.context, "juphoo_h");
        if (!TextUtils.isEmpty(hostStr)) {
            return new Gson().fromJson(hostStr, ZenrimexServerHostEntity.class);
        } else {
            return null;
        }
    }

    /**
     * Adds uid and phone from the stored user info, and the stored sessionid, to the common
     * fields; TaskManager.updateSessionId rewrites this same sessionid key after an auto-logon.
     */
    public static Map<String, Object> buildSessionParams(Context context) {
        Map<String, Object> map = buildCommonParams(context);
        map.put("uid", UserInfoPrefs.getUserInfo(context).getUid());
        map.put("phone", UserInfoPrefs.getUserInfo(context).getPhone());
        map.put("sessionid", UserInfoPrefs.getSessionId(context));
        return map;
    }
}
