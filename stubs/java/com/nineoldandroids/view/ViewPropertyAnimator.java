/*
 * Replaces part of NineOldAndroids (view.ViewPropertyAnimator, short name a_2) over the platform's
 * own View.animate(): static a(view) = animate, a(float) = x, b(float) = y, c(float) = alpha,
 * a(listener) = setListener (null removes it). The animation starts on the next frame.
 */
package com.nineoldandroids.b;

import android.animation.Animator;
import android.view.View;

public class a_2 {

    private final android.view.ViewPropertyAnimator animator;

    private a_2(View view) {
        this.animator = view.animate();
    }

    /** The animator of the view (a View; typed Object so that a(null) means the listener). */
    public static a_2 a(Object view) {
        return new a_2((View) view);
    }

    public a_2 a(float x) {
        animator.x(x);
        return this;
    }

    public a_2 b(float y) {
        animator.y(y);
        return this;
    }

    public a_2 c(float alpha) {
        animator.alpha(alpha);
        return this;
    }

    public a_2 a(final com.nineoldandroids.a.b listener) {
        if (listener == null) {
            animator.setListener(null);
            return this;
        }
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.a(new com.nineoldandroids.a.a_2(animation));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.b(new com.nineoldandroids.a.a_2(animation));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.c(new com.nineoldandroids.a.a_2(animation));
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.d(new com.nineoldandroids.a.a_2(animation));
            }
        });
        return this;
    }
}
