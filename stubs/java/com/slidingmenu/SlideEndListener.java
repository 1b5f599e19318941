/*
 * Part of the SlidingMenu stand-in: once the content has slid back, the menu behind it is hidden
 * so that it takes no touches.
 */
package com.slidingmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SlideEndListener extends AnimatorListenerAdapter {
	final SlidingMenu menu;

	SlideEndListener(SlidingMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (!menu.isMenuShowing())
			menu.behind.setVisibility(View.INVISIBLE);
		menu.invalidate();
	}
}
