/*
 * Runnable that removes one SipStateListener from SipConnectManager's shared listeners collection,
 * so the removal can be deferred to whichever thread runs it.
 */
package com.fenmenix.mycall.app.module.call;

final class ListenerRemover implements Runnable {
    final SipStateListener listener;

    ListenerRemover(SipStateListener sipStateListener) {
        this.listener = sipStateListener;
    }

    @Override
    public void run() {
        SipConnectManager.listeners.remove(this.listener);
    }
}
