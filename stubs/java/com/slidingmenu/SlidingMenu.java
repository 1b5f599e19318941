/*
 * Stand-in for the SlidingMenu library, under the names the app calls. It holds a menu view behind
 * the content view; opening slides the content right, leaving behindOffset of it in view, and
 * closing slides it back. The touch mode decides where a swipe may open the menu.
 */
package com.slidingmenu;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	private static final int SLIDE_DURATION = 250;

	final View above;
	final View behind;
	private Drawable shadow;
	private int shadowWidth;
	private int behindOffset;
	private float fadeDegree;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private boolean showing;
	private float downX;

	/**
	 * Takes content and menu together, unlike the library, whose constructor takes only a context
	 * and gets its views through setContent and setMenu.
	 */
	public SlidingMenu(Context context, View above, View behind) {
		super(context);
		this.above = above;
		this.behind = behind;
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		behind.setVisibility(View.INVISIBLE);
	}

	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
		invalidate();
	}

	/** The menu is as wide as the screen less this offset, which the open content keeps in view. */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		((LayoutParams) behind.getLayoutParams()).rightMargin = behindOffset;
		behind.requestLayout();
	}

	/** How far the menu fades while closed: 0 none, 1 fully. */
	public void setFadeDegree(float degree) {
		fadeDegree = degree;
		// Here the fade is the menu view's own alpha, whereas the library darkens the menu with a
		// black overlay.
		behind.setAlpha(1f - degree);
	}

	/** Whether the menu is showing. */
	public boolean isMenuShowing() {
		return showing;
	}

	public void toggle() {
		showing = !showing;
		behind.setVisibility(View.VISIBLE);
		AnimatorSet slide = new AnimatorSet();
		slide.playTogether(ObjectAnimator.ofFloat(behind, "alpha", showing ? 1f : 1f - fadeDegree),
				ObjectAnimator.ofFloat(above, "translationX", showing ? getWidth() - behindOffset : 0));
		slide.setDuration(SLIDE_DURATION);
		slide.addListener(new SlideEndListener(this));
		slide.start();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - downX;
			// Closed, a right swipe opens from the left margin or, in fullscreen mode, anywhere.
			// Open, a left swipe closes.
			boolean fromMargin = touchModeAbove == TOUCHMODE_FULLSCREEN || downX <= behindOffset;
			if ((!showing && dx > slop && fromMargin) || (showing && dx < -slop)) {
				// A swipe here only starts an animated toggle, whereas in the library the content
				// follows the finger while dragging.
				toggle();
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int left = (int) above.getX();
		if (shadow != null && left > 0) {
			shadow.setBounds(left - shadowWidth, 0, left, getHeight());
			shadow.draw(canvas);
		}
	}
}
