/*
 * Thread that opens EmoticonDatabase with CustomFragment.mainActivity, stores the favorite flag
 * for its text and releases the database. Text and flag are fixed at construction, and since a
 * thread starts only once, each save needs a new instance.
 */
package com.minefen.emoticon_pro.fragment;

import com.minefen.database.EmoticonDatabase;

/**
 * Stores one text's favorite flag from a background thread.
 */
class SaveCustomFavoriteThread extends Thread
{
	final CustomFragment outer;
  public SaveCustomFavoriteThread(CustomFragment cf,String paramString, boolean paramBoolean)
  {    
	this.outer =cf;
    this.content = paramString;
    this.favorite = Boolean.valueOf(paramBoolean);
  }
  
  private String content;
  private Boolean favorite;
  
  /**
   * synchronized locks only this thread object, so it does not serialize separate saves.
   */
  public synchronized void run()
  {
    EmoticonDatabase localEmoticonDatabase = new EmoticonDatabase(CustomFragment.mainActivity);
    localEmoticonDatabase.setFavorite(this.content,(Boolean)this.favorite);
    localEmoticonDatabase.release();
  }
}
