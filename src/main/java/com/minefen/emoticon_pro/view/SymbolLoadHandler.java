/*
 * Receives the built rows on the thread it was created on, adds each to the editor's table in
 * order, then shows the symbol popup.
 */
package com.minefen.emoticon_pro.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

class SymbolLoadHandler extends Handler {
	final SymbolLoadThread loader;

	SymbolLoadHandler(SymbolLoadThread loader) {
		this.loader=loader;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		ArrayList<View> data = (ArrayList<View>) msg.obj;
		for (View v : data) {
			loader.editor.contentTable.addView(v);
		}
		loader.editor.showPopup(loader.editor.symbolListView);
	}
}
