/*
 * Drives the favorites and history pages of A_Main under Robolectric. It checks that a cell's
 * ada_btn copies its text and that a cell's ada_close removes the entry once confirm() runs. It
 * also checks how favorites are packed into rows, and how the history page ranks and limits its
 * entries. Each test seeds data through EmoticonDatabase or HistoryDatabase and releases that
 * database. It then asks the activity to refresh a tab and runs idle before reading the page's
 * child views. The static record helper is shared with SettingsTest.
 */
package com.minefen.emoticon_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.minefen.database.EmoticonDatabase;
import com.minefen.database.HistoryDatabase;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FavoritesAndHistoryPagesTest extends AppTestCase {
	@Test
	public void favoritesPageCopiesRecordsAndRemovesAfterAsking() throws Exception {
		final A_Main main = startMain();
		ViewGroup page = (ViewGroup) main.findViewById(R.id.favorites_lin_lay);
		assertEquals(Arrays.asList("(^_^)", "ʕ•ᴥ•ʔ"), texts(page.getChildAt(0)));
		assertEquals(Arrays.asList("(￣▽￣)ノ Hello there, friend!"), texts(page.getChildAt(1)));

		// On a fresh start, row 0 holds the two short favorites and row 1 holds the long one, as
		// the assertions above show.
		ViewGroup row = (ViewGroup) page.getChildAt(0);
		row.getChildAt(0).findViewById(R.id.ada_btn).performClick();
		assertEquals("(^_^)", clipboard(main));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("(^_^)"));
		assertTrue(shadowOf(main).isTaskMovedToBack());
		// Polled with await rather than asserted at once, so the history record may land after the
		// click has returned.
		await(() -> history(main).contains("(^_^)"));

		row.getChildAt(1).findViewById(R.id.ada_close).performClick();
		confirm();
		// The same row view is reused after the delete, so the test expects the cell to be dropped
		// from the existing row rather than the page being rebuilt.
		assertEquals(Arrays.asList("(^_^)"), texts(row));
		assertFalse(favorites(main).contains("ʕ•ᴥ•ʔ"));
	}

	@Test
	public void favoritesUnderFifteenCharactersPairUpAndLongerOnesStandAlone() {
		A_Main main = startMain();
		EmoticonDatabase database = new EmoticonDatabase(main);
		// Clearing first removes the favorites a fresh start shows, so only the three seeded texts
		// are laid out.
		database.clearFavorites();
		// Worked example: fifteen b's is not under fifteen characters, so it gets a row alone.
		// Fourteen a's and "ccc" are both shorter, so they share row 0. The row of short ones
		// comes first even though the long text was added first.
		for (String text : new String[] { "bbbbbbbbbbbbbbb", "aaaaaaaaaaaaaa", "ccc" })
			database.addEmoticon(text, text, true);
		database.release();
		main.refreshFavoritesTab();
		idle(500);
		ViewGroup page = (ViewGroup) main.findViewById(R.id.favorites_lin_lay);
		assertEquals(2, page.getChildCount());
		assertEquals(Arrays.asList("aaaaaaaaaaaaaa", "ccc"), texts(page.getChildAt(0)));
		assertEquals(Arrays.asList("bbbbbbbbbbbbbbb"), texts(page.getChildAt(1)));

		database = new EmoticonDatabase(main);
		database.clearFavorites();
		database.release();
		main.refreshFavoritesTab();
		idle(500);
		// With no favorites the page has no children at all, not even an empty row.
		assertEquals(0, page.getChildCount());
	}

	@Test
	public void historyPageCopiesAndDeletesAfterAsking() {
		A_Main main = startMain();
		record(main, "(o_o)", 1);
		main.getPager().setCurrentItem(1);
		idle(500);
		ViewGroup page = (ViewGroup) main.findViewById(R.id.history_lin_lay);
		View cell = ((ViewGroup) page.getChildAt(0)).getChildAt(0);
		cell.findViewById(R.id.ada_btn).performClick();
		assertEquals("(o_o)", clipboard(main));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("(o_o)"));

		cell.findViewById(R.id.ada_close).performClick();
		confirm();
		// Both the page and the stored history must be empty after the confirmed delete.
		assertEquals(0, texts(page).size());
		assertEquals(0, history(main).size());
	}

	@Test
	public void historyPageShowsHeaviestEntriesUpToHistoryCount() {
		A_Main main = startMain();
		main.getPager().setCurrentItem(1);
		idle(500);
		ViewGroup page = (ViewGroup) main.findViewById(R.id.history_lin_lay);
		// A fresh start records no history, so the page starts empty.
		assertEquals(0, page.getChildCount());

		record(main, "light", 1);
		record(main, "heavy", 3);
		record(main, "middle", 2);
		// The limit is set before refreshHistoryTab, so it applies on that refresh. With "light"
		// 1, "heavy" 3 and "middle" 2 and a limit of 2, the page keeps "heavy" and "middle" in
		// that order and drops "light".
		main.getSettings().setHistoryCount(2);
		main.refreshHistoryTab();
		idle(500);
		assertEquals(Arrays.asList("heavy", "middle"), texts(page));
	}

	/**
	 * Calls recordSearch the given number of times on a fresh HistoryDatabase and then releases
	 * it. The call count is what ranks entries, so times 3 sorts above times 2.
	 */
	static void record(A_Main main, String text, int times) {
		HistoryDatabase history = new HistoryDatabase(main);
		for (int i = 0; i < times; i++)
			history.recordSearch(text);
		history.release();
	}
}
