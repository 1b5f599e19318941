/*
 * Shifts the view 4 pixels left and 2 up from its current place on each run, then redraws it.
 */
package com.minefen.emoticon_pro.view;

class TextOffsetRunnable implements Runnable {
	final MyLabelTextView view;

	TextOffsetRunnable(MyLabelTextView view) {
		this.view = view;
	}

	@Override
	public void run() {
		//动画效果
		view.offsetLeftAndRight(-4);
		view.offsetTopAndBottom(-2);
		view.invalidate();
	}
}
