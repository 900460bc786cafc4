/*
 * Routes clicks on the profile-completion screen: the photo view, the clear-nickname button, the
 * back button and the done text. The done path checks, in order, that an avatar path is set, that
 * the nickname is not empty, and that it is not only spaces. It shows a toast and stops at the
 * first failure, and otherwise calls register with the trimmed nickname left in activity.nickName.
 */
package com.fenmenix.mycall.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenmenix.mycall.R;

class RegisterComplateUserInfoClickListener implements View.OnClickListener {
    final RegisterComplateUserInfoActivity activity;

    RegisterComplateUserInfoClickListener(final RegisterComplateUserInfoActivity acitivity) {
        this.activity = acitivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_photo:
                activity.isThemeChanged();
                break;
            case R.id.img_clear_nick:
                activity.nickEdit.setText("");
                break;
            case R.id.top_btn_left:
                activity.finish();
                break;
            case R.id.top_right_txt:
                if (TextUtils.isEmpty(activity.avatarPath)) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.set_icon), Toast.LENGTH_SHORT).show();
                    return;
                }

                activity.nickName = activity.nickEdit.getText().toString();
                if (TextUtils.isEmpty(activity.nickName)) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.set_nick), Toast.LENGTH_SHORT).show();
                    return;
                }

                boolean hasSpace = false;
                // 去除空格
                while (activity.nickName.startsWith(" ") || activity.nickName.endsWith(" ")) {
                    hasSpace = true;
                    activity.nickName = activity.nickName.trim();
                }

                // A nickname made only of spaces passes the earlier empty check but is empty after
                // trimming, so it is rejected here.
                if (hasSpace && TextUtils.isEmpty(activity.nickName)) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.set_nick_error_message), Toast.LENGTH_SHORT).show();
                    return;
                }

                activity.register();
                break;
        }
    }
}
