/*
 * One call-history row for the xUtils database layer: the other party's uid, a time, the call
 * direction, voice and missed flags, a state text and a traffic count. Only the uid identifies the
 * party in the stored row.
 */
package com.fenmenix.mycall.entity;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;

public class CallRecordEntity extends BaseEntity {

    private static final long serialVersionUID = -2557742297323881030L;


    @Id
    private int _id;

    private String uid;
    @Transient
    private UserSimpleteInfoEntity userInfo;
    private long time;
    /**
     * Defaults to outgoing; an incoming record needs setOutGoing(false).
     */
    private boolean isOutGoing = true;// 是否主动呼出

    private String callStateText;
    private boolean isVoice = false; // 是否语音通话
    private boolean isMissed = false; // 是否未接

    /**
     * Kept as a String, so any unit or formatting comes from whoever sets it.
     */
    private String trafficCount;

    public String getCallStateText() {
        return callStateText;
    }

    public long getTime() {
        return time;
    }

    public String getTrafficCount() {
        return trafficCount;
    }

    public String getUid() {
        return uid;
    }

    public UserSimpleteInfoEntity getUserInfo() {
        return userInfo;
    }

    public boolean isMissed() {
        return isMissed;
    }

    public boolean isOutGoing() {
        return isOutGoing;
    }

    public boolean isVoice() {
        return isVoice;
    }

    public void setCallStateText(String callStateText) {
        this.callStateText = callStateText;
    }

    public void setMissed(boolean isMissed) {
        this.isMissed = isMissed;
    }

    public void setOutGoing(boolean isOutGoing) {
        this.isOutGoing = isOutGoing;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTrafficCount(String trafficCount) {
        this.trafficCount = trafficCount;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserInfo(UserSimpleteInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public void setVoice(boolean isVoice) {
        this.isVoice = isVoice;
    }
}
