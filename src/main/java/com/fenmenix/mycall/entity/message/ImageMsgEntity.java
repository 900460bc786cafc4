/*
 * Serializable holder for an image message: remote, thumbnail and local paths, a time string and
 * an upload flag.
 */
package com.fenmenix.mycall.entity.message;

import java.io.Serializable;

/**
 * 图片消息数据类
 */
public class ImageMsgEntity implements Serializable {

	/**
	 * Fixed serial id: keep it unchanged while the field layout stays compatible, or previously
	 * serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -3706877407282480603L;

	private String netPath;
	private String thumbPath;
	private String localPath;
	private String time;
	/**
	 * false on construction; only setUploaded changes it.
	 */
	private boolean isUploaded;

	public String getLocalPath() {
		return localPath;
	}

	public String getNetPath() {
		return netPath;
	}

	public String getThumbPath() {
		return thumbPath;
	}

	public String getTime() {
		return time;
	}

	public boolean isUploaded() {
		return isUploaded;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public void setNetPath(String netPath) {
		this.netPath = netPath;
	}

	public void setThumbPath(String thumbPath) {
		this.thumbPath = thumbPath;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUploaded(boolean isUploaded) {
		this.isUploaded = isUploaded;
	}

}
