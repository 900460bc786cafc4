/*
 * Tracks bar animations for PhotoPreviewFragment. It raises the animating flag while one runs, so
 * toggleBars ignores taps. When the bottom slide-out ends it sets both bars GONE, because the
 * animation alone does not change their visibility.
 */
package com.fenmenix.mycall.app.activity.selectphotos;

import android.view.View;
import android.view.animation.Animation;

class PreviewAnimationListener implements Animation.AnimationListener
{
    final PhotoPreviewFragment fragment;
    
    PreviewAnimationListener(PhotoPreviewFragment photoPreviewFragment)
    {
        fragment = photoPreviewFragment;
    }
    
    @Override
    public void onAnimationEnd(Animation animation)
    {
        fragment.animating = false;
        if (animation == fragment.outBottomAnim)
        {
            fragment.topBar.setVisibility(View.GONE);
            fragment.footerBar.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onAnimationRepeat(Animation animation)
    {
        
    }
    
    @Override
    public void onAnimationStart(Animation animation)
    {
        fragment.animating = true;
    }
}
