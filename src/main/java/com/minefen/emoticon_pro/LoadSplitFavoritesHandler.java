/*
 * Adds each row view sent by LoadSplitFavoritesThread to the favorites button layout, running on
 * the Looper of the thread that created this Handler.
 */
package com.minefen.emoticon_pro;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LoadSplitFavoritesHandler extends Handler {
	
	final LoadSplitFavoritesThread owner;
	
    LoadSplitFavoritesHandler(LoadSplitFavoritesThread t){
		owner = t;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.favorites.buttonLayout.addView((View)msg.obj);
	}
	
}
