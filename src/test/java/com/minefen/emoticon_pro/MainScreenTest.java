/*
 * Exercises A_Main's shell: action-bar tabs kept in step with the ViewPager, the cube-style page
 * turn, the sliding settings menu, and back-key handling. It also covers options-menu items that
 * start screens, share or quit, and the A_AboutInfo and A_NewVerInfo screens. Most tests start
 * through startMain and read results from Robolectric shadows: started activities and services,
 * notifications, broadcasts and the task-moved-to-back flag. Quitting calls System.exit, so that
 * test installs ExitTrap around the menu action and checks the saved preferences and notification
 * afterwards. back is shared with SettingsTest.
 */
package com.minefen.emoticon_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.widget.ShareActionProvider;
import com.minefen.database.HistoryDatabase;

import java.lang.reflect.Method;
import java.security.Permission;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainScreenTest extends AppTestCase {
	@Test
	public void startsWithFourTabsOverPageZero() {
		// Built directly with Robolectric rather than through startMain, to check the bare
		// activity's four tabs and its starting page.
		A_Main main = Robolectric.buildActivity(A_Main.class).setup().get();
		assertEquals(4, main.getSupportActionBar().getTabCount());
		assertEquals(0, main.getPager().getCurrentItem());
	}

	@Test
	public void firstStartOpensHelpPostsQuickToolAndTintsWithTheme() {
		A_Main main = startMain();
		// On a first start the help screen is launched, the notification with id 79979 is posted,
		// and the fashionW theme is applied. The main layout's background is tinted with that
		// theme's background colour.
		assertEquals(A_FunctionNavigation.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull(shadowOf(nm).getNotification(79979));
		assertEquals(R.style.fashionWTheme, main.getThemeResId());
		PorterDuffColorFilter tint = (PorterDuffColorFilter) main.findViewById(R.id.main_rlay).getBackground().getColorFilter();
		assertEquals(main.getResources().getColor(R.color.style_fashionW_background), tint.getColor());
	}

	@Test
	public void pagerTurnsPagesAsCubeWhileScrolling() {
		A_Main main = startMain();
		View page0 = main.getPager().getChildAt(0);
		main.getPager().beginFakeDrag();
		// Dragging left by a quarter of page 0's width moves it only partway. Its Y rotation must
		// therefore lie strictly between -5 and -85 degrees: visibly turned, yet short of a right
		// angle.
		main.getPager().fakeDragBy(-page0.getWidth() / 4);
		float turned = page0.getRotationY();
		assertTrue("page 0 turned " + turned, turned < -5 && turned > -85);
		// Ends the fake drag that beginFakeDrag opened, so the pager is not left mid-gesture.
		main.getPager().endFakeDrag();
	}

	@Test
	public void tabMovesPagerAndRefreshesPageAndSwipeSelectsTab() {
		A_Main main = startMain();
		HistoryDatabase history = new HistoryDatabase(main);
		// Recorded before the tab is chosen, so the history page refreshed on selection has an
		// entry to show.
		history.recordSearch("(o_o)");
		history.release();
		ActionBar bar = main.getSupportActionBar();
		bar.selectTab(bar.getTabAt(1));
		idle(1000);
		assertEquals(1, main.getPager().getCurrentItem());
		assertTrue(texts(main.findViewById(R.id.history_lin_lay)).contains("(o_o)"));
		// Turning the pager directly must also select tab 3 and update currentTab, which covers
		// the other direction of the link.
		main.getPager().setCurrentItem(3);
		idle(500);
		assertEquals(3, bar.getSelectedNavigationIndex());
		assertEquals(3, main.currentTab);
		assertEquals(3, main.getPager().getCurrentItem());
	}

	@Test
	public void settingsItemSlidesMenuInAndBackKeyClosesIt() {
		A_Main main = startMain();
		optionsMenu(main).performIdentifierAction(R.id.menu_set, 0);
		idle(1000);
		assertTrue(main.getSlidingMenu().isMenuShowing());
		View content = main.findViewById(R.id.main_rlay);
		// While the menu shows, the content is slid right, so its x is above zero. After back it
		// returns to exactly 0.
		assertTrue(content.getX() > 0);
		assertTrue(main.findViewById(R.id.menu_frame).isShown());
		back(main);
		idle(1000);
		assertFalse(main.getSlidingMenu().isMenuShowing());
		assertEquals(0f, content.getX(), 0f);
		assertFalse(main.findViewById(R.id.menu_frame).isShown());
		// currentTab stays 0: with the menu open, back closes the menu instead of stepping down a
		// tab.
		assertEquals(0, main.currentTab);
	}

	@Test
	public void backKeyStepsTabsDownThenMovesTaskBack() {
		A_Main main = startMain();
		main.getPager().setCurrentItem(3);
		idle(500);
		// Each press steps back one page, from 3 to 2 to 1 to 0. Only the press made at page 0
		// moves the task back.
		for (int tab = 2; tab >= 0; tab--) {
			back(main);
			idle(500);
			assertEquals(tab, main.getPager().getCurrentItem());
		}
		assertFalse(shadowOf(main).isTaskMovedToBack());
		back(main);
		assertTrue(shadowOf(main).isTaskMovedToBack());
	}

	@Test
	public void helpAboutNewVersionAndRateItemsOpenTheirScreens() {
		A_Main main = startMain();
		// Discards the help screen started on first launch, so the queue holds only the four menu
		// starts.
		shadowOf(main).getNextStartedActivity();
		int[] items = { R.id.menu_help, R.id.menu_about, R.id.menu_new_version_info, R.id.menu_rate };
		for (int item : items)
			optionsMenu(main).performIdentifierAction(item, 0);
		// The newest start comes first.
		Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.minefen.emoticon_pro", rate.getDataString());
		assertEquals(A_NewVerInfo.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals(A_AboutInfo.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals(A_FunctionNavigation.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aboutAndNewVersionShowTheirTextLineByLineAndAboutHeaderMails() {
		A_AboutInfo about = Robolectric.buildActivity(A_AboutInfo.class).setup().get();
		String text = ((TextView) about.findViewById(R.id.generic_tv00)).getText().toString();
		assertTrue(text, text.startsWith("Emoticon Pro 0.9\n\nHundreds of emoticons"));
		A_NewVerInfo info = Robolectric.buildActivity(A_NewVerInfo.class).setup().get();
		text = ((TextView) info.findViewById(R.id.generic_tv00)).getText().toString();
		assertTrue(text, text.startsWith("What's new in 0.9\n\n- Custom"));

		// Clicking the about screen's custom action-bar view starts a chooser that wraps a
		// message/rfc822 mail intent, whose first EXTRA_EMAIL address is checked.
		about.getSupportActionBar().getCustomView().performClick();
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals("support@emoticons.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void shareItemGivesItsProviderTheShareText() throws Exception {
		A_Main main = startMain();
		optionsMenu(main).performIdentifierAction(R.id.menu_share, 0);
		// ActionBarSherlock keeps the intent in its package-private chooser model.
		Class<?> model = Class.forName("com.actionbarsherlock.widget.ActivityChooserModel");
		Method get = model.getDeclaredMethod("get", Context.class, String.class);
		Method getIntent = model.getDeclaredMethod("getIntent");
		// Both methods need setAccessible because the class is not public. get is invoked with a
		// null receiver as a static lookup keyed by the default share history file name, which is
		// the model the share provider is expected to fill.
		get.setAccessible(true);
		getIntent.setAccessible(true);
		Intent share = (Intent) getIntent.invoke(get.invoke(null, main, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME));
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(main.getString(R.string.menu_share_context), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void quitSavesSettingsAndStopsQuickToolBeforeExiting() {
		A_Main main = startMain();
		// Set just before quitting, so reading 7 back from KEY_HISTORY_CNT shows that quit writes
		// the settings.
		main.getSettings().setHistoryCount(7);
		System.setSecurityManager(new ExitTrap());
		try {
			optionsMenu(main).performIdentifierAction(R.id.menu_quit, 0);
			// Reaching fail means the action returned without calling System.exit.
			fail("no exit");
		} catch (SecurityException exit) {
		} finally {
			// Removed in finally, so later tests run without the trap even when the assertion
			// fails.
			System.setSecurityManager(null);
		}
		// The exception stops the menu action at System.exit. These checks therefore show that
		// saving, removing notification 79979 and the popStopAction broadcast all happen before
		// the exit call.
		assertEquals(7, main.getSharedPreferences(main.getPackageName(), 0).getInt("KEY_HISTORY_CNT", 0));
		NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNull(shadowOf(nm).getNotification(79979));
		List<Intent> sent = shadowOf(main.getApplication()).getBroadcastIntents();
		assertEquals(S_QuickToolPop.popStopAction, sent.get(sent.size() - 1).getAction());
	}

	/** Turns System.exit into an exception, so the test JVM goes on. */
	static class ExitTrap extends SecurityManager {
		@Override
		public void checkPermission(Permission permission) {
		}

		@Override
		public void checkExit(int status) {
			throw new SecurityException("exit " + status);
		}
	}

	static void back(A_Main main) {
		// Calls onKeyDown directly with a single ACTION_DOWN event, with no key-up and no dispatch
		// through the window.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
