/*
 * Base class for the Robolectric tests. It creates the app data folder before each test and
 * deletes its files afterwards. It also has helpers that start A_Main, advance the main looper,
 * wait on app threads, read the favorites and history databases, read the clipboard and press
 * dialog buttons. Tests call startMain first and idle the looper after each action, so that posted
 * work runs.
 */
package com.minefen.emoticon_pro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ActionMenuView;
import android.widget.TextView;

import com.minefen.database.EmoticonDatabase;
import com.minefen.database.HistoryDatabase;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The host's part for every test: the app data folder a device has, emptied after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected static final File DATA = new File("/data/data/com.minefen.emoticon_pro");

	@Before
	public void makeDataFolder() {
		DATA.mkdirs();
	}

	@After
	public void emptyDataFolder() {
		File[] files = DATA.listFiles();
		// listFiles gives null when the folder is missing, so the loop is skipped then.
		if (files != null)
			for (File f : files)
				f.delete();
	}

	protected static A_Main startMain() {
		// setup drives the activity through create, start and resume, and the 1000 ms idle then
		// runs the loaders the fragments post from onResume.
		A_Main main = Robolectric.buildActivity(A_Main.class).setup().get();
		idle(1000);
		return main;
	}

	/** Runs the main looper's work due within the given milliseconds. */
	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits up to five seconds for work on the app's own threads, running the main looper. */
	protected static void await(Callable<Boolean> condition) throws Exception {
		// 250 rounds of a 20 ms sleep and a 20 ms idle make the five seconds. The sleep lets
		// background threads work, and the idle runs whatever they post to the main looper.
		for (int i = 0; i < 250 && !condition.call(); i++) {
			Thread.sleep(20);
			idle(20);
		}
		// The condition is checked once more, so a result that turns true in the last round still
		// passes.
		assertTrue("timed out", condition.call());
	}

	protected static List<String> favorites(Context context) {
		EmoticonDatabase database = new EmoticonDatabase(context);
		List<String> found = contents(database.queryFavorites());
		database.release();
		return found;
	}

	/** History contents, heaviest first. */
	protected static List<String> history(Context context) {
		HistoryDatabase database = new HistoryDatabase(context);
		// 100 serves as an upper bound on the rows read.
		List<String> found = contents(database.queryTop(100));
		database.release();
		return found;
	}

	protected static List<String> contents(Cursor cursor) {
		List<String> found = new ArrayList<String>();
		// Starting before the first row, moveToNext visits every row, and an empty cursor adds
		// nothing.
		while (cursor.moveToNext())
			found.add(cursor.getString(cursor.getColumnIndex("content")));
		cursor.close();
		return found;
	}

	protected static String clipboard(Context context) {
		return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
	}

	/** Presses OK (the negative button) on the newest dialog. */
	protected static void confirm() {
		// Robolectric's latest dialog is the one shown last, and idle(0) runs only the work
		// already due.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
	}

	/** The first view with this id in any window, dialogs and overlays among them. */
	protected static View inWindows(int id) {
		// Returns the first match in the window manager's order, or null when no window holds the
		// id.
		for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
			View found = root.findViewById(id);
			if (found != null)
				return found;
		}
		return null;
	}

	/** The texts of the text views under root, in layout order. */
	protected static List<String> texts(View root) {
		List<String> found = new ArrayList<String>();
		if (root instanceof TextView)
			found.add(((TextView) root).getText().toString());
		// Depth first, parent before children, so texts come out in child order.
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(texts(((ViewGroup) root).getChildAt(i)));
		return found;
	}

	/** The options menu as the platform action bar holds it. */
	protected static Menu optionsMenu(Activity activity) {
		return findMenuView(activity.getWindow().getDecorView()).getMenu();
	}

	/**
	 * Depth-first search from the decor view that returns the first ActionMenuView it meets, or
	 * null when none is found.
	 */
	private static ActionMenuView findMenuView(View view) {
		if (view instanceof ActionMenuView)
			return (ActionMenuView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ActionMenuView found = findMenuView(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}
}
