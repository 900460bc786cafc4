/*
 * Main-thread message dispatcher for the call screen, acting on the CallVoiceActivity by message
 * code. Code 2 is a self-rescheduling one-second call timer. Code 3 hangs up and reports the end
 * reason. Code 4 rebuilds the member grid from a List of CallStateEntity in msg.obj. Code 5
 * enables or disables video switching from a CallSettings in msg.obj. Code 1 finishes whichever
 * activity CallManager holds as the call callback. Other codes are ignored.
 */
package com.fenmenix.mycall.app.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenmenix.mycall.app.adapter.CallMemberAdapter;
import com.fenmenix.mycall.app.module.call.CallManager;
import com.fenmenix.mycall.app.module.call.CallSettings;
import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.CallStateEntity;
import com.zenrimex.lemon.Mtc;

import java.util.List;

/**
 *  主线程的Handler
 *
 */
class CallVoiceHandler extends Handler {

    final CallVoiceActivity activity;

    CallVoiceHandler(CallVoiceActivity callactivity) {
        activity = callactivity;
    }

    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 2:
                // The timer ticks only while timing is false. Each tick reposts code 2 one second
                // later, so setting timing to true ends the chain at the next tick.
                if(!activity.timing) {
                    long currentMillis = System.currentTimeMillis();
                    // Elapsed time is measured from startMillis rather than summed tick by tick,
                    // so a late tick does not drift the display. For example, startMillis 1000 and
                    // now 66500 give 65500 ms.
                    activity.trafficCount = currentMillis - activity.startMillis;
                    if(activity.trafficCount < 60 * 60 * 1000L) {
                        // The text goes to moreTimerText when inMoreView is set, otherwise to
                        // callTimerText.
                        if(activity.inMoreView) {
                            activity.moreTimerText.setText(IUtil.formatMillis(activity.trafficCount));
                        } else {
                            activity.callTimerText.setText(IUtil.formatMillis(activity.trafficCount));
                        }
                    } else {
                        if(activity.inMoreView) {
                            activity.moreTimerText.setText(IUtil.formatMillis(activity.trafficCount));
                        } else {
                            activity.callTimerText.setText(IUtil.formatMillis(activity.trafficCount));
                        }
                    }
                    activity.uiHandler.sendMessageDelayed(activity.uiHandler.obtainMessage(2), 1000);
                }
                return;
            case 3:
                // A call already marked ended is left alone, so repeated code 3 messages do
                // nothing more.
                if (activity.ended) {
                    return;
                }
                // A sessionId of -1 means there is nothing to terminate in Mtc, but the end is
                // still reported below.
                if (activity.sessionId != -1) {
                    Mtc.Mtc_SessTerm(activity.sessionId, 0, "挂断");
                }
                // callState 8 through 12 is reported with reason 0, and any other state with
                // reason 4. For example, state 10 gives onTermed(id, 0) and state 14 gives reason
                // 4.
                if (activity.callState > 7 && activity.callState < 13) {
                    activity.onTermed(activity.sessionId, 0);
                }else{
                    activity.onTermed(activity.sessionId, 4);

                }
                // Set after onTermed, so onTermed still sees the previous state.
                activity.callState = 13;
                return;
            case 4:
                // The more view is built on the first code 4 only; later messages just refresh the
                // grid.
                if (!activity.inMoreView) {
                    activity.inMoreView = true;
                    activity.initMoreView();
                }

                // The list is reordered in place, so the sender's own list object is changed.
                List<CallStateEntity> currentEntities = (List<CallStateEntity>) msg.obj;
                CallStateEntity selfEntity = null;
                // Moves the first entry matching the activity's own phoneNumber to the front.
                for(CallStateEntity entity : currentEntities) {
                    if(activity.phoneNumber.equals(entity.getPhoneNumber())) {
                        selfEntity = entity;
                        break;
                    }
                }

                if(selfEntity != null) {
                    currentEntities.remove(selfEntity);
                    currentEntities.add(0, selfEntity);
                }

                // Next, the entry matching userInfoTable's uid goes to the very front, ahead of
                // the own entry, with call state -1. For example, [A, self, B] with uid B becomes
                // [self, A, B] and then [B, self, A].
                if(activity.userInfoTable != null) {
                    CallStateEntity targetEntity = null;
                    for(CallStateEntity entity : currentEntities) {
                        if(activity.userInfoTable.getUid().equals(entity.getPhoneNumber())) {
                            targetEntity = entity;
                            break;
                        }
                    }

                    if(targetEntity != null) {
                        targetEntity.setZenrimexCallState(-1);
                        currentEntities.remove(targetEntity);
                        currentEntities.add(0, targetEntity);
                    }
                }

                if(currentEntities.size() > 0) {
                    activity.memberGrid.setVisibility(View.VISIBLE);

                    // The adapter is created once, then reused through setItems.
                    if(activity.memberAdapter == null) {
                        activity.memberAdapter = new CallMemberAdapter(activity, currentEntities);
                        activity.memberGrid.setAdapter(activity.memberAdapter);
                    } else {
                        activity.memberAdapter.setItems(currentEntities);
                    }
                } else {
                    // An empty list hides the grid.
                    activity.memberGrid.setVisibility(View.GONE);
                }
                return;
            case 5:
                CallSettings refSetting=(CallSettings) msg.obj;
                if(refSetting!=null){
                    // A width ratio of exactly 0 enables video switching and any other value
                    // disables it. The flag is stored even when videoSwitchLayout is null, and a
                    // null msg.obj changes nothing.
                    if(refSetting.getWidthRatio()==0){
                        activity.videoSwitchEnabled = true;
                        if(activity.videoSwitchLayout!=null){
                            activity.videoSwitchLayout.setEnabled(true);
                        }
                    }else {
                        activity.videoSwitchEnabled = false;
                        if(activity.videoSwitchLayout!=null){
                            activity.videoSwitchLayout.setEnabled(false);
                        }
                    }
                }
                return;
            case 1:
                // Finishes the activity registered with CallManager, which may be a different
                // instance from this handler's activity.
                CallVoiceActivity callVoiceActivity = (CallVoiceActivity) CallManager.getCallCallback() ;//通话界面
                if(callVoiceActivity!=null){
                    callVoiceActivity.finish();
                }

                return;
        }
    }
}
