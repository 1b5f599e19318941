/*
 * When the outward slide ends, swaps the ghost view's background to leftGhost. It then slides the
 * view back from the right offset to zero over one second, handing that end to the owner's
 * slideOutListener.
 */
package com.minefen.emoticon_pro;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Service弹窗滑进去动画事件监听器
 */
class SlideAnimationListener implements Animation.AnimationListener{
	
	final QuickToolClickListener owner;

	SlideAnimationListener(QuickToolClickListener o) {
		super();
		owner = o;
	}

	@Override
	public void onAnimationStart(Animation arg0) {}

	@Override
	public void onAnimationRepeat(Animation arg0) {}

	@Override
	public void onAnimationEnd(Animation arg0) {
		owner.pop.ghostView.setBackgroundDrawable(owner.pop.leftGhost);
		// The start offset equals where the outward animation stopped.
		Animation slideMoveOut = new TranslateAnimation(
				owner.pop.layoutParams.width - owner.pop.iconSize,
				0, 0, 0);
		slideMoveOut.setDuration(1000);
		slideMoveOut.setAnimationListener(owner.slideOutListener);
		owner.pop.ghostView.startAnimation(slideMoveOut);
	}
	
}
