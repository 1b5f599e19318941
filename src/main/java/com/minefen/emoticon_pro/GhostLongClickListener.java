/*
 * On a long press of the ghost, shows a three-button dialog from the service context. Cancel does
 * nothing, close removes the ghost and stops the service, and the neutral button opens the main
 * activity.
 */
package com.minefen.emoticon_pro;

import android.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;

class GhostLongClickListener implements View.OnLongClickListener{
	
	final S_QuickToolPop pop;
	
	GhostLongClickListener(S_QuickToolPop pop){
		this.pop = pop;
	}

	@Override
	public boolean onLongClick(View v) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(pop);
		
		dialog.setPositiveButton(pop.getString(R.string.universal_cancel), null);
		dialog.setNegativeButton(pop.getString(R.string.float_bar_close), new RemoveGhostListener(this));
		dialog.setNeutralButton(pop.getString(R.string.float_bar_main), new OpenMainListener(this));
		
		AlertDialog popDialog = dialog.create();
		// A service has no activity window, so the dialog needs the system alert window type to
		// appear over other apps.
		popDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		popDialog.show();
		
		// Returning true consumes the long press, so no click fires after it.
		return true;
	}

}
