/*
 * Holds a contact message as a JSON string of user info plus a timestamp.
 */
package com.fenmenix.mycall.entity.message;

/**
 * Contact msg entity
 *
 */
public class ContactMsgEntity {
	private String time;
	private String userInfoJson;
	
	public ContactMsgEntity(){
		// Defaults time to the creation moment in epoch milliseconds, as decimal text.
		time = String.valueOf(System.currentTimeMillis());
	}
	
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUserInfoJson() {
		return userInfoJson;
	}

	public void setUserInfoJson(String userInfoJson) {
		this.userInfoJson = userInfoJson;
	}
	
}
