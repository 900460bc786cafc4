/*
 * Carries a NotifyFlag, an int from value and an untyped payload, all set by the constructor; only
 * the flag and the payload have getters.
 */
package com.fenmenix.mycall.db.dao;

public class NotifyData {
	private SocialCircleDBUtils.NotifyFlag flag = SocialCircleDBUtils.NotifyFlag.UNKNOWN;
	private int from = -1;
	private Object data = null;

	public NotifyData(SocialCircleDBUtils.NotifyFlag flag, int from, Object data) {
		this.flag = flag;
		this.from = from;
		this.data = data;
	}

	public SocialCircleDBUtils.NotifyFlag getFlag() {
		return flag;
	}

	public Object getData() {
		return data;
	}

	@Override
	public String toString() {
		return "NotifyData [notifyFlag=" + flag + ", notifyFrom=" + from
				+ ", notifyData=" + data + "]";
	}

}
