/*
 * Process-wide singleton that owns the GifView registry and the refresh thread animating them.
 * Views are held weakly so they can be collected; resume() creates the handler that receives frame
 * messages and pause() stops both frame advancing and drawing.
 */
package com.norromex.libgif;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GifViewManager
{
    private static GifViewManager instance;

    boolean paused;
    /**
     * Read and pruned by GifRefreshThread while register() adds to it from the caller's thread.
     */
    List<WeakReference<GifView>> views;
    private GifRefreshThread refreshThread;
    /**
     * Null until resume() runs and again after pause(); GifRefreshThread sends no messages while
     * it is null.
     */
    Handler handler;

    /**
     * The refresh thread starts here and runs for the life of the process, but no frames are drawn
     * until resume() sets a handler.
     */
    protected GifViewManager(Context context)
    {
        this.paused = false;
        this.views = new ArrayList();
        this.refreshThread = null;

        this.handler = null;

        this.refreshThread = new GifRefreshThread(this);
        this.refreshThread.start();
    }

    public static GifViewManager getInstance(Activity context) {
        if (instance == null) {
            instance = new GifViewManager(context);
        }
        return instance;
    }

    /**
     * Handler(Callback) binds to the calling thread's looper, so resume() must be called on the UI
     * thread for setImageBitmap to run there.
     */
    public void resume() {
        this.paused = false;
        this.handler = new Handler(new GifFrameHandlerCallback(this));
    }

    public void register(GifView view) {
        WeakReference wview = new WeakReference(view);
        Log.d("GifViewManager", new StringBuilder(String.valueOf(String.format("0x%08X", new Object[]{Integer.valueOf(wview.hashCode())}))).append(":New GifView").toString());
        this.views.add(wview);
    }

    /**
     * Expects resume() to have run first, since it uses the handler; pending frame messages are
     * removed so no stale frame draws after pausing.
     */
    public void pause()
    {
        this.paused = true;
        this.handler.removeMessages(0);
        this.handler = null;
    }
}
