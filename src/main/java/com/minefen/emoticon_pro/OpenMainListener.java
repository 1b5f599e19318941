/*
 * Dialog button handler that launches the main activity from the ghost service's context.
 */
package com.minefen.emoticon_pro;

import android.content.DialogInterface;
import android.content.Intent;

class OpenMainListener implements DialogInterface.OnClickListener{
	
	final GhostLongClickListener longClickListener;
	
	OpenMainListener(GhostLongClickListener listener){
		longClickListener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent mainIntent = new Intent(longClickListener.pop, A_Main.class);
		// A service is not an activity, so starting an activity from it needs the new task flag or
		// the start call fails.
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		longClickListener.pop.startActivity(mainIntent);
	}

}
