/*
 * Plain bean for one favorite record: its id, create and modify dates, the creator and the video
 * it points at, every field a nullable Long.
 */
package com.fenmenix.mycall.app.activity.myvideo.net.entity;

public class MyVideoFavorite{

	private Long id;
	private Long createDate;
	private Long modifyDate;
	/**
	 * creator is a Long id here, while MyVideoInfo keeps its creator as a String.
	 */
	private Long creator;
	private Long videoId;

	public Long getCreateDate() {
		return createDate;
	}

	public Long getCreator() {
		return creator;
	}

	public Long getId() {
		return id;
	}

	public Long getModifyDate() {
		return modifyDate;
	}

	public Long getVideoId() {
		return videoId;
	}

	public void setCreateDate(Long createDate) {
		this.createDate = createDate;
	}

	public void setCreator(Long creator) {
		this.creator = creator;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setModifyDate(Long modifyDate) {
		this.modifyDate = modifyDate;
	}

	public void setVideoId(Long videoId) {
		this.videoId = videoId;
	}
}
