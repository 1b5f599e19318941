/*
 * Stand-in for the SlidingMenu library's fragment activity. setBehindContentView(int) moves the
 * content view set so far into a SlidingMenu, with the given layout as the menu behind it.
 */
package com.slidingmenu.app;

import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.slidingmenu.SlidingMenu;

public class SlidingFragmentActivity extends SherlockFragmentActivity {
	private SlidingMenu slidingMenu;

	/** Sets the menu (behind) layout; call it after setContentView. */
	public void setBehindContentView(int layoutResId) {
		ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
		View above = content.getChildAt(0);
		content.removeView(above);
		View behind = getLayoutInflater().inflate(layoutResId, content, false);
		slidingMenu = new SlidingMenu(this, above, behind);
		content.addView(slidingMenu);
	}

	/** The sliding menu. */
	public SlidingMenu getSlidingMenu() {
		// This is null until setBehindContentView runs, whereas the library's activity builds its
		// menu in onCreate.
		return slidingMenu;
	}

	/** Opens the menu when closed, closes it when open. */
	public void toggle() {
		slidingMenu.toggle();
	}
}
