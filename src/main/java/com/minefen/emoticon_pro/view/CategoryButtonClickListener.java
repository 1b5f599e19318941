/*
 * Handles a tap on one category button: resets every sibling button to theme colors, inverts the
 * tapped one's colors, then queries that category's symbols and hands the cursor to the editor to
 * show.
 */
package com.minefen.emoticon_pro.view;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

class CategoryButtonClickListener implements View.OnClickListener {
	final CustomBlockEditor editor;
	private int categoryIndex;

	public CategoryButtonClickListener(CustomBlockEditor customBlockEditor, int index) {
		this.editor=customBlockEditor;
		this.categoryIndex=index;
	}

	@Override
	public void onClick(View v) {
		//点击时按钮显示为选中颜色，其它的分类按钮需要恢复
		editor.applyColors((ViewGroup) v.getParent());
		MyFocusBtnView b=(MyFocusBtnView) v;
		// Swapped roles mark the selection: the background takes the theme text color and the text
		// takes the button color.
		b.setMemBackColor(editor.activity.getSettings().getThemeTextColor());
		b.setMemTextColor(editor.activity.getSettings().getThemeButtonColor());
		//按分类查询符号
		Cursor cursor=editor.database.queryByCategory(categoryIndex);
		editor.showSymbols(cursor);

	}
}
