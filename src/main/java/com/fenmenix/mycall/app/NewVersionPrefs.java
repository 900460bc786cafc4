/*
 * Keeps two boolean flags in the private "newversion" preferences file: whether a newer app
 * version is known to exist, and whether it is being downloaded. Each read opens the file and
 * falls back to false when the flag was never written. Each setter writes one key, commits it
 * synchronously and returns whether the commit succeeded.
 */
package com.fenmenix.mycall.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class NewVersionPrefs {

    /**
     * 有新版本，true
     * @param context
     * @return
     */
    public static boolean isNewVersion(Context context){
        SharedPreferences sprefs = context.getSharedPreferences("newversion", 0);
        return sprefs.getBoolean("newversion_newversion_flag", false);
    }

    /** isNewVersion under the name SettingDetailActivity uses. */
    public static boolean hasNewVersion(Context context){
        return isNewVersion(context);
    }

    /**
     * true 有新版本
     * @param context
     * @return
     */
    public static boolean setNewVersion(Context context, boolean isNewVersion){
        SharedPreferences sprefs = context.getSharedPreferences("newversion", 0);
        Editor editor = sprefs.edit();
        editor.putBoolean("newversion_newversion_flag", isNewVersion);
        // commit() blocks until the write finishes and returns false if it failed, so a caller on
        // the main thread waits for the disk write.
        return editor.commit();
    }
    
    /**
     * 正在下载新版本，true
     * @param context
     * @return
     */
    public static boolean isDownloading(Context context){
        SharedPreferences sprefs = context.getSharedPreferences("newversion", 0);
        return sprefs.getBoolean("newversion_downloading", false);
    }

    /**
     * 正在下载新版本，true
     * @param context
     * @return
     */
    public static boolean setDownloading(Context context, boolean downloading){
        SharedPreferences sprefs = context.getSharedPreferences("newversion", 0);
        Editor editor = sprefs.edit();
        editor.putBoolean("newversion_downloading", downloading);
        return editor.commit();
    }

    
    
}
