/*
 * Background job that installs the sticker package. On the worker thread it downloads the zip,
 * unpacks it into StickerConfig.sdkDir and copies libsticker.so into the app's files directory,
 * aborting whenever FaceSDK's downloading flag has been cleared. On the UI thread it clears that
 * flag, reinitialises StickerManager, records a stats event and posts a success or failure
 * notification through the runnables above.
 */
package com.norromex.facesdk;

import android.os.AsyncTask;

import com.norromex.show.sticker.FileUtils;
import com.norromex.show.sticker.StatsManager;
import com.norromex.show.sticker.StickerConfig;
import com.norromex.show.sticker.StickerManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class StickerDownloadTask extends AsyncTask<Void, Void, Boolean>
{
    final FaceSDK sdk;
    private final String packageId;

    public StickerDownloadTask(FaceSDK sdk, String packageId)
    {
        this.sdk = sdk;
        this.packageId = packageId;
    }

    /**
     * Returns true only if all three stages succeed; any false result along the way ends the chain
     * at once without trying later stages.
     */
    protected Boolean downloadPackage(Void[] params)
    {
        if (this.sdk.download(StickerConfig.stickersZipUrl, this.packageId, "download_app"))
        {
            // The downloading flag is checked again after each slow stage, so clearing it from
            // elsewhere abandons the install at the next checkpoint.
            if (!FaceSDK.isDownloading(this.sdk))
                return false;
            if (this.sdk.unpackZip(StickerConfig.sdkDir, this.packageId, "download_app"))
            {
                if (!FaceSDK.isDownloading(this.sdk))
                    return false;
                // The activity is needed for its files directory; with no activity the copy cannot
                // be done.
                if (FaceSDK.getActivity(this.sdk) == null) {
                    return false;
                }
                String source = new StringBuilder(String.valueOf(StickerConfig.sdkDir)).append("stickers/libs/libsticker.so").toString();
                if (FileUtils.copyFile(source, new StringBuilder(String.valueOf(FaceSDK.getActivity(this.sdk).getFilesDir().getAbsolutePath())).append("/libsticker.so").toString()))
                {
                    // The unpacked copy is removed only after a successful copy, so a failed copy
                    // leaves the source in place.
                    new File(source).delete();
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Runs on the UI thread via onPostExecute; it always clears the downloading flag, whatever the
     * result, so a new download can start later.
     */
    protected void handleResult(Boolean result)
    {
        // The file named by packageId is deleted on both success and failure.
        new File(this.packageId).delete();
        FaceSDK.setDownloading(this.sdk, false);
        if (result.booleanValue())
        {
            if (FaceSDK.getActivity(this.sdk) == null) {
                return;
            }
            // The install stage is announced before StickerManager.init() so listeners see it
            // ahead of the final status.
            FaceSDK.getActivity(this.sdk).runOnUiThread(new InstallingProgressRunnable(this));
            StickerManager.getInstance().init();

            Map event = new HashMap();
            event.put("package_id", "download_app");
            StatsManager.getInstance(FaceSDK.getActivity(this.sdk)).recordEvent("download_package", event);

            // The activity is checked again before posting success, as it can be gone by this
            // point.
            if (FaceSDK.getActivity(this.sdk) == null)
                return;
            FaceSDK.getActivity(this.sdk).runOnUiThread(new DownloadSuccessRunnable(this));
        }
        else if (FaceSDK.getActivity(this.sdk) != null)
        {
            // Failure is reported only while an activity exists; otherwise nothing is posted.
            FaceSDK.getActivity(this.sdk).runOnUiThread(new DownloadFailureRunnable(this));
        }
    }

    @Override
    protected Boolean doInBackground(Void... params)
    {
        return downloadPackage(params);
    }

    @Override
    protected void onPostExecute(Boolean result)
    {
        handleResult(result);
    }
}
