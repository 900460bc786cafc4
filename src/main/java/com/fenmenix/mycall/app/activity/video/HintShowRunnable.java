/*
 * Runnable that OnScreenHint posts to its handler to attach the hint view to the window.
 */
package com.fenmenix.mycall.app.activity.video;

class HintShowRunnable
    implements Runnable
{
    final OnScreenHint hint;

    HintShowRunnable(OnScreenHint onscreenhint)
    {
        hint = onscreenhint;
    }

    public void run()
    {
        hint.addToWindow();
    }
}
