/*
 * Rebuilds the category screen. It empties categoryContainer, inflates a new list layout, and adds
 * one MyFocusBtnView per title in class_titles_category, each with a CategoryClickListener for its
 * index. It highlights selectedCategory, fills the tab grid through showTabs and attaches the
 * result, all on the thread of the Handler that posts it.
 */
package com.minefen.emoticon_pro.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.minefen.emoticon_pro.R;
import com.minefen.emoticon_pro.view.MyFocusBtnView;

class CategoryListLoader implements Runnable {
	final CategoryFragment outer;

	CategoryListLoader(CategoryFragment it) {
		outer = it;
	}

	@Override
	public void run() {
		outer.categoryContainer.removeAllViews();
		if (outer.categoryListView != null) {
			outer.categoryContainer.removeView(outer.categoryListView);
			// The reference is cleared here, so the inflate block below runs on every call, and
			// each run replaces the whole view tree.
			outer.categoryListView = null;
		}

		if (outer.categoryListView == null) {
			LayoutInflater inflater = (LayoutInflater) CategoryFragment.mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			outer.categoryListView = inflater.inflate(R.layout.frag_category_list, null);
			String[] types = CategoryFragment.mainActivity.getResources().getStringArray(R.array.class_titles_category);

			LinearLayout typeLay = (LinearLayout) outer.categoryListView.findViewById(R.id.list_major_detail_linlay);
			int backColor = CategoryFragment.mainActivity.getSettings().getThemeTextColor();
			int textColor = CategoryFragment.mainActivity.getSettings().getThemeButtonColor();

			for (int i = 0; i < types.length; i++) {
				// 加入分類按鈕
				MyFocusBtnView typeButton = new MyFocusBtnView(CategoryFragment.mainActivity);
				typeButton.setText(types[i]);
				typeButton.refresh();
				// The selected category gets the inverted colors that CategoryClickListener also
				// applies.
				if (i == outer.selectedCategory) {
					typeButton.setMemBackColor(backColor);
					typeButton.setMemTextColor(textColor);
				} else {
					typeButton.setMemBackColor(textColor);
					typeButton.setMemTextColor(backColor);
				}

				typeButton.setSingleLine();
				LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
				buttonParams.setMargins(1, 1, 1, 0); // 左上右下
				// Each button takes a quarter of the row's spare width.
				buttonParams.weight = 0.25f;
				typeButton.setLayoutParams(buttonParams);
				typeButton.setOnClickListener(new CategoryClickListener(outer, i));
				// 加入容器中
				typeLay.addView(typeButton);
			}

			// Must come after categoryListView is assigned, since showTabs finds its tab row
			// inside that view.
			outer.showTabs(outer.selectedCategory);
		}

		// The container was emptied at the top, so this attaches the newly built list.
		if (outer.categoryContainer.getChildCount() == 0) {
			outer.categoryContainer.addView(outer.categoryListView);
		}
	}
}
