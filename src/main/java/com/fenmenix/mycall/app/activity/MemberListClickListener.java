/*
 * Handles taps in the group member grid, where each item's tag holds its adapter position. A tap
 * on the delete button, or on a member avatar while pendingRefresh is set, sends message 104 with
 * the member to uiHandler. kickFailed guards this so only one kick is pending at a time, and the
 * current user is never the target. Type 2 items open the contact selector, type 3 sends 106 to
 * toggle the mode, and type 1 outside that mode opens the member's profile.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.MyCallApplication;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.module.multitalk.GroupChatUtils;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.entity.MemberListEntity;

public class MemberListClickListener  implements View.OnClickListener{
	
	final GroupDetailsActivity activity;
	
	public MemberListClickListener(GroupDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.item_delete_btn:
				
				// 点击删除按钮
				if (!activity.kickFailed) {
					// kickFailed is set before the kick is queued and cleared right here only when
					// the target is the current user; case 105 in GroupDetailsHandler clears it
					// otherwise.
					activity.kickFailed = true;
					int position = (int) v.getTag();
					MemberListEntity entity2 = (MemberListEntity) activity.memberAdapter.getItem(position);
					if (activity.pendingRefresh) {
						if (entity2 != null && entity2.getUid().equals(UserInfoPrefs.getUserInfo(MyCallApplication.getInstance()).getUid())) {
							activity.kickFailed = false;
						} else {

							Message msg = new Message();
							msg.what = 104;
							msg.obj = entity2;
							activity.uiHandler.sendMessage(msg);
						}
					} 
				}

				break;
			case R.id.activity_setting_blacklist_photo:
				// 成员头像
				int position = (int) v.getTag();
				MemberListEntity entity3 = (MemberListEntity) activity.memberAdapter.getItem(position);
				if (entity3.getType() == 2) 
				{
					// 点击加号，打开联系人选择器
					
					if (activity.pendingRefresh) {
						// The kick mode is left first so the grid returns to its normal display
						// before the selector opens.
						activity.memberAdapter.setMembers(activity.members, false);
						activity.pendingRefresh = false;
					}
					// userUids is cleared before refilling so uids from an earlier tap are not
					// duplicated; the list goes out as hide_list and the result returns under
					// request code 202.
					activity.userUids.clear();
					for (MemberListEntity entity : activity.members)
					{
						activity.userUids.add(entity.getUid());
					}

					Intent intent = new Intent();
					intent.setClass(activity, ChatSelectorActivity.class);
					intent.putExtra("from", 2);
					intent.putExtra("groupid", activity.groupId);
					intent.putStringArrayListExtra("hide_list", activity.userUids);

					activity.startActivityForResultWithAnim(intent, 202, R.anim.anim_bottom_in, R.anim.anim_alpha_out);
				} else if (entity3.getType() == 3) {
					// 点击减号，踢人，管理员可操作
					activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(106));
				} else if(entity3.getType() == 1) {

					if (activity.pendingRefresh) {
						if (!activity.kickFailed) {
							activity.kickFailed = true;
							
							if (entity3.getUid().equals(UserInfoPrefs.getUserInfo(MyCallApplication.getInstance()).getUid())) {
								activity.kickFailed = false;
							} else {
								Message msg3 = new Message();
								msg3.what = 104;
								msg3.obj = entity3;
								activity.uiHandler.sendMessage(msg3);
							}
						}
					} else {
						//点击头像查看资料详情
						Intent intent = new Intent(activity, ContactInfoActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// The current user, matched by getUid2, gets their stored profile. Any
						// other member is looked up through GroupChatUtils, and if none is found
						// the break leaves without opening anything.
						if (entity3.getUid().equals(MyCallApplication.getInstance().getUid2())) {
							intent.putExtra("data", UserInfoPrefs.getUserInfo(activity));
						} else {
							UserInfoTable tmp = GroupChatUtils.getUserInfoEntity(entity3.getUid());
							if (tmp != null) {
								intent.putExtra("data", tmp);
							} else {
								break;
							}
						}
						activity.startActivity(intent);
					}
				}
				
				break;
			default:
				break;
		}
	}

}
