/*
 * Holds a head picture string and a uid for one item, plus an isLast flag, exposed only through
 * plain getters and setters.
 */
package com.fenmenix.mycall.app.module.multitalk;

public class HSItemEntity {

	private String headPic;
	private String uid;
	private boolean isLast;

	public String getHeadPic() {
		return headPic;
	}

	public String getUid() {
		return uid;
	}

	public boolean isLast() {
		return isLast;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public void setLast(boolean isLast) {
		this.isLast = isLast;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
