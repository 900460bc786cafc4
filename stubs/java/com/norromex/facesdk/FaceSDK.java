/*
 * Stand-in for the vendor face-sticker SDK (FaceSDK): the sticker engine it downloads and runs
 * natively can't be had, so making a sticker reports failure to the listener, a download
 * reports failure, and download/unpackZip return false. It keeps the activity and listener the
 * app gives it, and drives the GIF views' frame updates with the activity's resume and pause.
 */
package com.norromex.facesdk;

import android.app.Activity;
import android.content.Context;

import com.norromex.libgif.GifViewManager;

public class FaceSDK {

    /** What the SDK tells the app. */
    public interface FaceSDKListener {

        void sdkDownloadFinish(boolean success);

        void sdkShowProgress(String progress, String type);

        void makeStickerFinish(boolean success, String path);
    }

    private static FaceSDK instance;
    private static Context context;
    private static boolean gifViewsResumed;

    private Activity activity;
    private FaceSDKListener listener;
    private boolean downloading;

    private FaceSDK() {
    }

    public static synchronized FaceSDK getInstance(Activity activity, FaceSDKListener listener) {
        if (instance == null) {
            instance = new FaceSDK();
        }
        instance.activity = activity;
        instance.listener = listener;
        context = activity.getApplicationContext();
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static Activity getActivity(FaceSDK sdk) {
        return sdk.activity;
    }

    public static FaceSDKListener getListener(FaceSDK sdk) {
        return sdk.listener;
    }

    public static boolean isDownloading(FaceSDK sdk) {
        return sdk.downloading;
    }

    public static void setDownloading(FaceSDK sdk, boolean downloading) {
        sdk.downloading = downloading;
    }

    /** Starts fetching the engine; without one to fetch, the listener hears that it failed. */
    public static void startDownloadOf(final FaceSDK sdk) {
        sdk.downloading = false;
        if (sdk.listener != null) {
            sdk.listener.sdkDownloadFinish(false);
        }
    }

    public boolean download(String url, String packageId, String source) {
        return false;
    }

    public boolean unpackZip(String dir, String packageId, String source) {
        return false;
    }

    /** Without the engine no sticker is made; the listener hears so on the UI thread. */
    public void makeSticker() {
        final FaceSDKListener target = listener;
        if (target == null || activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                target.makeStickerFinish(false, null);
            }
        });
    }

    public static synchronized void onResume(Activity activity) {
        if (context == null) {
            context = activity.getApplicationContext();
        }
        GifViewManager.getInstance(activity).resume();
        gifViewsResumed = true;
    }

    public static synchronized void onPause(Activity activity) {
        if (gifViewsResumed) {
            GifViewManager.getInstance(activity).pause();
            gifViewsResumed = false;
        }
    }

    public static synchronized void onDestroy() {
        if (instance != null) {
            instance.activity = null;
            instance.listener = null;
        }
    }
}
