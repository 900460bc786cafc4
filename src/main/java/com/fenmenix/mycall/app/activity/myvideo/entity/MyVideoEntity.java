package com.fenmenix.mycall.app.activity.myvideo.entity;

/**
 * 点播视频实体
 */
public class MyVideoEntity {
	// 视频ID
	private String videoId;
	// 是否被"赞";
	private boolean isPraise;
	// 播放次数
	private int playCount;
	// 视频路径
	private String videoPath;
	// 视频创作时间
	private String createTime;
	// 评论数
	private int commentCount;
	// 视频拥有者ID
	private String ownerId;
	// 点播列表视频的介绍
	private String videoDescription;
	// 视频tags
	private String videoTag;
	// 赞数
	private int praiseCount;
	// 是否被收藏
	private boolean isFavourite;

	/**
	 * 获取被评论数
	 */
	public int getCommentCount() {
		// The counts are plain ints that are stored as given, with no range checks.
		return commentCount;
	}

	/**
	 * 获取被创作时间
	 */
	public String getCreateTime() {
		// The creation time is kept as text, and nothing here parses it.
		return createTime;
	}

	/**
	 * 获取视频拥有者的Id
	 * 
	 * @return
	 */
	public String getOwnerId() {
		return this.ownerId;
	}

	/**
	 * 获取被播放的次数
	 * 
	 * @return
	 */
	public int getPlayCount() {
		return this.playCount;
	}

	/**
	 * 获取赞数
	 * 
	 * @return
	 */
	public int getPraiseCount() {
		return praiseCount;
	}

	/**
	 * 获取点播列表中视频的介绍
	 * 
	 * @return
	 */
	public String getVideoDescription() {
		return this.videoDescription;
	}

	/**
	 * 获取视频Id
	 * 
	 * @return
	 */
	public String getVideoId() {
		return this.videoId;
	}

	/**
	 * 获取视频路径
	 * 
	 * @return
	 */
	public String getVideoPath() {
		return this.videoPath;
	}

	/**
	 * 获取视频的标签
	 * 
	 * @return
	 */
	public String getVideoTag() {
		return this.videoTag;
	}

	/**
	 * 是否被收藏
	 * 
	 * @return
	 */
	public boolean isFavourite() {
		// Defaults to false until setFavourite is called.
		return isFavourite;
	}

	/**
	 * 是否被"赞"
	 * 
	 * @return
	 */
	public boolean isPraise() {
		// Defaults to false until setPraise is called.
		return this.isPraise;
	}

	/**
	 * 设置被评论的次数
	 * 
	 * @param commentCount
	 */
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	/**
	 * 设置被创作时间
	 * 
	 * @param createTime
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * 视频是否被收藏
	 * 
	 * @param _isFavour
	 */
	public void setFavourite(boolean _isFavour) {
		this.isFavourite = _isFavour;
	}

	/**
	 * 设置视频拥有者的Id
	 * 
	 * @param ownerId
	 */
	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	/**
	 * 设置被播放的次数
	 * 
	 * @param playCount
	 */
	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}

	/**
	 * 设置是否赞
	 * 
	 * @param isPraise
	 */
	public void setPraise(boolean isPraise) {
		this.isPraise = isPraise;
	}

	/**
	 * 设置赞数
	 * 
	 * @param praiseCount
	 */
	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}

	/**
	 * 设置点播列表中视频的介绍
	 * 
	 * @param description
	 */
	public void setVideoDescription(String description) {
		this.videoDescription = description;
	}

	/**
	 * 设置视频ID
	 * 
	 * @param videoId
	 */
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	/**
	 * 设置视频路径
	 * 
	 * @param videoPath
	 */
	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	/**
	 * 设置视频的标签
	 * 
	 * @param tags
	 */
	public void setVideoTag(String tags) {
		this.videoTag = tags;
	}

}
