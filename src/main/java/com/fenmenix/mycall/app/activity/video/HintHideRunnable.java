/*
 * Runnable that OnScreenHint posts to its handler to take the hint view off the window.
 */
package com.fenmenix.mycall.app.activity.video;

class HintHideRunnable
    implements Runnable
{

    final OnScreenHint hint;

    HintHideRunnable(OnScreenHint onscreenhint)
    {
        hint = onscreenhint;
    }

    public void run()
    {
        hint.removeFromWindow();
    }
}
