/*
 * When run, schedules the layout's long-press runnable 100 ms later, but only if the list has an
 * item long-click listener; otherwise it does nothing.
 */
package com.fenmenix.mycall.widget;

class PullDownLongPressPoster
    implements Runnable
{

    final PullDownLayout layout;

    PullDownLongPressPoster(PullDownLayout pullToRefreshAdapterViewBase)
    {
        layout = pullToRefreshAdapterViewBase;
    }

    public void run()
    {
        android.widget.AdapterView.OnItemLongClickListener onitemlongclicklistener;
        onitemlongclicklistener = layout.listView.getOnItemLongClickListener();
        if (onitemlongclicklistener != null)
        {
            layout.postDelayed(layout.longPressRunnable, 100L);
        }
    }
}
