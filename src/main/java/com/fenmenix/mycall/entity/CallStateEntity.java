/*
 * Stores one participant's phone number, user name and call state. The setter converts a
 * CallMoreStateEntity state with convertLocalStateCode before storing it. The getter and
 * getStateText convert it back with convertJHStateCode, so a value round-trips: for example,
 * STATE_REJECTED (3) is stored as 18 and read back as 3.
 */
package com.fenmenix.mycall.entity;

/**
 * Holds one participant's state; the field stores a Zenrimex code and the public getter returns the
 * CallMoreStateEntity state.
 */
public class CallStateEntity {

    /**
     * Holds the converted code, or -1 when the setter received a value outside the six states; -1
     * then reads back as -1 and gives an empty state text.
     */
    private int ZenrimexCallState;
    private String phoneNumber;
    private String userName;

    // Zenrimex call state code -> CallMoreStateEntity state
    private int convertJHStateCode(int jhCode) {
        int state = -1;
        switch (jhCode) {
            case 6:
                state = CallMoreStateEntity.STATE_TALKING;
                break;
            case 2:
            case 3:
            case 4:
                state = CallMoreStateEntity.STATE_CONNECTING;
                break;
            case 15:
            case 18:
                state = CallMoreStateEntity.STATE_REJECTED;
                break;
            case 13:
            case 19:
            case 20:
            case 21:
                state = CallMoreStateEntity.STATE_ACCESS_FAILURE;
                break;
            case 14:
                state = CallMoreStateEntity.STATE_HANG_UP;
                break;
            case 17:
                state = CallMoreStateEntity.STATE_NO_ONLINE;
                break;
        }
        return state;
    }


    // CallMoreStateEntity state -> Zenrimex call state code
    private int convertLocalStateCode(int localCode) {
        int state = -1;
        switch (localCode) {
            case CallMoreStateEntity.STATE_CONNECTING:
                state = 2;
                break;
            case CallMoreStateEntity.STATE_TALKING:
                state = 6;
                break;
            case CallMoreStateEntity.STATE_REJECTED:
                state = 18;
                break;
            case CallMoreStateEntity.STATE_ACCESS_FAILURE:
                state = 13;
                break;
            case CallMoreStateEntity.STATE_HANG_UP:
                state = 14;
                break;
            case CallMoreStateEntity.STATE_NO_ONLINE:
                state = 17;
                break;
        }
        return state;
    }

    public int getZenrimexCallState() {
        return convertJHStateCode(ZenrimexCallState);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Uses hard-coded Chinese labels, unlike CallMoreStateEntity.getStateText, which reads string
     * resources; -1 and any other unmapped value return an empty string.
     */
    public String getStateText() {
        switch (convertJHStateCode(ZenrimexCallState)) {
            case CallMoreStateEntity.STATE_CONNECTING:
                return "连接中";
            case CallMoreStateEntity.STATE_TALKING:
                return "通话中";
            case CallMoreStateEntity.STATE_REJECTED:
                return "已拒绝";
            case CallMoreStateEntity.STATE_ACCESS_FAILURE:
                return "呼叫失败";
            case CallMoreStateEntity.STATE_HANG_UP:
                return "已挂断";
            case CallMoreStateEntity.STATE_NO_ONLINE:
                return "未上线";
        }
        return "";
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Takes a CallMoreStateEntity state, not a raw Zenrimex code; the stored value is the converted
     * Zenrimex code.
     */
    public void setZenrimexCallState(int zenrimexCallState) {
        // The raw value written here is overwritten at once, so only the converted code is kept. A
        // raw code passed in is read as a local state instead: 2 is taken as STATE_TALKING and
        // stored as 6.
        this.ZenrimexCallState = zenrimexCallState;

        //将获取到的状态编码转化成语音通话中对应的状态编码
        this.ZenrimexCallState = convertLocalStateCode(zenrimexCallState);
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
