/*
 * Replaces part of NineOldAndroids (animation.Animator, short name a): the animation a listener is
 * told about; here it stands for the platform animator that runs a view's property animation.
 */
package com.nineoldandroids.a;

public class a_2 {

    private final android.animation.Animator animator;

    public a_2(android.animation.Animator animator) {
        this.animator = animator;
    }
}
