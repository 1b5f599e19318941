/*
 * Runs when removal of a favorite is confirmed. It reads the label text from the cell's ada_btn
 * and clears that text's favorite flag in EmoticonDatabase. It then removes the cell from its row
 * LinearLayout and resizes the cell that remains, using the screen width. When done, it sets
 * outer.item to null.
 */
package com.minefen.emoticon_pro.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.minefen.database.EmoticonDatabase;
import com.minefen.emoticon_pro.R;
import com.minefen.emoticon_pro.view.MyLabelBtnView;

class RemoveConfirmListener implements DialogInterface.OnClickListener
{
	final RemoveFavoriteClickListener outer;
	
	RemoveConfirmListener(RemoveFavoriteClickListener paramRemoveFavoriteClickListener)
	{
		this.outer=paramRemoveFavoriteClickListener;
	}
	
	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	  {
		int widpix = 0;
		int highpix=0;
    MyLabelBtnView myLabelBtnView1 = (MyLabelBtnView)outer.item.findViewById(R.id.ada_btn);
    EmoticonDatabase localDatabase = new EmoticonDatabase(EmoticonFragment.mainActivity);
    // The favorite flag is looked up by the label text, and the database is updated before the
    // view changes.
    localDatabase.setFavorite(myLabelBtnView1.getText().toString(), Boolean.valueOf(false));
    localDatabase.release();
    // Height given to the resized cell below, the same action-bar dimension LoadFavoritesTask uses
    // for single-line cells.
    int h = (int)EmoticonFragment.mainActivity.getResources().getDimension(R.dimen.actionbar_compat_height);
    
    WindowManager  localWindowManager = (WindowManager) EmoticonFragment.mainActivity.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    // These are the full display metrics, so the resize below uses the screen width rather than
    // the row's measured width.
    localWindowManager.getDefaultDisplay().getMetrics(localDisplayMetrics);
    highpix = localDisplayMetrics.heightPixels;
    widpix = localDisplayMetrics.widthPixels;
    Point localPoint = new Point();
    localPoint.x = widpix;
    localPoint.y=highpix;
    // item is the FrameLayout cell that LoadFavoritesTask created, and its parent is the row
    // LinearLayout.
    LinearLayout localLinearLayout = (LinearLayout)((FrameLayout)outer.item).getParent();
    localLinearLayout.removeView(outer.item);
    
    // resize the remaining cell of the row
    switch (localLinearLayout.getChildCount())
    {
    // With one cell left, that cell takes the full screen width: 1080 pixels on a 1080-pixel-wide
    // display.
    case 1: 
    	((FrameLayout)localLinearLayout.getChildAt(0)).setLayoutParams(new LinearLayout.LayoutParams(localPoint.x, h));
      break;
    // With two cells left, the first becomes x/3*2, dividing before multiplying: 1080 gives 720
    // and 1000 gives 666. Any other count leaves the widths unchanged, and an empty row stays in
    // the panel.
    case 2: 
    	((FrameLayout)localLinearLayout.getChildAt(0)).setLayoutParams(new LinearLayout.LayoutParams(localPoint.x / 3 * 2, h));
      break;
    }
    // Clears the reference to the cell, which has just been removed from its row.
    outer.item=null;
  }
}
