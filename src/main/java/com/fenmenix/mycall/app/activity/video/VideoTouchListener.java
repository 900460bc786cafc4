/*
 * Toggles preview playback on each touch-down according to the activity's playStatus, switching
 * between IDLE, PLAY and PAUSE.
 */
package com.fenmenix.mycall.app.activity.video;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener
    implements android.view.View.OnTouchListener
{

    final VideoPreviewActivity activity;

    VideoTouchListener(VideoPreviewActivity videopreviewactivity)
    {
        activity = videopreviewactivity;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // Only ACTION_DOWN is handled, so each tap toggles the status once.
        if(motionevent.getAction() == 0)
        {
            switch(activity.playStatus)
            {
            default:
                break;

            // From IDLE, playback restarts from filePath, and VideoPreparedListener later sets the
            // status to PLAY.
            case IDLE:
                activity.startVideoPlaying3(activity.filePath);
                break;

            case PLAY:
                // The status changes only if the video is actually playing, so a stale PLAY stays
                // as it is.
                if(activity.videoView != null && activity.videoView.isPlaying())
                {
                    activity.videoView.pause();
                    activity.updatePlayStatus(VideoPlayStatus.PAUSE);
                }
                break;

            case PAUSE:
                if(activity.videoView != null)
                {
                    activity.videoView.start();
                    activity.updatePlayStatus(VideoPlayStatus.PLAY);
                }
                break;
            }
        }
        // The event is not consumed, so the view's own touch handling still runs.
        return false;
    }
}
