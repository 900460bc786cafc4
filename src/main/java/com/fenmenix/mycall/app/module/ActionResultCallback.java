/*
 * Receives the numeric status and message that a friend-management action produces.
 */
package com.fenmenix.mycall.app.module;

public interface ActionResultCallback {
    void onResult(int status, String msg);
}
