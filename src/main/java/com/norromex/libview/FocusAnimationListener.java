/*
 * Acts only when the animation ends, calling invalidate on the held list so it is redrawn; start
 * and repeat do nothing.
 */
package com.norromex.libview;

import android.view.animation.Animation;

/**
 * Redraws the sticker list once the highlight has moved onto the focused item.
 */
public class FocusAnimationListener implements Animation.AnimationListener
{
    final CustomHorizontalListView listView;

    public FocusAnimationListener(CustomHorizontalListView listView)
    {
        this.listView = listView;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        listView.invalidate();
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }
}
