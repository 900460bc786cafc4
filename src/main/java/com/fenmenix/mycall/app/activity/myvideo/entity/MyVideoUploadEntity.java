/*
 * Holds the record of a local video upload, stored by xUtils under an explicit table name and
 * Serializable. It carries the local file and thumbnail paths, MD5, size and duration, upload
 * progress and state, and the server videoId once it is set. It also holds the description, tags
 * and a draft-visibility flag. Identity for equals and hashCode is the videoId compared without
 * case, so two records of the same video match, while records without an id match only themselves.
 */
package com.fenmenix.mycall.app.activity.myvideo.entity;

import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 本地视频上传 <br>
 */
@Table(name = "com_fenmenix_mycall_entity_myvideo_MyVideoUploadEntity")
public class MyVideoUploadEntity implements Serializable {

	@Override
	public boolean equals(Object _o) {
		// Equality depends only on videoId, compared ignoring case. If either side has an empty or
		// null videoId, the result is false, unless both are the same object.
		if (this == _o) {
			return true;
		}
		if (_o != null && _o instanceof MyVideoUploadEntity) {
			MyVideoUploadEntity _f = (MyVideoUploadEntity) _o;
			if (TextUtils.isEmpty(this.videoId) == false
					&& TextUtils.isEmpty(_f.getVideoId()) == false) {
				return this.videoId.equalsIgnoreCase(_f.getVideoId());

			}
		}

		return false;
	}

	/**
	 * Kept in line with equals: each character is folded to upper and then lower case, as
	 * equalsIgnoreCase compares, so ids that differ only in case hash alike. For example, "Ab"
	 * gives 97, then 31*97+98 = 3105, and "aB" gives the same; int overflow simply wraps.
	 */
	@Override
	public int hashCode() {
		if (TextUtils.isEmpty(this.videoId)) {
			// With no videoId, equals matches only the same object, so the identity hash is
			// consistent with it.
			return super.hashCode();
		}
		int _h = 0;
		for (int i = 0; i < this.videoId.length(); i++) {
			_h = 31 * _h + Character.toLowerCase(Character.toUpperCase(this.videoId.charAt(i)));
		}
		return _h;
	}

	@Override
	public String toString() {

		// Includes every field except playId.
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
	 * Changing this value stops instances serialized under the old value from being read back.
	 */
	private static final long serialVersionUID = -5546371418049231209L;

	/**
	 * These are the values for showInDraft. New instances start at MYVIDEO_HIDE_DRAFT because that
	 * field is initialised to 0.
	 */
	static public final int MYVIDEO_HIDE_DRAFT = 0;
	static public final int MYVIDEO_SHOW_DRAFT = 1;

	/**
	 * Must be true on both sides before equals can match two different objects.
	 */
	public boolean hasVideoId() {
		return TextUtils.isEmpty(this.videoId) == false;
	}

	/**
	 * These are the values for uploadState, which starts at 0, the waiting state, while progress
	 * also starts at 0.
	 */
	static public final int MYVIDEO_STATUS_WAIT = 0;

	static public final int MYVIDEO_STATUS_UPLOADING = 1;

	static public final int MYVIDEO_STATUS_FAILED = 2;

	static public final int MYVIDEO_STATUS_SUCCEED = 3;

	static public final String TAG = "MyVideoUploadEntity";

	private long createTime;

	private long fileByteSize;

	private String fileMD5;

	private Long id;
	/**
	 * 本地视频绝对路径
	 */

	private String localPath;
	/**
	 * 本地文件的截图文件路径
	 */

	private String localThumbPicPath;

	private String playId;
	/**
	 * 视频时长
	 */

	private Long fileDuration;
	/**
	 * 进度
	 */

	private Integer progress = 0;
	/**
	 * 上传状态
	 */

	private Integer uploadState = 0;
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

	public String getPlayId() {
		return playId;
	}

	/**
	 * 上传类型
	 */

	private Integer uploadType;
	/**
	 * 是否在草稿隐藏，1显示，0隐藏
	 */
	private Integer showInDraft = 0;

	private long updateTime;

	public Long getId() {
		return id;
	}

	public String getLocalPath() {
		return localPath;
	}

	public String getFileMD5() {
		return fileMD5;
	}

	public Integer getUploadType() {
		return uploadType;
	}

	public String getLocalThumbPicPath() {
		return localThumbPicPath;
	}

	public Long getFileDuration() {
		return fileDuration;
	}

	public Integer getProgress() {
		return progress;
	}

	/**
	 * Boxed, so a caller may set null, and unboxing a null would throw.
	 */
	public Integer getUploadState() {
		return uploadState;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public void setFileMD5(String fileMD5) {
		this.fileMD5 = fileMD5;
	}

	public void setUploadType(Integer uploadType) {
		this.uploadType = uploadType;
	}

	public void setLocalThumbPicPath(String localThumbPicPath) {
		this.localThumbPicPath = localThumbPicPath;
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

	public String getVideoDes() {
		return videoDes;
	}

	public void setVideoDes(String videoDes) {
		this.videoDes = videoDes;
	}

	public String getVideoTags() {
		return videoTags;
	}

	public void setVideoTags(String videoTags) {
		this.videoTags = videoTags;
	}

	public Integer getShowInDraft() {
		return showInDraft;
	}

	public void setShowInDraft(Integer showInDraft) {
		this.showInDraft = showInDraft;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public long getFileByteSize() {
		return fileByteSize;
	}

	public void setFileByteSize(long fileByteSize) {
		this.fileByteSize = fileByteSize;
	}

	public void setPlayId(String _playId) {
		this.playId = _playId;
	}

	/**
	 * Returns the thumbnail's path, localThumbPicPath.
	 */
	public String thumbFilePath() {
		return this.localThumbPicPath;
	}
}
