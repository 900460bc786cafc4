/*
 * When the completion callback fires, hands the host activity's selected users to the shared
 * CallMoreHelper. It then starts a video or voice call depending on the activity's isVideo flag,
 * and schedules FinishActivityRunnable4 on the activity's handler one second later.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.module.call.CallMoreHelper;
import com.fenmenix.mycall.app.module.call.CompleteListener;

class PhotoBrowseStateCallback implements CompleteListener {
    final CallGroupSelectorClickListener host;

    PhotoBrowseStateCallback(CallGroupSelectorClickListener host) {
        this.host = host;
    }

    @Override
    public void onComplete() {
        if (host.activity.isVideo) {
            CallMoreHelper helper = CallMoreHelper.getInstance(host.activity);
            helper.setFriends(host.activity.selectedUsers);
            helper.startVideoCall(host.activity);
        } else {
            CallMoreHelper helper = CallMoreHelper.getInstance(host.activity);
            helper.setFriends(host.activity.selectedUsers);
            helper.startVoiceCall(host.activity);
        }

        host.activity.handler.postDelayed(new FinishActivityRunnable4(this), 1000L);
    }

}
