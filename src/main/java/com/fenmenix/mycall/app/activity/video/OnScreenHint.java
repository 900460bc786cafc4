/*
 * Shows a text hint as a window added directly through WindowManager rather than inside an
 * activity layout. makeText inflates the hint layout and sets its message. show and cancel post a
 * show or hide runnable to a Handler bound to the thread that built the hint, so addToWindow and
 * removeFromWindow run on that thread's looper. shownView records which view is attached, so
 * showing the same view twice does nothing and hiding with nothing shown is a no-op.
 */
package com.fenmenix.mycall.app.activity.video;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenmenix.mycall.R;

public class OnScreenHint
{

    /**
     * Offsets, margins and gravity are copied into params only when a view is attached, so changes
     * made while the hint is showing take effect on the next show of a different view.
     */
    int xOffset;
    float verticalMargin;
    int yOffset;
    float horizontalMargin;
    View view;
    /**
     * Holds the view currently in the window, or null when hidden.
     */
    View shownView;
    int gravity;
    private final WindowManager windowManager;
    private final android.view.WindowManager.LayoutParams params;
    private final Handler handler;
    private final Runnable showRunnable;
    private final Runnable hideRunnable;

    public OnScreenHint(Context context)
    {
        gravity = 81;
        params = new android.view.WindowManager.LayoutParams();
        handler = new Handler();
        showRunnable = new HintShowRunnable(this);
        hideRunnable = new HintHideRunnable(this);
        windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // The hint sits hint_y_offset (64dp) above the bottom of the screen.
        yOffset = context.getResources().getDimensionPixelSize(R.dimen.hint_y_offset);
        params.height = -2;
        params.width = -2;
        params.flags = 24;
        params.format = -3;
        params.windowAnimations = R.style.Animation_OnScreenHint;
        params.type = 1000;
        params.setTitle("OnScreenHint");
    }

    /**
     * Hints built only through the constructor have a null view and fail in show and setText2.
     */
    public static OnScreenHint makeText(Context context, CharSequence charsequence)
    {
        OnScreenHint onscreenhint = new OnScreenHint(context);
        View view1 = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.on_screen_hint, null);
        ((TextView)view1.findViewById(R.id.message)).setText(charsequence);
        onscreenhint.view = view1;
        return onscreenhint;
    }

    /**
     * Both this method and removeFromWindow are synchronized on the hint, so the show and hide
     * steps cannot interleave.
     */
    final synchronized void addToWindow()
    {
        // Showing the view that is already shown does nothing.
        if(shownView != view)
        {
            // Takes any different, earlier view out of the window first, so at most one view from
            // this hint is attached.
            removeFromWindow();
            shownView = view;
            int i = gravity;
            params.gravity = i;
            // With the default gravity 81, 81 & 7 is 1 and 81 & 0x70 is 80, so neither weight is
            // set.
            if((i & 7) == 7)
                params.horizontalWeight = 1.0F;
            if((i & 0x70) == 112)
                params.verticalWeight = 1.0F;
            params.x = xOffset;
            params.y = yOffset;
            params.verticalMargin = verticalMargin;
            params.horizontalMargin = horizontalMargin;
            // A view that still has a parent is removed before addView, so it is never added while
            // still attached.
            if(shownView.getParent() != null)
                windowManager.removeView(shownView);
            windowManager.addView(shownView, params);
        }
    }

    final synchronized void removeFromWindow()
    {
        if(shownView != null)
        {
            if(shownView.getParent() != null)
                windowManager.removeView(shownView);
            shownView = null;
        }
    }

    /**
     * Throws at once when no view was inflated; otherwise the actual add happens later on the
     * handler's thread.
     */
    public void show()
    {
        if(view == null)
            throw new RuntimeException("setView must have been called");
        else
            handler.post(showRunnable);
    }

    /**
     * Changes only the text. An attached view updates in place, with no new show needed.
     */
    public void setText2(CharSequence charsequence)
    {
        if(view == null)
                {
                    throw new RuntimeException("This OnScreenHint was not created with OnScreenHint.makeText()");
                }
        TextView textview = (TextView)view.findViewById(R.id.message);
        if(textview == null)
        {
            throw new RuntimeException("This OnScreenHint was not created with OnScreenHint.makeText()");
        } else
        {
            textview.setText(charsequence);
            return;
        }
    }

    /**
     * Safe to call when nothing is shown, because removeFromWindow returns early when shownView is
     * null.
     */
    public void cancel()
    {
        handler.post(hideRunnable);
    }

}
