package com.minefen.emoticon_pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ActionMenuView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
		if (files != null)
			for (File f : files)
				f.delete();
	}

	protected static A_Main startMain() {
		A_Main main = Robolectric.buildActivity(A_Main.class).setup().get();
		idle(1000);
		return main;
	}

	/** Runs the main looper's work due within the given milliseconds. */
	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The texts of the text views under root, in layout order. */
	protected static List<String> texts(View root) {
		List<String> found = new ArrayList<String>();
		if (root instanceof TextView)
			found.add(((TextView) root).getText().toString());
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(texts(((ViewGroup) root).getChildAt(i)));
		return found;
	}

	/** The options menu as the platform action bar holds it. */
	protected static Menu optionsMenu(Activity activity) {
		return findMenuView(activity.getWindow().getDecorView()).getMenu();
	}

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
