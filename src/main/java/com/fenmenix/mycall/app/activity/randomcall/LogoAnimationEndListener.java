package com.fenmenix.mycall.app.activity.randomcall;

import android.view.animation.Animation;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.common.tools.IUtil;

/**
 * Logo animation end listener
 */
class LogoAnimationEndListener implements Animation.AnimationListener {

    final RandomCallActivity activity;

    LogoAnimationEndListener(RandomCallActivity activity) {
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
        // Show the logo image at 150dp height
        activity.logoParams.height = IUtil.dipToPx(activity, 150.0F);
        // requestLayout is needed so the new height set on logoParams takes effect.
        activity.logoImage.requestLayout();
        activity.logoImage.setImageResource(R.drawable.random_call_anim_bg_mycalllogo);

        // Start the next animation and reset the step
        activity.logoImage.startAnimation(activity.carAnimation);
        // Resetting to 0 makes the background cycle restart from its first picture.
        activity.hasIncomingFlag = 0;
    }
}
