/*
 * Holds one offline message as received: sender and receiver phone and uid, message id, type,
 * content and time as strings, plus fields for group events such as invited jids and users, a
 * group subject, actor, kicked and leaving names, and a news detail string. Every field is a plain
 * value with a getter and setter, and nothing here validates or links them. Unlike MyCallMessage,
 * the type here is a String.
 */
package com.fenmenix.mycall.entity;

import java.util.ArrayList;

/**
 * 离线消息
 * 
 */
public class NewOffLineMessageEntity extends BaseEntity {

    /** 消息Id */
    private String mid;

    /** 发送者电话号码 */
    private String fphone;

    /** 发送者uid */
    private String fuid;

    /** 接收者电话号码 */
    private String tphone;

    /** 接收者uid */
    private String tuid;
    
    /** 消息类型 */
    private String type;
    
    /** 消息内容 */
    private String content;
    
    /** 消息发送时间 */
    private String time;
    
    /**
     * category, gid and extension carry no rules here; each holds whatever string was set, or
     * null.
     */
    private String category;
    
    private String gid;
    
    private String extension;
    
    /**邀请的jid*/
    private String jids;
    
    /**邀请的user*/
    private ArrayList<MemberListEntity> entities;
    
    /**群公告主题**/
    private String subject;
    
    /**群公告主体jid**/
    private String actor;
    
    /**群公告主体nickname**/
    private String actorName;
    
    /**群被踢人**/ 
    private String kickerName;
    
    /**退群人姓名**/
    private String leaveName;

    /**新闻详情*/
    private String newsEntity;
    /**
     * The only field with an explicit start value; it stays false until setLast(true) is called.
     */
    private boolean isLast = false;

    public String getActor() {
        return actor;
    }

    public String getActorName() {
        return actorName;
    }

    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns null until setEntities is called, since this list, unlike the list fields in
     * LoginEntity, is not initialised.
     */
    public ArrayList<MemberListEntity> getEntities() {
        return entities;
    }

    public String getExtension() {
        return extension;
    }

    public String getFphone() {
        return fphone;
    }

    public String getFuid() {
        return fuid;
    }

    public String getGid() {
        return gid;
    }

    /**
     * All invited jids sit in one String; splitting it, if needed, is left to callers.
     */
    public String getJids() {
        return jids;
    }

    public String getKickerName() {
        return kickerName;
    }

    public String getLeaveName() {
        return leaveName;
    }

    public String getMid() {
        return mid;
    }

    public String getNewsEntity() {
        return newsEntity;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * time is kept as a string and never parsed here.
     */
    public String getTime() {
        return time;
    }

    public String getTphone() {
        return tphone;
    }

    public String getTuid() {
        return tuid;
    }

    /**
     * Compare type with String.equals, since it is a String here rather than an int code.
     */
    public String getType() {
        return type;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setActorName(String actorName) {
        this.actorName = actorName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEntities(ArrayList<MemberListEntity> entities) {
        this.entities = entities;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFphone(String fphone) {
        this.fphone = fphone;
    }

    public void setFuid(String fuid) {
        this.fuid = fuid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setJids(String jids) {
        this.jids = jids;
    }

    public void setKickerName(String kickerName) {
        this.kickerName = kickerName;
    }

    public void setLast(boolean isLast) {
        this.isLast = isLast;
    }

    public void setLeaveName(String leaveName) {
        this.leaveName = leaveName;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setNewsEntity(String newsEntity) {
        this.newsEntity = newsEntity;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTphone(String tphone) {
        this.tphone = tphone;
    }

    public void setTuid(String tuid) {
        this.tuid = tuid;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of every string field except newsEntity, so newsEntity, the
        // entities list and isLast never show; null fields print as "null".
        return "NewOffLineMessageEntity [mid=" + mid + ", fphone=" + fphone + ", fuid=" + fuid + ", tphone=" + tphone + ", tuid=" + tuid + ", type=" + type + ", content=" + content
                + ", time=" + time + ", category=" + category + ", gid=" + gid + ", extension=" + extension + ", jids=" + jids + ", subject=" + subject + ", actor=" + actor + ", actorName="
                + actorName + ", kickerName=" + kickerName + ", leaveName=" + leaveName + "]";
    }

}
