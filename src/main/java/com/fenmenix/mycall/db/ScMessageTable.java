/*
 * Maps each message record to one row of the xUtils table "scmessage", pairing each column-name
 * constant with the field it annotates so queries can name columns without literal strings. The
 * integer fields type, displayType and readState take their values from the constant groups
 * declared beside them. The accessors only read and write fields, and nothing here checks that a
 * stored int matches one of those constants.
 */
package com.fenmenix.mycall.db;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * The index SQL runs once, right after xUtils creates the table, so ordering or range queries on
 * createTime can use the index.
 */
@Table(name = "scmessage", execAfterTableCreated = "CREATE INDEX index_scmessage ON scmessage(createTime)")
public class ScMessageTable implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable while the field layout
     * stays compatible; changing it makes previously serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 6660981745602757335L;

    @Id
    private int _id;

    public static final String MGS_ID = "msgId";
    @Column(column = MGS_ID)
    private String msgId;

    public static final String MGS_USERID = "msgUserId";//当前用户的ID
    @Column(column = MGS_USERID)
    private String msgUserId;

    public static final String FROM_USER = "fromUser";
    @Column(column = FROM_USER)
    @NotNull
    private String fromUser;

    //被评论或点赞的朋友圈主人ID
    public static final String TO_UID = "toUid";
    @Column(column = TO_UID)
    private String toUid;

    public static final String CREATETIME = "createTime";
    @Column(column = CREATETIME)
    @NotNull
    private long createTime;

    public static final String TYPE = "type";
    @Column(column = TYPE)
    @NotNull
    private int type;

    public static final String CONTENT = "content";
    @Column(column = CONTENT)
    private String content;

    public static final String COMMENTID = "commentId";
    @Column(column = COMMENTID)
    private String commentId;

    //显示的类型
    public final static int DISPLAY_WORD = 0;
    /**
     * The DISPLAY_* codes 0 to 4 go into the displayType column; an instance whose displayType is
     * never set holds 0, which is DISPLAY_WORD.
     */
    public final static int DISPLAY_PICWITHVOICE = 1;//图片带声音
    public final static int DISPLAY_PIC_ONLY = 2;
    public final static int DISPLAY_VOICE_ONLY = 3;
    public final static int DISPLAY_VIDEO_ONLY = 4;

    public static final String DISPLAY_TYPE = "displayType";
    @Column(column = DISPLAY_TYPE)
    private int displayType;

    //语音或视频的标识Tag
    public static final String DISPLAY_TAG = "displayTag";
    /**
     * displayTag is a free-form string stored as given; nothing here ties it to displayType.
     */
    @Column(column = DISPLAY_TAG)
    private String displayTag;
    
    //消息的类型
    public final static int TYPE_COMMENT = 0;//评论
    /**
     * The TYPE_* codes belong in the type column, not in displayType, even though both columns use
     * small integers starting at 0.
     */
    public final static int TYPE_PRAISE_ADD = 1;//点赞加
    public final static int TYPE_PRAISE_REMOVE = 2;//点赞删

    public static final String READ_STATE = "readState";//读取消息的状态
    /**
     * readState starts at 0 for a new instance, which equals STATE_READ, so a message counts as
     * read unless setReadState(STATE_UNREAD) is called before it is saved.
     */
    @Column(column = READ_STATE)
    private int readState;

    // 阅读
    public final static int STATE_READ = 0;

    //未阅读
    public final static int STATE_UNREAD = 1;

    //主键ID
    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgUserId() {
        return msgUserId;
    }

    public void setMsgUserId(String msgUserId) {
        this.msgUserId = msgUserId;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public String getDisplayTag() {
        return displayTag;
    }

    public void setDisplayTag(String displayTag) {
        this.displayTag = displayTag;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    @Override
    public String toString() {
        // Lists every column field in declaration order, for logging.
        return "ScMessageTable [_id=" + _id + ", msgId=" + msgId
                + ", msgUserId=" + msgUserId + ", fromUser=" + fromUser
                + ", toUid=" + toUid + ", createTime=" + createTime + ", type="
                + type + ", content=" + content + ", commentId=" + commentId
                + ", displayType=" + displayType + ", displayTag=" + displayTag
                + ", readState=" + readState + "]";
    }

}
