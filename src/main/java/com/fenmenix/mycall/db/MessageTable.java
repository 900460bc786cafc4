/*
 * Stores one message summary row through xUtils, identified by the unique mid. It carries display
 * state: read and pinned flags, an unread count, a send state and, for group messages, the group
 * id, picture and name. It holds data only: setters store their argument and getters return it,
 * with no parsing of msg or msgType.
 */
package com.fenmenix.mycall.db;

import com.fenmenix.mycall.entity.BaseEntity;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Unique;

@Table(name = "com_fenmenix_mycall_MsgEntity")
public class MessageTable extends BaseEntity {
    private static final long serialVersionUID = -8932668746877337327L;
    /**
     * id is the primary key, separate from mid, which identifies the message itself.
     */
    @Id
    private Long id;
    /**
     * uid and mid name their columns explicitly; mid must be non-null and unique, so saving a
     * second row with the same mid fails the constraint.
     */
    @Column(column = "uid")
    private String uid;
    @Column(column = "mid")
    @NotNull
    @Unique
    private String mid;
    private String time;
    private String msgType;
    private String msg;
    private boolean isInComingMsg;// 是否是接受到的消息
    private boolean isReaded;// 是否查看过消息
    
    /**
     * isGroupMsg is independent of gid; setting one does not set the other.
     */
    private boolean isGroupMsg;// 是否是群聊消息
    private boolean isSetTop;// 是否置顶
    private int sendState;// 发送状态
    private int newMsgCount = 0;// 未读消息数目
    private String fuid;// 回复UID
    private String gid;// 群组ID

    /**
     * groupPIC and groupName are stored on each row beside gid, so they hold whatever was set when
     * that row was saved.
     */
    private String groupPIC;
    private String groupName;

    public String getFuid() {
        return fuid;
    }

    public String getGid() {
        return gid;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupPIC() {
        return groupPIC;
    }

    public Long getId() {
        return id;
    }

    /**
     * This getter is named getIsInComingMsg rather than isInComingMsg, matching setIsInComingMsg
     * below.
     */
    public boolean getIsInComingMsg() {
        return isInComingMsg;
    }

    public String getMid() {
        return mid;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgType() {
        return msgType;
    }

    public int getNewMsgCount() {
        return newMsgCount;
    }

    public int getSendState() {
        return sendState;
    }

    public String getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    public boolean isGroupMsg() {
        return isGroupMsg;
    }

    public boolean isReaded() {
        return isReaded;
    }

    public boolean isSetTop() {
        return isSetTop;
    }

    public void setFuid(String fuid) {
        this.fuid = fuid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setGroupMsg(boolean isGroupMsg) {
        this.isGroupMsg = isGroupMsg;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupPIC(String groupPIC) {
        this.groupPIC = groupPIC;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * setInComingMsg and setIsInComingMsg both write the same field, so either name has the same
     * effect.
     */
    public void setInComingMsg(boolean isInComingMsg) {
        this.isInComingMsg = isInComingMsg;
    }

    public void setIsInComingMsg(boolean isInComingMsg) {
        this.isInComingMsg = isInComingMsg;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setNewMsgCount(int newMsgCount) {
        this.newMsgCount = newMsgCount;
    }

    public void setReaded(boolean isReaded) {
        this.isReaded = isReaded;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public void setSetTop(boolean isSetTop) {
        this.isSetTop = isSetTop;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Includes every field except sendState and gid, under the label MessageEntity.
     */
    @Override
    public String toString() {
        return "MessageEntity [id=" + id + ", uid=" + uid + ", mid=" + mid + ", time=" + time + ", msgType=" + msgType + ", msg=" + msg + ", isInComingMsg=" + isInComingMsg + ", isReaded=" + isReaded + ", isGroupMsg=" + isGroupMsg + ", isSetTop=" + isSetTop + ", newMsgCount=" + newMsgCount + ", fuid=" + fuid + ", groupPIC=" + groupPIC + ", groupName=" + groupName + "]";
    }

}
