/*
 * Carries what a video player screen needs: a play mode, the video to play and an extra data
 * object of any type. Only the mode is set by the constructor; video and data stay null until
 * their setters are called.
 */
package com.fenmenix.mycall.entity;

import java.io.Serializable;

public class VideoPlayerEntity implements Serializable {

	public static final String TAG = "VideoPlayerEntity";

	private static final long serialVersionUID = -8894576407556639832L;

	private VideoPlayModel model;
	private SCVideoEntity video;
	private Object data;

	public VideoPlayerEntity(VideoPlayModel model) {
		super();
		this.model = model;
	}

	public Object getData() {
		return data;
	}

	public VideoPlayModel getModel() {
		return model;
	}

	public SCVideoEntity getVideo() {
		return video;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setModel(VideoPlayModel model) {
		this.model = model;
	}

	public void setVideo(SCVideoEntity video) {
		this.video = video;
	}

	@Override
	public String toString() {
		return "VideoPlayerEntity [model=" + model + ", video=" + video + ", data=" + data + "]";
	}

	/**
	 * 视频播放器播放模式
	 */
	public enum VideoPlayModel {

		/**
		 * 普通模式
		 */
		NORMAL(0),
		/**
		 * 社交模式
		 */
		SOCIAL(1),
		/**
		 * 个人主页模式
		 */
		HOMEPAGE_USER(2),
		/**
		 * 好友主页模式
		 */
		HOMEPAGE_FRIEND(3),
		/**
		 * 最爱视频播放模式
		 */
		FAVORITE(4),
		/**
		 * 消息视频播放模式
		 */
		MSG(5);

		/**
		 * Numeric code for the mode, from 0 for NORMAL through 5 for MSG in declaration order.
		 */
		int value;

		VideoPlayModel(int value) {
			this.value = value;
		}

	}

}
