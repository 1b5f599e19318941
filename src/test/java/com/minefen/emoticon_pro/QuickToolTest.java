/*
 * Checks the two quick tools: the notification with id 79979 built by NotificationHelper, and the
 * floating S_QuickToolPop window. Tests read posted notifications, started services and
 * activities, broadcasts, registered receivers and WindowManagerGlobal's window list through
 * Robolectric. startGhost, drag, notifications and lastBroadcast are shared helpers. drag sends a
 * down, move, cancel sequence starting at (1000, 1000), so each call shifts the window by dx and
 * dy.
 */
package com.minefen.emoticon_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.FrameLayout;

import com.minefen.settings.AppSettings;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class QuickToolTest extends AppTestCase {
	@Test
	public void switchAndHeaderIconTurnQuickToolOffAndOn() {
		A_Main main = startMain();
		NotificationManager nm = notifications();
		assertNotNull(shadowOf(nm).getNotification(79979));
		// Looked up from the favorites page's grandparent, so the icon clicked is the one in that
		// page's header.
		View headerIcon = ((View) main.findViewById(R.id.favorites_lin_lay).getParent().getParent()).findViewById(R.id.main_quick_tool_switch);
		headerIcon.performClick();
		// Turning off clears the auto setting, removes notification 79979 and ends with a
		// popStopAction broadcast.
		assertFalse(main.getSettings().isAutoQuickTool());
		assertNull(shadowOf(nm).getNotification(79979));
		assertEquals(S_QuickToolPop.popStopAction, lastBroadcast().getAction());

		// With type 0 set, turning the tool back on starts S_QuickToolPop instead of posting the
		// notification.
		main.getSettings().setQuickToolType(0);
		main.findViewById(R.id.main_quick_tool_switch).performClick();
		assertTrue(main.getSettings().isAutoQuickTool());
		assertEquals(S_QuickToolPop.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void notificationButtonsOpenMainFavoritesAndClose() {
		Application app = RuntimeEnvironment.getApplication();
		new com.minefen.emoticon_pro.notification.NotificationHelper(app);
		Notification posted = shadowOf(notifications()).getNotification(79979);
		// The masked flags must include FLAG_NO_CLEAR, so the notification is expected to survive
		// a clear-all.
		assertEquals(Notification.FLAG_NO_CLEAR, posted.flags & Notification.FLAG_NO_CLEAR);
		// Inflating the RemoteViews into a FrameLayout gives real buttons whose clicks can be
		// tried one by one.
		View buttons = posted.contentView.apply(app, new FrameLayout(app));
		int[] ids = { R.id.notifi_home, R.id.notifi_show_favorites, R.id.notifi_close_noti };
		Class<?>[] opened = { A_Main.class, A_ShowFavorites.class, A_CloseNotification.class };
		for (int i = 0; i < ids.length; i++) {
			buttons.findViewById(ids[i]).performClick();
			assertEquals(opened[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		}
		// Setting up A_CloseNotification alone must remove notification 79979.
		Robolectric.buildActivity(A_CloseNotification.class).setup();
		assertNull(shadowOf(notifications()).getNotification(79979));
	}

	@Test
	public void ghostDragsWithinBoundsTapsOpenFavoritesAndObeysBroadcasts() {
		S_QuickToolPop pop = startGhost();
		assertTrue(WindowManagerGlobal.getInstance().getWindowViews().contains(pop.rootLayout));
		// The start intent's colour, 0xE6EB7272 from startGhost, must tint rightGhost.
		assertEquals(0xE6EB7272, ((PorterDuffColorFilter) pop.rightGhost.getColorFilter()).getColor());

		drag(pop, -500, 100);
		// Dragging 500 left clamps x at 0. y moves 100 down from its top bound -screenHeight / 2 +
		// iconSize. For example, a height of 800 and an icon of 60 give -400 + 60 + 100 = -240.
		assertEquals(0, pop.layoutParams.x);
		assertEquals(-pop.screenHeight / 2 + pop.iconSize + 100, pop.layoutParams.y);
		drag(pop, 100000, 100000);
		// An oversized drag clamps at the far bounds. For example, a width of 480 and an icon of
		// 60 give x = 420 and y = screenHeight / 2 - iconSize.
		assertEquals(pop.screenWidth - pop.iconSize, pop.layoutParams.x);
		assertEquals(pop.screenHeight / 2 - pop.iconSize, pop.layoutParams.y);

		drag(pop, -pop.screenWidth / 2, 0);
		pop.ghostView.performClick();
		// After moving back half a screen, a tap widens the window to screenWidth - posX. For
		// example, a width of 480 and posX 180 give 300.
		assertEquals(pop.screenWidth - pop.posX, pop.layoutParams.width);
		assertEquals(A_ShowFavorites.class.getName(), shadowOf(pop).getNextStartedActivity().getComponent().getClassName());

		// Both the action and the extra key are ghostColorKey, and the new colour must reach
		// leftGhost.
		Intent colour = new Intent(S_QuickToolPop.ghostColorKey).putExtra(S_QuickToolPop.ghostColorKey, 0xFF00FF00);
		pop.sendBroadcast(colour);
		idle(0);
		assertEquals(0xFF00FF00, ((PorterDuffColorFilter) pop.leftGhost.getColorFilter()).getColor());

		pop.sendBroadcast(new Intent(S_QuickToolPop.popStopAction));
		idle(0);
		// The stop broadcast must remove the window and stop the service.
		assertFalse(WindowManagerGlobal.getInstance().getWindowViews().contains(pop.rootLayout));
		assertTrue(shadowOf(pop).isStoppedBySelf());
	}

	@Test
	public void ghostStartedTwiceGetsEachBroadcastOnce() {
		Robolectric.buildService(S_QuickToolPop.class, new Intent()).create().startCommand(0, 1).startCommand(0, 2);
		// Two start commands on one service must leave only one receiver for popStopAction, so
		// each broadcast is handled once.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(S_QuickToolPop.popStopAction)).size());
	}

	@Test
	public void ghostLongPressOffersOpenMainOrClose() {
		S_QuickToolPop pop = startGhost();
		pop.ghostView.performLongClick();
		// The neutral choice opens A_Main and keeps the window. The negative choice removes the
		// window and stops the service.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle(0);
		assertEquals(A_Main.class.getName(), shadowOf(pop).getNextStartedActivity().getComponent().getClassName());
		assertTrue(WindowManagerGlobal.getInstance().getWindowViews().contains(pop.rootLayout));

		pop.ghostView.performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(WindowManagerGlobal.getInstance().getWindowViews().contains(pop.rootLayout));
		assertTrue(shadowOf(pop).isStoppedBySelf());
	}

	@Test
	public void bootStartsChosenToolOnlyWhenBootStartIsOn() {
		Application app = RuntimeEnvironment.getApplication();
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		// A boot broadcast with default settings posts no notification.
		app.sendBroadcast(boot);
		idle(0);
		assertNull(shadowOf(notifications()).getNotification(79979));

		AppSettings settings = new AppSettings(app);
		settings.setBootStart(true);
		// The settings are saved before each broadcast, and each step changes one value, so every
		// assertion ties to that one change.
		settings.saveSettings();
		app.sendBroadcast(boot);
		idle(0);
		assertNotNull(shadowOf(notifications()).getNotification(79979));

		settings.setQuickToolType(0);
		settings.saveSettings();
		app.sendBroadcast(boot);
		idle(0);
		Intent ghost = shadowOf(app).getNextStartedService();
		assertEquals(S_QuickToolPop.class.getName(), ghost.getComponent().getClassName());
		// The ghost start carries the saved ghost colour under ghostColorKey.
		assertEquals(settings.getGhostColor(), ghost.getIntExtra(S_QuickToolPop.ghostColorKey, 0));
	}

	static S_QuickToolPop startGhost() {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), S_QuickToolPop.class);
		// This colour is what the ghost test later reads back from rightGhost's tint.
		start.putExtra(S_QuickToolPop.ghostColorKey, 0xE6EB7272);
		return Robolectric.buildService(S_QuickToolPop.class, start).create().startCommand(0, 1).get();
	}

	static void drag(S_QuickToolPop pop, int dx, int dy) {
		pop.ghostView.dispatchTouchEvent(CustomPageTest.event(MotionEvent.ACTION_DOWN, 1000, 1000));
		pop.ghostView.dispatchTouchEvent(CustomPageTest.event(MotionEvent.ACTION_MOVE, 1000 + dx, 1000 + dy));
		// Ends with ACTION_CANCEL rather than ACTION_UP; taps are tried separately with
		// performClick.
		pop.ghostView.dispatchTouchEvent(CustomPageTest.event(MotionEvent.ACTION_CANCEL, 1000 + dx, 1000 + dy));
	}

	static NotificationManager notifications() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	static Intent lastBroadcast() {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Throws IndexOutOfBoundsException when nothing has been broadcast yet.
		return sent.get(sent.size() - 1);
	}
}
