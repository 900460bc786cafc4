/*
 * Pairs a message id and integer type with a millisecond time and a StatusCallback, so all four
 * values can be held and passed on together.
 */
package com.fenmenix.mycall.entity.message;

import com.fenmenix.mycall.app.callback.StatusCallback;

/**
 * message entry awaiting a check, with its callback
 */
public class CheckMessageEntity {
	private StatusCallback callBack;
	private long currentTimeMillis;
	private String mid;
	private int msgType;

	/**
	 * Leaves mid and callBack null and msgType and currentTimeMillis 0 until the setters run.
	 */
	public CheckMessageEntity() {
		super();
	}

	/**
	 * Stores each argument exactly as given; nothing is checked, so a null mid or callBack is kept
	 * as null.
	 */
	public CheckMessageEntity(String mid, int msgType, long currentTimeMillis, StatusCallback callBack) {
		this.mid = mid;
		this.msgType = msgType;
		this.currentTimeMillis = currentTimeMillis;
		this.callBack = callBack;
	}

	public StatusCallback getCallBack() {
		return callBack;
	}

	public long getCurrentTimeMillis() {
		return currentTimeMillis;
	}

	public String getMid() {
		return mid;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setCallBack(StatusCallback callBack) {
		this.callBack = callBack;
	}

	public void setCurrentTimeMillis(long currentTimeMillis) {
		this.currentTimeMillis = currentTimeMillis;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}
}
