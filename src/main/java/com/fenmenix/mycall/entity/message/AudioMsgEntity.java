/*
 * Holds an audio message's local and remote paths, its length as a string, a read flag and a
 * creation timestamp.
 */
package com.fenmenix.mycall.entity.message;

/**
 * audio msg entity
 */
public class AudioMsgEntity{
	private String time;
	private String localPath;
	private String netPath;
	/**
	 * false until setReaded(true) is called.
	 */
	private boolean isReaded;

	public AudioMsgEntity(){
		// time defaults to the creation moment in epoch milliseconds, as a decimal string.
		this.time = String.valueOf(System.currentTimeMillis());
	}

	public String getAudioTimeLen() {
		return audioTimeLen;
	}
	public String getLocalPath() {
		return localPath;
	}
	public String getNetPath() {
		return netPath;
	}
	public String getTime() {
		return time;
	}
	public boolean isReaded() {
		return isReaded;
	}
	public void setAudioTimeLen(String audioTimeLen) {
		this.audioTimeLen = audioTimeLen;
	}
	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}
	public void setNetPath(String netPath) {
		this.netPath = netPath;
	}
	public void setReaded(boolean isReaded) {
		this.isReaded = isReaded;
	}
	public void setTime(String time) {
		this.time = time;
	}
	/**
	 * Declared after the methods, which still read and write it because field order does not
	 * affect access inside the class.
	 */
	private String audioTimeLen;
}
