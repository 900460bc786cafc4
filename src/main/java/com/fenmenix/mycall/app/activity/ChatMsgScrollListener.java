/*
 * Hides the keyboard on every scroll-state change and turns the adapter's square-avatar flag on
 * only while the list is at rest.
 */
package com.fenmenix.mycall.app.activity;

import android.widget.AbsListView;

class ChatMsgScrollListener implements AbsListView.OnScrollListener {
    final SelectContactChatMsgActivity activity;

    ChatMsgScrollListener(SelectContactChatMsgActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.activity.hideKeyboard();
        switch (scrollState) {
            // 0 is SCROLL_STATE_IDLE. Only this case redraws the list, so rows pick up square
            // avatars once scrolling stops; moving states just clear the flag.
            case 0:
                this.activity.friendAdapter.setSquareAvatar(true);
                this.activity.friendAdapter.notifyDataSetChanged();
                return;
            default:
                this.activity.friendAdapter.setSquareAvatar(false);
                return;
        }
    }
}
