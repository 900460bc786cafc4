/*
 * Replaces part of NineOldAndroids (view.ViewPropertyAnimator) over the platform's own
 * View.animate(). setListener(null) removes the listener. The animation starts on the next frame.
 */
package com.nineoldandroids.view;

import android.view.View;

import com.nineoldandroids.animation.Animator;

public class ViewPropertyAnimator {

    private final android.view.ViewPropertyAnimator animator;

    private ViewPropertyAnimator(View view) {
        this.animator = view.animate();
    }

    /** The animator of the view. */
    public static ViewPropertyAnimator animate(View view) {
        return new ViewPropertyAnimator(view);
    }

    public ViewPropertyAnimator x(float x) {
        animator.x(x);
        return this;
    }

    public ViewPropertyAnimator y(float y) {
        animator.y(y);
        return this;
    }

    public ViewPropertyAnimator alpha(float alpha) {
        animator.alpha(alpha);
        return this;
    }

    public ViewPropertyAnimator setListener(final Animator.AnimatorListener listener) {
        if (listener == null) {
            animator.setListener(null);
            return this;
        }
        animator.setListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                listener.onAnimationStart(new Animator(animation));
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                listener.onAnimationEnd(new Animator(animation));
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                listener.onAnimationCancel(new Animator(animation));
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                listener.onAnimationRepeat(new Animator(animation));
            }
        });
        return this;
    }
}
