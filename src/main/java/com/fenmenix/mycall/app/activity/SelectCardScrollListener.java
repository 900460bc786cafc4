/*
 * Hides the keyboard on every scroll-state change and enables the adapter's square avatars only
 * when scrolling stops.
 */
package com.fenmenix.mycall.app.activity;

import android.widget.AbsListView;

class SelectCardScrollListener implements AbsListView.OnScrollListener {
    final SelectContactCardActivity activity;

    SelectCardScrollListener(SelectContactCardActivity activity2) {
        this.activity = activity2;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.activity.hideKeyboard();
        switch (scrollState) {
            // 0 is SCROLL_STATE_IDLE, and only this case calls notifyDataSetChanged. Rows redraw
            // with square avatars once the list rests; during drags and flings the flag is only
            // cleared.
            case 0:
                this.activity.contactAdapter.setSquareAvatar(true);
                this.activity.contactAdapter.notifyDataSetChanged();
                return;
            default:
                this.activity.contactAdapter.setSquareAvatar(false);
                return;
        }
    }
}
