/*
 * Holds a HistoryFragment and a view. When the animation it listens to ends, it turns that view
 * from 45 degrees about the Y axis back to 0 over 250 ms on a decelerating curve, undoing a turn
 * that ended at 45 degrees.
 */
package com.minefen.emoticon_pro.fragment;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.actionbarsherlock.internal.nineoldandroids.animation.Animator;
import com.actionbarsherlock.internal.nineoldandroids.animation.AnimatorListenerAdapter;
import com.actionbarsherlock.internal.nineoldandroids.animation.ObjectAnimator;

/**
 * 點擊做的旋轉動畫
 * */
class FlipEndListener extends AnimatorListenerAdapter {
	private final View target;
	final HistoryFragment outer;

	FlipEndListener(HistoryFragment fragment, View view) {
		outer = fragment;
		target = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		DecelerateInterpolator inter = new DecelerateInterpolator();
		ObjectAnimator flipOut = ObjectAnimator.ofFloat(target, "rotationY", new float[] { 45.0F, 0.0F });
		flipOut.setDuration(250L);
		flipOut.setInterpolator(inter);
		flipOut.start();
	}
}
