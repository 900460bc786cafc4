/*
 * Persists a one-to-one chat message through xUtils and keeps a parsed object form of its JSON
 * content beside the stored columns. The content column holds JSON text, and msgType selects which
 * message entity class Gson turns it into. The result lives in the transient entity field, which
 * is never written to the table. Whichever of setMsgType and setContent supplies the second
 * non-null value triggers the parse, so both orders of setting work, and each later call to either
 * one parses again. Equality rests on mid alone, which the table also keeps unique.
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
 * After the table is first created, xUtils runs this statement to add one composite index over id,
 * uid, mid and msgState; renaming any of those fields means changing this string too.
 */
@Table(name = "com_fenmenix_entity_ChatMessageEntity", execAfterTableCreated = "CREATE INDEX ChatMessageEntity_index ON com_fenmenix_entity_ChatMessageEntity(id,uid,mid,msgState)")
public class ChatMsgTable extends ChatMessageBaseEntity {
    private static final long serialVersionUID = 38099685402247585L;
    @Id
    private Long id;

    private String message;

    /**
     * mid is the message's own identifier: it is stored non-null and unique, so saving a second
     * row with the same mid fails the constraint, and equals compares on it.
     */
    @Column(column = "mid")
    @NotNull
    @Unique
    private String mid;

    private String time;

    private String uid;

    private boolean isInComingMsg;

    private String msgType;

    private String content;

    private int msgState;
    private Object tag;

    private String bindMid;//绑定消息的mid

    @Transient
    private transient Object entity;// 不持久话到内存

    public ChatMsgTable() {

    }

    /**
     * Chooses the entity class from msgType and parses content with Gson; both callers check that
     * the two values are non-null first. A type outside this list, for example "file", leaves
     * entity as it was, and malformed JSON makes Gson throw out through the setter that called
     * this.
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
        if (!(o instanceof ChatMsgTable))
            return false;
        ChatMsgTable m = (ChatMsgTable) o;
        // Two messages match only when both mids are non-empty and equal, so rows without a mid
        // never match one another.
        return !TextUtils.isEmpty(mid) && !TextUtils.isEmpty(m.getMid()) && mid.equals(m.getMid());
    }

    public String getBindMid() {
        return bindMid;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public Object getEntity() {
        return entity;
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

    public void setBindMid(String bindMid) {
        this.bindMid = bindMid;
    }

    public void setContent(String content) {
        this.content = content;
        // Parses only once msgType is also set; while msgType is still null, entity stays unset
        // until setMsgType runs.
        if (null != msgType && null != this.content) {
            this.jsonToData();
        }
    }

    public void setEntity(Object entity) {
        this.entity = entity;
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
        // Same check as in setContent, so the parse happens in whichever setter runs last.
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
