/*
 * Marks a long press as performed and feeds the layout a synthetic touch event built from the
 * stored down event.
 */
package com.fenmenix.mycall.widget;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

class PullDownSimulatedLongPress
    implements Runnable
{

    final PullDownLayout layout;

    PullDownSimulatedLongPress(PullDownLayout pullToRefreshAdapterViewBase)
    {
        layout = pullToRefreshAdapterViewBase;
    }

    public void run()
    {
        layout.longPressPerformed = true;
        // 长按触发后发送取消事件
        MotionEvent motionevent = MotionEvent.obtain(layout.downEvent.getDownTime(), layout.downEvent.getEventTime() + (long)ViewConfiguration.getLongPressTimeout(), 3, layout.downEvent.getX(), layout.downEvent.getY(), layout.downEvent.getMetaState());
        // The event keeps the down event's position and meta state, and its time is one system
        // long-press timeout after the down event.
        layout.processTouchEvent(motionevent);
    }
}
