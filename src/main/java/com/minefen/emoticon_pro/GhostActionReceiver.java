/*
 * Receives broadcasts for the floating ghost service. The stop action removes the overlay window
 * and stops the service; the color action tints both ghost drawables with the int extra and
 * re-lays out the overlay so the tint shows.
 */
package com.minefen.emoticon_pro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff.Mode;

class GhostActionReceiver extends BroadcastReceiver{
	final S_QuickToolPop pop;
	
	GhostActionReceiver(S_QuickToolPop pop){
		this.pop = pop;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals(S_QuickToolPop.popStopAction)){
			pop.windowManager.removeView(pop.rootLayout);
			pop.stopSelf();
		}else if(intent.getAction().equals(S_QuickToolPop.ghostColorKey)) {
			pop.rightGhost.setColorFilter(intent.getExtras().getInt(S_QuickToolPop.ghostColorKey), Mode.MULTIPLY);
			pop.leftGhost.setColorFilter(intent.getExtras().getInt(S_QuickToolPop.ghostColorKey), Mode.MULTIPLY);
			pop.windowManager.updateViewLayout(pop.rootLayout, pop.layoutParams);
		}
	}
}
