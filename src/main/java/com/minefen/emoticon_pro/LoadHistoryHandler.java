/*
 * Handler that appends each row view sent by LoadHistoryThread to the favorites activity's
 * buttonLayout, one message per row, on the thread the handler is bound to.
 */
package com.minefen.emoticon_pro;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LoadHistoryHandler extends Handler{
	
	final LoadHistoryThread owner;
	
	LoadHistoryHandler(LoadHistoryThread t){
		owner = t;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Runs on the handler's thread, which owns contentLayout.
		owner.favorites.buttonLayout.addView((View)msg.obj);
	}
	
}
