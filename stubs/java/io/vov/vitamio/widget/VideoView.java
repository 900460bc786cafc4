/*
 * Stand-in for Vitamio's VideoView over the platform's android.media.MediaPlayer: opens the path
 * or URL it is given, shows the video on its surface, and passes preparation, completion and the
 * buffering start/end infos to the Vitamio-style listeners. Vitamio's buffer size has no
 * counterpart on the platform player and is only kept.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import io.vov.vitamio.MediaPlayer;

/**
 * Unlike Vitamio's VideoView, this one has no seek, duration, media-controller or error-listener
 * methods. It does not override onMeasure, so it takes the size its layout gives it instead of
 * sizing itself to the video's aspect ratio.
 */
public class VideoView extends SurfaceView {

    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private android.media.MediaPlayer player;
    private MediaPlayer vitamioPlayer;
    private Uri uri;
    private SurfaceHolder surfaceHolder;
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    private int bufferSize;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnInfoListener onInfoListener;
    private MediaPlayer.OnPreparedListener onPreparedListener;

    public VideoView(Context context) {
        super(context);
        init();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setVideoPath(String path) {
        uri = Uri.parse(path);
        openVideo();
        requestLayout();
        invalidate();
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    private void openVideo() {
        if (uri == null) {
            return;
        }
        release();
        try {
            player = new android.media.MediaPlayer();
            vitamioPlayer = new MediaPlayer(player);
            player.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(android.media.MediaPlayer mp) {
                    currentState = STATE_PREPARED;
                    if (onPreparedListener != null) {
                        onPreparedListener.onPrepared(vitamioPlayer);
                    }
                    if (targetState == STATE_PLAYING && currentState == STATE_PREPARED) {
                        start();
                    }
                }
            });
            player.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(android.media.MediaPlayer mp) {
                    currentState = STATE_PLAYBACK_COMPLETED;
                    targetState = STATE_PLAYBACK_COMPLETED;
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion(vitamioPlayer);
                    }
                }
            });
            player.setOnInfoListener(new android.media.MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
                    // Only buffering start and end reach the listener here. Vitamio's VideoView
                    // hands its info listener every code, so MEDIA_INFO_DOWNLOAD_RATE_CHANGED
                    // never arrives through this view.
                    if (onInfoListener != null && (what == MediaPlayer.MEDIA_INFO_BUFFERING_START
                            || what == MediaPlayer.MEDIA_INFO_BUFFERING_END)) {
                        return onInfoListener.onInfo(vitamioPlayer, what, extra);
                    }
                    return false;
                }
            });
            player.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                    // Errors only move both states to STATE_ERROR and reach no listener, whereas
                    // Vitamio's VideoView reports them through the error listener it lets callers
                    // set.
                    currentState = STATE_ERROR;
                    targetState = STATE_ERROR;
                    return true;
                }
            });
            player.setDataSource(getContext(), uri);
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            player.setScreenOnWhilePlaying(true);
            player.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (Exception e) {
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
        }
    }

    private void release() {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
            currentState = STATE_IDLE;
        }
    }

    public boolean isInPlaybackState() {
        return player != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    public void start() {
        if (isInPlaybackState()) {
            player.start();
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    public void pause() {
        if (isInPlaybackState() && player.isPlaying()) {
            player.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && player.isPlaying();
    }

    public void stopPlayback() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
            currentState = STATE_IDLE;
            targetState = STATE_IDLE;
        }
    }
}
