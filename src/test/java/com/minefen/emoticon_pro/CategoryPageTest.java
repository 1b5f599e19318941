/*
 * Tests of the category page at pager position 2. They cover the kind tabs that swap the grid of
 * class buttons, and a class that opens its emoticon list with a back item and back key. They also
 * check that leaving the page resets it and that an odd kind ends in one wide button. List rows
 * must copy, show, star and export. The static helpers open the page, find the grid, click a class
 * by title and read the open list and category 0; CustomPageTest reuses custom.
 */
package com.minefen.emoticon_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.minefen.database.EmoticonDatabase;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CategoryPageTest extends AppTestCase {
	@Test
	public void kindTabSwapsGridClassOpensItsListAndBackReturns() throws Exception {
		final A_Main main = openCategoryPage();
		ViewGroup kinds = (ViewGroup) main.findViewById(R.id.list_major_detail_linlay);
		// Four kind tabs; the default kind's first grid row holds two buttons.
		assertEquals(Arrays.asList("Mind", "Action", "Animal", "Other"), texts(kinds));
		assertEquals(Arrays.asList("Happy", "Sad"), texts(grid(main).getChildAt(0)));
		// The buttons flip in one after another.
		final ViewGroup lastRow = (ViewGroup) grid(main).getChildAt(grid(main).getChildCount() - 1);
		// Waiting for the last row's first button to show confirms that the staggered flip has
		// finished.
		await(() -> lastRow.getChildAt(0).getVisibility() == View.VISIBLE);

		kinds.getChildAt(2).performClick();
		assertEquals(Arrays.asList("Cat", "Dog", "Bear", "Bird", "Rabbit", "Pig", "Fish"), texts(grid(main)));
		openClass(main, "Bear");
		assertEquals("Bear", ((TextView) main.findViewById(R.id.active_phiz_list_title)).getText());
		assertEquals(Arrays.asList("ʕ•ᴥ•ʔ", "ʕ ·(エ)· ʔ", "ʕっ•ᴥ•ʔっ"), rowTexts(main));

		assertTrue(optionsMenu(main).findItem(R.id.menu_back).isVisible());
		// performIdentifierAction dispatches the back item as if tapped, and the grid then shows
		// the animal kind again.
		optionsMenu(main).performIdentifierAction(R.id.menu_back, 0);
		idle(1000);
		assertEquals("Cat", texts(grid(main)).get(0));
		assertFalse(optionsMenu(main).findItem(R.id.menu_back).isVisible());

		openClass(main, "Fish");
		// With a list open, the back key closes it and the pager stays on page 2.
		MainScreenTest.back(main);
		idle(1000);
		assertEquals(2, main.getPager().getCurrentItem());
		assertEquals("Cat", texts(grid(main)).get(0));
	}

	@Test
	public void leavingThePageDropsTheOpenDetailAndItsBackState() {
		A_Main main = openCategoryPage();
		openClass(main, "Sad");
		// Going to page 0 and back resets the page to the first kind with no list open.
		main.getPager().setCurrentItem(0);
		idle(500);
		main.getPager().setCurrentItem(2);
		idle(1000);
		assertEquals("Happy", texts(grid(main)).get(0));
		assertFalse(optionsMenu(main).findItem(R.id.menu_back).isVisible());
		MainScreenTest.back(main);
		// With nothing open, the back key moves the pager from page 2 to page 1.
		assertEquals(1, main.getPager().getCurrentItem());
	}

	@Test
	public void oddKindEndsInOneFullWidthButton() {
		A_Main main = openCategoryPage();
		((ViewGroup) main.findViewById(R.id.list_major_detail_linlay)).getChildAt(2).performClick();
		idle(100);
		// Seven classes in rows of two make four rows, and the last holds one button.
		ViewGroup last = (ViewGroup) grid(main).getChildAt(3);
		assertEquals(1, last.getChildCount());
		assertEquals(grid(main).getWidth(), last.getChildAt(0).getWidth() + 2);
	}

	@Test
	public void detailRowCopiesShowsTextSavesStarAndExportsToCustom() throws Exception {
		final A_Main main = openCategoryPage();
		openClass(main, "Happy");
		ListView list = (ListView) main.findViewById(R.id.active_phiz_list);
		// The first Happy entry starts starred and the second does not.
		assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.ada_cb)).isChecked());
		assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.ada_cb)).isChecked());

		View copy = list.getChildAt(1).findViewById(R.id.ada_btn);
		// A plain copy fills the clipboard, shows a toast and keeps the task in front; the history
		// write happens off the main thread, hence the await.
		copy.performClick();
		assertEquals("(＾▽＾)", clipboard(main));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("(＾▽＾)"));
		assertFalse(shadowOf(main).isTaskMovedToBack());
		await(() -> history(main).contains("(＾▽＾)"));
		// With exit-when-copy set, the next copy moves the task to the back.
		main.getSettings().setExitWhenCopy(true);
		copy.performClick();
		assertTrue(shadowOf(main).isTaskMovedToBack());

		// A long click shows the entry's full text as a dialog message.
		copy.performLongClick();
		assertEquals("(＾▽＾)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		list.getChildAt(1).findViewById(R.id.ada_cb).performClick();
		await(() -> favorites(main).contains("(＾▽＾)"));

		list.getChildAt(2).findViewById(R.id.ada_export).performClick();
		confirm();
		// The export stores the text, a newline and the category_need_edit string as one category
		// 0 entry, and the custom page shows it after its reload.
		final String saved = "ヽ(・∀・)ﾉ\n" + main.getString(R.string.category_need_edit);
		await(() -> custom(main).contains(saved));
		idle(500);
		assertTrue(texts(main.findViewById(R.id.frag_custom_infalteLay)).contains(saved));
	}

	static A_Main openCategoryPage() {
		A_Main main = startMain();
		// Switch pages, then idle 1000 ms so the page can load before the test reads it.
		main.getPager().setCurrentItem(2);
		idle(1000);
		return main;
	}

	static ViewGroup grid(A_Main main) {
		return (ViewGroup) main.findViewById(R.id.category_tab_lay);
	}

	static void openClass(A_Main main, String title) {
		ViewGroup grid = grid(main);
		for (int i = 0; i < grid.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) grid.getChildAt(i);
			// Every button whose text equals the title is clicked, not only the first.
			for (int j = 0; j < row.getChildCount(); j++)
				if (((TextView) row.getChildAt(j)).getText().equals(title))
					row.getChildAt(j).performClick();
		}
		idle(500);
	}

	static List<String> rowTexts(A_Main main) {
		ListView list = (ListView) main.findViewById(R.id.active_phiz_list);
		List<String> found = new java.util.ArrayList<String>();
		// Reads only the child rows the ListView has laid out, in display order.
		for (int i = 0; i < list.getChildCount(); i++)
			found.add(((TextView) list.getChildAt(i).findViewById(R.id.ada_btn)).getText().toString());
		return found;
	}

	static List<String> custom(A_Main main) {
		EmoticonDatabase database = new EmoticonDatabase(main);
		Cursor cursor = database.queryByCategory(0);
		List<String> found = contents(cursor);
		database.release();
		return found;
	}
}
