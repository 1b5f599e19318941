/*
 * Runnable that rebuilds the custom list. It reads every category 0 entry with its favorites flag
 * into two parallel lists and releases the database. It then calls outer.addItem for each pair in
 * cursor order, and once more with an empty, unstarred entry, so even an empty table leaves one
 * blank row.
 */
package com.minefen.emoticon_pro.fragment;

import android.database.Cursor;

import com.minefen.database.EmoticonDatabase;

import java.util.ArrayList;

/**
 * Rebuilds the custom list from category 0 entries and adds one blank row at the end for new
 * input.
 */
class LoadCustomTask implements Runnable
{
	final CustomFragment outer;
	LoadCustomTask(CustomFragment paramCustomFragment)
	{
		super();
		this.outer = paramCustomFragment;
	}
  public void run()
  {
	  // Clears the container first so that running the task again does not duplicate rows.
	  this.outer.listContainer.removeAllViews();
	  ArrayList localArrayList1 = new ArrayList();
	  ArrayList localArrayList2 = new ArrayList();
    Boolean localBoolean;
    // The database context is the static CustomFragment.mainActivity, not the outer fragment.
    EmoticonDatabase localDatabase = new EmoticonDatabase(CustomFragment.mainActivity);
    Cursor localCursor = localDatabase.queryByCategory(0);
    localCursor.moveToFirst();
    int column_content = localCursor.getColumnIndex("content");
    int column_favorites = localCursor.getColumnIndex("favorites");

    localCursor.moveToFirst();
    while(!localCursor.isAfterLast())
    {
    	 String content = localCursor.getString(column_content);
    	 localArrayList1.add(content);
    	 int favorite = localCursor.getInt(column_favorites);
    	 // Only a stored value of 1 counts as a favorite; any other value reads as false.
    	 localBoolean = Boolean.valueOf(favorite == 1);
    	 localArrayList2.add(localBoolean);
    	 localCursor.moveToNext() ;
    }
    // The cursor and database are closed before any views are added.
    localCursor.close();
    localDatabase.release(); 
    // Both lists are index-aligned: entry i's text goes with favorite flag i.
    for(int i = 0; i<localArrayList1.size(); i++)
    {
    	// The casts are needed because both lists are raw ArrayLists; with two stored entries the
    	// container ends with three rows.
    	outer.addItem((String)localArrayList1.get(i), (Boolean)localArrayList2.get(i));
 
    }
    
    // trailing empty entry for new input
    outer.addItem("", Boolean.valueOf(false));

  }
}
