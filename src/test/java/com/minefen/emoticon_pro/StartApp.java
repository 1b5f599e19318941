/*
 * Boots the main activity under Robolectric with native graphics and lets the main looper run for
 * two seconds. It then prints each action bar tab under its action_list title and marks the
 * selected one. A walk of the decor view prints every visible text, and the decor is drawn into a
 * bitmap that is saved as a PNG under target.
 */
package com.minefen.emoticon_pro;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app (README: mvn test -Dtest=StartApp). Not one of the tests: it does the host's
 * part, starts A_Main, prints what the screen shows and saves target/screenshot.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {
	@Test
	public void start() throws Exception {
		A_Main main = Robolectric.buildActivity(A_Main.class).setup().get();
		// Idling two seconds of main-looper time lets delayed posts run before the screen is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		ActionBar bar = main.getSupportActionBar();
		String[] titles = main.getResources().getStringArray(R.array.action_list);
		// titles is indexed by tab number, so action_list must hold at least as many entries as
		// there are tabs.
		for (int i = 0; i < bar.getTabCount(); i++)
			System.out.println("tab " + titles[i] + (bar.getSelectedNavigationIndex() == i ? " (selected)" : ""));
		View decor = main.getWindow().getDecorView();
		print(decor);
		// The decor must already be laid out, because createBitmap throws on a zero width or
		// height.
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		File file = new File(System.getProperty("user.dir"), "target/screenshot.png");
		FileOutputStream out = new FileOutputStream(file);
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot " + file);
	}

	private void print(View view) {
		// A hidden view, or one with no visible rectangle on screen, is skipped along with its
		// whole subtree.
		if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect()))
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
