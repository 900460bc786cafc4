/*
 * Background loop that drives every registered GifView animation. Every 50 ms it walks the
 * manager's weak view list, prunes views that have been collected, loads or restarts each view's
 * decoder under frameLock, advances frames whose delay has passed and sends a what-0 message so
 * GifFrameHandlerCallback can draw on the handler's thread. While the manager is paused it only
 * sleeps in 200 ms steps.
 */
package com.norromex.libgif;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class GifRefreshThread extends Thread
{
    final GifViewManager manager;

    GifRefreshThread(GifViewManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void run()
    {
        while (true)
        {
            // Paused polling is slower than the 50 ms frame tick, as there is nothing to draw.
            if (this.manager.paused)
            {
                SystemClock.sleep(200L);
            }
            else
            {
                // Iterating a snapshot lets collected entries be removed from manager.views
                // without disturbing this loop.
                List<WeakReference<GifView>> copy = new ArrayList<WeakReference<GifView>>(this.manager.views);
                for (WeakReference<GifView> wview : copy)
                {
                    GifView view = (GifView) wview.get();
                    if (view == null)
                    {
                        // The referent is gone, so the entry is dropped for good.
                        this.manager.views.remove(wview);
                        Log.i("GifViewManager", new StringBuilder(String.valueOf(String.format("0x%08X", new Object[]
                        {
                                Integer.valueOf(wview.hashCode())
                        }))).append(":GifView deleted by GC").toString());
                    }
                    else
                    {
                        long now = new Date().getTime();
                        // Views with no data or not attached to a window are skipped, so detached
                        // views never decode.
                        if (view.gifData != null && view.getWindowToken() != null) {
                            view.frameLock.lock();
                            // A view whose started flag was cleared gets a fresh decoder and its
                            // frame time reset, which restarts it from the first frame.
                            if (!view.started) {
                                view.decoder = null;
                                view.lastFrameTime = 0L;
                                view.started = true;
                            }
                            // Decoder creation and loading happen under frameLock so they do not
                            // race with the view changing started or decoder.
                            if (view.decoder == null) {
                                view.decoder = new GifDecoder();
                                view.decoder.load(view.gifData);
                            }
                            view.frameLock.unlock();
                            if (view.decoder.getCurrentFrame() != null)
                            {
                                // Frame delays are clamped to at least 100 ms: a frame declaring
                                // 40 ms still waits 100 ms, one declaring 250 ms waits 250 ms.
                                long delay = Math.max(view.decoder.getCurrentFrame().delay, 100);
                                // Too early for this view; it is skipped until a later tick and no
                                // message is sent.
                                if (now - view.lastFrameTime < delay)
                                    continue;
                            }
                            // With no current frame yet, the decoder is advanced at once, giving
                            // the first frame immediately.
                            view.decoder.nextFrame();
                            view.lastFrameTime = now;
                            // The handler is read once into a local because pause() can set the
                            // field to null between the check and the send.
                            Handler handler = this.manager.handler;
                            if (handler != null)
                            {
                                Message message = handler.obtainMessage();
                                message.what = 0;
                                message.obj = wview;
                                handler.sendMessage(message);
                            }
                        }
                    }
                }
                // The 50 ms tick bounds timing accuracy, so a 100 ms frame may show up to about 50
                // ms late.
                SystemClock.sleep(50L);
            }
        }
    }
}
