/*
 * Routes clicks on the add-contact screen by view id: the top-left button closes the activity, the
 * search row opens SearchContactActivity and the invite row opens InviteUserActivity.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.view.View;

import com.fenmenix.mycall.R;

class AddContactClickListener implements View.OnClickListener {
    final AddContactActivity activity;

    AddContactClickListener(AddContactActivity addContactActivity) {
        activity = addContactActivity;
    }

    @Override
    public void onClick(View v) {
        // A view id that matches no case is ignored, so a new clickable view needs its own case
        // here.
        switch (v.getId()) {
            case R.id.top_btn_left:
                activity.finish();
                break;
            case R.id.layout_addfriend_search: // 搜索
                Intent intent = new Intent();
                intent.setClass(activity, SearchContactActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.layout_addfriend_invite:
                activity.startActivity(new Intent(activity, InviteUserActivity.class));
                break;
        }
    }
}
