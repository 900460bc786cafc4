/*
 * When run, appends the SipStateListener given at construction to the shared static collection
 * SipConnectManager.listeners.
 */
package com.fenmenix.mycall.app.module.call;

final class AddToQueueRunnable implements Runnable {
    final SipStateListener item;

    AddToQueueRunnable(SipStateListener sipStateListener) {
        this.item = sipStateListener;
    }

    @Override
    public void run() {
        SipConnectManager.listeners.add(item);
    }
}
