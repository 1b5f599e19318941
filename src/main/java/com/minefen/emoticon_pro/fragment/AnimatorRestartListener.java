/*
 * Restarts a held ObjectAnimator whenever an animation it listens to ends. If it is registered on
 * that same animator, every end starts it again, so the animation repeats.
 */
package com.minefen.emoticon_pro.fragment;

import com.actionbarsherlock.internal.nineoldandroids.animation.Animator;
import com.actionbarsherlock.internal.nineoldandroids.animation.AnimatorListenerAdapter;
import com.actionbarsherlock.internal.nineoldandroids.animation.ObjectAnimator;

class AnimatorRestartListener extends AnimatorListenerAdapter {
    final SettingsFragment owner;
    private final ObjectAnimator animator;

    AnimatorRestartListener(SettingsFragment owner, ObjectAnimator animator) {
        this.owner = owner;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This starts the animator given to the constructor, not the one passed in, though the two
        // can be the same.
        animator.start();
    }
}
