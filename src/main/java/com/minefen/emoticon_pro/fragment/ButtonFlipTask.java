/*
 * Shows one button after a staggered delay. run sleeps on a worker thread for position times 35
 * ms, then posts message 1 to a FlipHandler that makes the button visible and spins it in through
 * animateIn. The handler is created in the constructor, so messages reach the thread that built
 * the task, which is the UI thread when the task is built from showTabs.
 */
package com.minefen.emoticon_pro.fragment;

import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;

import com.actionbarsherlock.internal.nineoldandroids.animation.ObjectAnimator;

class ButtonFlipTask implements Runnable {
	private Handler handler;

	private Interpolator interpolator;

	Button button;
	private int position;
	final CategoryFragment owner;

	public ButtonFlipTask(CategoryFragment fragment, Button b, int pos) {
		owner = fragment;
		handler = new FlipHandler(this);
		interpolator = new AccelerateInterpolator();
		button = b;
		position = pos;
	}

	/**
	 * Turns the view from 90 degrees about the X axis, edge-on, back to flat over 100 ms on an
	 * accelerating curve. FlipHandler calls this right after making the button visible.
	 */
	final void animateIn(View view) {
		ObjectAnimator flipIn = ObjectAnimator.ofFloat(view, "rotationX", new float[] { 90.0F, 0.0F });
		flipIn.setDuration(100L);
		flipIn.setInterpolator(interpolator);
		flipIn.start();
	}

	public void run() {
		try {
			// 每個按鈕差35毫秒再旋轉
			Thread.sleep(position * 35);
			// The view is left for the handler to touch because this line runs on the worker
			// thread.
			handler.sendEmptyMessage(1);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
