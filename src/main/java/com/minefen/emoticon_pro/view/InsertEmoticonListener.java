/*
 * Inserts the tapped symbol button's text into the edit box at the cursor and puts the cursor just
 * after it.
 */
package com.minefen.emoticon_pro.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.minefen.emoticon_pro.R;

class InsertEmoticonListener implements View.OnClickListener {
	final CustomBlockEditor editor;

	InsertEmoticonListener(CustomBlockEditor customBlockEditor) {
		this.editor=customBlockEditor;
	}

	@Override
	public void onClick(View v) {
		EditText editText=(EditText) editor.editBlockView.findViewById(R.id.custom_block_edit);
		StringBuffer str=new StringBuffer();
		str.append(editText.getText().toString());
		str.insert(editText.getSelectionEnd(), ((TextView) v).getText().toString());
		//获取当前位置
		int end=editText.getSelectionEnd()+((TextView) v).getText().toString().length();
		editText.setText(str.toString());
		//重新设置位置
		editText.setSelection(end);
	}
}
