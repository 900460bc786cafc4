/*
 * On boot completion or media mount, starts MtcService according to a stored data-directory
 * preference. It also starts MyCallCoreService with bootFlag set for a user who is logged in and
 * past the first login. Nothing happens when the action is null or the stored user id is empty.
 */
package com.fenmenix.mycall.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.module.call.LoginHelper;

/**
 * 监听开机完成和存储卡挂载事件，按需启动服务
 */
public class MtcBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ((action == null) || ("".equals(LoginHelper.getInstance(context).getUserId()))) {
            return;
        }
        // The stored directory decides which event starts MtcService. The value data starts it at
        // boot; any other value, including a missing key, starts it when media is mounted.
        SharedPreferences dirSp = context.getSharedPreferences("mtc_data_directory", 0);
        String dir = dirSp.getString("mtc_data_directory_key", "");
        if (action.equals("android.intent.action.BOOT_COMPLETED")) {
            if (dir.equals("data")) {
                Intent srv = new Intent(context, MtcService.class);
                context.startService(srv);
            }
            // MyCallCoreService.onStartCommand reads the bootFlag extra into its own bootFlag
            // field.
            if (!UserInfoPrefs.isFirstLogin(context) && UserInfoPrefs.isLogin(context)) {
                Intent intent2 = new Intent(context, MyCallCoreService.class);
                intent2.putExtra("bootFlag", true);
                context.startService(intent2);
            }
        } else if (action.equals("android.intent.action.MEDIA_MOUNTED")) {
            if (!dir.equals("data")) {
                Intent srv = new Intent(context, MtcService.class);
                context.startService(srv);
            }
            if (!UserInfoPrefs.isFirstLogin(context) && UserInfoPrefs.isLogin(context)) {
                Intent intent3 = new Intent(context, MyCallCoreService.class);
                intent3.putExtra("bootFlag", true);
                context.startService(intent3);
            }
        }
    }
}
