/*
 * Callback for headset plug events; newState is true when a headset is now plugged in.
 */
package com.fenmenix.mycall.app.module.call;

/**
 * 耳机插拔监听接口
 */
public interface HeadsetListener {

	public void onHeadsetPlugged(boolean newState);

}
