/*
 * Tracks one local video upload: its file details, server video id, bytes sent so far and status,
 * with conversion to and from a VideoUploaderTable row. Two entities count as the same upload when
 * they share a server video id or a local tag, so an upload can be matched both before and after
 * the server assigns its id. isUploaded and the presence checks read this state without touching
 * the row.
 */
package com.fenmenix.mycall.entity;

import android.text.TextUtils;

import com.fenmenix.mycall.db.VideoUploaderTable;

import java.io.File;
import java.io.Serializable;

public class VideoUploaderEntity implements Serializable {

	public static final String TAG = "VideoUploaderEntity";

	private static final long serialVersionUID = 3889718278757681115L;

	/**
	 * 视频本地标识
	 */
	private String videoTag;
	/**
	 * 视频id
	 */
	private String videoId;
	/**
	 * 视频截图地址
	 */
	private String videoCapture;
	/**
	 * 标题
	 */
	private String title;
	/**
	 * 本地文件路径
	 */
	private String filePath;
	/**
	 * 文件md5
	 */
	private String fileMD5;
	/**
	 * 描述
	 */
	private String description;
	/**
	 * 编码类型
	 */
	private String encodeType;
	/**
	 * 用户id
	 */
	private String uid;
	/**
	 * 创建时间
	 */
	private long createTime;
	/**
	 * 最后一次更新时间
	 */
	private long updateTime;
	/**
	 * 文件大小
	 */
	private long fileByteSize;
	/**
	 * 视频时长
	 */
	private long duration;
	/**
	 * 上传状态，3 为上传完毕
	 */
	private int uploadStatus;
	/**
	 * 视频已上传大小
	 */
	private long range;
	/**
	 * 视频来源类型
	 */
	private int srcType;
	/**
	 * 扩展属性
	 */
	private String extend;

	/**
	 * Leaves every field null or 0, so hasVideoId, hasVideoTag and hasLocalFile all return false
	 * and equals has no key to compare.
	 */
	public VideoUploaderEntity() {
		super();
	}

	/**
	 * Copies every column of the row into the matching field; getDBColumnsEntity writes the same
	 * seventeen fields back.
	 */
	public VideoUploaderEntity(VideoUploaderTable mTable) {
		this.videoTag = mTable.getVideoTag();
		this.videoId = mTable.getVideoId();
		this.videoCapture = mTable.getVideoCapture();
		this.title = mTable.getTitle();
		this.filePath = mTable.getFilePath();
		this.fileMD5 = mTable.getFileMD5();
		this.description = mTable.getDescription();
		this.encodeType = mTable.getEncodeType();
		this.uid = mTable.getUid();
		this.createTime = mTable.getCreateTime();
		this.updateTime = mTable.getUpdateTime();
		this.fileByteSize = mTable.getFileByteSize();
		this.duration = mTable.getDuration();
		this.uploadStatus = mTable.getUploadStatus();
		this.range = mTable.getRange();
		this.srcType = mTable.getSrcType();
		this.extend = mTable.getExtend();
	}

	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o != null && o instanceof VideoUploaderEntity) {
			VideoUploaderEntity temp = (VideoUploaderEntity) o;
			// Either key is enough, compared without regard to case, and a key counts only when
			// both sides have it. Example: an entity with tag "a" and no id equals one with tag
			// "A" and id "v1"; two entities with different ids still match if their tags agree.
			result = (hasVideoId() && temp.hasVideoId() && videoId.equalsIgnoreCase(temp.getVideoId()))
					|| (hasVideoTag() && temp.hasVideoTag() && videoTag.equalsIgnoreCase(temp.getVideoTag()));
		}
		return result;
	}

	public long getCreateTime() {
		return createTime;
	}

	/**
	 * Builds a fresh row from all fields, the reverse of the row constructor, so loading and then
	 * saving an entity keeps every value.
	 */
	public VideoUploaderTable getDBColumnsEntity() {
		VideoUploaderTable mTable = new VideoUploaderTable();
		mTable.setVideoTag(videoTag);
		mTable.setVideoId(videoId);
		mTable.setVideoCapture(videoCapture);
		mTable.setTitle(title);
		mTable.setFilePath(filePath);
		mTable.setFileMD5(fileMD5);
		mTable.setDescription(description);
		mTable.setUid(uid);
		mTable.setCreateTime(createTime);
		mTable.setUpdateTime(updateTime);
		mTable.setFileByteSize(fileByteSize);
		mTable.setDuration(duration);
		mTable.setRange(range);
		mTable.setUploadStatus(uploadStatus);
		mTable.setEncodeType(encodeType);
		mTable.setSrcType(srcType);
		mTable.setExtend(extend);
		return mTable;
	}

	public String getDescription() {
		return description;
	}

	public long getDuration() {
		return duration;
	}

	public String getEncodeType() {
		return encodeType;
	}

	public String getExtend() {
		return extend;
	}

	public long getFileByteSize() {
		return fileByteSize;
	}

	public String getFileMD5() {
		return fileMD5;
	}

	public String getFilePath() {
		return filePath;
	}

	public long getRange() {
		return range;
	}

	public int getSrcType() {
		return srcType;
	}

	public String getTitle() {
		return title;
	}

	public String getUid() {
		return uid;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public int getUploadStatus() {
		return uploadStatus;
	}

	public String getVideoCapture() {
		return videoCapture;
	}

	public String getVideoId() {
		return videoId;
	}

	public String getVideoTag() {
		return videoTag;
	}

	public boolean hasDescription() {
		return !TextUtils.isEmpty(description);
	}

	/**
	 * Unlike hasLocalFile, this checks the disk: it returns true only when the path names an
	 * existing regular file, not a directory.
	 */
	public boolean hasEffectiveLocalFile() {
		boolean result = false;
		if (!TextUtils.isEmpty(filePath)) {
			File f = new File(filePath);
			result = f.exists() && f.isFile();
		}
		return result;
	}

	/**
	 * Only checks that a path is recorded; the file itself may no longer exist.
	 */
	public boolean hasLocalFile() {
		return !TextUtils.isEmpty(filePath);
	}

	public boolean hasVideoCapture() {
		return !TextUtils.isEmpty(videoCapture);
	}

	public boolean hasVideoId() {
		return !TextUtils.isEmpty(videoId);
	}

	public boolean hasVideoTag() {
		return !TextUtils.isEmpty(videoTag);
	}

	/**
	 * 视频是否上传完毕
	 * 
	 * @return true/false
	 */
	public boolean isUploaded() {
		// Status 3 alone is not enough; the server video id must also be present.
		return !TextUtils.isEmpty(videoId) && uploadStatus == 3;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setEncodeType(String encodeType) {
		this.encodeType = encodeType;
	}

	public void setExtend(String extend) {
		this.extend = extend;
	}

	public void setFileByteSize(long fileByteSize) {
		this.fileByteSize = fileByteSize;
	}

	public void setFileMD5(String fileMD5) {
		this.fileMD5 = fileMD5;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setRange(long range) {
		this.range = range;
	}

	public void setSrcType(int srcType) {
		this.srcType = srcType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * A value of 3 is what isUploaded treats as finished.
	 */
	public void setUploadStatus(int uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	public void setVideoCapture(String videoCapture) {
		this.videoCapture = videoCapture;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public void setVideoTag(String videoTag) {
		this.videoTag = videoTag;
	}

	@Override
	public String toString() {
		return "VideoUploaderEntity [videoTag=" + videoTag + ", videoId=" + videoId + ", videoCapture=" + videoCapture
				+ ", title=" + title + ", filePath=" + filePath + ", fileMD5=" + fileMD5 + ", description="
				+ description + ", encodeType=" + encodeType + ", uid=" + uid + ", createTime=" + createTime
				+ ", updateTime=" + updateTime + ", fileByteSize=" + fileByteSize + ", duration=" + duration
				+ ", uploadStatus=" + uploadStatus + ", range=" + range + ", srcType=" + srcType + ", extend=" + extend
				+ "]";
	}

}
