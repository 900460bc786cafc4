/*
 * Treats a failed logout call as finished, returning to STATE_INITED after logout has set
 * STATE_LOGOUTING.
 */
package com.fenmenix.mycall.app.module.call;

final class LogoutTask implements Runnable {
    @Override
    public void run() {
        CallStateHolder.onServerLogout(true, -1, -1);
    }
}
