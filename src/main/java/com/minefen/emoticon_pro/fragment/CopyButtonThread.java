/*
 * Background thread that records one copied text in the history database. It opens a
 * HistoryDatabase on the shared main activity, calls recordSearch, and then releases the database.
 */
package com.minefen.emoticon_pro.fragment;

import com.minefen.database.HistoryDatabase;

class CopyButtonThread  extends Thread
{
	private final CharSequence text;
	final CopyButtonClickListener outer;
	
	CopyButtonThread(CopyButtonClickListener paramOuter,CharSequence paramCharSequence)
	{
		this.outer = paramOuter;
		this.text = paramCharSequence;
	}
  public void run()
  {
    HistoryDatabase localDatabase = new HistoryDatabase(EmoticonFragment.mainActivity);
    // The text is the CharSequence captured when the button was clicked, converted to a String
    // here.
    localDatabase.recordSearch(this.text.toString());
    localDatabase.release();
  }
}
