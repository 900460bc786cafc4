/*
 * Holds an audio call message's content text and a timestamp string.
 */
package com.fenmenix.mycall.entity.message;

/**
 *  audio call chat entity
 *
 */
public class AudioCallMsgEntity{
	private String callContent;
	private String time;
	
	public AudioCallMsgEntity(){
		// Defaults time to System.currentTimeMillis() as decimal text; setTime can replace it
		// later.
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
