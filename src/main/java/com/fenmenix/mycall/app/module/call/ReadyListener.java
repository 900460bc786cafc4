/*
 * Declares one method only, so an anonymous class can implement it briefly.
 */
package com.fenmenix.mycall.app.module.call;

/**
 * Implementors receive one callback, when the call module is ready.
 */
public interface ReadyListener {
    void onReady();
}
