/*
 * Dispatches clicks on the new-contacts screen by view id. The left top button closes the
 * activity, the right top text opens the clear-all dialog, and an action button acts on one friend
 * message.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.db.NewFriendMsgTable;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.db.dao.UserInfoDao;

/**
 * 添加好友
 */
public class NewContactClickListener implements View.OnClickListener {
    private final NewContactActivity activity;

    /**
     * Instantiates a new New contact click listener.
     *
     * @param activity the activity
     */
    public NewContactClickListener(NewContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_btn_left:
                activity.finish();
                break;
            case R.id.top_right_txt:
                activity.showClearAllDialog();
                break;
            case R.id.tv_action:
                // The action view's tag must hold its list position as an Integer. The row is read
                // from friendAdapter, and its uid is resolved to a UserInfoTable that is passed on
                // as found.
                NewFriendMsgTable temp = (NewFriendMsgTable) activity.friendAdapter.getItem((int) v
                        .getTag());
                UserInfoTable userInfo = UserInfoDao.getInstance().findById(temp.getUid());
                // Type 1 adds the friend directly, type 2 only shows a wait-for-verification
                // toast, type 3 does nothing and type 4 sends a verification request; any other
                // type is ignored.
                if (temp.getType() == 1) {
                    //直接添加好友
                    activity.addFriend(userInfo);
                } else if (temp.getType() == 2) {
                    //等待验证
                    Toast.makeText(activity, activity.getResources().getString(R.string.wait_contact_verify),
                            Toast.LENGTH_SHORT).show();
                } else if (temp.getType() == 3) {

                } else if (temp.getType() == 4) {
                    //需要发验证请求
                    activity.sendFriendRequest(userInfo);
                }
                break;

        }
    }
}
