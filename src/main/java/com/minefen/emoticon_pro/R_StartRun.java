/*
 * Broadcast receiver that, when the boot-start setting is on, starts the quick tool as
 * A_Main.onResume does: type 0 launches S_QuickToolPop with the ghost color, type 1 builds a
 * NotificationHelper, and other types start nothing.
 */
package com.minefen.emoticon_pro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minefen.emoticon_pro.notification.NotificationHelper;
import com.minefen.settings.AppSettings;

public class R_StartRun extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		AppSettings settings = new AppSettings(context);
		if (settings.isBootStart())
			switch (settings.getQuickToolType()) {
			case 0:
				Intent service = new Intent(context, S_QuickToolPop.class);
				service.putExtra(S_QuickToolPop.ghostColorKey, settings.getGhostColor());
				context.startService(service);
				break;
			case 1:
				new NotificationHelper(context);
				break;
			}
	}
}
