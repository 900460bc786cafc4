/*
 * Maps one feed post to a row of the newsfeed table through xUtils annotations. The column names
 * are kept as public String constants so that the same names serve both the @Column annotations
 * and any query that filters by column. The int constants give the values stored in msgType and
 * msgStatus, and the display and sync columns carry further int flags. After the table is created,
 * xUtils runs the index statement over msgTag, msgId, createTime and updateTime. The has* methods
 * report which optional parts a post carries, and toString renders the columns for logging.
 */
package com.fenmenix.mycall.db;

import android.text.TextUtils;

import com.fenmenix.mycall.common.tools.IUtil;
import com.fenmenix.mycall.entity.NewsFeedEntity;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NotNull;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Unique;

import java.io.Serializable;

/**
 * 功能：朋友圈
 */
@Table(name = "newsfeed", execAfterTableCreated = "CREATE INDEX index_newsfeed ON newsfeed(msgTag,msgId,createTime,updateTime)")
public class NewsFeedTable implements Serializable {

	/**
	 * Values for msgType. An int field defaults to 0, so a post whose type is never set is stored
	 * as MSGTYPE_UNKNOWN.
	 */
	public static final int MSGTYPE_UNKNOWN = 0;
	public static final int MSGTYPE_PICANDTEXT = 1;
	public static final int MSGTYPE_PICWITHVOICE = 2;
	public static final int MSGTYPE_VIDEO = 3;
	public static final int MSGTYPE_SHARED = 4;

	/**
	 * Values for msgStatus. The column default of "0" matches MSG_STATUS_NORMAL, and WAIT and FAIL
	 * mark posts still waiting to be sent or whose send failed.
	 */
	public static final int MSG_STATUS_NORMAL = 0;
	public static final int MSG_STATUS_USERDELETE = 1;
	public static final int MSG_STATUS_ADMINDELETE = 2;
	/** 待发送 */
	public static final int MSG_STATUS_WAIT = 3;
	/** 发送失败 */
	public static final int MSG_STATUS_FAIL = 4;

	/**
	 * Values for the display columns; DISPLAY_TYPE_DEFAULT equals their column default of 0.
	 */
	public static final int DISPLAY_TYPE_DEFAULT = 0;
	public static final int DISPLAY_TYPE_HOMEPAGE = 1;
	public static final int DISPLAY_TYPE_SOCIALCIRCLE = 1;

	private static final long serialVersionUID = 4375835960807861927L;

	// newsfeed表字段
	/** msgTag */
	public static final String MSG_TAG = "msgTag";

	/** msgId */
	public static final String MSG_ID = "msgId";

	/** 消息类型 */
	public static final String MSG_TYPE = "msgType";

	/** 消息状态 正常等 */
	public static final String MSG_STATUS = "msgStatus";

	/** 发布的用户id */
	public static final String MSG_USERID = "msgUserId";

	/** 创建时间 */
	public static final String CREATETIME = "createTime";

	/** 更新时间 */
	public static final String UPDATETIME = "updateTime";

	/** 定位信息 */
	public static final String MSG_LOCATION = "msgLocation";

	/** 设备品牌 */
	public static final String DEVICEBRAND = "deviceBrand";

	/** 操作系统 */
	public static final String OSVERSION = "osVersion";

	/** 消息内容 */
	public static final String MSG_CONTENT = "msgContent";

	/** 图片信息 */
	public static final String MSG_IMAGES = "msgImages";

	/** 语音信息 */
	public static final String MSG_AUDIO = "msgAudio";

	/** 视频信息 */
	public static final String MSG_VIDEO = "msgVideo";

	/** 分享信息 */
	public static final String MSG_SHARED = "msgShared";

	/** 评论数 */
	public static final String MSG_COMMENT_NUMBER = "msgCommentNumber";

	/** 点赞数 */
	public static final String MSG_PRAISE_NUMBER = "msgPraiseNumber";

	/** 是否在朋友圈显示 */
	public static final String DISPLAY_IN_SC = "displayInSocialCircle";

	/** 是否在主页显示 */
	public static final String DISPLAY_IN_HOME = "displayInHomePage";

	/** 同步状态，是否已发送、获取 */
	public static final String SYNC_STATE = "syncState";

	/** 同步结果 */
	public static final String SYNC_STATUS = "syncStatus";

	/** 重试次数 */
	public static final String RETRY_COUNTS = "retryCounts";

	/** 扩展字段 */
	public static final String EXTEND = "extend";

	/**
	 * Primary key of the table: a non-null, unique string that must be set before a save. This
	 * differs from msgId, which may be absent (see hasMsgId).
	 */
	@Column(column = MSG_TAG)
	@NotNull
	@Id
	@Unique
	private String msgTag;

	@Column(column = MSG_ID)
	private String msgId;

	@Column(column = MSG_TYPE)
	@NotNull
	private int msgType;

	@Column(column = MSG_STATUS, defaultValue = "0")
	@NotNull
	private int msgStatus;

	@Column(column = MSG_USERID)
	@NotNull
	private String msgUserId;

	/**
	 * Both timestamps are long values. toString passes each one to IUtil.formatShortDateTime, and
	 * both are indexed together with msgTag and msgId.
	 */
	@Column(column = CREATETIME)
	@NotNull
	private long createTime;

	@Column(column = UPDATETIME)
	@NotNull
	private long updateTime;

	@Column(column = MSG_LOCATION)
	private String msgLocation;

	@Column(column = DEVICEBRAND)
	private String deviceBrand;

	@Column(column = OSVERSION)
	private String osVersion;

	@Column(column = MSG_CONTENT)
	private String msgContent;

	@Column(column = MSG_AUDIO)
	private String msgAudio;

	@Column(column = MSG_VIDEO)
	private String msgVideo;

	@Column(column = MSG_SHARED)
	private String msgShared;

	/**
	 * This String array is mapped to a single column. hasMsgImages treats both null and a
	 * zero-length array as having no images.
	 */
	@Column(column = MSG_IMAGES)
	private String msgImages[];

	/**
	 * Both counters default to 0 in the column definition and also in Java, since an int field
	 * starts at 0.
	 */
	@Column(column = MSG_COMMENT_NUMBER, defaultValue = "0")
	private int msgCommentNumber;

	@Column(column = MSG_PRAISE_NUMBER, defaultValue = "0")
	private int msgPraiseNumber;

	/**
	 * Non-null int flags with a column default of 0, which equals DISPLAY_TYPE_DEFAULT.
	 */
	@Column(column = DISPLAY_IN_SC, defaultValue = "0")
	@NotNull
	private int displayInSocialCircle;
	@Column(column = DISPLAY_IN_HOME, defaultValue = "0")
	@NotNull
	private int displayInHomePage;

	/**
	 * The sync bookkeeping matches PraiseTable's. syncState and syncStatus are non-null and start
	 * at 0, and retryCounts also starts at 0, so a fresh object needs none of them set before it
	 * is saved.
	 */
	@Column(column = SYNC_STATE)
	@NotNull
	private int syncState = 0;

	@Column(column = SYNC_STATUS)
	@NotNull
	private int syncStatus = 0;

	@Column(column = RETRY_COUNTS)
	private int retryCounts = 0;

	/**
	 * Initialised to an empty string so a new object never carries null in this column.
	 */
	@Column(column = EXTEND)
	private String extend = "";

	public NewsFeedEntity getNewsFeedContent() {
		NewsFeedEntity entity = new NewsFeedEntity();
		return entity;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getDeviceBrand() {
		return deviceBrand;
	}

	public int getDisplayInHomePage() {
		return displayInHomePage;
	}

	public int getDisplayInSocialCircle() {
		return displayInSocialCircle;
	}

	public String getExtend() {
		return extend;
	}

	public String getMsgAudio() {
		return msgAudio;
	}

	public int getMsgCommentNumber() {
		return msgCommentNumber;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public String getMsgId() {
		return msgId;
	}

	public String[] getMsgImages() {
		return msgImages;
	}

	public String getMsgLocation() {
		return msgLocation;
	}

	public int getMsgPraiseNumber() {
		return msgPraiseNumber;
	}

	public String getMsgShared() {
		return msgShared;
	}

	public int getMsgStatus() {
		return msgStatus;
	}

	public String getMsgTag() {
		return msgTag;
	}

	public int getMsgType() {
		return msgType;
	}

	public String getMsgUserId() {
		return msgUserId;
	}

	public String getMsgVideo() {
		return msgVideo;
	}

	public String getOsVersion() {
		return osVersion;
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

	public long getUpdateTime() {
		return updateTime;
	}

	/**
	 * Each has* check on a String uses TextUtils.isEmpty, so both null and "" count as absent. For
	 * example, msgAudio = "" gives hasMsgAudio() == false.
	 */
	public boolean hasMsgAudio() {
		return !TextUtils.isEmpty(msgAudio);
	}

	public boolean hasMsgContent() {
		return !TextUtils.isEmpty(msgContent);
	}

	public boolean hasMsgId() {
		return !TextUtils.isEmpty(msgId);
	}

	/**
	 * The array is checked by hand because TextUtils.isEmpty takes a CharSequence. msgImages = new
	 * String[0] gives false, and so does null.
	 */
	public boolean hasMsgImages() {
		return msgImages != null && msgImages.length > 0;
	}

	public boolean hasMsgLocation() {
		return !TextUtils.isEmpty(msgLocation);
	}

	public boolean hasMsgTag() {
		return !TextUtils.isEmpty(msgTag);
	}

	public boolean hasMsgVideo() {
		return !TextUtils.isEmpty(msgVideo);
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDeviceBrand(String deviceBrand) {
		this.deviceBrand = deviceBrand;
	}

	public void setDisplayInHomePage(int displayInHomePage) {
		this.displayInHomePage = displayInHomePage;
	}

	public void setDisplayInSocialCircle(int displayInSocialCircle) {
		this.displayInSocialCircle = displayInSocialCircle;
	}

	public void setExtend(String extend) {
		this.extend = extend;
	}

	public void setMsgAudio(String msgAudio) {
		this.msgAudio = msgAudio;
	}

	public void setMsgCommentNumber(int msgCommentNumber) {
		this.msgCommentNumber = msgCommentNumber;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setMsgImages(String[] msgImages) {
		this.msgImages = msgImages;
	}

	public void setMsgLocation(String msgLocation) {
		this.msgLocation = msgLocation;
	}

	public void setMsgPraiseNumber(int msgPraiseNumber) {
		this.msgPraiseNumber = msgPraiseNumber;
	}

	public void setMsgShared(String msgShared) {
		this.msgShared = msgShared;
	}

	public void setMsgStatus(int msgStatus) {
		this.msgStatus = msgStatus;
	}

	public void setMsgTag(String msgTag) {
		this.msgTag = msgTag;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public void setMsgUserId(String msgUserId) {
		this.msgUserId = msgUserId;
	}

	public void setMsgVideo(String msgVideo) {
		this.msgVideo = msgVideo;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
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

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public String toString() {
		// Each timestamp is printed raw and then in parentheses as formatted by
		// IUtil.formatShortDateTime, in the shape createTime=<millis>(<formatted>).
		return "NewsFeedTable [msgTag=" + msgTag + ", msgId=" + msgId + ", msgType=" + msgType + ", msgStatus=" + msgStatus
			+ ", msgUserId=" + msgUserId + ", createTime=" + createTime + "(" + IUtil.formatShortDateTime(createTime) + ")"
			+ ", updateTime=" + updateTime + "(" + IUtil.formatShortDateTime(updateTime) + ")" + ", msgLocation="
			+ msgLocation + ", deviceBrand=" + deviceBrand + ", osVersion=" + osVersion + ", msgContent=" + msgContent
			+ ", msgAudio=" + msgAudio + ", msgVideo=" + msgVideo + ", msgShared=" + msgShared + ", msgImages=" + msgImages
			+ ", msgCommentNumber=" + msgCommentNumber + ", msgPraiseNumber=" + msgPraiseNumber + ", displayInSocialCircle="
			+ displayInSocialCircle + ", displayInHomePage=" + displayInHomePage + ", syncState=" + syncState + ", syncStatus="
			+ syncStatus + ", retryCounts=" + retryCounts + ", extend=" + extend + "]";
	}

}
