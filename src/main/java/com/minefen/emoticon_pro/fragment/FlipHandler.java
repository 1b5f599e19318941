/*
 * Receives ButtonFlipTask's messages on the looper of the thread that built it. Code 0 hides the
 * task's button, 1 shows it and runs animateIn, and any other code is ignored.
 */
package com.minefen.emoticon_pro.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class FlipHandler extends Handler {
	final ButtonFlipTask owner;

	FlipHandler(ButtonFlipTask task) {
		super();
		owner = task;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0: // hide button
			owner.button.setVisibility(View.INVISIBLE);
			break;
		case 1: // show button and flip it in
			owner.button.setVisibility(View.VISIBLE);
			owner.animateIn(owner.button);
			break;
		default:
			break;
		}

	}
}
