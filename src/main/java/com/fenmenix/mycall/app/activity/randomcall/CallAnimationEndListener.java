/*
 * Animation listener that reacts only to the end of the animation it is attached to, telling the
 * random call activity to stop its animations; start and repeat events are ignored.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import android.view.animation.Animation;

/**
 * Stops the animations when the animation ends
 */
class CallAnimationEndListener implements Animation.AnimationListener {

    final RandomCallActivity activity;

    CallAnimationEndListener(RandomCallActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAnimationStart(Animation animation) {
        // NOP
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // NOP
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.stopAnimations();
    }
}
