/*
 * Holds the record of an uploaded video in its own xUtils table. It carries the same file, state,
 * description and draft fields as the upload record, plus play count, upload time and a network
 * thumbnail path. Unlike the upload record it defines no equals or hashCode, so instances compare
 * by identity. Its boxed progress, uploadState and showInDraft start as null rather than 0.
 */
package com.fenmenix.mycall.app.activity.myvideo.entity;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "com_fenmenix_mycall_entity_myvideo_MyVideoUploadedEntity")
public class MyVideoUploadedEntity implements Serializable {
	@Override
	public String toString() {

		// Lists the fields shared with the upload record; playCount, netThumbPicPath and
		// uploadTime are not part of the text.
		return "MyVideoUploadEntity [id=" + id + ", localPath=" + localPath
				+ ", fileMD5=" + fileMD5 + ", uploadType=" + uploadType
				+ ", localThumbPicPath=" + localThumbPicPath
				+ ", fileDuration=" + fileDuration + ", progress=" + progress
				+ ", uploadState=" + uploadState + ", videoId=" + videoId
				+ ", videoDes=" + videoDes + ", videoTags=" + videoTags
				+ ", showInDraft=" + showInDraft + ", createTime=" + createTime
				+ ", updateTime=" + updateTime + ", fileByteSize="
				+ fileByteSize + "]";
	}

	/**
	 * This value differs from the upload record's; changing it stops previously serialized
	 * instances from being read back.
	 */
	private static final long serialVersionUID = 8308074666398600210L;

	/**
	 * Same numbers, 0 to 3, as MyVideoUploadEntity's status constants, but uploadState here starts
	 * null rather than at the waiting value.
	 */
	public static final int MYVIDEO_STATUS_WAIT = 0;

	public static final int MYVIDEO_STATUS_UPLOADING = 1;

	public static final int MYVIDEO_STATUS_FAILED = 2;

	public static final int MYVIDEO_STATUS_SUCCEED = 3;

	private long createTime;

	private long fileByteSize;

	private String fileMD5;

	private Long id;

	public long getCreateTime() {
		return createTime;
	}

	public long getFileByteSize() {
		return fileByteSize;
	}

	public String getFileMD5() {
		return fileMD5;
	}

	public Long getId() {
		return id;
	}

	public String getLocalPath() {
		return localPath;
	}

	public String getLocalThumbPicPath() {
		return localThumbPicPath;
	}

	/**
	 * Returns null until setShowInDraft is called, since this field has no initial value.
	 */
	public Integer getShowInDraft() {
		return showInDraft;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public Integer getUploadType() {
		return uploadType;
	}

	public String getVideoDes() {
		return videoDes;
	}

	public String getVideoTags() {
		return videoTags;
	}

	/**
	 * 本地视频绝对路径
	 */
	private String localPath;
	/**
	 * 本地文件的截图文件路径
	 */
	private String localThumbPicPath;

	/**
	 * 视频时长
	 */
	private Long fileDuration;

	/**
	 * 视频ID
	 */
	private String videoId;

	/**
	 * 视频描述
	 */
	private String videoDes;

	/**
	 * 视频tag
	 */
	private String videoTags;

	/**
	 * 上传类型
	 */
	private Integer uploadType;
	/**
	 * 是否在草稿隐藏，1显示，0隐藏
	 */
	private Integer showInDraft;
	private long updateTime;

	private int playCount;

	public int getPlayCount() {
		return playCount;
	}

	/**
	 * 网络图片缩略图
	 */
	private String netThumbPicPath;
	
	private long uploadTime;

	public long getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(long uploadTime) {
		this.uploadTime = uploadTime;
	}

	public String getNetThumbPicPath() {
		return netThumbPicPath;
	}

	public void setNetThumbPicPath(String netThumbPicPath) {
		this.netThumbPicPath = netThumbPicPath;
	}

	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setFileByteSize(long fileByteSize) {
		this.fileByteSize = fileByteSize;
	}

	public void setFileMD5(String fileMD5) {
		this.fileMD5 = fileMD5;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public void setLocalThumbPicPath(String localThumbPicPath) {
		this.localThumbPicPath = localThumbPicPath;
	}

	public void setShowInDraft(Integer showInDraft) {
		this.showInDraft = showInDraft;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setUploadType(Integer uploadType) {
		this.uploadType = uploadType;
	}

	public void setVideoDes(String videoDes) {
		this.videoDes = videoDes;
	}

	public void setVideoTags(String videoTags) {
		this.videoTags = videoTags;
	}

	/**
	 * 进度
	 */

	private Integer progress;

	/**
	 * 上传状态
	 */

	private Integer uploadState;

	public Long getFileDuration() {
		return fileDuration;
	}

	/**
	 * Returns null until setProgress is called, so unboxing the result before then throws.
	 */
	public Integer getProgress() {
		return progress;
	}

	/**
	 * Returns null until setUploadState is called, so compare it with the status constants only
	 * after a null check.
	 */
	public Integer getUploadState() {
		return uploadState;
	}

	public void setFileDuration(Long fileDuration) {
		this.fileDuration = fileDuration;
	}

	public void setProgress(Integer progress) {
		this.progress = progress;
	}

	public void setUploadState(Integer uploadState) {
		this.uploadState = uploadState;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
}
