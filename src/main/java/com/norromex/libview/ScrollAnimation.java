/*
 * Animation that scrolls a HorizontalScrollView from startX to endX by moving its scroll position
 * each frame instead of transforming the view.
 */
package com.norromex.libview;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.HorizontalScrollView;

public class ScrollAnimation extends Animation
{
  HorizontalScrollView scrollView;
  int endX = 0;
  int startX = 0;

  public ScrollAnimation(HorizontalScrollView scrollView, int startX, int endX) {
    this.scrollView = scrollView;
    this.startX = startX;
    this.endX = endX;
  }

  @Override
  protected void applyTransformation(float interpolatedTime, Transformation t)
  {
    // Linear interpolation of the scroll offset: start 0, end 300 and interpolated time 0.5 give
    // scrollTo(150, 0).
    int alpha = (int)(this.startX + (this.endX - this.startX) * interpolatedTime);
    // When start and end match the view is left untouched, so a zero-length animation does not
    // reset a scroll made some other way.
    if (this.endX != this.startX)
      this.scrollView.scrollTo(alpha, 0);
  }

  @Override
  public void initialize(int width, int height, int parentWidth, int parentHeight)
  {
    super.initialize(width, height, parentWidth, parentHeight);
  }

  @Override
  public boolean willChangeBounds() {
    return true;
  } 
}
