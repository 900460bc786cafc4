/*
 * Download callback that starts playback once a voice file is fetched: success plays the
 * downloaded file's path, while failure falls back to the path given at construction.
 */
package com.fenmenix.mycall.app.manager;

import com.fenmenix.mycall.app.callback.DownloadCallback;

import java.io.File;

class DownloadCallback2 implements DownloadCallback {
    final VoicePlayer owner;
    final String path;

    DownloadCallback2(VoicePlayer paramVoicePlayer, String paramString) {
        owner = paramVoicePlayer;
        path = paramString;
    }

    public void onComplete(String paramString, File paramFile) {
        owner.play(paramFile.getPath());
    }

    public void onError(String paramString1, Exception paramException, String paramString2) {
        owner.play(path);
    }

    /**
     * Progress updates are ignored.
     */
    public void onProgress(String paramString, long paramLong1, long paramLong2) {
    }
}
