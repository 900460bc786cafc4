/*
 * Carries the member uid list and group id for creating a group chat, as a plain bean whose list
 * stays null until set.
 */
package com.fenmenix.mycall.entity;

import java.util.ArrayList;

public class GroupChatCreateEntity {
	private ArrayList<String> uids;

	public ArrayList<String> getUids() {
		return uids;
	}

	public void setUids(ArrayList<String> uids) {
		this.uids = uids;
	}

	private String gid;

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

}
