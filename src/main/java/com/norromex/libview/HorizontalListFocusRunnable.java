/*
 * Deferred task that reapplies the list's stored focus index and then clears its pending-scroll
 * flag, so a scroll requested before layout happens once the runnable runs.
 */
package com.norromex.libview;

public class HorizontalListFocusRunnable implements Runnable
{
    final CustomHorizontalListView listView;

    public HorizontalListFocusRunnable(CustomHorizontalListView listView)
    {
        this.listView = listView;
    }

    @Override
    public void run()
    {
        this.listView.setFocusIndex(CustomHorizontalListView.getFocusIndex(this.listView));
        // The flag is cleared only after focus is applied, so no new pending scroll is queued
        // while this one is in progress.
        CustomHorizontalListView.setPendingScroll(this.listView, false);
    }
}
