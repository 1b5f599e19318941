/*
 * Pager that turns the two pages in view during a scroll and can lock out swiping. The adapter
 * registers each page object by position through onPageInstantiated. onPageScrolled then finds the
 * views at position and position + 1, keeps the scroll direction measured from the page where the
 * scroll began, and hands the offset to animateCubeOut when CubeOut is chosen. Both touch
 * overrides check pagingEnabled before the base class sees the event.
 */
package com.lorvatro.jazzyviewpager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;

/**
 * ViewPager that turns the two pages in view while it scrolls, by the chosen transition, and that
 * can stop paging.
 */
public class JazzyViewPager extends ViewPager {
	/**
	 * Outline colour, read by OutlineFadeView on every draw.
	 */
	public static int outlineColor = 0xFF33B5E5;

	private TransitionType effect = TransitionType.Standard;
	private boolean pagingEnabled = true;
	/**
	 * Set on the first non-zero offset of a scroll and kept until a page rests alone again, which
	 * resets it to IDLE.
	 */
	private ScrollState state = ScrollState.IDLE;
	/**
	 * Position of the page at the last rest, compared with the scroll position to pick the
	 * direction.
	 */
	private int oldPage;
	/**
	 * Maps a position to its Fragment or View; a later put for the same position replaces the
	 * earlier page.
	 */
	private HashMap<Integer, Object> pages = new HashMap<Integer, Object>();

	public JazzyViewPager(Context context) {
		super(context);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionType effect) {
		this.effect = effect;
	}

	public void setPagingEnabled(boolean enabled) {
		this.pagingEnabled = enabled;
	}

	/**
	 * The adapter reports each page object here, so the view of a page can be found while
	 * scrolling.
	 */
	public void onPageInstantiated(Object page, int position) {
		pages.put(Integer.valueOf(position), page);
	}

	/**
	 * An unregistered position, or a Fragment whose view is not yet created, gives null, and
	 * animateCubeOut skips a null view.
	 */
	private View findPageView(int position) {
		Object page = pages.get(Integer.valueOf(position));
		if (page instanceof Fragment)
			return ((Fragment) page).getView();
		return page instanceof View ? (View) page : null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The short circuit stops the base pager from seeing the event at all while paging is off,
		// so it never starts a drag and the child views keep the gesture.
		return pagingEnabled && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return pagingEnabled && super.onTouchEvent(event);
	}

	@Override
	protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// While a page is in view on its own the pager is idle; the first offset tells the
		// direction from the page it started on.
		if (positionOffset < 0.0001f) {
			state = ScrollState.IDLE;
			oldPage = position;
		} else if (state == ScrollState.IDLE) {
			// Example: resting on page 2 and dragging toward 3 reports position 2, the same as
			// oldPage, so GOING_RIGHT; dragging toward 1 reports position 1, so GOING_LEFT.
			state = position == oldPage ? ScrollState.GOING_RIGHT : ScrollState.GOING_LEFT;
		}
		View left = findPageView(position);
		View right = findPageView(position + 1);
		if (effect == TransitionType.CubeOut)
			animateCubeOut(left, right, state == ScrollState.IDLE ? 0 : positionOffset);
		super.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	/**
	 * Turns the pages as the outside of a cube: the left page about its right edge, away by up to
	 * 90 degrees, and the right page about its left edge, in from 90 degrees.
	 */
	private void animateCubeOut(View left, View right, float positionOffset) {
		if (left != null) {
			left.setPivotX(left.getMeasuredWidth());
			left.setPivotY(left.getMeasuredHeight() * 0.5f);
			// Example: an offset of 0.5 turns the left page to -45 degrees and the right page to
			// 45; when idle the offset is 0, so the left page lies flat and the right stands at
			// 90.
			left.setRotationY(-90.0f * positionOffset);
		}
		if (right != null) {
			right.setPivotX(0);
			right.setPivotY(right.getMeasuredHeight() * 0.5f);
			right.setRotationY(90.0f * (1 - positionOffset));
		}
	}
}
