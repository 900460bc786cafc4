/*
 * Click handler for the card picker's top bar. Only the view with id top_btn_left reacts, hiding
 * the keyboard and then finishing the activity; other ids are ignored.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;

import com.fenmenix.mycall.R;

public class TopLeftClickListener implements View.OnClickListener {
    final SelectContactCardActivity activity;

    public TopLeftClickListener(SelectContactCardActivity activity2) {
        this.activity = activity2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_btn_left:
                this.activity.hideKeyboard();
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
