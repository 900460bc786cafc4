/*
 * Runs on the handler's thread and turns the timer messages posted by ProgressTask (0),
 * ElapsedTask (1) and AmplitudeTask (2) into callbacks on the owner's PlayerListener or
 * RecordListener. Each branch reads the owner's recorder, player or start time when the message is
 * handled, and skips the callback if the object or listener it needs is null.
 */
package com.fenmenix.mycall.app.manager;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class AudioHandler extends Handler {
    final VoicePlayer audioManager;

    AudioHandler(VoicePlayer paramAudioManager) {
        this.audioManager = paramAudioManager;
    }

    public void handleMessage(Message paramMessage) {
        int i;
        switch (paramMessage.what) {
            default:
                return;
            case 2:
                if (audioManager.recorder != null) {
                    i = this.audioManager.recorder.getMaxAmplitude();
                    // A zero reading is skipped, which also keeps Math.log away from zero.
                    if (i != 0) {
                        // j is ten times log10 of the amplitude, truncated, then bucketed: below
                        // 26 gives 501, 26 to 31 gives 502, 32 to 37 gives 503, 38 and up gives
                        // 504; for example amplitude 5000 gives j = 36 and level 503.
                        int j = (int) (10.0D * Math.log(i) / Math.log(10.0D));
                        if (j < 26)
                            i = 501;
                        else {
                            if (j < 32)
                                i = 502;
                            else if (j < 38) {
                                i = 503;
                            }else{
                                i = 504;
                            }
                        }
                        if (this.audioManager.recordListener != null) {
                            this.audioManager.recordListener.onAmplitudeLevel(i);
                        }
                    }
                }
                break;
            case 0:
                if ((this == null) || (this.audioManager.mediaPlayer == null))
                    return;
                int position = this.audioManager.mediaPlayer.getCurrentPosition();
                int duration = this.audioManager.mediaPlayer.getDuration();
                Log.i("MyCallAudioManager", "position = " + position + "|duration = " + duration);
                // Guards against dividing by zero or by a negative duration.
                if (duration > 0) {
                    // Integer percent, for example position 3000 of duration 12000 ms gives 25.
                    int percent = 100 * position / duration;
                    if (this.audioManager.listener != null) {
                        this.audioManager.listener.onProgress(percent);
                    }
                }
                break;
            case 1:
                long now = System.currentTimeMillis();
                // Whole seconds since the owner's startTime, for example 12500 ms gives 12; the
                // current millis are passed along as well.
                long elapsed = now - this.audioManager.startTime;
                elapsed /= 1000L;
                i = (int) elapsed;
                if (this.audioManager.recordListener != null) {
                    this.audioManager.recordListener.onRecordTime(i, now);
                }
                break;
        }

    }
}
