/*
 * Writes one copied text into the history database on its own thread, so the click handler never
 * waits on the database; each thread opens and releases its own instance.
 */
package com.minefen.emoticon_pro;

import com.minefen.database.HistoryDatabase;

class CopyToClipboardThread extends Thread {
	
	final CopyButtonClickListener listener;
	
	private final CharSequence text;
	
	CopyToClipboardThread(CopyButtonClickListener l,CharSequence t){
		super();
		listener = l;
		text = t;
	}
	
	@Override
	public void run() {
		HistoryDatabase h = new HistoryDatabase(
				listener.favorites);
		h.recordSearch(text.toString());
		h.release();
	}
	
}
