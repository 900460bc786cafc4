/*
 * Persists one group chat message through xUtils, pairing the stored columns with a parsed object
 * built from the JSON content. msgType selects which message entity class Gson decodes content
 * into, and the result goes into the transient entity field, which is not written to the table.
 * The parse runs from whichever of setMsgType and setContent leaves both values non-null, and
 * again on each later call to either one. uid records the sender and groupid the group, while mid
 * identifies the message itself and drives equality.
 */
package com.fenmenix.mycall.db;

import android.text.TextUtils;

import com.fenmenix.mycall.entity.message.AudioCallMsgEntity;
import com.fenmenix.mycall.entity.message.AudioMsgEntity;
import com.fenmenix.mycall.entity.message.ChatMessageBaseEntity;
import com.fenmenix.mycall.entity.message.ContactMsgEntity;
import com.fenmenix.mycall.entity.message.ExpressMsgEntity;
import com.fenmenix.mycall.entity.message.ImageMsgEntity;
import com.fenmenix.mycall.entity.message.LocationMsgEntity;
import com.fenmenix.mycall.entity.message.NewsEntity;
import com.fenmenix.mycall.entity.message.TextMsgEntity;
import com.fenmenix.mycall.entity.message.VideoCallMsgEntity;
import com.fenmenix.mycall.entity.message.VideoMsgEntity;
import com.google.gson.Gson;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.annotation.Unique;

/**
 * No index statement is attached to this table, unlike the one-to-one message table.
 */
@Table(name = "com_fenmenix_mycall_GroupMessageEntity")
public class GroupChatMsgTable extends ChatMessageBaseEntity {
    private static final long serialVersionUID = -4786941186969681735L;
    @Id
    private Long id;

    private String message;

    /**
     * mid must be present and unique; a second row with the same mid fails the constraint, and
     * equals relies on it as well.
     */
    @Column(column = "mid")
    @NotNull
    @Unique
    private String mid;// 消息ids

    private String time;

    private String uid;// 发送人UID

    private String groupid;//群组id

    private boolean isInComingMsg;

    private String msgType;

    private String content;
    
    private int msgState;

    private Object tag;

    @Transient
    private transient Object entity;// 不持久话到内存

    public GroupChatMsgTable() {

    }

    /**
     * Picks the entity class by msgType and decodes content with Gson; callers have already
     * checked both for null. A type outside this list leaves entity holding whatever it held
     * before, and malformed JSON makes Gson throw out through the calling setter.
     */
    private void jsonToData() {
        Gson gson = new Gson();
        if (msgType.equals("text")) {
            entity = (TextMsgEntity) gson.fromJson(content, TextMsgEntity.class);
        } else if (msgType.equals("image")) {
            entity = (ImageMsgEntity) gson.fromJson(content, ImageMsgEntity.class);
        } else if (msgType.equals("location")) {
            entity = (LocationMsgEntity) gson.fromJson(content, LocationMsgEntity.class);
        } else if (msgType.equals("contact")) {
            entity = (ContactMsgEntity) gson.fromJson(content, ContactMsgEntity.class);
        } else if (msgType.equals("news")) {
            entity = (NewsEntity) gson.fromJson(content, NewsEntity.class);
        } else if (msgType.equals("videocall")) {
            entity = (VideoCallMsgEntity) gson.fromJson(content, VideoCallMsgEntity.class);
        } else if (msgType.equals("express")) {
            entity = (ExpressMsgEntity) gson.fromJson(content, ExpressMsgEntity.class);
        } else if (msgType.equals("audio")) {
            entity = (AudioMsgEntity) gson.fromJson(content, AudioMsgEntity.class);
        } else if (msgType.equals("audiocall")) {
            entity = (AudioCallMsgEntity) gson.fromJson(content, AudioCallMsgEntity.class);
        } else if (msgType.equals("shortvideo")) {
            entity = (VideoMsgEntity) gson.fromJson(content, VideoMsgEntity.class);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        if (!(o instanceof GroupChatMsgTable))
            return false;
        GroupChatMsgTable m = (GroupChatMsgTable) o;
        // True only when both mids are non-empty and equal; other fields such as groupid or
        // content are ignored, so the same mid in two groups still compares equal.
        return !TextUtils.isEmpty(mid) && !TextUtils.isEmpty(m.getMid()) && mid.equals(m.getMid());
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public Object getEntity() {
        return entity;
    }

    public String getGroupid() {
        return groupid;
    }

    public Long getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String getMid() {
        return mid;
    }

    @Override
    public int getMsgState() {
        return msgState;
    }

    @Override
    public String getMsgType() {
        return msgType;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public String getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public boolean isInComingMsg() {
        return isInComingMsg;
    }

    public void setContent(String content) {
        this.content = content;
        // Waits for msgType: while it is still null, entity stays unset until setMsgType supplies
        // it.
        if (null != msgType && null != this.content) {
            this.jsonToData();
        }
    }

    /**
     * Replaces the parsed object directly without touching content, so the two can differ until
     * content is set again.
     */
    public void setEntity(Object entity) {
        this.entity = entity;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInComingMsg(boolean isInComingMsg) {
        this.isInComingMsg = isInComingMsg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
        // Same guard as setContent, so with the two set in either order, the second call does the
        // parse.
        if (null != this.msgType && null != this.content) {
            this.jsonToData();
        }
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
