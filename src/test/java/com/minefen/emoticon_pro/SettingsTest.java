/*
 * Tests the settings menu inside A_Main: the theme spinner, checkboxes, history count field, quick
 * tool type choices, ghost colour picker, clear rows, and backup and restore. Each test works
 * through the menu's views by id. It checks both the AppSettings values from getSettings and their
 * effects elsewhere: a restarted activity, the history page, notification 79979, started services,
 * broadcasts, toasts and database contents. Results from background work are awaited by their
 * toast text. seekBars walks a view tree to find the colour picker's channel bars.
 */
package com.minefen.emoticon_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.minefen.database.EmoticonDatabase;
import com.minefen.emoticon_pro.view.color_picker.ColorPickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestCase {
	@Test
	public void themeSpinnerSavesThemeAndRestartsMainInIt() {
		A_Main main = startMain();
		((Spinner) main.findViewById(R.id.set_theme_infalte_lay)).setSelection(3);
		idle(100);
		// Choosing a theme finishes this activity and queues a restart of A_Main.
		assertTrue(main.isFinishing());
		Intent restart = shadowOf(main).getNextStartedActivity();
		assertEquals(A_Main.class.getName(), restart.getComponent().getClassName());
		// The new activity is built from the queued restart intent, so its skyTheme and matching
		// tint show the choice was kept across the restart.
		A_Main themed = Robolectric.buildActivity(A_Main.class, restart).setup().get();
		assertEquals(R.style.skyTheme, themed.getThemeResId());
		PorterDuffColorFilter tint = (PorterDuffColorFilter) themed.findViewById(R.id.main_rlay).getBackground().getColorFilter();
		assertEquals(themed.getResources().getColor(R.color.style_sky_background), tint.getColor());
	}

	@Test
	public void boxesChangeSettingsThatOutliveARestart() {
		// The controller is kept so the activity can be paused, stopped and destroyed before a
		// fresh startMain reads the boxes back.
		ActivityController<A_Main> controller = Robolectric.buildActivity(A_Main.class).setup();
		A_Main main = controller.get();
		main.findViewById(R.id.set_reboot_auto_start_cb).performClick();
		main.findViewById(R.id.set_exit_when_copy_text).performClick();
		assertTrue(main.getSettings().isBootStart());
		assertTrue(main.getSettings().isExitWhenCopy());
		controller.pause().stop().destroy();

		A_Main again = startMain();
		assertTrue(((CheckBox) again.findViewById(R.id.set_reboot_auto_start_cb)).isChecked());
		assertTrue(((CheckBox) again.findViewById(R.id.set_exit_when_copy_text)).isChecked());
	}

	@Test
	public void historyCountTakesNumbersOnlyAndLimitsHistoryPage() {
		A_Main main = startMain();
		FavoritesAndHistoryPagesTest.record(main, "one", 2);
		FavoritesAndHistoryPagesTest.record(main, "two", 1);
		EditText count = (EditText) main.findViewById(R.id.set_history_cnt_ed);
		assertEquals("25", count.getText().toString());
		// The default is 25. "1" is accepted, while an empty field and "many" leave the count at
		// 1, so only numeric input changes it.
		count.setText("1");
		count.setText("");
		count.setText("many");
		assertEquals(1, main.getSettings().getHistoryCount());
		main.getPager().setCurrentItem(1);
		idle(500);
		// With a limit of 1, only "one", recorded twice, outranks "two", recorded once.
		assertEquals(Arrays.asList("one"), texts(main.findViewById(R.id.history_lin_lay)));
	}

	@Test
	public void quickToolTypeClosesOpenToolAndOpensChosenOneWhileOn() {
		A_Main main = startMain();
		NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(shadowOf(nm).getNotification(79979) != null);
		// Choosing the float bar while the notification tool is on removes the notification and
		// starts S_QuickToolPop with the ghost colour. It also sets type 0.
		main.findViewById(R.id.set_quick_tool_floatbar).performClick();
		assertNull(shadowOf(nm).getNotification(79979));
		Intent ghost = shadowOf(main).getNextStartedService();
		assertEquals(S_QuickToolPop.class.getName(), ghost.getComponent().getClassName());
		assertEquals(main.getSettings().getGhostColor(), ghost.getIntExtra(S_QuickToolPop.ghostColorKey, 0));
		assertEquals(0, main.getSettings().getQuickToolType());

		main.toggleQuickTool();
		// toggleQuickTool turns the tool off here. Clearing started services means the next check
		// sees only starts caused by the notibar choice.
		shadowOf(main).clearStartedServices();
		main.findViewById(R.id.set_quick_tool_notibar).performClick();
		assertEquals(1, main.getSettings().getQuickToolType());
		assertNull(shadowOf(nm).getNotification(79979));
		// With the tool off, the notibar choice only stores type 1; it neither posts the
		// notification nor starts a service.
		assertNull(shadowOf(main).getNextStartedService());
	}

	@Test
	public void ghostColourOkSavesAndBroadcastsPickAndCancelKeepsOldOne() {
		A_Main main = startMain();
		int old = main.getSettings().getGhostColor();
		main.findViewById(R.id.set_ghost_color).performClick();
		ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
		List<SeekBar> channels = seekBars(picker.getWindow().getDecorView());
		// The four bars are found in tree order and set as alpha, red, green and blue. So 0x80,
		// 0x10, 0x20, 0x30 give 0x80102030.
		assertEquals(4, channels.size());
		assertEquals(View.VISIBLE, channels.get(0).getVisibility());
		int[] argb = { 0x80, 0x10, 0x20, 0x30 };
		for (int i = 0; i < 4; i++)
			channels.get(i).setProgress(argb[i]);
		assertEquals(Color.argb(0x80, 0x10, 0x20, 0x30), picker.getColor());
		// BUTTON_NEGATIVE is the button this dialog saves with; BUTTON_POSITIVE below leaves the
		// colour unchanged.
		picker.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertEquals(0x80102030, main.getSettings().getGhostColor());
		List<Intent> sent = shadowOf(main.getApplication()).getBroadcastIntents();
		Intent colour = sent.get(sent.size() - 1);
		// The saved colour is broadcast with ghostColorKey as both action and extra key, which is
		// how S_QuickToolPop retints a running ghost.
		assertEquals(S_QuickToolPop.ghostColorKey, colour.getAction());
		assertEquals(0x80102030, colour.getIntExtra(S_QuickToolPop.ghostColorKey, 0));

		main.findViewById(R.id.set_ghost_color).performClick();
		picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
		// Raising red to 0xFF and then leaving with the other button must keep 0x80102030.
		seekBars(picker.getWindow().getDecorView()).get(1).setProgress(0xFF);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals(0x80102030, main.getSettings().getGhostColor());
		// The start colour differs from the pick, so the earlier check shows a real change.
		assertTrue(old != 0x80102030);
	}

	@Test
	public void clearRowsAskThenEmptyFavoritesAndHistory() throws Exception {
		final A_Main main = startMain();
		FavoritesAndHistoryPagesTest.record(main, "seen", 1);
		main.findViewById(R.id.set_clear_favorites).performClick();
		// Clearing favorites empties both the store and the page, but leaves history alone, as the
		// next check shows.
		confirm();
		idle(500);
		assertEquals(0, favorites(main).size());
		assertEquals(0, ((ViewGroup) main.findViewById(R.id.favorites_lin_lay)).getChildCount());
		main.refreshHistoryTab();
		idle(500);
		View historyPage = main.findViewById(R.id.history_lin_lay);
		assertEquals(Arrays.asList("seen"), texts(historyPage));
		main.findViewById(R.id.set_clear_commonly).performClick();
		// Clearing history empties both the stored records and the already shown history page.
		confirm();
		idle(500);
		assertEquals(0, history(main).size());
		assertEquals(0, texts(historyPage).size());
		// Back at tab 0 is still expected to move the task back after the clears.
		MainScreenTest.back(main);
		assertTrue(shadowOf(main).isTaskMovedToBack());
	}

	@Test
	public void backupThenRestoreBringsBackCustomAndFavorites() throws Exception {
		final A_Main main = startMain();
		main.findViewById(R.id.set_backup_recover).performClick();
		// A restore before any backup must report that no backup file exists.
		await(() -> main.getString(R.string.set_recovery_no_file).equals(ShadowToast.getTextOfLatestToast()));

		main.findViewById(R.id.set_backup_backup).performClick();
		await(() -> main.getString(R.string.set_backup_ok).equals(ShadowToast.getTextOfLatestToast()));
		// The backup is written as a file under external storage, and restore reads it back from
		// there.
		assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "alex_q_emoticon/backup_alex_q_emo.db").exists());
		EmoticonDatabase database = new EmoticonDatabase(main);
		database.clearFavorites();
		database.deleteEmoticon(CustomPageTest.FIRST, 0);
		database.release();

		main.findViewById(R.id.set_backup_recover).performClick();
		await(() -> main.getString(R.string.set_recovery_ok).equals(ShadowToast.getTextOfLatestToast()));
		// Three matches the favorites shown on a fresh start. Restore must bring them back along
		// with the deleted custom entry.
		assertEquals(3, favorites(main).size());
		assertTrue(CategoryPageTest.custom(main).contains(CustomPageTest.FIRST));
	}

	static List<SeekBar> seekBars(View root) {
		// Depth-first in child order, so bars come back in layout order; the picker test relies on
		// that order for alpha, red, green and blue.
		List<SeekBar> found = new ArrayList<SeekBar>();
		if (root instanceof SeekBar)
			found.add((SeekBar) root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(seekBars(((ViewGroup) root).getChildAt(i)));
		return found;
	}
}
