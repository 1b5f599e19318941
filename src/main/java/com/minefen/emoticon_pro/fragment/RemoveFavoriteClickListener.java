/*
 * Close-button handler for one favorite cell. It vibrates for 10 ms and shows a remove dialog with
 * a delete icon. Only the OK button runs RemoveConfirmListener, which reads and then clears item.
 */
package com.minefen.emoticon_pro.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.minefen.emoticon_pro.R;

class RemoveFavoriteClickListener  implements View.OnClickListener
{
	/**
	 * The cell this button removes; it is package-private so RemoveConfirmListener can read it and
	 * set it to null.
	 */
	View item;
	final LoadFavoritesTask outer;
	public RemoveFavoriteClickListener(LoadFavoritesTask paramLoadFavoritesTask, View paramView)
	{
		this.outer = paramLoadFavoritesTask;
		this.item = paramView;
	}
	 public void onClick(View paramView)
	  {
	    ((Vibrator)EmoticonFragment.mainActivity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10L);
	     AlertDialog.Builder localBuilder1 = new AlertDialog.Builder(EmoticonFragment.mainActivity);
	     localBuilder1.setTitle(EmoticonFragment.mainActivity.getString(R.string.universal_remove));
	     localBuilder1.setIcon(R.drawable.ic_delete);
	     localBuilder1.setNegativeButton(R.string.universal_ok, new RemoveConfirmListener(this));
	     // Cancel has a null listener, so it only dismisses the dialog; OK is placed in the
	     // negative-button slot.
	     localBuilder1.setNeutralButton(R.string.universal_cancel, null);
	     localBuilder1.show();
	  }
	    
}
