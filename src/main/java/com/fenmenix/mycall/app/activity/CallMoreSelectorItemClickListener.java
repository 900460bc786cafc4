/*
 * Toggles a contact's selection when a row of the selector list is tapped. A tap on the group row
 * opens GroupActivity with the call type, member limit and continue flag instead. For other rows,
 * the tap flips the user's entry in ContactListAdapter's shared checked map. It then redraws the
 * check image of every attached row with the same uid, and updates the activity's selectedUsers,
 * the avatar strip and the OK button, keeping the selection at no more than memberCount.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.AppConstants;
import com.fenmenix.mycall.app.adapter.ContactListAdapter;
import com.fenmenix.mycall.app.manager.DebugLog;
import com.fenmenix.mycall.db.UserInfoTable;

/**
 * 列表项事件
 * 
 */
class CallMoreSelectorItemClickListener implements AdapterView.OnItemClickListener {
	final CallMoreSelectorActivity activity;

	CallMoreSelectorItemClickListener(CallMoreSelectorActivity act) {
		this.activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UserInfoTable user = (UserInfoTable) parent.getItemAtPosition(position);
		// Title rows are section headers, so taps on them are ignored.
		if (user != null && !user.isTitle()) {
			try {
				if (user.getUid().equals(AppConstants.groupId)) {
					// 群聊
					Intent intent = new Intent(this.activity, GroupActivity.class);
					// The from value is 3 for a video call and 2 for a voice call.
					intent.putExtra("from", activity.isVideo ? 3 : 2);
					intent.putExtra("showAll", true);
					intent.putExtra("member_count", activity.memberCount);
					intent.putExtra("continue", this.activity.continueMode);
					activity.startActivity(intent);
				} else {
					// The checked map keyed by uid is the single record of selection state that
					// the adapter and this listener share.
					Boolean checked = (Boolean) ContactListAdapter.getCheckedMap().get(user.getUid());
					if (checked) {
						// 取消选择
						ContactListAdapter.getCheckedMap().put(user.getUid(), false);
							ImageView checkImage;

						// Check images are tagged with their adapter index, one less than the list
						// position passed in, so position - 1 finds the tapped row's image.
						checkImage = (ImageView) view.findViewWithTag(position - 1);
						checkImage.setImageResource(R.drawable.activity_setting_socialcircleblacklist_unselect);

						// 处理不可见部分
						for (int i = 0; i < activity.adapter.getUsers().size() - 1; i++) {
							if (activity.adapter.getUsers().get(i).isTitle()) {
								continue;
							}
							if (activity.adapter.getUsers().get(i).getUid().equals(user.getUid())) {
								if (i != position - 1) {
									checkImage = (ImageView) parent.findViewWithTag(i);
									if (checkImage != null) {
										checkImage.setImageResource(R.drawable.activity_setting_socialcircleblacklist_unselect);
									}
								}
							}
						}

						// The selected entry is looked up by uid rather than by the row object, so
						// a different instance for the same user is still removed.
						UserInfoTable exist = null;
						for (int i = 0; i < activity.selectedUsers.size(); i++) {
							if (activity.selectedUsers.get(i).getUid().equals(user.getUid())) {
								exist = activity.selectedUsers.get(i);
								break;
							}
						}
						activity.selectedUsers.remove(exist);

						activity.removeSelectedAvatar(user);

						// With nothing left selected, the OK button goes back to its plain,
						// disabled look.
						if (activity.selectedUsers.size() == 0) {
							activity.okButton.setText(R.string.base_ok);
							activity.okButton.setTextColor(activity.getResources().getColor(R.color.activity_chatselector_btn_disable));
							activity.okButton.setBackgroundResource(R.drawable.multi_select_off);
						}
					} else {
						// 增加选择
						if (activity.selectedUsers.size() == activity.memberCount) {
							String info = activity.getResources().getString(R.string.call_more_selector_max_hint, activity.memberCount);
							Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
						} else {
							ContactListAdapter.getCheckedMap().put(user.getUid(), true);
							ImageView checkImage;

							checkImage = (ImageView) view.findViewWithTag(position - 1);
							checkImage.setImageResource(R.drawable.activity_setting_socialcircleblacklist_select);

							// 处理不可见部分
							for (int i = 0; i < activity.adapter.getUsers().size() - 1; i++) {
								if (activity.adapter.getUsers().get(i).isTitle()) {
									continue;
								}
								if (activity.adapter.getUsers().get(i).getUid().equals(user.getUid())) {
									if (i != position - 1) {
										checkImage = (ImageView) parent.findViewWithTag(i);
										if (checkImage != null) {
											checkImage.setImageResource(R.drawable.activity_setting_socialcircleblacklist_select);
										}
									}
								}
							}

							activity.selectedUsers.add(user);

							// 如果达到最大数量，去除"+"
							if (activity.selectedUsers.size() == activity.memberCount) {
								activity.imageBox.removeView(activity.addImage);
							}

							activity.addSelectedAvatar(user);

							if (activity.selectedUsers.size() > 0) {
								activity.okButton.setBackgroundResource(R.drawable.activity_chatselector_multibtn);
							}
						}
					}
				}
			} catch (Exception e) {
				// Any exception during the toggle is logged and the tap is dropped.
				DebugLog.logInfo("CallMoreVoiceSelectorActivity", e);
			}
		}
	}
}
