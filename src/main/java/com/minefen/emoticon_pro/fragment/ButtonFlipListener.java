/*
 * Animator listener that finishes a flip. When the animation it is attached to ends, it turns the
 * target view about its Y axis from 45 degrees back to 0 over 250 ms with a decelerating curve, so
 * the view settles facing forward. The view and the EmoticonFragment are captured at construction.
 */
package com.minefen.emoticon_pro.fragment;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.actionbarsherlock.internal.nineoldandroids.animation.Animator;
import com.actionbarsherlock.internal.nineoldandroids.animation.AnimatorListenerAdapter;
import com.actionbarsherlock.internal.nineoldandroids.animation.ObjectAnimator;

class ButtonFlipListener
  extends AnimatorListenerAdapter
{
	final EmoticonFragment outer;
	private final View target;
	ButtonFlipListener(EmoticonFragment paramOuter, View paramView)
	{
		this.outer=paramOuter;
		this.target = paramView;
	}
  public void onAnimationEnd(Animator paramAnimator)
  {
    DecelerateInterpolator localDecelerateInterpolator = new DecelerateInterpolator();
    // The nineoldandroids ObjectAnimator drives the target's rotationY property by name, from 45
    // to 0.
    ObjectAnimator localObjectAnimator = ObjectAnimator.ofFloat(this.target, "rotationY", new float[] { 45.0F, 0.0F });
    localObjectAnimator.setDuration(250L);
    localObjectAnimator.setInterpolator(localDecelerateInterpolator);
    localObjectAnimator.start();
  }
}
