/*
 * Holds an expression message's thumbnail, remote and local paths, an integer type, content,
 * description and time; every field starts as null or 0.
 */
package com.fenmenix.mycall.entity.message;

/**
 * 表情消息数据类
 */
public class ExpressMsgEntity {
	private String thumbPath;
	private String netPath;
	private String localPath;
	/**
	 * Plain int with no range check; it stays 0 until setExpresionType is called.
	 */
	private int expresionType;
	private String content;
	private String description;
	/**
	 * Unlike the audio, contact and call entities, no constructor fills time here, so it stays
	 * null until setTime is called.
	 */
	private String time;

	public String getContent() {
		return content;
	}

	public String getDescription() {
		return description;
	}

	public int getExpresionType() {
		return expresionType;
	}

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

	public void setContent(String content) {
		this.content = content;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setExpresionType(int expresionType) {
		this.expresionType = expresionType;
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

}
