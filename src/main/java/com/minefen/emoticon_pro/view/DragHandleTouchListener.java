/*
 * On a press on the drag handle, plays a scale-up animation and swaps to the drag icon;
 * PopupDragTouchListener puts the normal icon back on release.
 */
package com.minefen.emoticon_pro.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.minefen.emoticon_pro.R;

class DragHandleTouchListener implements View.OnTouchListener {
	final CustomBlockEditor editor;

	DragHandleTouchListener(CustomBlockEditor customBlockEditor) {
		this.editor=customBlockEditor;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action=event.getAction();
		switch(action){
		case MotionEvent.ACTION_DOWN:
			//按下时放大并切换为拖动图标
			Animation anim=AnimationUtils.loadAnimation(editor.activity, R.anim.toscale_big);
			v.startAnimation(anim);
			editor.moveHandle.setImageResource(R.drawable.ic_hand_drag);
			break;
		}
		// Returning false leaves the touch unconsumed here, so it can still reach other handlers.
		return false;
	}
}
