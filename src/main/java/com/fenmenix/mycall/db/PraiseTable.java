/*
 * Records each praise action a user takes on a feed message as a row of the praise table. Rows are
 * keyed by an int _id, the kind of action goes in type, and the table carries the same sync
 * bookkeeping columns as NewsFeedTable. After creating the table, xUtils runs the index statement
 * on msgId and uid, which serves lookups of one user's actions on one message. No column here is
 * declared unique, so several rows for the same msgId and uid can coexist, for example one row
 * with TYPE_ADD and a later one with TYPE_REMOVE.
 */
package com.fenmenix.mycall.db;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "praise", execAfterTableCreated = "CREATE INDEX index_praise ON praise(msgId,uid)")
public class PraiseTable implements Serializable {
	/**
	 * Values for the type column; setType stores any int it is given without checking it against
	 * these.
	 */
	public static final int TYPE_ADD = 0;
	public static final int TYPE_REMOVE = 1;
	public static final int TYPE_ADD_AGAIN = 2;
	public static final int TYPE_REMOVE_AGAIN = 3;
	private static final long serialVersionUID = -7496712080327466170L;

	// praise表字段
	/** msgId */
	public static final String MSG_ID = "msgId";

	/** 点赞的用户id */
	public static final String UID = "uid";

	/** 用户对msgId执行的操作 填写对应的常量即可 */
	public static final String TYPE = "type";

	/** 创建时间 */
	public static final String CREATETIME = "createTime";

	/** 同步状态，是否已发送、获取 */
	public static final String SYNC_STATE = "syncState";

	/** 同步结果 */
	public static final String SYNC_STATUS = "syncStatus";

	/** 重试次数 */
	public static final String RETRY_COUNTS = "retryCounts";

	/** 扩展字段 */
	public static final String EXTEND = "extend";

	@Column(column = MSG_ID)
	@NotNull
	private String msgId;

	@Column(column = UID)
	@NotNull
	private String uid;

	@Column(column = CREATETIME)
	@NotNull
	private long createTime;

	@Column(column = TYPE)
	@NotNull
	private int type;

	@Column(column = SYNC_STATE)
	@NotNull
	private int syncState = 0;

	@Column(column = SYNC_STATUS)
	@NotNull
	private int syncStatus = 0;

	@Column(column = RETRY_COUNTS)
	private int retryCounts = 0;

	/**
	 * Starts as an empty string so a new row never writes null here.
	 */
	@Column(column = EXTEND)
	private String extend = "";

	/**
	 * Surrogate primary key. msgId and uid are plain non-null columns and are not part of the key.
	 */
	@Id
	private int _id;

	public long getCreateTime() {
		return createTime;
	}

	public String getExtend() {
		return extend;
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

	public int getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public int get_id() {
		return _id;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setExtend(String extend) {
		this.extend = extend;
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

	public void setType(int type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	@Override
	public String toString() {
		return "Praise{" + "msgId=" + msgId + ";uid=" + uid + ";createTime=" + createTime + ";type=" + type + ";syncState=" + syncState + ";syncStatus=" + syncStatus
			+ ";retryCounts=" + retryCounts + ";extend=" + extend + "}";
	}

}
