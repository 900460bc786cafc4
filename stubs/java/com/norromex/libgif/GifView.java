/*
 * Replaces part of the vendor GIF library (GifView): an ImageView that plays GIF data. Its frame
 * thread and handler (GifViewManager, GifRefreshThread and GifFrameHandlerCallback, kept in the
 * app tree) step the decoder and show each frame while the view is attached and not paused.
 */
package com.norromex.libgif;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.concurrent.locks.ReentrantLock;

public class GifView extends ImageView {

    public GifDecoder decoder;
    public final ReentrantLock frameLock = new ReentrantLock();
    public byte[] gifData;
    public long lastFrameTime;
    public boolean paused;
    public boolean started;
    public boolean stopped;
    private boolean registered;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the GIF (from its first frame); null stops and clears it. */
    public void setGifImage(byte[] gif) {
        frameLock.lock();
        try {
            gifData = gif;
            started = false;
            stopped = gif == null;
        } finally {
            frameLock.unlock();
        }
        if (gif == null) {
            setImageBitmap(null);
            return;
        }
        if (!registered) {
            registered = true;
            GifViewManager.getInstance(findActivity(getContext())).register(this);
        }
    }

    public void playAnimation() {
        paused = false;
        stopped = false;
    }

    public void pauseAnimation() {
        paused = true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
