/*
 * Tapping the confirm icon ends editing through finishEdit, which saves changed text, dismisses
 * any popup and restores the previous view.
 */
package com.minefen.emoticon_pro.view;

import android.view.View;

class EditConfirmListener implements View.OnClickListener {
	final CustomBlockEditor editor;

	EditConfirmListener(CustomBlockEditor customBlockEditor) {
		this.editor=customBlockEditor;
	}

	@Override
	public void onClick(View v) {
		//点击确定，关闭编辑块，收起PopupWindow
		editor.finishEdit();
	}
}
