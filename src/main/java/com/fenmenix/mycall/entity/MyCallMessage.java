/*
 * Holds one chat message in memory: ids, time, content, group and user ids, phone, a property
 * string, an int type code and flags for acknowledgement, notification and read state. Callers
 * either set fields one by one after the empty constructor or pass the core routing fields to the
 * six-argument constructor, then fill the rest through setters.
 */
package com.fenmenix.mycall.entity;

public class MyCallMessage {

    /**
     * TYPE_CHAT through TYPE_ERROR run from 1 to 5; type is a plain int, so nothing ties it to
     * these values, and a message built with the empty constructor has type 0.
     */
    public final static int TYPE_CHAT = 1;

    public final static int TYPE_GROUPCHAT = 2;

    public final static int TYPE_HEADLINE = 3;

    public final static int TYPE_NORMAL = 4;

    public final static int TYPE_ERROR = 5;

    private String mid;

    private String jid;

    private String time;
    // 发送的真实内容
    private String content;

    private String gid;

    private String uid;

    private String property;

    private int type;

    private boolean isAck;

    private boolean isPushNotify;

    private boolean isDBNotify;

    private String msgXML;

    private boolean isHasRead;
    
    private String phone;

    /**
     * isRequestAck is a separate flag from isAck; both start false and change only through their
     * setters.
     */
    private boolean isRequestAck;
    
    public MyCallMessage(){
        
    }
    
    /**
     * Sets only the six given fields; mid, jid, time and msgXML stay null and all five flags stay
     * false until set.
     */
    public MyCallMessage(int type, String gid, String uid,String phone,String property,String content) {
        this.type = type;
        this.gid = gid;
        this.uid = uid;
        this.phone =  phone;
        this.property = property;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getGid() {
        return gid;
    }

    public String getJid() {
        return jid;
    }

    public String getMid() {
        return mid;
    }

    public String getMsgXML() {
        return msgXML;
    }

    public String getPhone() {
        return phone;
    }

    public String getProperty() {
        return property;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAck() {
        return isAck;
    }

    public boolean isDBNotify() {
        return isDBNotify;
    }

    public boolean isHasRead() {
        return isHasRead;
    }

    public boolean isPushNotify() {
        return isPushNotify;
    }

    public boolean isRequestAck() {
        return isRequestAck;
    }

    public void setAck(boolean isAck) {
        this.isAck = isAck;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDBNotify(boolean isDBNotify) {
        this.isDBNotify = isDBNotify;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setHasRead(boolean isHasRead) {
        this.isHasRead = isHasRead;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMsgXML(String msgXML) {
        this.msgXML = msgXML;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setPushNotify(boolean isPushNotify) {
        this.isPushNotify = isPushNotify;
    }

    public void setRequestAck(boolean isRequestAck) {
        this.isRequestAck = isRequestAck;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Lists mid, time, content, gid, uid, property and type in that order, so jid, phone,
        // msgXML and the flags never appear; a fresh message from the empty constructor prints
        // "MyCallMessage details is [mid =null],[time =null]" and so on, ending with ",[type =0]".
        StringBuilder mStringBuilder = new StringBuilder();
        mStringBuilder.append("MyCallMessage details is [mid =").append(mid).append("]");
        mStringBuilder.append(",[time =").append(time).append("]");
        mStringBuilder.append(",[content =").append(content).append("]");
        mStringBuilder.append(",[gid =").append(gid).append("]");
        mStringBuilder.append(",[uid =").append(uid).append("]");
        mStringBuilder.append(",[property =").append(property).append("]");
        mStringBuilder.append(",[type =").append(type).append("]");
        return mStringBuilder.toString();
    }
}
