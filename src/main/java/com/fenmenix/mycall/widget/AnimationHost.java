/*
 * Lays out and animates the children of a ViewGroup as a fan around their resting spots. The
 * constructor creates one ViewPropertyAnimator per child and picks a sweep angle and x and y signs
 * from the mode. expand sends each child to a point on an arc of the given radius. collapse sends
 * each child back to its layout position at 0.6 alpha. The two static helpers build standalone
 * fade and fade-plus-rotate animations and share no state with an instance.
 */
package com.fenmenix.mycall.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AnimationHost {

	/**
	 * Distance from a child's reference point to its expanded spot, in the same units as getLeft
	 * and getTop.
	 */
	public final int radius;

	private ViewGroup parent;
	private int mode;
	private final int childCount;

	/**
	 * Total sweep in degrees. Quarter modes set 90 and half modes set 180. A mode that matches no
	 * constant keeps 180, with both signs at 1.
	 */
	private double angle = 180;

    /**
     * Multipliers that flip the arc offsets into the chosen quadrant. A negative y moves a child
     * up the screen.
     */
    private byte xSign = 1;
    private byte ySign = 1;

    public static byte QUARTER_TOP_LEFT = 1;
    public static byte HALF_TOP_LEFT = 2;
    public static byte QUARTER_TOP_RIGHT = 3;
    public static byte HALF_TOP_RIGHT = 4;
    public static byte QUARTER_BOTTOM_RIGHT = 5;
    public static byte HALF_BOTTOM_RIGHT = 6;
    public static byte QUARTER_BOTTOM_LEFT = 7;
    public static byte HALF_BOTTOM_LEFT = 8;


	boolean expanded = false;
	/**
	 * Index-matched to the children present at construction. expand and collapse index it by the
	 * current child count, so children must not be added afterwards.
	 */
	private List<com.nineoldandroids.view.ViewPropertyAnimator> animators = new ArrayList<com.nineoldandroids.view.ViewPropertyAnimator>();

	public AnimationHost(ViewGroup view, int mode, int radius) {
		this.mode = mode;
		this.parent = view;
		childCount = parent.getChildCount();
		this.radius = radius;
		for (int i = 0; i < childCount; ++i) {
			animators.add(com.nineoldandroids.view.ViewPropertyAnimator.animate(parent.getChildAt(i)));
		}
		if (mode == QUARTER_TOP_LEFT) {
			angle = 90;
			xSign = -1;
			ySign = -1;
		} else if (mode == HALF_TOP_LEFT) {
			angle = 180;
			xSign = -1;
			ySign = -1;
		} else if (mode == QUARTER_TOP_RIGHT) {
			angle = 90;
			xSign = 1;
			ySign = -1;
		} else if (mode == HALF_TOP_RIGHT) {
			angle = 180;
			xSign = 1;
			ySign = -1;
		} else if (mode == QUARTER_BOTTOM_RIGHT) {
			angle = 90;
			xSign = 1;
			ySign = 1;
		} else if (mode == HALF_BOTTOM_RIGHT) {
			angle = 180;
			xSign = -1;
			ySign = 1;
		} else if (mode == QUARTER_BOTTOM_LEFT) {
			angle = 90;
			xSign = -1;
			ySign = 1;
		} else if (mode == HALF_BOTTOM_LEFT) {
			angle = 180;
			xSign = -1;
			ySign = -1;
		}
	}

	public static Animation createAlphaAnimation(float fromAlpha, float toAlpha, int duration) {
		Animation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		alphaAnimation.setDuration(duration);
		// Keeps the final alpha after the animation ends instead of snapping back.
		alphaAnimation.setFillAfter(true);

		return alphaAnimation;
	}

    public static Animation createFadeRotateAnimation(float fromDegrees, float toDegrees, int duration, boolean fadeOut) {
		// The children share the set's interpolator. fadeOut picks the fade direction, and the
		// rotation spins about the view's center.
		AnimationSet animationSet = new AnimationSet(true);

		if (fadeOut) {
            Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(duration);
            animationSet.addAnimation(alphaAnimation);
        } else {
            Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(duration);
            animationSet.addAnimation(alphaAnimation);
        }

		Animation rotate = new RotateAnimation(fromDegrees, toDegrees,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(duration);
		animationSet.addAnimation(rotate);
		animationSet.setFillAfter(true);

		return animationSet;
	}

	public void expand(int duration) {
		expanded = true;
		// Worked example for a quarter mode with radius 100: diff is 11.25, so child 0 sits at
		// 11.25 degrees with xOffset about 98.1 and yOffset about 19.5, and child 3 sits at 78.75
		// degrees.
		double diff = angle / 8;
		for (int i = 0; i < parent.getChildCount(); i++) {
			LinearLayout linearLayout = (LinearLayout) parent.getChildAt(i);
			double xOffset;
			double yOffset;
			// These two modes start child 0 at 0 degrees with sin on x, so it lands straight along
			// y. Every other mode centers its children in slots 2*diff wide and uses cos on x.
			if (mode == HALF_TOP_RIGHT || mode == HALF_BOTTOM_LEFT) {
				xOffset = Math.sin((diff * i * Math.PI) / 180) * radius;
				yOffset = Math.cos((diff * i * Math.PI) / 180) * radius;
			} else {
				yOffset = radius * Math.sin((diff * (i*2 + 1) * Math.PI) / 180);
				xOffset = radius * Math.cos((diff * (i*2 + 1) * Math.PI) / 180);
			}

			com.nineoldandroids.view.ViewPropertyAnimator anim = animators.get(i);
			// Clears any listener set by an earlier collapse so it is not carried into this move.
			anim.setListener(null);
			linearLayout.setVisibility(View.VISIBLE);
			// The target y subtracts the child's height, so the arc is measured from a point one
			// child-height above its layout top.
			anim.x((float) (linearLayout.getLeft() + xOffset * xSign)).y((float) (linearLayout.getTop() - linearLayout.getHeight() + yOffset * ySign));
		}
	}


	public void collapse(int duration) {
		expanded = false;
		for (int i = 0; i < parent.getChildCount(); i++) {
			LinearLayout linearLayout = (LinearLayout) parent.getChildAt(i);
			
			com.nineoldandroids.view.ViewPropertyAnimator animator = animators.get(i);
			animator.setListener(null);

			// Returns each child to its layout position and dims it; the listener is attached
			// after the targets are set.
			animator.x(linearLayout.getLeft()).y(linearLayout.getTop()).alpha(0.6f);
			animator.setListener(new HideOnAnimationEndListener(this, linearLayout));
		}
	}
}
