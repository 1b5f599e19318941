/*
 * Handles a click on one of the category buttons that CategoryListLoader builds. If that category
 * is not already selected, it repaints every sibling in the normal theme colors and paints the
 * clicked one inverted. It then rebuilds the tab grid through showTabs and records the index in
 * selectedCategory.
 */
package com.minefen.emoticon_pro.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.minefen.emoticon_pro.view.MyFocusBtnView;

class CategoryClickListener implements View.OnClickListener {
	private int index;
	final CategoryFragment outer;

	public CategoryClickListener(CategoryFragment c, int i) {
		outer = c;
		index = i;
	}

	/**
	 * 
	 * 清除第一次選取的樣式字
	 * */
	private void resetButtonColors(ViewGroup lay) {
		// Every child of the clicked view's parent is cast to MyFocusBtnView, so that parent must
		// hold only those buttons.
		for (int i = 0; i < lay.getChildCount(); i++) {
			MyFocusBtnView buttons = (MyFocusBtnView) lay.getChildAt(i);
			buttons.setMemBackColor(CategoryFragment.mainActivity.getSettings().getThemeButtonColor());
			buttons.setMemTextColor(CategoryFragment.mainActivity.getSettings().getThemeTextColor());
		}
	}

	@Override
	public void onClick(View v) {
		if (outer.selectedCategory != index) {
			MyFocusBtnView buttonTab = (MyFocusBtnView) v;
			resetButtonColors((ViewGroup) v.getParent()); // clear the settings
			// Inverted colors, with the theme text color as background, mark the selected button,
			// the same style CategoryListLoader gives selectedCategory.
			buttonTab.setMemBackColor(CategoryFragment.mainActivity.getSettings().getThemeTextColor());
			buttonTab.setMemTextColor(CategoryFragment.mainActivity.getSettings().getThemeButtonColor());

			outer.showTabs(index);
			outer.selectedCategory = index;
		}

	}
}
