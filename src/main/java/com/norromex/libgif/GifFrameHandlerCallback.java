/*
 * Handler callback on the thread that created the handler in GifViewManager.resume(); it receives
 * frame-ready messages from GifRefreshThread and shows the decoder's current bitmap.
 */
package com.norromex.libgif;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class GifFrameHandlerCallback implements Handler.Callback
{
    final GifViewManager manager;

    GifFrameHandlerCallback(GifViewManager manager)
    {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // What 0 is the only code GifRefreshThread sends; obj holds the GifView weak reference.
        if (msg.what == 0)
        {
            WeakReference wview = (WeakReference) msg.obj;
            GifView view = (GifView)wview.get();
            if (view != null)
            {
                // A paused or stopped view keeps its last image even though the thread advanced
                // the decoder.
                if ((view.paused) || (view.stopped))
                {
                    return false;
                }
                view.setImageBitmap(view.decoder.getBitmap());
            }
        }
        // Returning false lets the Handler's own handleMessage run too.
        return false;
    }
}
