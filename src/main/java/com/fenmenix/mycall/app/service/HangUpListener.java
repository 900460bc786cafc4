/*
 * Callback that CallHangUpRecevier invokes when it receives the hang-up broadcast.
 */
package com.fenmenix.mycall.app.service;

public interface HangUpListener {
	public void onHangUp();
}
