/*
 * Replaces part of NineOldAndroids (Animator.AnimatorListener, short name b): a = start, b = end,
 * c = cancel, d = repeat.
 */
package com.nineoldandroids.a;

public interface b {

    void a(a_2 animation);

    void b(a_2 animation);

    void c(a_2 animation);

    void d(a_2 animation);
}
