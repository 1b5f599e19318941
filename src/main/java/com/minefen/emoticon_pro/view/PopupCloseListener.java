/*
 * Closes the symbol popup when it is showing and returns every category button to theme colors,
 * clearing the highlight from the tapped category.
 */
package com.minefen.emoticon_pro.view;

import android.view.View;
import android.view.ViewGroup;

import com.minefen.emoticon_pro.R;

class PopupCloseListener implements View.OnClickListener {
	final CustomBlockEditor editor;

	PopupCloseListener(CustomBlockEditor customBlockEditor) {
		this.editor=customBlockEditor;
	}

	@Override
	public void onClick(View v) {
		if(editor.popupWindow.isShowing()){
			editor.popupWindow.dismiss();
			//恢复分类按钮颜色
			editor.applyColors((ViewGroup) editor.editBlockView.findViewById(R.id.custom_block_category_list));
		}
	}
}
