/*
 * Holds a video call message's content text and a timestamp string.
 */
package com.fenmenix.mycall.entity.message;

/**
 * 视频通话消息数据类
 *
 */
public class VideoCallMsgEntity{
	private String callContent;
	private String time;
	
	public VideoCallMsgEntity(){
		// Same default as AudioCallMsgEntity: the creation time in epoch milliseconds as decimal
		// text, replaceable through setTime.
		this.time = String.valueOf(System.currentTimeMillis());
	}
	
	public String getCallContent() {
		return callContent;
	}
	public String getTime() {
		return time;
	}
	public void setCallContent(String callContent) {
		this.callContent = callContent;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
