/*
 * Hands the activity's current draft list to the draft adapter and invalidates the adapter, so the
 * list view rebuilds every row.
 */
package com.fenmenix.mycall.app.activity.myvideo;

class DraftRefreshTask implements Runnable {
    final MyVideoDraftListActivity activity;
    DraftRefreshTask(MyVideoDraftListActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.draftAdapter.setItems(activity.drafts);
        activity.draftAdapter.notifyDataSetInvalidated();
    }
}
