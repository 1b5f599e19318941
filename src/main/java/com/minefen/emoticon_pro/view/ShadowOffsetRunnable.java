/*
 * Shifts the view 2 pixels further down on each run and redraws it; the zero horizontal offset
 * leaves x unchanged.
 */
package com.minefen.emoticon_pro.view;

class ShadowOffsetRunnable implements Runnable {
	final MyLabelTextShadowView view;

	ShadowOffsetRunnable(MyLabelTextShadowView myLabelTextShadowView) {
		this.view=myLabelTextShadowView;
	}

	@Override
	public void run() {
		// 向下偏移2像素
		view.offsetLeftAndRight(0);
		view.offsetTopAndBottom(+2);
		view.invalidate();
	}
}
