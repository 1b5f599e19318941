/*
 * Long-pressing a category button shows its name from the names array in a short toast at the left
 * edge.
 */
package com.minefen.emoticon_pro.view;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class ToastLongClickListener implements View.OnLongClickListener {
	final CustomBlockEditor editor;
	String label;

	public ToastLongClickListener(CustomBlockEditor customBlockEditor, String label) {
		this.editor=customBlockEditor;
		this.label=label;
	}

	@Override
	public boolean onLongClick(View v) {
		Toast toast=Toast.makeText(editor.activity, this.label, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.LEFT, 0, 0 );
			toast.show();
		// Returning false leaves the long press unconsumed, so the button's click can still fire
		// on release.
		return false;
	}
}
