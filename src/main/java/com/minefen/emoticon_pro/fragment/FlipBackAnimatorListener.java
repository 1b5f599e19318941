/*
 * Second half of the adapter's tap flip. When the first animator ends, this turns the same view
 * back from 45 to 0 degrees about its Y axis over 250 ms, slowing toward the end.
 */
package com.minefen.emoticon_pro.fragment;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.actionbarsherlock.internal.nineoldandroids.animation.Animator;
import com.actionbarsherlock.internal.nineoldandroids.animation.AnimatorListenerAdapter;
import com.actionbarsherlock.internal.nineoldandroids.animation.ObjectAnimator;

class FlipBackAnimatorListener extends AnimatorListenerAdapter {
    final EmoticonAdapter owner;
    private final View view;

    FlipBackAnimatorListener(EmoticonAdapter owner, View view) {
        super();
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        // Starting at 45 matches where the first animator stops, so the turn has no jump. A new
        // animator is built on every end call, and the view is taken from the constructor, not
        // from the animation.
        ObjectAnimator flipIn = ObjectAnimator.ofFloat(view, "rotationY",
                new float[] {45.0f, 0.0f});
        flipIn.setDuration(250);
        flipIn.setInterpolator(interpolator);
        flipIn.start();
    }
}
