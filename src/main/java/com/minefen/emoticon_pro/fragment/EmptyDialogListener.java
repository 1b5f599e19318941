/*
 * Dialog button listener whose onClick does nothing, so pressing its button only lets the dialog
 * close as usual. It keeps a reference to its CustomFragment.
 */
package com.minefen.emoticon_pro.fragment;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
	final CustomFragment outer;
	 EmptyDialogListener(CustomFragment paramCustomFragment)
	{
		this.outer = paramCustomFragment;
	}
	 
	  public void onClick(DialogInterface paramDialogInterface, int paramInt)
	  {
	  }
}
