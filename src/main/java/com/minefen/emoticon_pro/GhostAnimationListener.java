/*
 * When an animation ends, the floating ghost returns to the right-facing drawable and its window
 * shrinks back to one icon square, which is pushed to the window manager. Start and repeat do
 * nothing.
 */
package com.minefen.emoticon_pro;

import android.view.animation.Animation;

class GhostAnimationListener implements Animation.AnimationListener{
	
	final QuickToolClickListener clickListener;

	GhostAnimationListener(QuickToolClickListener listener){
		clickListener = listener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		clickListener.pop.ghostView.setBackgroundDrawable(clickListener.pop.rightGhost);
		
		// Width and height are restored to iconSize, the same square size the touch handler's
		// clamping assumes.
		clickListener.pop.layoutParams.width = clickListener.pop.iconSize;
		clickListener.pop.layoutParams.height = clickListener.pop.iconSize;
		clickListener.pop.windowManager.updateViewLayout(clickListener.pop.rootLayout, clickListener.pop.layoutParams);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}

}
