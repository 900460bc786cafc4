/*
 * Serializable record of a video message: its id, local file, thumbnail image, duration, size,
 * MD5, description, tag, read flag, a status, and an upload status and progress. Unlike the other
 * message entities, time is a long and no constructor sets it, so it stays 0 until setTime runs.
 * Every value is stored exactly as the setters receive it.
 */
package com.fenmenix.mycall.entity.message;

import java.io.Serializable;

/**
 *
 * Video message entity
 */
public class VideoMsgEntity implements Serializable {
	/**
	 * Fixed serial id so instances serialized earlier stay readable while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = -7885210784390819227L;
	public static final String TAG = "videoentity";
	private String videoid;
	private String localPath;
	/**
	 * Starts at 2 rather than 0, so any code reading status sees 2 until setStatus is called.
	 */
	private int status = 2;
	private int duration;
	private String image;
	private long fileSize;
	private long time;
	private String description;
	private String videoTag;
	private String fileMD5;
	private int uploadProgress;
	private boolean isReaded;

	/**
	 * Starts at 0; uploadStatus and uploadProgress have separate setters, and nothing here keeps
	 * the two consistent.
	 */
	private int uploadStatus = 0;

	public String getDescription() {
		return description;
	}

	public int getDuration() {
		return duration;
	}

	public String getFileMD5() {
		return fileMD5;
	}

	public long getFileSize() {
		return fileSize;
	}

	public String getImage() {
		return image;
	}

	public String getLocalPath() {
		return localPath;
	}

	public int getStatus() {
		return status;
	}

	public long getTime() {
		return time;
	}

	public int getUploadProgress() {
		return uploadProgress;
	}

	public int getUploadStatus() {
		return uploadStatus;
	}

	public String getVideoTag() {
		return videoTag;
	}

	public String getVideoid() {
		return videoid;
	}

	public boolean isReaded() {
		return isReaded;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	/**
	 * The parameter name differs from the field, but the value is stored unchanged as fileMD5.
	 */
	public void setFileMD5(String md5_video) {
		this.fileMD5 = md5_video;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public void setReaded(boolean isReaded) {
		this.isReaded = isReaded;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setUploadProgress(int uploadProgress) {
		this.uploadProgress = uploadProgress;
	}

	public void setUploadStatus(int uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	public void setVideoTag(String videoTag) {
		this.videoTag = videoTag;
	}

	public void setVideoid(String videoid) {
		this.videoid = videoid;
	}

	@Override
	public String toString() {
		// The text is labelled VideoEntity and videoId rather than the class and field names, and
		// it leaves out videoTag, the upload fields and the read flag.
		return "VideoEntity [videoId=" + videoid + ", localPath=" + localPath + ", status=" + status + ", image="
				+ image + ", duration=" + duration + ", fileSize=" + fileSize + ", time=" + time + ", description="
				+ description + ", fileMD5=" + fileMD5 + "]";
	}
}
