/*
 * Dialog button listener whose onClick does nothing, so pressing its button only lets the dialog
 * close as usual. It keeps a reference to its CustomDeleteListener.
 */
package com.minefen.emoticon_pro.fragment;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
	final CustomDeleteListener outer;
	NoOpDialogListener(CustomDeleteListener paramCustomDeleteListener)
	{
		this.outer = paramCustomDeleteListener;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
	}
}
