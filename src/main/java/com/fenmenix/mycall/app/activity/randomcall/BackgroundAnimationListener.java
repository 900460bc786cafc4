/*
 * Drives the random call background each time its animation repeats. With a session, it shows the
 * activity's bgResId image at 275dp and starts the slide animation. Without one, it cycles through
 * three pictures, using hasIncomingFlag as the step counter. Before every image swap it changes
 * logoParams.height and calls requestLayout, so logoImage is measured again at the new height.
 */
package com.fenmenix.mycall.app.activity.randomcall;

import android.view.animation.Animation;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.module.cache.CacheImageLoader;
import com.fenmenix.mycall.common.tools.IUtil;

/**
 * Background animation repeat listener
 */
class BackgroundAnimationListener implements Animation.AnimationListener {

    final RandomCallActivity activity;

    BackgroundAnimationListener(RandomCallActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAnimationStart(Animation animation) {
        // NOP
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // With a session, show the background image and start the slide animation;
        // otherwise cycle through the background pictures
        if (activity.hasSession) {
            activity.logoParams.height = IUtil.dipToPx(activity, 275.0F);
            activity.logoImage.requestLayout();
            CacheImageLoader.getInstance(activity).showResourceImage(activity.logoImage, activity.bgResId);
            activity.logoImage.startAnimation(activity.logoSlideAnimation);
            // Resetting the step means the cycle starts again from the tree-cat picture once there
            // is no session.
            activity.hasIncomingFlag = 0;
        } else {
            // Example cycle: 0 shows the tree cat at 180dp and moves to 1, 1 shows the chair at
            // 200dp and moves to 2, and 2 shows the logo at 200dp and wraps to 0. Any other value
            // leaves the image untouched.
            switch (activity.hasIncomingFlag) {
                case 0:
                    activity.logoParams.height = IUtil.dipToPx(activity, 180.0F);
                    activity.logoImage.requestLayout();
                    CacheImageLoader.getInstance(activity).showResourceImage(activity.logoImage, R.drawable.random_call_anim_bg_treecat);
                    activity.hasIncomingFlag = 1;
                    break;
                case 1:
                    activity.logoParams.height = IUtil.dipToPx(activity, 200.0F);
                    activity.logoImage.requestLayout();
                    CacheImageLoader.getInstance(activity).showResourceImage(activity.logoImage, R.drawable.random_call_anim_bg_chair);
                    activity.hasIncomingFlag = 2;
                    break;
                case 2:
                    activity.logoParams.height = IUtil.dipToPx(activity, 200.0F);
                    activity.logoImage.requestLayout();
                    CacheImageLoader.getInstance(activity).showResourceImage(activity.logoImage, R.drawable.random_call_anim_bg_mycalllogo);
                    activity.hasIncomingFlag = 0;
            }
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // NOP
    }


}
