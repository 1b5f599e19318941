/*
 * Carries one sub-category's title and id. On click, it has CategoryFragment.showDetail replace
 * the grid with that category's emoticon list.
 */
package com.minefen.emoticon_pro.fragment;

import android.view.View;

class PhizClickListener implements View.OnClickListener {
	private int phizId;

	private String phiz;
	final CategoryFragment outer;

	public PhizClickListener(CategoryFragment fragment, String title, int id) {
		outer = fragment;
		phizId = id;
		phiz = title;
	}

	@Override
	public void onClick(View v) {
		outer.showDetail(phiz, phizId);
	}
}
