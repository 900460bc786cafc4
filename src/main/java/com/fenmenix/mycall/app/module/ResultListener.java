/*
 * Receives request outcomes; the callbacks here pass flag 1 on success and 2 on failure.
 */
package com.fenmenix.mycall.app.module;

public interface ResultListener {

	public void onResult(int flag, String msg, Object result);

}
