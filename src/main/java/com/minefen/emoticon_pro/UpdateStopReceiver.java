/*
 * Ends the update in progress when the matching broadcast arrives: it resets the refresh item's
 * action provider and clears the activity's updating flag. It ignores all other actions.
 */
package com.minefen.emoticon_pro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接受停止更新广播
 */
class UpdateStopReceiver extends BroadcastReceiver{
	
	final A_Main activity;

	UpdateStopReceiver(A_Main a) {
		activity = a;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("STOP_UPDATE_PROGESS")){
			((P_UpdateActionProvider) activity.refreshItem.getActionProvider()).stopUpdateState();
			activity.updating = false;
		}
	}
	
}
