/*
 * Drags the symbol popup by touch, moving it by the finger's change since the last event and
 * restoring the handle's normal icon on release.
 */
package com.minefen.emoticon_pro.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.minefen.emoticon_pro.R;

class PopupDragTouchListener implements View.OnTouchListener {
	final CustomBlockEditor editor;
	private final ImageView handle;

	PopupDragTouchListener(CustomBlockEditor customBlockEditor,
			ImageView handle) {
		this.editor = customBlockEditor;
		this.handle = handle;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			editor.touchStartX = (int) event.getRawX();
			editor.touchStartY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Delta since the last event, e.g. a press at raw x 100 then a move to 130 shifts
			// popupX by 30 and makes 130 the new start.
			int x = (int) event.getRawX() - editor.touchStartX;
			int y = (int) event.getRawY() - editor.touchStartY;
			editor.popupY += y;
			editor.popupX += x;
			//宽高为-1时保持当前大小
			editor.popupWindow.update(editor.popupX, editor.popupY,
					-1,
					-1, true);
			editor.touchStartX = (int) event.getRawX();
			editor.touchStartY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			handle.setImageResource(R.drawable.ic_hand_normal);
			break;
		}
		//消费触摸事件
		return true;
	}
}
