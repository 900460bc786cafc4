/*
 * Stand-in for Vitamio's MediaPlayer: the platform android.media.MediaPlayer under Vitamio's
 * name, with the listener interfaces and info codes the app uses.
 */
package io.vov.vitamio;

/**
 * Unlike Vitamio's MediaPlayer, this one is built around a platform player rather than a Context,
 * and has no playback methods of its own.
 */
public class MediaPlayer {

    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_INFO_DOWNLOAD_RATE_CHANGED = 901;

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    private final android.media.MediaPlayer player;

    /** Wraps the platform player that does the playing. */
    public MediaPlayer(android.media.MediaPlayer player) {
        this.player = player;
    }
}
