/*
 * Tests of the custom page at pager position 3, which opens with FIRST, SECOND and a blank row.
 * They cover copying, starring and deleting rows, and the editor with its symbol popup and
 * draggable handle. They cover saving with OK or the back key, and the text size given to
 * multi-line art after a save that leaves no worker thread. openCustomPage, text, down and event
 * are helpers.
 */
package com.minefen.emoticon_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class CustomPageTest extends AppTestCase {
	/**
	 * Expected texts of the two category 0 entries the page starts with, in list order.
	 */
	static final String FIRST = "(ﾉ◕ヮ◕)ﾉ*:･ﾟ✧";
	static final String SECOND = "my own emoticon (^o^)";

	@Test
	public void customRowsCopyStarAndDeleteAfterAsking() throws Exception {
		final A_Main main = openCustomPage();
		ViewGroup list = (ViewGroup) main.findViewById(R.id.frag_custom_infalteLay);
		// Two entries plus the blank row that LoadCustomTask appends.
		assertEquals(3, list.getChildCount());
		assertEquals(FIRST, text(list, 0).getText().toString());
		assertEquals(SECOND, text(list, 1).getText().toString());
		assertEquals("", text(list, 2).getText().toString());

		text(list, 0).performClick();
		assertEquals(FIRST, clipboard(main));
		assertTrue(ShadowToast.getTextOfLatestToast().contains(FIRST));
		await(() -> history(main).contains(FIRST));
		// Clicking the blank row shows custom_never_edit and leaves the clipboard as it was.
		text(list, 2).performClick();
		assertEquals(main.getString(R.string.custom_never_edit), ShadowToast.getTextOfLatestToast());
		assertEquals(FIRST, clipboard(main));

		list.getChildAt(1).findViewById(R.id.custom_set_favorites).performClick();
		await(() -> favorites(main).contains(SECOND));

		list.getChildAt(0).findViewById(R.id.custom_delete).performClick();
		confirm();
		// After the confirm the row is hidden rather than removed, and only SECOND remains in
		// category 0.
		assertEquals(View.GONE, ((View) text(list, 0).getParent()).getVisibility());
		assertEquals(Arrays.asList(SECOND), CategoryPageTest.custom(main));
	}

	@Test
	public void editorInsertsSymbolsFromPopupAndOkSavesAndRestoresList() throws Exception {
		final A_Main main = openCustomPage();
		ViewGroup list = (ViewGroup) main.findViewById(R.id.frag_custom_infalteLay);
		list.getChildAt(2).findViewById(R.id.custom_edit).performClick();
		idle(1000);
		// While editing, currentTab reads 33, the list is invisible, the action bar is hidden and
		// paging is off, so the pager refuses a touch.
		assertEquals(33, main.currentTab);
		assertEquals(View.INVISIBLE, list.getVisibility());
		assertFalse(main.getSupportActionBar().isShowing());
		assertFalse(main.getPager().onTouchEvent(down(10, 10)));

		ViewGroup categories = (ViewGroup) main.findViewById(R.id.custom_block_category_list);
		// Eight symbol categories; the first opens a popup window whose table rows hold five and
		// three symbols.
		assertEquals(8, categories.getChildCount());
		categories.getChildAt(0).performClick();
		await(() -> inWindows(R.id.custom_pop_list_sc) != null && inWindows(R.id.custom_pop_list_sc).isShown());
		ViewGroup table = (ViewGroup) inWindows(R.id.custom_block_category_content_lin);
		assertEquals(Arrays.asList("♥", "♡", "❤", "❥", "❣"), texts(table.getChildAt(0)));
		assertEquals(Arrays.asList("ღ", "💕", "💗"), texts(table.getChildAt(1)));

		EditText edit = (EditText) main.findViewById(R.id.custom_block_edit);
		edit.setText("ab");
		// The caret sits between a and b, so the symbol is inserted there and the caret moves past
		// it, from 1 to 2.
		edit.setSelection(1);
		((ViewGroup) table.getChildAt(0)).getChildAt(1).performClick();
		assertEquals("a♡b", edit.getText().toString());
		assertEquals(2, edit.getSelectionEnd());

		View popup = inWindows(R.id.custom_pop_list_sc).getRootView();
		View handle = inWindows(R.id.custom_pop_list_move);
		int[] at = new int[2];
		handle.getLocationInWindow(at);
		// The events go to the handle's grandparent, the popup's content view.
		View content = (View) handle.getParent().getParent();
		// The drag moves by 30 px across and 40 px down, from +5,+5 to +35,+45, and the popup
		// window's x and y then read 30 and 40.
		content.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5));
		content.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, at[0] + 35, at[1] + 45));
		content.dispatchTouchEvent(event(MotionEvent.ACTION_UP, at[0] + 35, at[1] + 45));
		idle(100);
		WindowManager.LayoutParams where = (WindowManager.LayoutParams) popup.getLayoutParams();
		assertEquals(30, where.x);
		assertEquals(40, where.y);

		inWindows(R.id.custom_pop_list_exit).performClick();
		idle(100);
		assertFalse(popup.isShown());

		main.findViewById(R.id.custom_edit_ok).performClick();
		// OK saves the text into the blank row, removes the edit block and restores the list, the
		// action bar, paging and currentTab 3.
		idle(1000);
		await(() -> CategoryPageTest.custom(main).contains("a♡b"));
		assertEquals("a♡b", text(list, 2).getText().toString());
		assertNull(main.findViewById(R.id.custom_edit_block));
		assertEquals(View.VISIBLE, list.getVisibility());
		assertTrue(main.getSupportActionBar().isShowing());
		assertTrue(main.getPager().onTouchEvent(down(10, 10)));
		assertEquals(3, main.currentTab);
	}

	@Test
	public void backKeyEndsEditSavingOnlyChangedText() throws Exception {
		final A_Main main = openCustomPage();
		ViewGroup list = (ViewGroup) main.findViewById(R.id.frag_custom_infalteLay);
		list.getChildAt(0).findViewById(R.id.custom_edit).performClick();
		idle(1000);
		// Backing out of an unchanged entry writes nothing, so category 0 still holds the same two
		// entries; the 200 ms sleep gives any save thread time to finish.
		MainScreenTest.back(main);
		idle(1000);
		assertEquals(3, main.currentTab);
		assertNull(main.findViewById(R.id.custom_edit_block));
		Thread.sleep(200);
		assertEquals(Arrays.asList(FIRST, SECOND), CategoryPageTest.custom(main));

		list.getChildAt(1).findViewById(R.id.custom_edit).performClick();
		idle(1000);
		((EditText) main.findViewById(R.id.custom_block_edit)).setText("mine");
		MainScreenTest.back(main);
		// A changed text is saved on back and shown in its row.
		await(() -> CategoryPageTest.custom(main).equals(Arrays.asList(FIRST, "mine")));
		assertEquals("mine", text(list, 1).getText().toString());
	}

	/**
	 * On an hdpi device, saved three-line art gets the text_size_over10 size, and no new pool-
	 * thread is left once the save is done.
	 */
	@Test
	@Config(qualifiers = "hdpi")
	public void savedMultiLineArtGetsItsSizeOnceScaledAndLeavesNoSaveThread() throws Exception {
		final A_Main main = openCustomPage();
		// Snapshot of the threads alive before the save, so only threads started later are
		// checked.
		final Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		ViewGroup list = (ViewGroup) main.findViewById(R.id.frag_custom_infalteLay);
		list.getChildAt(2).findViewById(R.id.custom_edit).performClick();
		idle(1000);
		final String art = "(\\_/)\n(=^.^=)\n(\")_(\") a rabbit waves";
		((EditText) main.findViewById(R.id.custom_block_edit)).setText(art);
		main.findViewById(R.id.custom_edit_ok).performClick();
		idle(1000);
		await(() -> CategoryPageTest.custom(main).contains(art));
		// Compares the row's text size in pixels with the text_size_over10 dimension, within 0.01.
		assertEquals(main.getResources().getDimension(R.dimen.text_size_over10), text(list, 2).getTextSize(), 0.01f);
		await(() -> {
			// The pool- prefix is the default name of java.util.concurrent executor threads, so a
			// new one still alive keeps the wait going.
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (!before.contains(t) && t.getName().startsWith("pool-"))
					return false;
			return true;
		});
	}

	static A_Main openCustomPage() {
		A_Main main = startMain();
		main.getPager().setCurrentItem(3);
		idle(1000);
		return main;
	}

	static TextView text(ViewGroup list, int row) {
		return (TextView) list.getChildAt(row).findViewById(R.id.custom_textview);
	}

	static MotionEvent down(float x, float y) {
		return event(MotionEvent.ACTION_DOWN, x, y);
	}

	static MotionEvent event(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, with meta state 0.
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}
}
