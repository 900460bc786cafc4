/*
 * Wraps one MediaPlayer and one MediaRecorder. Each is created on demand and set back to null when
 * released, so a null field means that side is idle. Playing and recording exclude each other,
 * because startRecording calls resetPlayer first. Two java.util.Timer threads drive the progress,
 * elapsed-time and amplitude reports, and handler is the one channel they share. Cancelling
 * progressTimer goes with removing queued message 0, and cancelling recordTimer goes with removing
 * messages 1 and 2. Many public methods are aliases, so the behaviour lives only in play,
 * startPlaying, stop, resetPlayer, startRecording and stopRecording.
 */
package com.fenmenix.mycall.app.manager;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.fenmenix.mycall.app.module.cache.CacheConsts.CacheFileType;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;

import java.io.File;
import java.util.Timer;

/**
 * 语音录制与播放。录音为AMR文件，通过RecordListener回报时长、音量和结果；
 * 播放本地文件或网络地址，通过PlayerListener回报开始、进度、结束和错误。
 */
public class VoicePlayer {

    private static final String TAG = "MyCallAudioManager";

    /** 录音短于此时长（毫秒）视为无效 */
    private static final long MIN_RECORD_TIME = 1000L;

    /**
     * Used only to reach CacheImageLoader.getInstance when a network voice is downloaded.
     */
    private final Activity activity;

    /** 把计时器线程的计时转到主线程回调 */
    Handler handler;
    /**
     * Each of these is a single slot, so setting a listener replaces the previous one. Every call
     * site checks for null, so a null listener turns the callbacks off.
     */
    PlayerListener listener;
    RecordListener recordListener;
    MediaPlayer mediaPlayer;
    MediaRecorder recorder;
    /** 录音开始时间 */
    long startTime;

    private Timer progressTimer;
    private Timer recordTimer;
    /**
     * Set even when the path is empty or playback fails, so it holds the last requested source,
     * which is not always one that is playing.
     */
    private String playingUrl;
    /**
     * Keeps its value after a too-short or failed recording deletes that file, so the path can
     * point to a file that no longer exists.
     */
    private String recordPath;
    /** 最近一次录音的时长（秒） */
    private int recordDuration;

    public VoicePlayer(Activity activity) {
        this.activity = activity;
        this.handler = new AudioHandler(this);
    }

    // --- 播放 ---

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * This alias, and the two below it, replace the same single listener instead of adding a
     * second one.
     */
    public void setListener(PlayerListener listener) {
        setPlayerListener(listener);
    }

    public void setPlayListener(PlayerListener listener) {
        setPlayerListener(listener);
    }

    public void setPlayerCallback(PlayerListener listener) {
        setPlayerListener(listener);
    }

    /**
     * 直接播放本地文件或网络地址，先结束正在播放的语音
     */
    public void play(String path) {
        // A new play always ends the previous one through resetPlayer, which does not report
        // onStop2, unlike stop.
        resetPlayer();
        playingUrl = path;
        // A null or empty path reports onResult(null) and creates no player, although playingUrl
        // has already been updated.
        if (TextUtils.isEmpty(path)) {
            if (listener != null) {
                listener.onResult(null);
            }
            return;
        }
        try {
            // All four listeners are attached before prepareAsync, which returns at once, so no
            // prepared, error or completion event can be missed.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(new PreparedListener(this));
            mediaPlayer.setOnCompletionListener(new CompletionListener(this));
            mediaPlayer.setOnErrorListener(new ErrorListener(this));
            mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "play " + path + " failed: " + e);
            // Releases the half-built player, then hands the exception's message to the listener,
            // and that message may itself be null.
            resetPlayer();
            if (listener != null) {
                listener.onResult(e.getMessage());
            }
        }
    }

    public void playAudio(String path) {
        play(path);
    }

    public void playFile(String path) {
        play(path);
    }

    /**
     * 网络地址先下载到语音缓存再播放，下载失败时直接播放网络地址；本地文件直接播放
     */
    public void startPlaying(String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            // The old playback ends before the download starts, and playingUrl already names the
            // new source while the download runs.
            resetPlayer();
            playingUrl = url;
            CacheImageLoader.getInstance(activity).loadWithType(url, CacheFileType.VOICE,
                    new DownloadCallback2(this, url));
        } else {
            play(url);
        }
    }

    public void startPlay(String url) {
        startPlaying(url);
    }

    /**
     * 停止播放并通知监听者
     */
    public void stop() {
        // Captured before resetPlayer clears mediaPlayer, so onStop2 fires only if a player
        // existed; calling stop twice reports once.
        boolean active = mediaPlayer != null;
        resetPlayer();
        if (active && listener != null) {
            listener.onStop2();
        }
    }

    public void stopPlay() {
        stop();
    }

    public void stopPlaying() {
        stop();
    }

    /**
     * 释放播放器并停止进度计时
     */
    public void resetPlayer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        // Cancelling the timer stops new ticks, and this drops any what-0 message already queued
        // on the handler.
        handler.removeMessages(0);
        if (mediaPlayer != null) {
            try {
                // isPlaying throws IllegalStateException in the player's error state, so it is
                // caught here to make sure release still runs.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                Log.e(TAG, e.toString());
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 每秒一次回报播放进度
     */
    public void startProgressTimer() {
        // Cancels any earlier timer so that two progress tasks never run together.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        // The delay of 0 gives an immediate first report, then one every 1000 ms, all on the
        // timer's own thread.
        progressTimer.schedule(new ProgressTask(this), 0, 1000L);
    }

    public boolean isPlaying() {
        try {
            // A player in its error state throws from isPlaying, and that case is reported as not
            // playing.
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public String getPlayingUrl() {
        return playingUrl;
    }

    public void setPlayingUrl(String url) {
        playingUrl = url;
    }

    // --- 录音 ---

    public void setRecordListener(RecordListener listener) {
        this.recordListener = listener;
    }

    /**
     * 开始录音，每秒回报已录时长，每200毫秒回报音量
     */
    public void startRecording() {
        // A second start during a recording is ignored, and the current file is kept.
        if (recorder != null) {
            return;
        }
        resetPlayer();
        File dir = new File(Environment.getExternalStorageDirectory() + "/mycall/voice/");
        dir.mkdirs();
        // The file name is the current time in milliseconds with the .amr suffix, so each
        // recording gets a new file.
        recordPath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        recordDuration = 0;
        try {
            recorder = new MediaRecorder();
            // These calls follow the order MediaRecorder requires: source, format, encoder, output
            // file, prepare, start. Any other order throws.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e(TAG, "start record failed: " + e);
            // recorder is still null if the constructor itself threw.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            // Removes whatever partial file prepare or start left behind before reporting failure.
            new File(recordPath).delete();
            if (recordListener != null) {
                recordListener.onResult(null);
            }
            return;
        }
        // Set only after start succeeds, so setup time is not counted in the duration.
        startTime = System.currentTimeMillis();
        recordTimer = new Timer();
        // The first elapsed tick comes after 1 s. The amplitude task starts at once and repeats
        // every 200 ms, and both run on the same timer thread.
        recordTimer.schedule(new ElapsedTask(this), 1000L, 1000L);
        recordTimer.schedule(new AmplitudeTask(this), 0, 200L);
        if (recordListener != null) {
            recordListener.onProgress(0);
        }
    }

    public void startRecord() {
        startRecording();
    }

    /**
     * 结束录音；太短或失败时删除文件并回报onResult，否则回报onFinish
     */
    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        // The timer and its queued messages 1 and 2 are cleared before stopping, so no late
        // elapsed or amplitude report follows the result.
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        handler.removeMessages(1);
        handler.removeMessages(2);
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop fails when nothing was recorded
            ok = false;
        }
        // Released whether or not stop succeeded, so isRecording is false afterwards in every
        // case.
        recorder.release();
        recorder = null;
        long time = System.currentTimeMillis() - startTime;
        // For example, 800 ms is under the 1000 ms minimum, so the file is deleted and onResult
        // gets the too-short text; a failed stop gives onResult(null) instead.
        if (!ok || time < MIN_RECORD_TIME) {
            new File(recordPath).delete();
            recordDuration = 0;
            if (recordListener != null) {
                recordListener.onResult(ok ? "录音时间太短" : null);
            }
            return;
        }
        // Rounds to the nearest second: 1499 ms gives 1, 1500 ms gives 2 and 2600 ms gives 3.
        recordDuration = (int) ((time + 500L) / 1000L);
        if (recordListener != null) {
            // onFinish receives the duration in milliseconds, while getRecordDuration returns
            // seconds.
            recordListener.onFinish(recordPath, time);
        }
    }

    public void stopRecord() {
        stopRecording();
    }

    public boolean isRecording() {
        return recorder != null;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public String getFilePath() {
        return recordPath;
    }

    /**
     * 最近一次录音的时长（秒）
     */
    public int getRecordDuration() {
        return recordDuration;
    }

    public int getDuration() {
        return recordDuration;
    }

    /**
     * 停止录音和播放
     */
    public void release() {
        // The recording is finished first. Each step does nothing when idle, and stop may still
        // report onStop2.
        stopRecording();
        stop();
    }
}
