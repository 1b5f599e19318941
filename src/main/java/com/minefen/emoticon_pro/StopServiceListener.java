/*
 * Stops the version check service when its dialog button is pressed, whatever button index is
 * passed.
 */
package com.minefen.emoticon_pro;

import android.content.DialogInterface;

class StopServiceListener implements DialogInterface.OnClickListener{

	final S_CheckLatestVer service;
	
	StopServiceListener(S_CheckLatestVer s){
		service = s;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		service.stopSelf();
	}
	
}
