/*
 * Background thread that records one copied custom text in the history database. It opens a
 * HistoryDatabase on CustomFragment's shared activity, calls recordSearch, and then releases the
 * database.
 */
package com.minefen.emoticon_pro.fragment;

import com.minefen.database.HistoryDatabase;

class CopyHistoryThread extends Thread {
	final CopyTextClickListener outer;
	private final CharSequence text;
	
	CopyHistoryThread(CopyTextClickListener paramOuter,CharSequence paramText )
	{
		this.outer = paramOuter;
		this.text = paramText;
	}
	
	public void run()
	{
		HistoryDatabase localHistoryDatabase  = new HistoryDatabase(CustomFragment.mainActivity);
		// The text is the CharSequence captured when the view was clicked, converted to a String
		// here.
		localHistoryDatabase.recordSearch(this.text.toString());
		localHistoryDatabase.release();
 
	}

}
