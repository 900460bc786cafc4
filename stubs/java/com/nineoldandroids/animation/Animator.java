/*
 * Replaces part of NineOldAndroids (animation.Animator): the animation a listener is told about;
 * here it stands for the platform animator that runs a view's property animation. Its
 * AnimatorListener is told when the animation starts, ends, is cancelled and repeats.
 */
package com.nineoldandroids.animation;

/**
 * Unlike NineOldAndroids' Animator, this has no start, cancel or end.
 */
public class Animator {

    private final android.animation.Animator animator;

    public Animator(android.animation.Animator animator) {
        this.animator = animator;
    }

    public static interface AnimatorListener {

        void onAnimationStart(Animator animation);

        void onAnimationEnd(Animator animation);

        void onAnimationCancel(Animator animation);

        void onAnimationRepeat(Animator animation);
    }
}
