/*
 * Animation callbacks for fadeOutAndRemove. When the overlay's fade starts, the target view is
 * made visible. When the fade ends, removal of the overlay is posted to the parent through
 * RemoveViewTask.
 */
package com.fenmenix.mycall.app.module.call;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

final class FadeOutAnimationListener implements Animation.AnimationListener {
    FadeOutAnimationListener(View target, ViewGroup parent, View overlay) {
          targetView=target;
          parentGroup=parent;
          overlayView=overlay;
    }
    
    final View targetView;
    final ViewGroup parentGroup;
    final View overlayView;

    @Override
    public void onAnimationEnd(Animation animation) {
    	// Posting defers removeView until after this animation callback has returned.
    	parentGroup.post(new RemoveViewTask(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    	targetView.setVisibility(View.VISIBLE);
    }
}
