/*
 * Dispatches messages by their what code to VideoPlayerActivity on the looper of the thread that
 * built the handler. Codes 1 to 3 refresh the model, praise and comment views. Code 10 shows
 * download progress, codes 11 to 13 handle loading failure, loading finish and download failure,
 * and code 30 shows a toast.
 */
package com.fenmenix.mycall.app.activity.video;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.manager.DebugLog;

import java.io.File;

class PlayerHandler extends Handler
{
    final VideoPlayerActivity activity;

    PlayerHandler(VideoPlayerActivity videoplayeractivity)
    {
        super();
        activity = videoplayeractivity;
    }

    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            break;

        case 1: // '\001'
            activity.initByModel();
            break;

        case 2: // '\002'
            activity.updatePraiseView();
            break;

        case 3: // '\003'
            activity.updateCommentView();
            break;

        case 10: // '\n'
            // arg1 is shown as a percent, for example 42 becomes "42%".
            activity.loadingProcessText.setText((new StringBuilder(String.valueOf(message.arg1))).append("%").toString());
            break;

        case 11: // '\013'
            // The status is reset to IDLE before any dialog appears, and the dialog appears only
            // while the activity has window focus.
            activity.setPlayStatus(VideoPlayStatus.IDLE);
            if(activity.hasWindowFocus())
            {
                String s = activity.getString(R.string.videoplayer_failed_download);
                // The default text is the download failure. An arg1 of 0 picks the network text, 4
                // picks the waiting text, and any other code keeps the default.
                switch(message.arg1)
                {
                case 0: // '\0'
                    s = activity.getString(R.string.videoplayer_failed_network);
                    break;

                case 4: // '\004'
                    s = activity.getString(R.string.videoplayer_failed_waiting);
                    break;
                }
                activity.showErrorDialog(s);
            }
            DebugLog.logDebug((Object) "CCPlayer" , "MSG_LOADING_EXCEPTION");
            break;

        case 12: // '\f'
            DebugLog.logDebug((Object) "CCPlayer", (Object) (new StringBuilder("MSG_LOADING_FINISH  mCurrentLoadingFilePath = ")).append(activity.cachePath).toString());
            boolean flag = false;
            // flag records whether playback started. An empty path, a missing file or a file that
            // is too small all fall through to the invalid-video error below.
            if(!TextUtils.isEmpty(activity.cachePath))
            {
                File file = new File(activity.cachePath);
                // A cached file is played only when it is larger than 80000 bytes. A 50000-byte
                // file, for example, is deleted and reported as invalid; a missing file is not
                // deleted.
                if(file.exists() && file.isFile())
                    if(file.length() > 80000L)
                    {
                        // loadingAborted is set before playback starts, and the CacheAddTask that
                        // holds this handler then runs on its own thread.
                        activity.loadingAborted = true;
                        flag = true;
                        activity.startVideoPlaying2(activity.cachePath);
                        (new Thread(new CacheAddTask(this))).start();
                    } else
                    {
                        file.delete();
                    }
            }
            if(!flag)
            {
                activity.setPlayStatus(VideoPlayStatus.IDLE);
                if(activity.hasWindowFocus())
                    activity.showErrorDialog(activity.getString(R.string.videoplayer_failed_invalid));
                DebugLog.logDebug((Object) "CCPlayer", "MSG_LOADING_FINISH ");
            }
            break;

        case 13: // '\r'
            activity.setPlayStatus(VideoPlayStatus.IDLE);
            // The download error dialog is also suppressed while the activity is paused.
            if(!activity.isPaused && activity.hasWindowFocus())
                activity.showErrorDialog(activity.getString(R.string.videoplayer_failed_download));
            break;

        case 30: // '\036'
            // Appending obj through StringBuilder turns a null obj into the text "null" instead of
            // throwing.
            Toast.makeText(activity.getApplicationContext(), (new StringBuilder()).append(message.obj).toString(), Toast.LENGTH_LONG).show();
            break;
        }
    }
}
