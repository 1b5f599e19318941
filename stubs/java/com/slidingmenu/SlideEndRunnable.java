/*
 * Part of the SlidingMenu stand-in: once the content has slid back, the menu behind it is hidden
 * so that it takes no touches.
 */
package com.slidingmenu;

import android.view.View;

class SlideEndRunnable implements Runnable {
	final SlidingMenu menu;

	SlideEndRunnable(SlidingMenu menu) {
		this.menu = menu;
	}

	@Override
	public void run() {
		if (!menu.c())
			menu.behind.setVisibility(View.INVISIBLE);
		menu.invalidate();
	}
}
