/*
 * Describes one participant on the call screen: a call state from the STATE_ constants, the
 * participant's UserInfoTable record, a mute flag, a call id, a view type from the TYPE_
 * constants, and the SurfaceView and VideoFrameLayout parent that show the participant's video.
 * getStateText turns the state into a localized string resource. CallStateEntity converts its own
 * codes into these same STATE_ values, so both classes depend on the numbers staying as they are.
 */
package com.fenmenix.mycall.entity;

import android.content.Context;
import android.view.SurfaceView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.db.UserInfoTable;
import com.fenmenix.mycall.widget.VideoFrameLayout;

public class CallMoreStateEntity extends BaseEntity {
    /**
     * States run from 1 to 6; getStateText here and both conversion methods in CallStateEntity
     * switch on these exact values, so a new state needs a case in each of them.
     */
    public static final int STATE_CONNECTING = 0x01;
    public static final int STATE_TALKING = 0x02;
    public static final int STATE_REJECTED = 0x03;
    public static final int STATE_ACCESS_FAILURE = 0x04;
    public static final int STATE_HANG_UP = 0x05;
    public static final int STATE_NO_ONLINE = 0x06;

    public static final boolean isFullView = false;

    /**
     * viewType values, from 0 to 3.
     */
    public static final int TYPE_ADD_UID = 0;
    public static final int TYPE_DELETE_UID = 1;
    public static final int TYPE_MYSELF_UID = 2;    //自己
    public static final int TYPE_NORMAL = 3;


    /**
     * 联系人状态，默认是呼叫状态
     *
     * @see CallStateEntity
     */
    private int callState = STATE_CONNECTING;
    private UserInfoTable userInfoEntity;

    private boolean isSilence = true;
    /**
     * Stays -1 until setCallId is called.
     */
    private int callId = -1;

    private int viewType = TYPE_NORMAL;

    /**
     * The video view and its container are held by reference, so they stay reachable for as long
     * as this entity is.
     */
    private SurfaceView surfaceView;
    private VideoFrameLayout surfaceParentView;

    public int getCallId() {
        return callId;
    }

    public int getCallState() {
        return callState;
    }

    /**
     * Reads a string resource through the given Context; any value outside the six STATE_
     * constants returns an empty string. For example, STATE_NO_ONLINE (6) gives
     * R.string.call_state_offline, while STATE_REJECTED and STATE_ACCESS_FAILURE reuse the
     * call_record_ strings.
     */
    public String getStateText(Context context) {
        switch (callState) {

            case STATE_NO_ONLINE:
                return context.getResources().getString(R.string.call_state_offline);
            case STATE_REJECTED:
                return context.getResources().getString(R.string.call_record_reject);
            case STATE_ACCESS_FAILURE:
                return context.getResources().getString(R.string.call_record_failed);
            case STATE_HANG_UP:
                return context.getResources().getString(R.string.call_state_hungup);
            case STATE_CONNECTING:
                return context.getResources().getString(R.string.call_state_connecting);

            case STATE_TALKING:
                return context.getResources().getString(R.string.call_state_talking);
        }
        return "";
    }

    public VideoFrameLayout getSurfaceParentView() {
        return surfaceParentView;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public UserInfoTable getUserInfoEntity() {
        return userInfoEntity;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isSilence() {
        return isSilence;
    }

    public void setCallId(int callId) {
        this.callId = callId;
    }

    public void setCallState(int callState) {
        this.callState = callState;
    }

    public void setSilence(boolean isSilence) {
        this.isSilence = isSilence;
    }

    public void setSurfaceParentView(VideoFrameLayout surfaceParentView) {
        this.surfaceParentView = surfaceParentView;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setUserInfoEntity(UserInfoTable userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
