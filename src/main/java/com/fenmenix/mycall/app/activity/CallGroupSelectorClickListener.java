/*
 * Handles the back and confirm buttons of the group call member selector. When the activity is
 * adding people to a running multi-party call (continueAdding), both buttons start the video or
 * voice multi-call screen, chosen by isVideo, with an ADD_MEMBER_SUCCESS flag. They then close the
 * selector one second later through a runnable posted on the activity's handler. Otherwise back
 * simply finishes the selector and confirm starts a new call behind a network check.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.app.module.call.CallMoreHelper;

/**
 * 功能:  邀请多人通话点击监听
 */
public class CallGroupSelectorClickListener implements View.OnClickListener {
	final CallGroupSelectorActivity activity;
	
	public CallGroupSelectorClickListener(CallGroupSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_btn_left:
	
				// Going back while adding passes ADD_MEMBER_SUCCESS false, and the selector is
				// closed after a 1000 ms delay instead of at once.
				if(activity.continueAdding) {
					if(activity.isVideo) {
						Intent intent = new Intent(activity, CallMoreVideoActivity.class);
						intent.putExtra("ADD_MEMBER_SUCCESS", false);
						activity.startActivity(intent);
					} else {
						Intent intent = new Intent(activity, CallMoreVoiceActivity.class);
						intent.putExtra("ADD_MEMBER_SUCCESS", false);
						activity.startActivity(intent);
					}
					activity.handler.postDelayed(new FinishRunnable(this), 1000);
				} else {
					activity.finish();
				}
	
				break;
	
			case R.id.btnDefine:
				// An empty selection only shows a toast and keeps the selector open.
				if(activity.selectedUsers.size() == 0) {
					//error
					Toast.makeText(activity, R.string.please_select_friend, Toast.LENGTH_SHORT).show();
				} else {
					
					if(activity.continueAdding) {
						
						// The selection is stored in the CallMoreHelper singleton before the call
						// screen is started with ADD_MEMBER_SUCCESS true.
						CallMoreHelper.getInstance(activity).addSelected(activity.selectedUsers);
						if(activity.isVideo) {
							Intent intent = new Intent(activity, CallMoreVideoActivity.class);
							intent.putExtra("ADD_MEMBER_SUCCESS", true);
							activity.startActivity(intent);
						} else {
							Intent intent = new Intent(activity, CallMoreVoiceActivity.class);
							intent.putExtra("ADD_MEMBER_SUCCESS", true);
							activity.startActivity(intent);
						}
						activity.handler.postDelayed(new FinishActivityRunnable3(this), 1000);
					} else {
						
						// Without a running call, the start is wrapped in a callback and handed to
						// CallManager.runWithNetworkCheck.
						CallManager.runWithNetworkCheck(activity, new PhotoBrowseStateCallback(this));
					}
				}
				
				break;
	
			default:
				break;
		}

	}
}
