/*
 * Cancels the notification with id 79979, the same id A_Main.stopQuickToolNotification cancels,
 * then finishes at once without setting any layout.
 */
package com.minefen.emoticon_pro;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

public class A_CloseNotification extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(79979);
		finish();
	}
}
