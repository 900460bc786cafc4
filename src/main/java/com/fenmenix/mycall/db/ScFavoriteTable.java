/*
 * Maps one saved favourite to a row of the scfavorite0409 table. Each row describes the source
 * item (its type, title, author and creation time) alongside the saved content, the time it was
 * saved, and the same sync bookkeeping columns as the feed and praise tables. Rows are keyed by an
 * int _id. favoriteId and favoriteTag are ordinary nullable columns, indexed together with
 * favoriteTime after the table is created. The class defines the int constants, but its setters
 * store any int they are given.
 */
package com.fenmenix.mycall.db;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 功能： 收藏Table
 */
@Table(name = "scfavorite0409", execAfterTableCreated = "CREATE INDEX index_scfavorite0409 ON scfavorite0409(favoriteId,favoriteTag,favoriteTime)")
public class ScFavoriteTable implements Serializable {
	public static final int NOTIFY_FLAG_ADD = 0;
	public static final int NOTIFY_FLAG_DELETE = 1;
	private static final long serialVersionUID = -4586564905920579508L;

	/**
	 * Kinds numbered 0 to 4. 0, which is the value an unset int reads as, is TYPE_NEWSFEED.
	 */
	public static final int TYPE_NEWSFEED = 0;
	public static final int TYPE_MESSAGE = 1;
	public static final int TYPE_EMAIL = 2;
	public static final int TYPE_FACE = 3;
	public static final int TYPE_WEB = 4;

	// scfavorite表字段
	/** favoriteTag */
	public static final String FAVORITE_TAG = "favoriteTag";

	/** favoriteId */
	public static final String FAVORITE_ID = "favoriteId";

	/** 用户id */
	public static final String UID = "uid";

	/** 源类型 */
	public static final String SRC_TYPE = "srcType";

	/** 收藏的源标题 */
	public static final String SRC_TITLE = "srcTitle";

	/** 收藏的源作者 */
	public static final String SRC_AUTHOR = "srcAuthor";

	/** 收藏的源创建时间 */
	public static final String SRC_CREATETIME = "srcCreateTime";

	/** 收藏时间 */
	public static final String FAVORITE_TIME = "favoriteTime";

	/** 收藏类型 */
	public static final String FAVORITE_TYPE = "favoriteType";

	/** 收藏内容 */
	public static final String CONTENT = "content";

	/** 包含的第一个重要标记 */
	public static final String FAVORITE_FLAG = "favoriteFlag";

	/** 同步状态，是否已发送、获取 */
	public static final String SYNC_STATE = "syncState";

	/** 同步结果 */
	public static final String SYNC_STATUS = "syncStatus";

	/** 重试次数 */
	public static final String RETRY_COUNTS = "retryCounts";

	/** 扩展字段 */
	public static final String EXTEND = "extend";

	/**
	 * Unlike msgTag in NewsFeedTable, favoriteTag is neither the key nor non-null, so these
	 * annotations allow duplicate and null values.
	 */
	@Column(column = FAVORITE_TAG)
	private String favoriteTag;

	@Column(column = FAVORITE_ID)
	private String favoriteId;

	@Column(column = UID)
	private String uid;

	@Column(column = SRC_TYPE)
	private int srcType;

	@Column(column = SRC_TITLE)
	private String srcTitle;

	@Column(column = SRC_AUTHOR)
	private String srcAuthor;

	/**
	 * Source creation time and favourite time are both long values. Only favoriteTime is required,
	 * and only favoriteTime is indexed.
	 */
	@Column(column = SRC_CREATETIME)
	private long srcCreateTime;

	@Column(column = FAVORITE_TIME)
	@NotNull
	private long favoriteTime;

	/**
	 * Non-null with a column default of "0"; the Java field also starts at 0 when it is never set.
	 */
	@Column(column = FAVORITE_TYPE, defaultValue = "0")
	@NotNull
	private int favoriteType;

	/**
	 * content is the only non-null String column, so a favourite must carry its saved content
	 * before it is written.
	 */
	@Column(column = CONTENT)
	@NotNull
	private String content;

	@Column(column = FAVORITE_FLAG)
	private String favoriteFlag;

	/**
	 * The sync columns declare their 0 defaults on the column rather than as field initialisers.
	 * Because they are int fields, they still start at 0 in Java.
	 */
	@Column(column = SYNC_STATE, defaultValue = "0")
	@NotNull
	private int syncState;

	@Column(column = SYNC_STATUS, defaultValue = "0")
	@NotNull
	private int syncStatus;

	@Column(column = RETRY_COUNTS, defaultValue = "0")
	private int retryCounts;

	/**
	 * The empty-string default sits only on the column. The Java field starts as null, so a new
	 * object carries null here until setExtend is called.
	 */
	@Column(column = EXTEND, defaultValue = "")
	private String extend;

	/**
	 * Surrogate int primary key; none of the descriptive columns take part in it.
	 */
	@Id
	private int _id;

	public String getContent() {
		return content;
	}

	public String getExtend() {
		return extend;
	}

	public String getFavoriteFlag() {
		return favoriteFlag;
	}

	public String getFavoriteId() {
		return favoriteId;
	}

	public String getFavoriteTag() {
		return favoriteTag;
	}

	public long getFavoriteTime() {
		return favoriteTime;
	}

	public int getFavoriteType() {
		return favoriteType;
	}

	public int getRetryCounts() {
		return retryCounts;
	}

	public String getSrcAuthor() {
		return srcAuthor;
	}

	public long getSrcCreateTime() {
		return srcCreateTime;
	}

	public String getSrcTitle() {
		return srcTitle;
	}

	public int getSrcType() {
		return srcType;
	}

	public int getSyncState() {
		return syncState;
	}

	public int getSyncStatus() {
		return syncStatus;
	}

	public String getUid() {
		return uid;
	}

	public int get_id() {
		return _id;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setExtend(String extend) {
		this.extend = extend;
	}

	public void setFavoriteFlag(String favoriteFlag) {
		this.favoriteFlag = favoriteFlag;
	}

	public void setFavoriteId(String favoriteId) {
		this.favoriteId = favoriteId;
	}

	public void setFavoriteTag(String favoriteTag) {
		this.favoriteTag = favoriteTag;
	}

	public void setFavoriteTime(long favoriteTime) {
		this.favoriteTime = favoriteTime;
	}

	public void setFavoriteType(int favoriteType) {
		this.favoriteType = favoriteType;
	}

	public void setRetryCounts(int retryCounts) {
		this.retryCounts = retryCounts;
	}

	public void setSrcAuthor(String srcAuthor) {
		this.srcAuthor = srcAuthor;
	}

	public void setSrcCreateTime(long srcCreateTime) {
		this.srcCreateTime = srcCreateTime;
	}

	public void setSrcTitle(String srcTitle) {
		this.srcTitle = srcTitle;
	}

	public void setSrcType(int srcType) {
		this.srcType = srcType;
	}

	public void setSyncState(int syncState) {
		this.syncState = syncState;
	}

	public void setSyncStatus(int syncStatus) {
		this.syncStatus = syncStatus;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	@Override
	public String toString() {
		// Lists every column except _id, which is left out of the text.
		return "ScFavoriteTable [favoriteTag=" + favoriteTag + ", favoriteId=" + favoriteId + ", uid=" + uid + ", srcType=" + srcType + ", srcTitle=" + srcTitle
			+ ", srcAuthor=" + srcAuthor + ", srcCreateTime=" + srcCreateTime + ", favoriteTime=" + favoriteTime + ", favoriteType=" + favoriteType + ", content="
			+ content + ", favoriteFlag=" + favoriteFlag + ", syncState=" + syncState + ", syncStatus=" + syncStatus + ", retryCounts=" + retryCounts + ", extend="
			+ extend + "]";
	}

}
