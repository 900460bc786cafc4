/*
 * Routes each click on the group chat screen by view id to activity state changes or navigation.
 * inputMode selects the input panel: img_more toggles it between 1 and 0, img_speech and the audio
 * layout toggle it between 2 and 3, and 3 is the mode set together with showing the keyboard.
 * autoScroll is set alongside these changes. Message bubbles carry their adapter position in the
 * view tag, which the resend and avatar cases read back to fetch the row.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.UserInfoPrefs;
import com.fenmenix.mycall.app.manager.MessageManager;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.common.tools.ChatDbUtils;
import com.fenmenix.mycall.db.GroupChatMsgTable;
import com.fenmenix.mycall.entity.MyCallMessage;
import com.fenmenix.mycall.entity.message.TextMsgEntity;
import com.fenmenix.mycall.widget.ToastUtil;
import com.google.gson.Gson;

/**
 * 功能:群聊界面点击监听
 */
public class GroupChatClickListener implements View.OnClickListener{
	final GroupChatMsgActivity	activity;
	
	public GroupChatClickListener(GroupChatMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		// While a call is in progress every click is ignored, including back.
		if(!activity.isCallInProgress()) {
			switch (v.getId()) {
				case R.id.top_btn_left:
					//返回
					activity.backToTabs();
					activity.finish();
					break;
					 
				case R.id.top_btn_right:
					
					//打开群组详情
					activity.openGroupDetails();
					
					break;
					 
				case R.id.layout_new_msg_alert:
					// Jumps to the last item (count - 1) and hides the new-message banner.
					activity.msgListView.setSelection(activity.messageAdapter.getCount() - 1);
					activity.newMsgAlertLayout.setVisibility(View.GONE);
					break;
		
				case R.id.img_more:
					
					activity.autoScroll =  true;
					
					// Mode 1 toggles off to 0 with the keyboard hidden; any other mode switches to
					// 1.
					if(activity.inputMode == 1) {
						activity.hideKeyboard();
						activity.setInputMode(0);
					} else {
						activity.setInputMode(1);
					}
		
					break;
					
				case R.id.img_speech:
					
					// From mode 2 it goes to mode 3 and shows the keyboard on the input field; any
					// other mode goes to 2.
					if(activity.inputMode == 2) {
						activity.setInputMode(3);
						activity.showKeyBoard(activity.inputEdit);
					} else {
						activity.setInputMode(2);
					}
					
					break;
				
				case R.id.edt_msg:
					
					// Tapping the text field from modes 1, 4 or 2 turns autoScroll off before
					// switching to mode 3; from any other mode it is turned on.
					if(activity.inputMode == 1 || activity.inputMode == 4 || activity.inputMode == 2) {
						activity.autoScroll =  false;
					} else {
						activity.autoScroll =  true;
					}
					
					activity.setInputMode(3);
					
					break;
					 
				case R.id.img_sendmsg:
					//发送文字消息

					if(!TextUtils.isEmpty(activity.inputEdit.getText().toString().trim())) {
						// The check above sends nothing for empty or whitespace-only text, but the
						// content sent keeps its original spaces, not the trimmed form.
						activity.msgListView.setSelection(activity.messageAdapter.getCount());
						
						// The text entity carries the current epoch milliseconds as a string and
						// is serialized with Gson into the JSON body of the message.
						TextMsgEntity textMsgEntity = new TextMsgEntity();
						textMsgEntity.setTime(String.valueOf(System.currentTimeMillis()));
						String textContent = activity.inputEdit.getText().toString();
						textMsgEntity.setContent(textContent);
						String jsonContent = new Gson().toJson(textMsgEntity);

						// The message carries the group id, own uid and phone and the "text" type,
						// and goes out through resendMessageByType with a null callback.
						MyCallMessage message = new MyCallMessage(2, activity.groupId, activity.currentUser.getUid(), activity.currentUser.getPhone(), "text", jsonContent);
						MessageManager.resendMessageByType(message, null);
						// The input is cleared only after the message has been handed to
						// MessageManager.
						activity.inputEdit.setText("");
					}

					break;
		
				case R.id.layout_audio_msg:
					//音频邀请

					if(CallManager.isCalling()) {
						ToastUtil.showErrorToast(activity, "当前正在通话中", 0);
					} else {
						// Outside a call this behaves like img_speech but also turns autoScroll
						// on.
						activity.autoScroll = true;
						if(activity.inputMode == 2) {
							activity.setInputMode(3);
							activity.showKeyBoard(activity.inputEdit);
						} else {
							activity.setInputMode(2);
						}
					}
		
					break;
		
				case R.id.layout_shortvideo_msg:
					activity.openContactSelector();
					break;
		
				case R.id.layout_audio_call:
					// Both call buttons refuse to start a call once groupInfo reports the user
					// kicked, showing a toast instead.
					if(!activity.groupInfo.isKicked()) {
						CallManager.startGroupCall(activity, activity.groupId);
					}else {
						Toast.makeText(activity, "你已被移出群,无法发起呼叫", Toast.LENGTH_SHORT).show();
					}
					break;
					
				case R.id.layout_video_call:
					if(!activity.groupInfo.isKicked()) {
						CallManager.startVideoGroupCall(activity, activity.groupId);
					}else {
						Toast.makeText(activity, "你已被移出群,无法发起呼叫", Toast.LENGTH_SHORT).show();
					}
					break;
					
				// Every message-bubble id falls through to onMessageItemClick, which receives the
				// clicked view.
				case R.id.layout_image:
					//点击图片消息
		
				case R.id.layout_audio:
					//点击音频消息
		
				case R.id.layout_contact:
					//点击名片消息
		
				case R.id.layout_map:
					//点击定位消息
		
				case R.id.layout_short_video:
					//点击小视频消息
		
				case R.id.layout_notice:
					//点击通知消息
		
				case R.id.layout_express:
					//点击发表情消息
					activity.onMessageItemClick(v);
					break;
		
				case R.id.img_fail:
					//消息重发
					int imgTag = (int) v.getTag();
					// The tag holds the adapter position of the failed message; its row is cast to
					// GroupChatMsgTable and offered in the resend dialog.
					GroupChatMsgTable resendMsg = (GroupChatMsgTable) activity.messageAdapter.getItem(imgTag);
					activity.showResendDialog(resendMsg);
					break;
				
				case R.id.img_icon:
					//点击头像
					int tag = (int) v.getTag();
					GroupChatMsgTable msg = (GroupChatMsgTable) activity.messageAdapter.getItem(tag);
					String uid = msg.getUid();
					Intent intent = new Intent(activity, ContactInfoActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The sender's uid picks the profile: another member is looked up with
					// ChatDbUtils and cached in contactInfo, while the current user's stored info
					// is passed as is.
					if(!uid.equals(UserInfoPrefs.getUserInfo(activity).getUid())) {
						activity.contactInfo = ChatDbUtils.getUserInfo(uid);
						intent.putExtra("data", activity.contactInfo);
					} else {
						intent.putExtra("data", UserInfoPrefs.getUserInfo(activity));
					}
					activity.startActivity(intent);
					
					break;
		
				default:
					break;
			}
		}
	}

}
