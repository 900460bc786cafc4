/*
 * When the multi-party selection completes, starts a call for the users the activity has selected.
 * A group video call is started if isVideo is set, and a voice call otherwise. Either way the
 * selector activity is closed one second later.
 */
package com.fenmenix.mycall.app.activity;

import com.fenmenix.mycall.app.module.call.CallMoreHelper;
import com.fenmenix.mycall.app.module.call.CompleteListener;

class CallStateListener implements CompleteListener {
    final CallMoreSelectorClickListener callMoreSelectorClickListener;

    CallStateListener(CallMoreSelectorClickListener callMoreSelectorClickListener) {
        this.callMoreSelectorClickListener = callMoreSelectorClickListener;
    }

    @Override
    public void onComplete() {
        if (callMoreSelectorClickListener.activity.isVideo) {
            CallMoreHelper callMoreHelper = CallMoreHelper.getInstance(
                    callMoreSelectorClickListener.activity);
            // Both branches give the helper the same selected users; the branches differ only in
            // which call type is started.
            callMoreHelper.setFriends(callMoreSelectorClickListener.activity.selectedUsers);
            callMoreHelper.startVideoCall(callMoreSelectorClickListener.activity);
        } else { // 多方语音
            CallMoreHelper callMoreHelper = CallMoreHelper.getInstance(
                    callMoreSelectorClickListener.activity);
            callMoreHelper.setFriends(callMoreSelectorClickListener.activity.selectedUsers);
            callMoreHelper.startVoiceCall(callMoreSelectorClickListener.activity);
        }
        // Finishing is posted with a 1000 ms delay on the activity's handler instead of being done
        // inline; FinishActivityRunnable reaches the activity back through this listener.
        callMoreSelectorClickListener.activity.handler.postDelayed(new FinishActivityRunnable(this), 1000);
    }
}
