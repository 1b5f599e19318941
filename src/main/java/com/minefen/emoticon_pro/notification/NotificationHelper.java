/*
 * Posts one ongoing notification as soon as a NotificationHelper is constructed: the constructor
 * stores the Context and immediately calls showNotification. That method cancels any earlier
 * notification with the same fixed ID and then notifies again. On Honeycomb and later, the body is
 * the notification_remote layout, with three tappable areas that start A_Main, A_ShowFavorites and
 * A_CloseNotification. On older releases it is a plain title and text, and a tap opens A_Main.
 * Both paths set FLAG_NO_CLEAR, so a clear-all action leaves the notification in place.
 */
package com.minefen.emoticon_pro.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.minefen.emoticon_pro.A_CloseNotification;
import com.minefen.emoticon_pro.A_Main;
import com.minefen.emoticon_pro.A_ShowFavorites;
import com.minefen.emoticon_pro.R;

public class NotificationHelper {

	/**
	 * Supplies the package name, resources, strings, PendingIntents and the notification service
	 * for the single showNotification run.
	 */
	private Context context;

	public NotificationHelper(Context context) {
		this.context = context;
		showNotification();

	}

	/** Show Notification */
	@SuppressWarnings("deprecation")
	private void showNotification() {
		// Shared by cancel and both notify calls, so each new helper replaces the same entry
		// instead of adding another one.
		final int NotificationID=79979;

		int iconID = R.drawable.ic_ghost_right;

		/** remote view Library Layout */
		RemoteViews notifi_remoteViews = new RemoteViews(context.getPackageName(),
			R.layout.notification_remote);

		/** Go 2 Home events */
		Intent hide_intent = new Intent(context, A_Main.class);
		// All three PendingIntents use request code 0 and flags 0, yet they stay distinct because
		// their Intents name different activity classes.
		PendingIntent notifi_hide_pending = PendingIntent.getActivity(context, 0,
			hide_intent, 0);
		notifi_remoteViews.setOnClickPendingIntent(R.id.notifi_home,
			notifi_hide_pending);

		/** Go 2 show favorites events */
		Intent show_intent = new Intent(context, A_ShowFavorites.class);
		PendingIntent favorites_pending = PendingIntent.getActivity(context, 0, show_intent,
			0);
		notifi_remoteViews.setOnClickPendingIntent(R.id.notifi_show_favorites,
			favorites_pending);

		/** Go 2 close Notification events */
		Intent close_intent = new Intent(context, A_CloseNotification.class);
		PendingIntent close_pending = PendingIntent.getActivity(context, 0, close_intent,
			0);
		notifi_remoteViews.setOnClickPendingIntent(R.id.notifi_close_noti,
			close_pending);

		NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		/** cancel the previous notification */
		mNotifyMgr.cancel(NotificationID);

		notifi_remoteViews.setImageViewResource(R.id.notifi_logo, iconID);

		/** Setup Notification */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Only this branch attaches the RemoteViews built above, so the home, favorites and
			// close buttons exist only from Honeycomb on.
			NotificationCompat.Builder mNotification = new NotificationCompat.Builder(
					context);
			mNotification.setContentTitle(context.getString(R.string.menu_notifications));
			mNotification.setOnlyAlertOnce(true);
			mNotification.setContentInfo(context.getString(R.string.app_name));
			mNotification.setContent(notifi_remoteViews); // 透過自訂View實現主要的內容
			mNotification.setSmallIcon(R.drawable.ic_ghost_right);
			mNotification.setLargeIcon(BitmapFactory.decodeResource(
					context.getResources(), R.drawable.ic_ghost_right));

			Notification mN = mNotification.getNotification();

			// The flag is OR-ed into the already built Notification, so the builder cannot
			// overwrite it.
			mN.flags |= Notification.FLAG_NO_CLEAR;
			mNotifyMgr.notify(NotificationID, mN);

		} else {
			// On older releases the custom layout goes unused; instead, a tap anywhere opens
			// A_Main through contentIntent, which is assigned directly on the Notification.
			NotificationCompat.Builder mNotification = new NotificationCompat.Builder(
				context);
			mNotification.setContentTitle(context.getString(R.string.app_name));
			mNotification.setContentText(context.getString(R.string.noti_go2main));
			mNotification.setOnlyAlertOnce(true);
			mNotification.setSmallIcon(R.drawable.ic_ghost_right);
			mNotification.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ic_ghost_right));

			Intent intent=new Intent(context,A_Main.class);
			PendingIntent pending = PendingIntent.getActivity(context,0,intent,0);

			Notification mN = mNotification.getNotification();
			mN.contentIntent=pending;
			mN.flags |= Notification.FLAG_NO_CLEAR;
			mNotifyMgr.notify(NotificationID, mN);
		}

	}

}
