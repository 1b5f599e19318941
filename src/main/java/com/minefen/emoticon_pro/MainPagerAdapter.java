/*
 * Supplies the four main pager pages and reports each instantiated page to the activity's pager.
 * Each fragment is created lazily on its first getItem and cached, so later calls at that position
 * return the same instance. instantiateItem may reuse a fragment the FragmentManager already
 * holds, and it reports the page either way.
 */
package com.minefen.emoticon_pro;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.minefen.emoticon_pro.fragment.CategoryFragment;
import com.minefen.emoticon_pro.fragment.CustomFragment;
import com.minefen.emoticon_pro.fragment.HistoryFragment;
import com.minefen.emoticon_pro.fragment.EmoticonFragment;

/**
 * 根据位置为ViewPager提供切换到指定页面的功能
 */
class MainPagerAdapter extends FragmentPagerAdapter{
	
	/**
	 * Cached page fragments, each null until its position is first requested.
	 */
	private HistoryFragment historyFragment;
	private EmoticonFragment emoticonFragment;
	private CategoryFragment categoryFragment;
	private CustomFragment customFragment;
	
	final A_Main mainActivity;
	
	/**
	 * Keeps the host activity so every instantiated page can be reported to its pager.
	 */
	public MainPagerAdapter(A_Main activity,FragmentManager fm) {
		super(fm);
		mainActivity = activity;
	}

	@Override
	public int getCount() {
		return 4;
	}
	
	@Override
	public Fragment getItem(int position) {
		// Page order is 0 emoticons, 1 history, 2 categories, 3 custom; any other position throws.
		switch (position) {
		case 0:
			if(emoticonFragment == null)
				emoticonFragment = new EmoticonFragment();
			return emoticonFragment;
		case 1:
			if(historyFragment == null)
				historyFragment = new HistoryFragment();
			return historyFragment;
		case 2:
			if(categoryFragment == null)
				categoryFragment = new CategoryFragment();
			return categoryFragment;
		case 3:
			if(customFragment == null)
				customFragment = new CustomFragment();
			return customFragment;
		default:
			throw new IllegalStateException("No fragment at position " + position);
		}
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object obj = super.instantiateItem(container, position);
		mainActivity.pager.onPageInstantiated(obj, position);
		return obj;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A view matches only a non-null fragment whose root view is that exact view.
		return object != null && ((Fragment)object).getView() == view;
	}

}
