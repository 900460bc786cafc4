/*
 * Handles taps on the multi-party voice call grid by each item's view type. Type 0 opens the
 * member selector to add people, and type 1 toggles the speakerMode flag. Type 3 is a member: with
 * the flag set, a tap ends and removes that member; without it, a tap mutes or unmutes a state-2
 * member or redials a member in states 3 to 6. Adding and toggling wait until the finish button is
 * clickable.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.call.CallMoreHelper;
import com.fenmenix.mycall.entity.CallMoreStateEntity;
import com.zenrimex.lemon.Mtc;

/**
 * 电话详情点击事件
 */
class CallMoreVoiceItemClickListener implements AdapterView.OnItemClickListener {

    final CallMoreVoiceActivity activity;


    CallMoreVoiceItemClickListener(CallMoreVoiceActivity phonesession) {
        this.activity = phonesession;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        CallMoreStateEntity entity = (CallMoreStateEntity) adapterview
                .getItemAtPosition(i);
        if (entity == null) {
            return;
        }
        switch (entity.getViewType()) {
            default:
                break;

            case 0: // '\0'
                // 31 members is the limit; at that count only a toast is shown.
                if (activity.members.size() == 31) {
                    Toast.makeText(activity, R.string.call_more_isFull, Toast.LENGTH_SHORT)
                            .show();
                } else if (activity.finishButton.isClickable()) {
                    activity.speakerMode = false;
                    activity.refreshMembers();
                    activity.leaveHintSuppressed = true;
                    Intent intent = new Intent(activity,
                            CallMoreSelectorActivity.class);
                    intent.putExtra("continue", true);
                    // Free slots are 31 - entities + 3; for example, with 8 entities the selector
                    // may pick 31 - 8 + 3 = 26 more people.
                    intent.putExtra("member_count",
                            31 - activity.callEntities.size() + 3);
                    activity.startActivityWithAnim(intent, R.anim.anim_right_in,
                            R.anim.anim_left_out);
                }
                break;

            case 1: // '\001'
                if (activity.finishButton.isClickable()) {
                    if (activity.speakerMode) {
                        activity.speakerMode = false;
                    } else {
                        activity.speakerMode = true;
                    }
                    activity.refreshMembers();
                }
                break;

            case 3: // '\003'
                // With the flag set, the tap ends the member's call and drops the member from both
                // lists. It then saves the shorter list through CallMoreHelper, redraws, and sends
                // a call-state message for that uid.
                if (activity.speakerMode) {
                    Mtc.Mtc_SessTerm(entity.getCallId(), 0, "挂断");
                    activity.callEntities.remove(entity);
                    activity.members.remove(entity.getUserInfoEntity());
                    CallMoreHelper.getInstance(activity).setFriends(activity.members);
                    activity.refreshMembers();
                    activity.connectText.setVisibility(View.GONE);
                    activity.sendCallStateMessage(entity.getUserInfoEntity()
                            .getUid());
                } else {
                    switch (entity.getCallState()) {
                        default:
                            break;
                        case 2: // '\002'
                            // Flips silence, so a muted member is unmuted and the reverse, and
                            // passes the same value to Mtc_SessSetSpkMute for that call.
                            boolean mute = true;
                            if (entity.isSilence())
                                mute = false;
                            entity.setSilence(mute);
                            Mtc.Mtc_SessSetSpkMute(entity.getCallId(), mute);
                            activity.refreshMembers();
                            break;

                        case 3: // '\003'
                        case 4: // '\004'
                        case 5: // '\005'
                        case 6: // '\006'
                            // This listener only ever sets audioStarted, so once it is true,
                            // further taps here start no redial thread.
                            if (!activity.audioStarted) {
                                activity.audioStarted = true;
                                new CallMoreVoiceRedialThread(this, entity)
                                        .start();
                            }
                            break;
                    }
                }
                break;
        }
    }

}
