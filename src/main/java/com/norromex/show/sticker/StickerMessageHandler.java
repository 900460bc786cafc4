/*
 * Handler callback that passes any message whose obj is an FsmAction to the activity's
 * handleAction, on the handler's thread.
 */
package com.norromex.show.sticker;

import android.os.Handler;
import android.os.Message;

/**
 * Hands each FsmAction posted by the frame callback to the activity's state machine.
 */
public class StickerMessageHandler implements Handler.Callback
{
    final StickerCameraActivity activity;

    public StickerMessageHandler(StickerCameraActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        if (msg.obj instanceof FsmAction)
        {
            activity.handleAction((FsmAction) msg.obj);
            return true;
        }
        // Returning false for other messages lets the Handler fall back to its own handleMessage.
        return false;
    }
}
