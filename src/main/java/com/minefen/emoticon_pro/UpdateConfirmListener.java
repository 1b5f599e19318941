/*
 * On confirming the update dialog, turns off the update notification setting and then starts the
 * update through the provider.
 */
package com.minefen.emoticon_pro;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	
	final P_UpdateActionProvider provider;
	
	UpdateConfirmListener(P_UpdateActionProvider p){
		provider = p;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		provider.activity.getSettings().setNotiUpdate(false);
		provider.startUpdate();
	}

}
