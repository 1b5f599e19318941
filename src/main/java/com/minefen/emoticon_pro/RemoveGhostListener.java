/*
 * Dialog button handler that removes the ghost overlay from the window manager and stops the
 * service, the same steps the stop broadcast takes.
 */
package com.minefen.emoticon_pro;

import android.content.DialogInterface;

class RemoveGhostListener implements DialogInterface.OnClickListener{
	
	final GhostLongClickListener longClickListener;
	
	RemoveGhostListener(GhostLongClickListener listener){
		longClickListener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		longClickListener.pop.windowManager.removeView(longClickListener.pop.rootLayout);
		longClickListener.pop.stopSelf();
	}

}
