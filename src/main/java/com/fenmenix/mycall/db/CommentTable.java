/*
 * Stores one comment attached to a message, keyed by a local _id, together with the fields used to
 * track its syncing with a server. The public constants name each column, and both the @Column
 * annotations and the index statement use the same names, so a query built from a constant
 * addresses the column the field is mapped to. syncState, syncStatus and retryCounts start at zero
 * and extend starts as an empty string, so a freshly built comment carries those values until they
 * are set.
 */
package com.fenmenix.mycall.db;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * Creates one composite index over commentId, commentTag and msgId after the table is made; the
 * names are literal here, so they must stay in step with the constants below.
 */
@Table(name = "commentwithouttag", execAfterTableCreated = "CREATE INDEX index_commentwithouttag ON commentwithouttag(commentId,commentTag,msgId)")
public class CommentTable implements Serializable {
    private static final long serialVersionUID = 6488850166251175115L;
    public final static String COMMENT_ID = "commentId";
    public final static String COMMENT_TAG = "commentTag";
    public final static String MSG_ID = "msgId";
    public final static String FROM_UID = "fromUid";
    public final static String TO_UID = "toUid";
    public final static String CREATETIME = "createTime";
    public final static String CONTENT = "content";
    public final static String SYNC_STATE = "syncState";
    public final static String SYNC_STATUS = "syncStatus";
    public final static String RETRY_COUNTS = "retryCounts";
    public final static String EXTEND = "extend";
    /**
     * _id is the primary key; the comment's own commentId is a separate column and, having no
     * NotNull, may be null.
     */
    @Id
    private int _id;// 设为主鍵 
    @Column(column = COMMENT_ID)
    private String commentId;

    @Column(column = COMMENT_TAG)
    private String commentTag;

    /**
     * The NotNull fields (msgId, fromUid, createTime, content, syncState, syncStatus) must be set
     * before saving, or the insert fails the constraint; createTime and the two sync ints are
     * primitives, so they always have a value.
     */
    @Column(column = MSG_ID)
    @NotNull
    private String msgId;// 消息Mid
    @Column(column = FROM_UID)
    @NotNull
    private String fromUid;
    @Column(column = TO_UID)
    private String toUid;
    @Column(column = CREATETIME)
    @NotNull
    private long createTime;
    @Column(column = CONTENT)
    @NotNull
    private String content;
    @Column(column = SYNC_STATE)
    @NotNull
    private int syncState = 0;// 同步状态 0 未同步 1 远程同步到本地 -1本地同步到远程
    /**
     * -1评论不存在 （直接显示）
     * 1：评论存在 （直接显示）
     * 0：不确定（给个动画，待检验结果）：
     */
    @Column(column = SYNC_STATUS)
    @NotNull
    private int syncStatus = 0;// 同步至服务器状态 0 待验证 1 已提交 -1 已删除

    @Column(column = RETRY_COUNTS)
    private int retryCounts = 0;// 重试次数

    @Column(column = EXTEND)
    private String extend = ""; // 扩展属性

    public String getCommentId() {
        return commentId;
    }

    public String getCommentTag() {
        return commentTag;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getExtend() {
        return extend;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getRetryCounts() {
        return retryCounts;
    }

    public int getSyncState() {
        return syncState;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public String getToUid() {
        return toUid;
    }

    public int get_id() {
        return _id;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentTag(String commentTag) {
        this.commentTag = commentTag;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setRetryCounts(int retryCounts) {
        this.retryCounts = retryCounts;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    /**
     * Lists every mapped field except _id, separated by semicolons, for example
     * Comment{commentId=c1;commentTag=null;msgId=m1;...}.
     */
    @Override
    public String toString() {
        return "Comment{" +
                "commentId=" + commentId +
                ";commentTag=" + commentTag +
                ";msgId=" + msgId +
                ";fromUid=" + fromUid +
                ";toUid=" + toUid +
                ";createTime=" + createTime +
                ";content=" + content +
                ";syncState=" + syncState +
                ";syncStatus=" + syncStatus +
                ";retryCounts=" + retryCounts +
                ";extend=" + extend +
                "}";
    }
}
