/*
 * Listens for the end of an animation. When it ends, the delete bar is shown if the activity is
 * editing and hidden otherwise, so the bar changes only once the animation has finished.
 */
package com.fenmenix.mycall.app.activity;

import android.view.View;
import android.view.animation.Animation;

class FaceFavorityAnimationListener implements Animation.AnimationListener {
    final FaceFavorityActivity activity;

    FaceFavorityAnimationListener(FaceFavorityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (activity.editing) {
            activity.deleteLayout.setVisibility(View.VISIBLE);
        }
        else {
            activity.deleteLayout.setVisibility(View.GONE);
        }
    }
}
