/*
 * Rebuilds EmoticonFragment's favorites panel from the database. It finds favoritesLayout on first
 * use, clears it, and reads every favorite. It splits the favorites by their stored length: short
 * ones go two to a row and long ones one to a row, both laid out by buildRows. It then adds all
 * rows and makes the panel visible. Each cell's close button gets its own
 * RemoveFavoriteClickListener bound to that cell, and every label shares the fragment's
 * labelClickListener. Because run creates and adds views, it has to execute on the UI thread.
 */
package com.minefen.emoticon_pro.fragment;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.minefen.database.EmoticonDatabase;
import com.minefen.emoticon_pro.R;
import com.minefen.emoticon_pro.view.MyLabelBtnView;

import java.util.ArrayList;

class LoadFavoritesTask implements Runnable
{
	final EmoticonFragment outer;
	LoadFavoritesTask(EmoticonFragment paramOuter)
	{
		this.outer = paramOuter;
	}

	/**
	 * Lays the labels out in rows of the given number of columns; the last cell of a row takes the
	 * remaining width. Rows are appended to the caller's list, which is also returned.
	 */
	private ArrayList<LinearLayout> buildRows(ArrayList<LinearLayout> rows, ArrayList<String> texts, int columns )
	{
	    // The width is read at call time; if the layout has not been measured yet, getWidth
	    // returns 0 and every cell gets zero width.
	    int w = outer.favoritesLayout.getWidth();
	    int i = 0;
	    int len = texts.size();
	    // The action-bar height is truncated to an int and used as the fixed height of single-line
	    // cells.
	    float h = (int)EmoticonFragment.mainActivity.getResources().getDimension(R.dimen.actionbar_compat_height);
	    LayoutInflater localLayoutInflater = EmoticonFragment.mainActivity.getLayoutInflater();
	    while (i < len)
	    {  
	    	LinearLayout localLinearLayout = new LinearLayout(EmoticonFragment.mainActivity);
	    	localLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
	    	  for (int column = 0; column < columns; column++)
	    	  {
	    	  FrameLayout cell = new FrameLayout(EmoticonFragment.mainActivity);
	    	  // For the last entry, the cell takes the width the row has left. For example, with
	    	  // w=720 and columns=2, a last entry in the second column gets 720-360=360, while a
	    	  // last entry alone in a row gets the full 720.
	    	  if (i + 1 >= len)
	    	  {
	    		int usedWidth = localLinearLayout.getChildCount() * w / columns;
          	    // Text containing a newline gets WRAP_CONTENT height so the cell can grow for
          	    // several lines; other text gets the fixed height h.
          	    if (texts.get(i).indexOf("\n") != -1)
          	    	 cell.setLayoutParams(new FrameLayout.LayoutParams(w - usedWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
	 
          	     else
	      	    	 cell.setLayoutParams(new FrameLayout.LayoutParams(w - usedWidth, (int)h));
	        }
          	else
          	{
          		 // Any other entry gets w/columns, using integer division: w=721 and columns=2
          		 // gives 360.
          		 if (texts.get(i).indexOf("\n") != -1)
          	    	 cell.setLayoutParams(new FrameLayout.LayoutParams(w / columns, FrameLayout.LayoutParams.WRAP_CONTENT));
     		     else
     			    	 cell.setLayoutParams(new FrameLayout.LayoutParams(w / columns, (int)h));
	        }
	      
	      View localView = localLayoutInflater.inflate(R.layout.label_remove_adapter, null);
	      MyLabelBtnView localMyLabelBtnView = (MyLabelBtnView)localView.findViewById(R.id.ada_btn);
	      localMyLabelBtnView.setText(texts.get(i));
	      localMyLabelBtnView.setOnClickListener(this.outer.labelClickListener);
	      // Each close button is bound to its own cell, so confirming removal removes exactly that
	      // cell from its row.
	      localView.findViewById(R.id.ada_close).setOnClickListener(new RemoveFavoriteClickListener(this, cell));
	      FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
	      // The 1-pixel margin on every side leaves a visible gap between neighbouring cells.
	      localLayoutParams.setMargins(1, 1, 1, 1);
	      localView.setLayoutParams(localLayoutParams);
	      cell.addView(localView);
	      localLinearLayout.addView(cell);
	      i++;
	      // When the entries run out mid-row, the row is closed early and may hold fewer than
	      // columns cells.
	      if ( i >= len) {
	        break;
	      }
	    }
	    rows.add(localLinearLayout);
	  }
	  return rows;
	
	}
  
  public void run()
  {
	  // The lookup happens once and is cached in the fragment; getView must be non-null, so the
	  // fragment's view has to exist when this runs.
	  if (this.outer.favoritesLayout == null)
		  this.outer.favoritesLayout = (LinearLayout)this.outer.getView().getRootView().findViewById(R.id.favorites_lin_lay);
	 
    this.outer.favoritesLayout.removeAllViews();
    EmoticonDatabase localDatabase = new EmoticonDatabase(EmoticonFragment.mainActivity);
    Cursor localCursor = localDatabase.queryFavorites();
    localCursor.moveToFirst();
    int contentIndex = localCursor.getColumnIndex("content");
    int lengthIndex = localCursor.getColumnIndex("length");
    ArrayList shortTexts = new ArrayList();
    ArrayList longTexts = new ArrayList();
    String content;
    int len;
    ArrayList<LinearLayout> localArrayList;
    // An empty cursor is already after its last row, so no texts are collected and the panel is
    // cleared and shown empty.
    localCursor.moveToFirst();
    // short entries go two per row, long ones one per row
    while(!localCursor.isAfterLast())
    {
      len = localCursor.getInt(lengthIndex);
      // The split uses the stored length column, not the content string's length: a value of 14
      // goes to two-column rows and 15 goes to full-width rows.
      if (len < 15)
      {
    	content = localCursor.getString(contentIndex);
    	shortTexts.add(content);
      }
      else
      {
        content = localCursor.getString(contentIndex);
      	longTexts.add(content);
      }
      localCursor.moveToNext();
    }
      
    // The cursor is closed before the database is released.
    localCursor.close();
    localDatabase.release();
    localArrayList = new ArrayList<LinearLayout>();
    // Short-text rows are added to the list first, so they appear above the long-text rows in the
    // panel.
    buildRows(localArrayList,shortTexts, 2);
    buildRows(localArrayList,longTexts, 1);

    for (LinearLayout localLinearLayout : localArrayList)
      this.outer.favoritesLayout.addView(localLinearLayout);
    this.outer.favoritesLayout.setVisibility(View.VISIBLE);
  }
 
}
