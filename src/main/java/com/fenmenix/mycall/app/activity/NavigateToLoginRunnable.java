/*
 * Runs one second after a successful password reset. It closes every page on the activity stack,
 * starts the login screen with FLAG_ACTIVITY_CLEAR_TOP and finishes the forgotten password
 * activity.
 */
package com.fenmenix.mycall.app.activity;

import android.content.Intent;

import com.fenmenix.mycall.app.manager.ActivityStack;

class NavigateToLoginRunnable implements Runnable {

    final ResetPasswordCallback listener;

    NavigateToLoginRunnable(ResetPasswordCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ActivityStack.getInstance().closeAllPages();
        Intent intent = new Intent();
        intent.setClass(
                listener.activity, LoginMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        listener.activity.startActivity(intent);
        listener.activity.finish();
    }
}
