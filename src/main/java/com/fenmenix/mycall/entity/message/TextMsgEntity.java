/*
 * Serializable text message holding its content and time, both strings, with plain getters and
 * setters.
 */
package com.fenmenix.mycall.entity.message;

import java.io.Serializable;

/**
 * 文本消息数据类
 */
public class TextMsgEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String content;
	private String time;

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
