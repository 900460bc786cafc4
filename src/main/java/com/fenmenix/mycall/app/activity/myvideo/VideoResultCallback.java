/*
 * Callback that takes a result code (0 success, 1 failure, 2 offline in MyVideoNetApi) and a
 * payload that is null on failure.
 */
package com.fenmenix.mycall.app.activity.myvideo;

public interface VideoResultCallback {
    public void onResult(int result, Object entity);
}
