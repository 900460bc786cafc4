/*
 * Row of the answered-call list for the xUtils database layer, keyed by _id, holding the other
 * party's uid, nickname, avatar address, call duration and call time.
 */
package com.fenmenix.mycall.entity;

import com.lidroid.xutils.db.annotation.Id;

/**
 * 接听列表数据
 */
public class CallRandomRecordsEntity extends BaseEntity {

    private static final long serialVersionUID = -6929427881856471667L;
    /**
     * xUtils primary key; no accessor reads or writes it here.
     */
    @Id
    private int _id;
    private String uid;//	对方id
    private String nickName;//	对方昵称
    private String headUrl;//	头像
    /**
     * The duration is kept as text exactly as it is set, unlike callTime, which is a long.
     */
    private String callDuration;//	通话时长
    private long callTime;//	通话时间

    public String getCallDuration() {
        return callDuration;
    }

    public long getCallTime() {
        return callTime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUid() {
        return uid;
    }

    public void setCallDuration(String callDuration) {
        this.callDuration = callDuration;
    }

    public void setCallTime(long callTime) {
        this.callTime = callTime;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
