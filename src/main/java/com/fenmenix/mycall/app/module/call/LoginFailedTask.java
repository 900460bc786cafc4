/*
 * Reports a login failure with code -1, moving to STATE_NO_AUTH after login has set
 * STATE_LOGINING.
 */
package com.fenmenix.mycall.app.module.call;

final class LoginFailedTask implements Runnable {
    @Override
    public void run() {
        CallStateHolder.notifyLoginFailed(-1);
    }
}
